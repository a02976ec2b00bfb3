package com.valneza.steren.util.notification;

import android.text.TextUtils;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.valneza.steren.keeplive.observer.util.SmsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a notification's package name to the MessageEnum sent on. Some constants (MESSAGE_SMS,
 * MESSAGE_CALL, MESSAGE_SMS_PRIVATE, MESSAGE_HUAWEI_CONTACTS) are never put in the map, so lookups
 * for them get the default type.
 */
public class NotificationType {

    public static final String MESSAGE_WHATSAPP = "com.whatsapp"; ///Whatsapp
    public static final String MESSAGE_GMAIL = "com.google.android.gm"; ///Email
    public static final String MESSAGE_FACEBOOK = "com.facebook.katana"; ///FB
    public static final String MESSAGE_FACEBOOK_MESSENGER = "com.facebook.orca"; // FB Messenger
    public static final String MESSAGE_INSTAGREM = "com.instagram.android"; ///Instagram
    public static final String MESSAGE_SNAPCHAT = "com.snapchat.android"; ///SnapChat
    public static final String MESSAGE_KAKAOTALK = "com.kakao.talk"; ///KakaoTalk
    public static final String MESSAGE_VIBER = "com.viber.voip"; ///Viber
    public static final String MESSAGE_LINKEDIN = "com.linkedin.android"; ///LinkedIn
    public static final String MESSAGE_VKONTAKTE = "com.vkontakte.android"; ///VKontakte
    public static final String MESSAGE_TWITTER = "com.twitter.android"; ///Twitter
    public static final String MESSAGE_ZALO = "com.zing.zalo"; ///Zalo
    public static final String MESSAGE_HANGOUTS = "com.google.android.talk"; ///hangouts
    public static final String MESSAGE_SKYPE = "com.skype.raider"; ///SKYPE
    public static final String MESSAGE_FLICKR = "com.flickr.android"; ///Flickr
    public static final String MESSAGE_TELEGRAM = "org.telegram.messenger.web"; ///Telegram

    public static final String MESSAGE_LINE = "jp.naver.line.android"; ///Line
    public static final String MESSAGE_WECHAT = "com.tencent.mm"; ///WeChat
    public static final String MESSAGE_WECHAT_IN = "com.tencent.mmin";
    public static final String MESSAGE_QQ = "com.tencent.mobileqq"; ///QQ
    public static final String MESSAGE_TIM = "com.tencent.tim"; //TIM

    public static final String MESSAGE_SMS = "com.android.mms";  //短信
    public static final String MESSAGE_CALL = "com.android.incallui";
    /**
     * Holds the same string as MESSAGE_DING_TALK, so this package also resolves to TYPE_DING_TALK.
     */
    public static final String MESSAGE_DINGDING = "com.alibaba.android.rimet";

    public static final String MESSAGE_SMS_PRIVATE = "com.sms.private.message";
    public static final String MESSAGE_TRUE_CALLER = "com.truecaller";   //TrueCaller
    public static final String MESSAGE_YOUTUBE = "com.google.android.youtube";   //Youtube
    public static final String MESSAGE_TUMBLR = "com.tumblr";   //Tumblr
    public static final String MESSAGE_PINTEREST = "com.pinterest";   //Pinterest
    public static final String MESSAGE_MICROSOFTTEAMS = "com.microsoft.teams";   //MicrosoftTeams
    public static final String MESSAGE_HUAWEI_CONTACTS = "com.huawei.contacts";   //Huawei Contacts
    public static final String MESSAGE_PAYTM = "net.one97.paytm";   //Paytm
    public static final String MESSAGE_JD_MALL = "com.jingdong.app.mall";   //京东
    /**
     * The constants from here on are package-private and usable only inside this package.
     */
    static final String MESSAGE_ALIPAY = "com.eg.android.AlipayGphone";  //支付宝

    static final String MESSAGE_TAO_BAO = "com.taobao.taobao";   //淘宝
    static final String MESSAGE_DOU_YIN = "com.ss.android.ugc.aweme"; //抖音
    static final String MESSAGE_DOU_YIN_INTERNATIONAL = "com.zhiliaoapp.musically"; //抖音国际版（Tik Tok）
    static final String MESSAGE_DING_TALK = "com.alibaba.android.rimet"; //钉钉

    /**
     * Filled only in the static block and never changed later. Each key is distinct, so no put
     * overwrites another.
     */
    private static HashMap<String, MessageEnum> mNotificationMap = new HashMap<>();

