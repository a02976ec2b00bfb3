/*
 * Shows one switch for SMS reminders and keeps it in line with both the stored SmartMsgOff setting
 * and the SMS permissions. The switch can only be turned on while the device is connected. If
 * permissions are missing, a rationale dialog leads to a runtime request, and a permanent denial
 * leads to a dialog given REQUEST_CODE_SMS. onActivityResult then rechecks the permissions and
 * writes the result to both the switch and DataManager. Every stored change goes through
 * updateSmsReminder, which updates the cached mSmartMsgOff and saves it back.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 短信提醒
 */
public class SmsRemindActivity extends LeftTitleActivity {
    /**
     * Passed to the denied-permission dialog; onActivityResult matches on it to recheck
     * permissions when the user comes back.
     */
    private static final int REQUEST_CODE_SMS = 1;

    @BindView(R.id.item_msg)
    MsgItemLayout itemMsg;

    /**
     * Loaded in initDatas, so the switch listener and every updateSmsReminder call rely on
     * initDatas having run first.
     */
    private SmartMsgOff mSmartMsgOff;


    @Override
    protected void initDatas() {
        super.initDatas();

        mSmartMsgOff = DataManager.getSmartMsgOff();
        // The switch shows on only when the permissions pass and the stored flag is true. A stored
        // true with revoked permissions shows off but is not rewritten here.
        itemMsg.setChecked(isAllPermissionEnable() && mSmartMsgOff.isSmsOff());
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        itemMsg.setCheckListener((buttonView, isChecked) -> {
            // 不是用户操作触发时忽略
            if (!buttonView.isPressed()) return;
            if (!HBManager.getInstance().isConnected()) {
                // When disconnected, the toggle is reverted after 300 ms and the stored setting is
                // left as it was. This programmatic setChecked is not a press, so the isPressed
                // guard above skips it.
                CommonUtil.postDelayed(() -> itemMsg.setChecked(!isChecked), 300);
                //未连接则不进入设置。
            } else {
                // Switching off needs no permissions, so only the on path checks them.
                if (isChecked) {
                    if (isAllPermissionEnable()) {
                        updateSmsReminder(true);
                    } else {
                        showPermissionDialog();
                    }
                } else {
                    updateSmsReminder(false);
                }
            }
        });
    }

    /**
     * Positive leads to requestPermissions; negative unchecks the switch and stores false. The
     * dialog is not cancelable, so one of those two paths always runs.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.public_allow_app_sms);
        builder.setMessage(R.string.public_allow_app_sms_desc);
        builder.setCancelable(false);
        PermissionDialogOnClickListener mOnCLickListener = new PermissionDialogOnClickListener();
        builder.setPositiveButton(R.string.public_confirm, mOnCLickListener);
        builder.setNegativeButton(R.string.public_cancel, mOnCLickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton only returns the buttons after show(), which is why the colors are set last.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * 检测短信权限是否启动打开
     *
     * @return true:所有开关已经打开，false:开关没有完全打开
     */
    private boolean isAllPermissionEnable() {
        // When DeviceUtils.isXiaoMi() is true, the SMS read and receive app-ops are checked
        // through AppOpsManager; otherwise AppPermissionsManager decides.
        if (DeviceUtils.isXiaoMi()) {
            return xiaoMiPermissionCheck();
        } else {
            return autoPermissionCheck();
        }
    }

    private boolean xiaoMiPermissionCheck() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        try {
            int readSmsCheckOp = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_READ_SMS, getActivity().getApplicationInfo().uid, getActivity().getPackageName());
            int receiveSmsCheckOp = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_RECEIVE_SMS, getActivity().getApplicationInfo().uid, getActivity().getPackageName());
            // Both ops must be MODE_ALLOWED. Any other mode, or an exception from the service,
            // gives false.
            return readSmsCheckOp == AppOpsManager.MODE_ALLOWED && receiveSmsCheckOp == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean autoPermissionCheck() {
        // The result of checkSMSPermissions is negated, so this returns true exactly when that
        // call returns false.
        return !AppPermissionsManager.checkSMSPermissions(this, false);
    }


    /**
     * The argument is written as it stands into the sms flag; callers here pass true to turn the
     * reminder on and false to turn it off.
     */
    private void updateSmsReminder(boolean isSmsOff) {
        mSmartMsgOff.setSmsOff(isSmsOff);
        DataManager.setSmartMsgOff(mSmartMsgOff);
    }

    private void requestPermissions() {
        XXPermissions.with(getActivity()).permission(BasePermissions.Group.SMS).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                LogUtil.d(TAG + "有权限被同意授予时回调,all = " + all);
                // Even when everything is granted, the full check runs again, so a blocked app-op
                // still routes to the settings dialog.
                if (all && isAllPermissionEnable()) {
                    updateSmsReminder(true);
                } else {
                    showDeniedPermissionDialog();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                LogUtil.d(TAG + "有权限被拒绝授予时回调,never = " + never);
                // Any denial resets the switch; the follow-up dialog appears only when never is
                // true.
                itemMsg.setChecked(false);
                if (never) {
                    // 权限被永久拒绝时
                    showDeniedPermissionDialog();
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showDeniedPermissionDialog() {
        //跳转到应用权限设置界面
        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_sms, (dialogInterface, i) -> {
            // The dialog's button both unchecks the switch and stores false; the REQUEST_CODE_SMS
            // path reports back through onActivityResult instead.
            itemMsg.setChecked(false);
            updateSmsReminder(false);
        }, REQUEST_CODE_SMS);
    }

    class PermissionDialogOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                requestPermissions();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                itemMsg.setChecked(false);
                updateSmsReminder(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SMS) {
            // The stored flag follows the permission state, so coming back with access granted
            // turns the reminder on, and coming back without it turns it off.
            boolean enable = isAllPermissionEnable();
            itemMsg.setChecked(enable);
            updateSmsReminder(enable);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sms_remind;
    }

}
