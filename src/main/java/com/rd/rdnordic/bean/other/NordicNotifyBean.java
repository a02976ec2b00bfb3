package com.rd.rdnordic.bean.other;

import com.rd.rdnordic.bean.type.NordicNotifyEnum;

import static com.rd.rdutils.Notify.NotifyPakUtils.*;

/**
 * A notification for the watch: the text and the package of the app it came from.
 */
public class NordicNotifyBean {
    /**
     * The package lists in NordicNotifyEnum order (Other has none).
     */
    private static final String[][] PACKAGE_LISTS = {PHONE_CALL_LIST, PHONE_SMS_LIST, QQ_LIST,
            WECHAT_LIST, WHATS_APP_LIST, MESSENGER_LIST, TWITTER_LIST, LINKEDIN_LIST,
            INSTAGRAM_LIST, FACEBOOK_LIST, WB_LIST, SKYPE_LIST, LINE_LIST, TIM_LIST,
            SNAPCHAT_LIST, VIBER_LIST, TALK_LIST, ZALO_LIST};

    private String text;
    private String pageName;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The watch page of the app: the constant whose package list holds pageName, else Other.
     */
    public NordicNotifyEnum getNordicNotifyEnum() {
        NordicNotifyEnum[] values = NordicNotifyEnum.values();
        for (int i = 0; i < PACKAGE_LISTS.length; i++) {
            for (String packageName : PACKAGE_LISTS[i]) {
                if (packageName.equals(pageName)) {
                    return values[i];
                }
            }
        }
        return NordicNotifyEnum.Other;
    }
}
