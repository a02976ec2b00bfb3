/*
 * Reacts to decoded system events by driving the paired device through HBManager. It syncs time,
 * weather and language, switches Bluetooth on or off, stops ringtones, forwards SMS, app
 * notifications and incoming calls, and keeps a contacts map for name lookup. One instance, built
 * when the class loads, is shared. It owns a MessageHandler whose phone flag is set by call events
 * and makes onNotificationChanged drop notifications while a call is active. Notifications that
 * arrive closer together than DIFF_TIME are spaced out with delayed sends, tracked by lastSendTime
 * and delayCount.
 */
package com.valneza.steren.keeplive.observer.delegate;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valneza.steren.bean.SmsBean;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.keeplive.BackgroundManager;
import com.valneza.steren.keeplive.observer.util.SmsUtils;
import com.valneza.steren.manager.RingtoneManager;
import com.valneza.steren.monitor.LogMonitor;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.BluetoothStateCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.LanguageChangeUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.notification.SmartMsg;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.pinyin.ContactUtils;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReceiverDelegate implements IReceiverDelegate {

    //单例
    private static final IReceiverDelegate mDelegate = new ReceiverDelegate();

    /**
     * A ConcurrentHashMap because it is refilled on a pool thread while call and SMS handling read
     * it from elsewhere.
     */
    private Map<String, String> mContactMap = new ConcurrentHashMap<>();

    /**
     * Set before registering, so later calls to addContactObserver return early.
     */
    private boolean isRegister = false;

    private long lastSendTime = 0;

    private final long DIFF_TIME = 100;

    private int delayCount = 0;

    private Application mContext;

    private MessageHandler mMessageHandler;

    public static IReceiverDelegate getInstance() {
        return mDelegate;
    }

    private ReceiverDelegate() {
        this.mContext = HBManager.getInstance().getApplication();
        mMessageHandler = new MessageHandler();
        // With contacts permission, this loads the contacts and registers the observer. The
        // addContactObserver call that follows then returns early, because
        // onContactPermissionsChanged has already registered the observer.
        if (!AppPermissionsManager.lacksPermission(mContext, BasePermissions.Group.CONTACTS)) {
            onContactPermissionsChanged();
            addContactObserver(mContext);
        }
    }


    @Override
    public void onTimeChanged() {

    }

    @Override
    public void onBlueToothStateChanged(boolean isBluetoothOpen) {
        if (isBluetoothOpen) {
            //蓝牙打开状态
            HBManager.getInstance().openBle();
            BluetoothStateCallBack.onOpen();

            // Reconnects only when the permission check returns an empty result.
            if (AppPermissionsManager.isBluetoothConnectPermissionValid(mContext).isEmpty()) {
                HBManager.getInstance().reconnectDevice();
            }
        } else {
            //蓝牙关闭状态
            BluetoothStateCallBack.onClose();
            HBManager.getInstance().closeBle();
        }

    }

    @Override
    public void onScreenLightChanged(boolean isLightOn) {
        RingtoneManager.getInstance().stopRingtone();

    }

    @Override
    public void onVolumeChanged() {
        //如果设备有响铃就关掉停止响铃
        RingtoneManager.getInstance().stopRingtone();
    }

    @Override
    public void onDateChanged() {
        // Does nothing unless a device is bound and connected. Weather is refreshed only while the
        // app is in the background.
        if (canSendCmd()) {
            LogMonitor.logPrint("日期改变了,开始同步时间");
            HBManager.getInstance().setDeviceTime();
            if (BackgroundManager.isBackground()) {
                LogMonitor.logPrint("app在后台,现在开始同步天气");
                HBManager.getInstance().updateWeatherForecast();
            }
        }

    }

    @Override
    public void onLanguageChanged() {
        HBManager.getInstance().setDeviceLanguage(-1);
        LanguageChangeUtil.saveLocalString();
        //更新运动类型表名称
        List<SportTypeItem> sportTypeItemList = DataManager.getSportTypeItemList();
        // Rewrites each stored sport type's text in the new language. Types whose resource id is 0
        // keep their old text, and the whole list is saved back once.
        if (sportTypeItemList != null && sportTypeItemList.size() > 0) {
            Context app = HBManager.getInstance().getApplication();
            for (SportTypeItem sportType : sportTypeItemList) {
                int sportTypeTextResourceId = SportItemUtils.getSportTypeTextResourceId(sportType.getType());
                if (sportTypeTextResourceId != 0) {
                    String text = app.getString(sportTypeTextResourceId);
                    sportType.setText(text);
                }
            }
            DataManager.setSportTypeItemList(sportTypeItemList);
        }


    }


    @Override
    public void onContactPermissionsChanged() {
        addContactObserver(mContext);
        //获取联系人
        GlobalThreadPools.getInstance().execute(() -> {
            Map<String, String> map = ContactUtils.getMapContacts(mContext);
            mContactMap.clear();
            mContactMap.putAll(map);
        });
    }

    private void addContactObserver(Context context) {

        if (isRegister) {
            return;
        }

        isRegister = true;

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, or the constructor throws.
        context.getContentResolver().registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true,
                new ContentObserver(new Handler()) {
                    @Override
                    public void onChange(boolean selfChange) {
                        // Any change under Contacts, descendants included, reloads the whole map.
                        // Re-registration is skipped here because isRegister is already set.
                        super.onChange(selfChange);
                        //如果通讯录有变化，则更新通讯录
                        onContactPermissionsChanged();
                    }

                    @Override
                    public boolean deliverSelfNotifications() {
                        return true;
                    }
                });
    }


    @Override
    public Map<String, String> getContacts() {
        // Returns the live map itself rather than a copy, so callers see later reloads.
        return mContactMap;
    }

    @Override
    public void onSmsStatusChanged(HashMap<String, SmsBean> smsBeanList) {
        if (smsBeanList == null || smsBeanList.isEmpty()) {
            return;
        }
        // Messages are forwarded only when isSmsOff() returns true. Their order follows HashMap
        // iteration, which is unspecified.
        boolean isSmsOff = DataManager.getSmartMsgOff().isSmsOff();
        if (!isSmsOff) {
            return;
        }

        final Collection<SmsBean> values = smsBeanList.values();
        for (SmsBean smsBean : values) {
            HBManager.getInstance().sendSms(smsBean);
        }
    }

    @Override
    public void onNotificationChanged(SmartMsg smartMsg) {
        if (smartMsg == null) {
            return;
        }
        // When isXiaoMi() is true, the message is handled as an incoming call: the phone flag is
        // set and the content goes to callPhone. The flag then blocks later notifications until it
        // is cleared.
        if (smartMsg.isXiaoMi()) {
            mMessageHandler.postPhoneHandling();
            HBManager.getInstance().callPhone(smartMsg.getContent());
            return;
        }
        if (mMessageHandler.isPhoneHandling()) {
            //当前正在处理打电话的逻辑，放弃通知消息
            return;
        }

        // A send within DIFF_TIME (100 ms) of the last one is delayed by 100 ms times the number
        // of sends pending. For sends at 0, 10 and 20 ms, the first goes out at once, the second
        // waits 100 ms (delayCount 1) and the third waits 200 ms (delayCount 2). Each delayed run
        // updates lastSendTime and decrements delayCount.
        long diff = System.currentTimeMillis() - lastSendTime;

        if (diff < DIFF_TIME) {
            delayCount++;
            Runnable runnable = () -> {
                lastSendTime = System.currentTimeMillis();
                delayCount--;
                LogUtil.d("延迟发送消息:delayCount:" + delayCount + " 消息内容:" + smartMsg.getContent());
                HBManager.getInstance().sendSmartMsg(smartMsg.getPackageName(), smartMsg.getContent());
            };
            CommonUtil.postDelayed(runnable, delayCount > 0 ? DIFF_TIME * delayCount : DIFF_TIME);
        } else {
            HBManager.getInstance().sendSmartMsg(smartMsg.getPackageName(), smartMsg.getContent());
            lastSendTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPhoneStateChanged(String state, String phoneNumber) {
        // A hang-up or an answered call clears the phone flag and tells the device. This happens
        // only when isXiaoMi() is true, or when a number is present and getPhoneRemindOff() is
        // true.
        if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE) || state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            //挂断或接听电话
            if (DeviceUtils.isXiaoMi() || (!TextUtils.isEmpty(phoneNumber) && DataManager.getPhoneRemindOff())) {
                mMessageHandler.removePhoneHandling();
                HBManager.getInstance().callOffPhone(phoneNumber);
            }

        } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
            //响铃电话
            if (TextUtils.isEmpty(phoneNumber) || !DataManager.getPhoneRemindOff() || DeviceUtils.isXiaoMi()) {
                return;
            }
            // With an empty contacts map the raw number is shown; otherwise SmsUtils resolves a
            // name from the map.
            String name;
            if (mContactMap != null && !mContactMap.isEmpty()) {
                name = SmsUtils.getNameByPhone(phoneNumber, mContactMap);
            } else {
                name = phoneNumber;
            }
            // The flag is set before callPhone so that notifications arriving during the call are
            // dropped. It clears on idle or offhook, or 30 s after the last mark.
            mMessageHandler.postPhoneHandling();
            HBManager.getInstance().callPhone(name);
        }
    }

    private boolean isAndroid12() {
        // An exact match, so this is true only on API level 31 and not on later releases.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.S;
    }

    private boolean canSendCmd() {
        if (!HBManager.getInstance().isBindDevice()) {
            return false;
        }
        if (!HBManager.getInstance().isConnected()) {
            return false;
        }
        return true;
    }
}
