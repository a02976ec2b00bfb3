/*
 * Hidden debug entry: taps counted by toTestMode() open a login dialog whose credentials request a
 * device list from the test service. A non-empty result opens DebugActivity and an empty one shows
 * a toast. release() clears the activity reference, and the response callbacks check that
 * reference before touching UI.
 */
package com.valneza.steren.debug;

import android.app.Activity;
import android.app.Dialog;

import com.valneza.steren.bean.debug.DebugDeviceList;
import com.valneza.steren.moudle.mine.activity.DebugActivity;
import com.valneza.steren.network.RequestManager;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.TestService;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugListOtaModel {
    private int count = 0;
    private long lastClickTime = 0;
    /**
     * The dialog opens once the tap count exceeds this, on the eleventh tap within one window.
     */
    private final int clickCount = 10;
    private Activity activity;
    private Dialog mDebugDialog;

    public DebugListOtaModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Avoids stacking a second dialog while one is already showing.
     */
    private void showLoginDialog() {
        if (mDebugDialog != null && mDebugDialog.isShowing()) return;
        mDebugDialog = DialogUtil.showDebugDialog(activity, (username, password) -> {
            Map<String, String> map = new HashMap<>();
            map.put("password", password);
            map.put("username", username);

            new PipLine<List<DebugDeviceList>>()
                    .request(RequestManager.create(TestService.class)
                            .getList(username, password), new SingleRespCallBack<List<DebugDeviceList>>() {
                        @Override
                        public void onSuccess(List<DebugDeviceList> data) {
                            // The activity may have been released or may be finishing by the time
                            // the response arrives.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            if (data == null || data.isEmpty()) {
                                ToastUtil.show(activity, "无最新固件");
                                LogUtil.d("无最新数据");
                                return;
                            }
                            DebugActivity.start(activity, data);
                        }

                        @Override
                        public void onFail(int errorCode, String message) {
                            LogUtil.d("debug login fail: " + errorCode + " " + message);
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            ToastUtil.show(activity, message);
                        }
                    });

        });
    }

    /**
     * Counts taps within 5-second windows that start at the first tap, resetting to zero when a
     * tap comes 5 s or more after that start. E.g. 11 taps all within 5 s of the first give count
     * 11 > 10 and show the dialog; count is never reset afterwards, so every later tap shows it at
     * once.
     */
    public void toTestMode() {
        if (count > 10) {
            showLoginDialog();
            return;
        }
        if ((System.currentTimeMillis() - lastClickTime) >= 5 * 1000) {
            lastClickTime = System.currentTimeMillis();
            count = 0;
        }
        count++;
        if (count > clickCount) {
            showLoginDialog();
        }

    }

    /**
     * Clearing the activity makes pending response callbacks return early; any open dialog is also
     * dismissed.
     */
    public void release() {
        activity = null;
        if (mDebugDialog != null && mDebugDialog.isShowing()) mDebugDialog.dismiss();
    }
}
