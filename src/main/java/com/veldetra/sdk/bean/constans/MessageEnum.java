/*
 * Enumerates the notification sources for the smart-reminder setting, each paired with an integer
 * code and a remark, and exposes both through the IConstantsEnum getters.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 描述: 智能提醒设置 参数 枚举类
 *
 */
public enum MessageEnum implements IConstantsEnum {
    /**
     * Codes run from 0 to 31 in declaration order, so each value currently matches its constant's
     * ordinal.
     */
    TYPE_PHONE(0, "来电提醒"),
    TYPE_MESSAGE(1, "信息推送"),
    TYPE_INSTAGRAM(2, "照片墙"),
    TYPE_WECHAT(3, "中国微信"),
    TYPE_QQ(4, "QQ"),
    TYPE_LINE(5, "韩国社交软件"),
    TYPE_LINKEDIN(6, "领英"),
    TYPE_WHATSAPP(7, "WHATS APP"),
    TYPE_TWITTER(8, "Twitter"),
    TYPE_FACEBOOK(9, "脸书"),
    TYPE_MESSENGER(10, "照片墙"),
    TYPE_SKYPE(11, "SKYPE"),
    TYPE_SNAPCHAT(12, "\u201c阅后即焚\u201d照片分享应用"),
    TYPE_ALIPAY(13, "支付宝"),
    TYPE_TAOBAO(14, "淘宝"),
    TYPE_DOUYIN(15, "抖音"),
    TYPE_DING_TALK(16, "钉钉"),
    TYPE_JD_MALL(17, "京东"),
    TYPE_GMAIL(18, "谷歌邮箱"),
    TYPE_VIBER(19, "viber"),
    TYPE_YOUTUBE(20, "youtube"),
    TYPE_KAKAO_TALK(21, "kakaoTalk"),
    TYPE_TELEGRAM(22, "telegram"),
    TYPE_HANGOUTS(23, "hangouts"),
    TYPE_VKONTAKTE(24, "vkontakte"),
    TYPE_FLICKR(25, "flickr"),
    TYPE_TUMBLR(26, "tumblr"),
    TYPE_PINTEREST(27, "pinterest"),
    TYPE_TRUECALLER(28, "truecaller"),
    TYPE_PAYTM(29, "paytm"),
    TYPE_ZALO(30, "zalo"),
    TYPE_MICROSOFTTEAMS(31, "MicrosoftTeams"),
    ;

    /**
     * Both fields can be rewritten through the setters; since each enum constant is a single
     * shared instance, a change is visible to every caller in the process.
     */
    private int value;
    private String remark;

    MessageEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
