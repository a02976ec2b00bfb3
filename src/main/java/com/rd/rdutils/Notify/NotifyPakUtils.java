package com.rd.rdutils.Notify;

/**
 * Package names of the apps whose notifications the watch shows on its own page. Element 0 of
 * each list is the app's main package and serves as the page name; later elements are other
 * packages of the same app. The values match the constants of
 * com.valneza.steren.util.notification.NotificationType where that class has them.
 */
public class NotifyPakUtils {
    public static final String[] PHONE_CALL_LIST = {"com.android.incallui", "com.android.dialer",
            "com.google.android.dialer", "com.samsung.android.incallui"};
    public static final String[] PHONE_SMS_LIST = {"com.android.mms",
            "com.google.android.apps.messaging", "com.samsung.android.messaging"};
    public static final String[] QQ_LIST = {"com.tencent.mobileqq"};
    public static final String[] WECHAT_LIST = {"com.tencent.mm", "com.tencent.mmin"};
    public static final String[] WHATS_APP_LIST = {"com.whatsapp", "com.whatsapp.w4b"};
    public static final String[] MESSENGER_LIST = {"com.facebook.orca", "com.facebook.mlite"};
    public static final String[] TWITTER_LIST = {"com.twitter.android"};
    public static final String[] LINKEDIN_LIST = {"com.linkedin.android"};
    public static final String[] INSTAGRAM_LIST = {"com.instagram.android"};
    public static final String[] FACEBOOK_LIST = {"com.facebook.katana", "com.facebook.lite"};
    public static final String[] WB_LIST = {"com.sina.weibo"};
    public static final String[] SKYPE_LIST = {"com.skype.raider"};
    public static final String[] LINE_LIST = {"jp.naver.line.android"};
    public static final String[] TIM_LIST = {"com.tencent.tim"};
    public static final String[] SNAPCHAT_LIST = {"com.snapchat.android"};
    public static final String[] VIBER_LIST = {"com.viber.voip"};
    /** KakaoTalk. */
    public static final String[] TALK_LIST = {"com.kakao.talk"};
    public static final String[] ZALO_LIST = {"com.zing.zalo"};
}
