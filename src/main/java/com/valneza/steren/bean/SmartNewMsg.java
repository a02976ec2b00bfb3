/*
 * Pairs one MessageEnum type with its text content in a mutable holder; the constructor sets both,
 * setters replace either, and toString prints the content in quotes.
 */
package com.valneza.steren.bean;

import com.veldetra.sdk.bean.constans.MessageEnum;

/**
 * SmartMsgNeed type content etc
 */

public class SmartNewMsg {
    private MessageEnum messageEnum;
    private String content;


    /**
     * Neither argument is checked, so a null type or content is stored as given and prints as
     * null.
     */
    public SmartNewMsg(MessageEnum messageEnum, String content) {
        this.messageEnum = messageEnum;
        this.content = content;
    }

    public MessageEnum getMessageEnum() {
        return messageEnum;
    }

    public void setMessageEnum(MessageEnum messageEnum) {
        this.messageEnum = messageEnum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SmartNewMsg{" +
                "messageEnum=" + messageEnum +
                ", content='" + content + '\'' +
                '}';
    }
}
