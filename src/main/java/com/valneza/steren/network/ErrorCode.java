/*
 * Turns server and network error codes into string resource ids for display, and handles a failed
 * login token by showing one dialog over the top tracked activity. onTokenFailed registers an
 * activity lifecycle listener on the application, then opens the dialog only if none is stored.
 * The listener dismisses and clears the dialog when an activity of the dialog's host class is
 * destroyed. The dialog's dismiss listener unregisters the lifecycle listener again. The static
 * mTokenFailedDialog is the state shared by these paths, and it stops a second dialog from opening
 * while one is held.
 */
package com.valneza.steren.network;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.moudle.login.activity.LoginActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.DialogUtil;

import java.util.HashMap;

public class ErrorCode {
    public static final int TOKEN_ERROR = -1;
    public static final int DATA_ERROR = -2;
    /**
     * NET_WORK_ERROR is the only negative code with a map entry, so TOKEN_ERROR (-1) and
     * DATA_ERROR (-2) fall through to the unknown-error string in getErrorMsg.
     */
    public static final int NET_WORK_ERROR = -100;
    /**
     * Filled once in the static block and only read afterwards. Keys are error codes and values
     * are R.string ids.
     */
    private static final HashMap<Integer, Integer> mErrorCodeMap = new HashMap<>();

    /**
     * Set while a token dialog is open. It is cleared by the dialog's confirm action and by the
     * lifecycle listener, so a later failure can open a new one.
     */
    private static Dialog mTokenFailedDialog;

    static {
        // The network-failure code shares this table, so getErrorMsg(NET_WORK_ERROR) returns
        // login_net_unconnct.
        mErrorCodeMap.put(NET_WORK_ERROR, R.string.login_net_unconnct);
        // 服务器错误代码码 和字符串资源文件的对应
        mErrorCodeMap.put(201, R.string.server_error_code_201);
        // There is no entry for 208, so getErrorMsg(208) returns server_error_unknow_error.
        mErrorCodeMap.put(202, R.string.server_error_code_202);
        mErrorCodeMap.put(203, R.string.server_error_code_203);
        mErrorCodeMap.put(204, R.string.server_error_code_204);
        mErrorCodeMap.put(205, R.string.server_error_code_205);
        mErrorCodeMap.put(206, R.string.server_error_code_206);
        mErrorCodeMap.put(207, R.string.server_error_code_207);
        mErrorCodeMap.put(209, R.string.server_error_code_209);
        mErrorCodeMap.put(210, R.string.server_error_code_210);
        mErrorCodeMap.put(211, R.string.server_error_code_211);
        mErrorCodeMap.put(212, R.string.server_error_code_212);
        mErrorCodeMap.put(213, R.string.server_error_code_213);
        mErrorCodeMap.put(214, R.string.server_error_code_214);
        mErrorCodeMap.put(215, R.string.server_error_code_215);
        mErrorCodeMap.put(216, R.string.server_error_code_216);

        mErrorCodeMap.put(500, R.string.server_error_code_500);
        mErrorCodeMap.put(701, R.string.server_error_code_701);
        mErrorCodeMap.put(702, R.string.server_error_code_702);
        mErrorCodeMap.put(703, R.string.server_error_code_703);
        mErrorCodeMap.put(704, R.string.server_error_code_704);
        mErrorCodeMap.put(705, R.string.server_error_code_705);
        mErrorCodeMap.put(706, R.string.server_error_code_706);
        mErrorCodeMap.put(801, R.string.server_error_code_801);
    }

    /**
     * Returns a string resource id, not text. Any code without an entry, for example 208 or
     * TOKEN_ERROR, gives server_error_unknow_error. The containsKey check keeps a missing key from
     * unboxing a null Integer.
     */
    public static int getErrorMsg(int errorCode) {
        if (mErrorCodeMap.containsKey(errorCode))
            return mErrorCodeMap.get(errorCode);
        else
            return R.string.server_error_unknow_error;
    }

    public static void onTokenFailed() {
        Activity activity = ActivityManager.getInstance().lastElement();
        // With no live top activity there is nowhere to attach the dialog, so the call returns
        // before registering anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Application app = HBManager.getInstance().getApplication();
        // The listener lets the dialog be torn down if its host activity is destroyed while the
        // dialog is open.
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // A dialog is already held, so no second one is created.
        if (mTokenFailedDialog != null)
            return;
        // The confirm action clears the stored token and opens the login screen from the current
        // activity. It also clears the field so a later token failure can show a fresh dialog.
        mTokenFailedDialog = DialogUtil.showTokenFailDialog(activity, () -> {
            AccessToken.logout();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            mTokenFailedDialog = null;
        });
        // Dismissal by any route stops lifecycle tracking, so the listener stays registered only
        // while a dialog exists.
        mTokenFailedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        });
    }

    /**
     * Only onActivityDestroyed does any work; the other callbacks are empty.
     */
    static private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Matches by class simple name rather than by instance, so any destroyed activity of
            // the same class counts as the host.
            if (mTokenFailedDialog != null && mTokenFailedDialog.getContext().getClass().getSimpleName()
                    .equals(activity.getClass().getSimpleName())) {
                // Dismissing here also runs the dismiss listener, which unregisters this callback
                // object.
                mTokenFailedDialog.dismiss();
                mTokenFailedDialog = null;
            }
        }
    };
}
