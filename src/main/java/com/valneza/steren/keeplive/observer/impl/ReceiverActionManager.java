/*
 * Registers one broadcast receiver for system and app actions and routes each intent to a
 * ReceiverDelegate callback. A received intent goes from AbortReceiver.onReceive to notifyData and
 * then to handleIntent. handleIntent switches on the action string and unpacks the extras for
 * Bluetooth, SMS and phone-state events. onBind must run before anything arrives through the
 * receiver. notifyData can also be called directly to feed an intent through the same switch.
 */
package com.valneza.steren.keeplive.observer.impl;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valneza.steren.bean.SmsBean;
import com.valneza.steren.keeplive.observer.delegate.ReceiverDelegate;
import com.valneza.steren.keeplive.observer.util.SmsUtils;
import com.valneza.steren.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ReceiverActionManager {

    private final static LogUtil.Logger logger = LogUtil.Logger.getLogger(ReceiverActionManager.class);

    /**
     * The same receiver object is reused across bind and unbind, so unregisterReceiver is always
     * given the object that was registered.
     */
    private BroadcastReceiver mCommonReceiver = new AbortReceiver();

    private static final String TIMER_ACTION_REPEATING = "TIMER_ACTION_REPEATING";

    private static final String TIMER_ACTION_CANCEL = "TIMER_ACTION_CANCEL";

    /**
     * Actions match by exact string equality, so senders must use these literals character for
     * character, leading space included.
     */
    public static final String ACTION_PHONE_PERMISSION = " com.valneza.steren.phone";
    public static final String ACTION_SMS_PERMISSION = " com.valneza.steren.sms";

    private static final String ACTION_PICTURE = " com.valneza.steren.picturecontrol";

    private static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    private static ReceiverActionManager instance;

    /**
     * Makes repeated onBind or unBind calls do nothing. This matters because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean isBind = false;

    public static ReceiverActionManager getInstance() {
        if (instance == null) {
            instance = new ReceiverActionManager();
        }
        return instance;
    }

    public void onBind(Context context) {
        if (!isBind) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(mCommonReceiver, getIntentFilter(),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mCommonReceiver, getIntentFilter());
            }
            isBind = true;
        }
    }

    public void unBind(Context context) {
        if (isBind) {
            context.unregisterReceiver(mCommonReceiver);
            isBind = false;
        }
    }

    /**
     * The action argument is ignored; handleIntent reads the action from the intent again.
     */
    public void notifyData(String action, Intent intent) {
        handleIntent(intent);
    }

    /**
     * Static, so the filter can be built without a manager instance. Every action added here needs
     * a matching case in handleIntent to have any effect.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        //定时同步 蓝牙 相册控制 系统数据的固定广播action
        intentFilter.addAction(TIMER_ACTION_REPEATING);
        intentFilter.addAction(TIMER_ACTION_CANCEL);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //时间改变广播，日期、时区、时间
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        //相册照相 音量降低 升高 自己的广播
        intentFilter.addAction(ACTION_PICTURE);
        intentFilter.addAction(ACTION_VOLUME_CHANGED);

        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        intentFilter.addAction(ACTION_PHONE_PERMISSION);
        intentFilter.addAction(ACTION_SMS_PERMISSION);
        // This literal must stay identical to the SMS case label in handleIntent.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        //电话的的广播
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(ACTION_PHONE_PERMISSION);
        return intentFilter;
    }


    public void handleIntent(Intent intent) {
        // A switch on a String throws NullPointerException when the value is null, so callers must
        // pass intents that carry an action.
        String action = intent.getAction();
        logger.d("接收到的广播 = " + action);
        switch (action) {
            default:
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing EXTRA_STATE defaults to 0, which matches no case. The TURNING states
                // are ignored, so the delegate sees only the final ON and OFF states.
                int bluetooth_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (bluetooth_state) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        ReceiverDelegate.getInstance().onBlueToothStateChanged(true);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        ReceiverDelegate.getInstance().onBlueToothStateChanged(false);
                        break;
                }
                break;
            // All three time broadcasts share one handler, which resyncs the device time when a
            // device is connected.
            case Intent.ACTION_DATE_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED:
            case Intent.ACTION_TIME_CHANGED:
                //日期、时区、时间改变，进行时间同步
                ReceiverDelegate.getInstance().onDateChanged();
                break;
            case Intent.ACTION_LOCALE_CHANGED:
                //语言改变后，设置手环语言
                ReceiverDelegate.getInstance().onLanguageChanged();
                break;
            case ACTION_PICTURE:
                //相册控制
                logger.d("拍照控制");
                break;
            case ACTION_VOLUME_CHANGED:
                ReceiverDelegate.getInstance().onVolumeChanged();
                break;
            case Intent.ACTION_SCREEN_ON:
                ReceiverDelegate.getInstance().onScreenLightChanged(true);
                break;
            case Intent.ACTION_SCREEN_OFF:
                ReceiverDelegate.getInstance().onScreenLightChanged(false);
                break;
            // Reloads the contacts map and registers the contacts observer if it is not yet
            // registered.
            case ACTION_PHONE_PERMISSION:
                ReceiverDelegate.getInstance().onContactPermissionsChanged();
                break;
            //短信
            case "android.provider.Telephony.SMS_RECEIVED":
                // The cast requires parseSms to return a HashMap or null; any other Map type
                // throws ClassCastException here.
                Map<String, SmsBean> smsList = SmsUtils.parseSms(intent, ReceiverDelegate.getInstance().getContacts());
                ReceiverDelegate.getInstance().onSmsStatusChanged((HashMap<String, SmsBean>) smsList);
                break;

            case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                // EXTRA_INCOMING_NUMBER may be absent, in which case getStringExtra returns null.
                // onPhoneStateChanged treats a null or empty number as unknown.
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                ReceiverDelegate.getInstance().onPhoneStateChanged(state, phoneNumber);
                break;

        }
    }

    /**
     * Forwards every intent it receives to notifyData. As an inner class, it needs an enclosing
     * manager instance.
     */
    public class AbortReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            notifyData(action, intent);
        }
    }

}
