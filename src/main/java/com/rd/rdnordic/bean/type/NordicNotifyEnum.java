/*
 * Maps notification sources to a page name and a numeric page id. Each named source takes the
 * first entry of its matching list in NotifyPakUtils as its name, and an id from 0 to 17 in
 * declaration order. Other uses the literal name "Other" and 0xFF.
 */
package com.rd.rdnordic.bean.type;

import static com.rd.rdutils.Notify.NotifyPakUtils.*;

public enum NordicNotifyEnum {
    PHONE(PHONE_CALL_LIST[0], 0),
    SMS(PHONE_SMS_LIST[0], 1),
    QQ(QQ_LIST[0], 2),
    WeChat(WECHAT_LIST[0], 3),
    WhatsApp(WHATS_APP_LIST[0], 4),
    Messenger(MESSENGER_LIST[0], 5),
    Twitter(TWITTER_LIST[0], 6),
    LinkedIn(LINKEDIN_LIST[0], 7),
    Instagram(INSTAGRAM_LIST[0], 8),
    Facebook(FACEBOOK_LIST[0], 9),
    WeiBo(WB_LIST[0], 10),
    Skype(SKYPE_LIST[0], 11),
    Line(LINE_LIST[0], 12),
    Tim(TIM_LIST[0], 13),
    Snapchat(SNAPCHAT_LIST[0], 14),
    Viber(VIBER_LIST[0], 15),
    Talk(TALK_LIST[0], 16),
    Zalo(ZALO_LIST[0], 17),
    /**
     * 0XFF is 255, outside the 0–17 range used by the named sources.
     */
    Other("Other",0XFF),
    ;
    private int pageId;
    private String pageName;

    NordicNotifyEnum(String pageName, int pageId) {
        this.pageName = pageName;
        this.pageId = pageId;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Enum constants are single shared instances, so these setters change the id or name that
     * every user of the constant sees for the rest of the process.
     */
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
