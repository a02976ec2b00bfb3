/*
 * Turns connection and sync state codes into localized text shown on a ClassicsHeader. Callers
 * pass one of the STATE_ codes to the two-argument onSync, which resolves a string resource
 * through getString. It then routes the text either to refreshing, which logs it and shows it as
 * the header's refreshing text, or to setMoreText for the header's secondary text. The
 * three-argument onSync handles progress updates and formats a percentage only for STATE_SYNCING.
 * All methods are static and keep no state.
 */
package com.valneza.steren.util.refresh;

import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

public class SmartRefreshUtil {

    private static final String TAG = "SmartRefreshUtil--->>>---";
    /**
     * These codes use their own numbering, separate from RefreshState's, so callers of onSync must
     * pass these values.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_CONNECTING = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECT = 2;
    public static final int STATE_START = 3;
    public static final int STATE_SYNCING = 4;
    public static final int STATE_SYNC_END = 5;
    public static final int STATE_DEF_NONE = 6;
    public static final int STATE_DEF_CONNECTED = 7;
    public static final int STATE_SYNC_FAIL = 8;

    public static void onSync(ClassicsHeader classicsHeader, int state, int progress) {
        if (state == STATE_SYNCING) {
            // The resource text gets " %d%%" appended, so progress 42 displays as the text
            // followed by " 42%".
            String format = StringUtil.format(getString(R.string.public_tip_synchronousProgress) + " %d%%", progress);
            refreshing(classicsHeader, format);
        }
    }

    public static void onSync(ClassicsHeader classicsHeader, int state) {
        Integer progress = 0;
        switch (state) {
            case STATE_CONNECTED:
                refreshing(classicsHeader, getString(R.string.device_connect));
                break;
            case STATE_DISCONNECT:
                refreshing(classicsHeader, getString(R.string.device_disconnect));
                break;
            case STATE_CONNECTING:
                refreshing(classicsHeader, getString(R.string.public_tip_connecting));
                break;
            case STATE_NONE:
                refreshing(classicsHeader, getString(R.string.public_tip_deviceDisconnect));
                break;
            case STATE_START:
                // Sync start reuses the progress path with progress 0, so it shows the progress
                // text at " 0%".
                onSync(classicsHeader, STATE_SYNCING, progress);
                break;
            case STATE_SYNC_END:
                refreshing(classicsHeader, getString(R.string.device_dial_SyncComplete));
                break;
            case STATE_DEF_NONE:
                setMoreText(classicsHeader, getString(R.string.public_tip_deviceDisconnect));
                break;
            case STATE_DEF_CONNECTED:
                // Here progress is always 0, so the secondary text always reads " 0%".
                setMoreText(classicsHeader, StringUtil.format(getString(R.string.public_tip_synchronousProgress) + " %d%%", progress));
                break;
            case STATE_SYNC_FAIL:
                // The failure string is formatted with progress, which is 0 here, as its argument.
                refreshing(classicsHeader, getString(R.string.public_tip_synchronizationFail, progress));
                break;
            default:
                break;
        }
    }

    private static final void setMoreText(ClassicsHeader classicsHeader, String formatString) {
        classicsHeader.setMoreText(formatString);
    }

    public static final void refreshing(final ClassicsHeader classicsHeader, String format) {
        // A null header or empty text is ignored, so a missing resource string or a detached
        // header causes no update.
        if (classicsHeader == null ||
                TextUtils.isEmpty(format)) {
            return;
        }
        LogUtil.d("SmartRefreshUtil:" + format);
        classicsHeader.refreshing(format);
    }

    /**
     * Both overloads resolve resources through the application object that HBManager holds; this
     * overload passes formatArgs to the resource's format placeholders.
     */
    private static final String getString(int resId, Object... formatArgs) {
        return HBManager.getInstance().getApplication().getString(resId, formatArgs);
    }

    private static final String getString(int resId) {
        return HBManager.getInstance().getApplication().getString(resId);
    }

}
