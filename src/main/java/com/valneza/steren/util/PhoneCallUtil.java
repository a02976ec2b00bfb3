package com.valneza.steren.util;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * Call control asked for from the watch.
 */
public class PhoneCallUtil {

    /**
     * Hangs up the ringing or active call. Needs Android 9 and the answer-calls permission;
     * returns whether the call was ended.
     */
    @SuppressWarnings("deprecation")
    public static boolean rejectCall(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        TelecomManager manager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        try {
            return manager != null && manager.endCall();
        } catch (SecurityException e) {
            LogUtil.e("rejectCall: " + e.getMessage());
            return false;
        }
    }
}