    static {
        mNotificationMap.put(NotificationType.MESSAGE_INSTAGREM, MessageEnum.TYPE_INSTAGRAM);
        mNotificationMap.put(NotificationType.MESSAGE_WECHAT, MessageEnum.TYPE_WECHAT);
        // Several packages share one type (MESSAGE_WECHAT and MESSAGE_WECHAT_IN, MESSAGE_QQ and
        // MESSAGE_TIM, both MESSAGE_DOU_YIN keys), so the receiver cannot tell them apart.
        mNotificationMap.put(NotificationType.MESSAGE_WECHAT_IN, MessageEnum.TYPE_WECHAT);
        mNotificationMap.put(NotificationType.MESSAGE_QQ, MessageEnum.TYPE_QQ);
        mNotificationMap.put(NotificationType.MESSAGE_TIM, MessageEnum.TYPE_QQ);
        mNotificationMap.put(NotificationType.MESSAGE_LINE, MessageEnum.TYPE_LINE);
        mNotificationMap.put(NotificationType.MESSAGE_LINKEDIN, MessageEnum.TYPE_LINKEDIN);
        mNotificationMap.put(NotificationType.MESSAGE_WHATSAPP, MessageEnum.TYPE_WHATSAPP);
        mNotificationMap.put(NotificationType.MESSAGE_TWITTER, MessageEnum.TYPE_TWITTER);
        mNotificationMap.put(NotificationType.MESSAGE_FACEBOOK, MessageEnum.TYPE_FACEBOOK);
        mNotificationMap.put(NotificationType.MESSAGE_FACEBOOK_MESSENGER, MessageEnum.TYPE_MESSENGER);
        mNotificationMap.put(NotificationType.MESSAGE_SKYPE, MessageEnum.TYPE_SKYPE);
        mNotificationMap.put(NotificationType.MESSAGE_SNAPCHAT, MessageEnum.TYPE_SNAPCHAT);

        mNotificationMap.put(NotificationType.MESSAGE_ALIPAY, MessageEnum.TYPE_ALIPAY);
        mNotificationMap.put(NotificationType.MESSAGE_TAO_BAO, MessageEnum.TYPE_TAOBAO);
        mNotificationMap.put(NotificationType.MESSAGE_DOU_YIN, MessageEnum.TYPE_DOUYIN);
        mNotificationMap.put(NotificationType.MESSAGE_DOU_YIN_INTERNATIONAL, MessageEnum.TYPE_DOUYIN);
        mNotificationMap.put(NotificationType.MESSAGE_DING_TALK, MessageEnum.TYPE_DING_TALK);
        mNotificationMap.put(NotificationType.MESSAGE_JD_MALL, MessageEnum.TYPE_JD_MALL);


        mNotificationMap.put(NotificationType.MESSAGE_GMAIL, MessageEnum.TYPE_GMAIL);
        mNotificationMap.put(NotificationType.MESSAGE_VIBER, MessageEnum.TYPE_VIBER);
        mNotificationMap.put(NotificationType.MESSAGE_YOUTUBE, MessageEnum.TYPE_YOUTUBE);
        mNotificationMap.put(NotificationType.MESSAGE_KAKAOTALK, MessageEnum.TYPE_KAKAO_TALK);
        mNotificationMap.put(NotificationType.MESSAGE_TELEGRAM, MessageEnum.TYPE_TELEGRAM);
        mNotificationMap.put(NotificationType.MESSAGE_HANGOUTS, MessageEnum.TYPE_HANGOUTS);
        mNotificationMap.put(NotificationType.MESSAGE_VKONTAKTE, MessageEnum.TYPE_VKONTAKTE);
        mNotificationMap.put(NotificationType.MESSAGE_FLICKR, MessageEnum.TYPE_FLICKR);
        mNotificationMap.put(NotificationType.MESSAGE_TUMBLR, MessageEnum.TYPE_TUMBLR);
        mNotificationMap.put(NotificationType.MESSAGE_PINTEREST, MessageEnum.TYPE_PINTEREST);
        mNotificationMap.put(NotificationType.MESSAGE_TRUE_CALLER, MessageEnum.TYPE_TRUECALLER);
        mNotificationMap.put(NotificationType.MESSAGE_PAYTM, MessageEnum.TYPE_PAYTM);
        mNotificationMap.put(NotificationType.MESSAGE_ZALO, MessageEnum.TYPE_ZALO);
        mNotificationMap.put(NotificationType.MESSAGE_MICROSOFTTEAMS, MessageEnum.TYPE_MICROSOFTTEAMS);
    }

    private static List<String> getAllPackageName() {
        // Builds a new list on every call, so each isValidPackageName call copies and scans all
        // keys.
        return new ArrayList<>(mNotificationMap.keySet());
    }

    public static MessageEnum getNotificationType(String packageName) {
        // Any package not in the map becomes TYPE_MESSAGE.
        return getNotificationType(packageName, MessageEnum.TYPE_MESSAGE);
    }

    public static MessageEnum getNotificationType(String packageName, MessageEnum defaultType) {
        // A null packageName is not a key, so it also returns defaultType.
        if (mNotificationMap.containsKey(packageName)) {
            return mNotificationMap.get(packageName);
        }
        return defaultType;
    }


    /**
     * 是否是日历的通知
     *
     * @param packageName : 包名
     * @return {boolean}
     */
    public static boolean isCalendarNotification(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // "com." 开头，以"calendar" 结尾
        return packageName.startsWith("com.") && packageName.endsWith(".calendar");
    }

    public static boolean isBrowser(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // "com." 开头，以"browser" 结尾
        return packageName.startsWith("com.") && packageName.endsWith(".browser");
    }

    public static boolean isCallUi(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // "com." 开头，以"incallui" 结尾
        return packageName.startsWith("com.") && packageName.endsWith(".incallui");
    }


    /**
     * 是否是符合规格的包名
     *
     * @param packageName
     * @return
     */
    public static boolean isValidPackageName(String packageName) {
        // Only mapped packages count as valid, so constants left out of the map, such as
        // MESSAGE_SMS, are rejected here.
        return !TextUtils.isEmpty(packageName)
                && getAllPackageName().contains(packageName);
    }


    public static boolean isSmsPackageName(String packageName) {
        return !TextUtils.isEmpty(packageName)
                && packageName.startsWith(SmsUtils.getSmsPackageName());
    }

}
