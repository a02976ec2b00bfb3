/*
 * Holds the incoming-call reminder switch. The switch starts on only when both the contacts and
 * phone permission groups are granted and the stored SmartMsgOff phone flag is set. Turning it on
 * without both groups shows an explanation dialog: confirming requests the permissions, while
 * cancelling turns the switch off. updatePhoneReminder saves the flag and passes it to HBManager.
 * A permanent denial shows a dialog tied to REQUEST_CODE_PHONE, and its result is handled in
 * onActivityResult.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 来电提醒
 */

public class PhoneRemindActivity extends LeftTitleActivity {

    @BindView(R.id.item_phone_remind)
    MsgItemLayout itemPhone;

    /**
     * Request code given to the denied-permission dialog; onActivityResult rechecks permissions
     * only for this code.
     */
    private static final int REQUEST_CODE_PHONE = 0x0;

    /**
     * Loaded in initDatas and changed in place by updatePhoneReminder, so it must be set before
     * any toggle.
     */
    private SmartMsgOff mSmartMsgOff;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_phone_remind;
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        mSmartMsgOff = DataManager.getSmartMsgOff();
        // Both conditions are needed: a stored true flag still shows the switch off when either
        // permission group is missing.
        itemPhone.setChecked(isAllPermissionEnable() && mSmartMsgOff.isPhoneOff());
    }

    private boolean isContactsPermissionEnable() {
        return !AppPermissionsManager.lacksPermission(this, BasePermissions.Group.CONTACTS);
    }

    private boolean isPhonePermissionEnable() {
        return !AppPermissionsManager.lacksPermission(this, BasePermissions.Group.CALLPHONES);
    }

    private boolean isAllPermissionEnable() {
        return isContactsPermissionEnable() && isPhonePermissionEnable();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        itemPhone.setCheckListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!isAllPermissionEnable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.public_allow_app_contact);
                    // Not cancelable, so the user has to pick one of the two buttons and the
                    // switch ends in a decided state.
                    builder.setCancelable(false);
                    builder.setMessage(R.string.public_allow_app_contact_desc);
                    builder.setPositiveButton(R.string.public_confirm, (dialog, which) -> {
                        dialog.dismiss();
                        requestPermissions();
                    });
                    builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling reverts the switch and stores the reminder as off.
                            itemPhone.setChecked(false);
                            updatePhoneReminder(false);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Button colors are set after show because the dialog's buttons only exist
                    // once it is shown.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    updatePhoneReminder(true);
                }
            } else {
                updatePhoneReminder(false);
            }
        });
    }

    private void updatePhoneReminder(boolean isEnable) {
        // Stores isEnable as the phone flag, persists the whole setting, then pushes the same
        // value to the device manager.
        mSmartMsgOff.setPhoneOff(isEnable);
        DataManager.setSmartMsgOff(mSmartMsgOff);
        HBManager.getInstance().setPhoneMessageOn(isEnable);
    }


    private void requestPermissions() {
        XXPermissions.with(this)
                .permission(BasePermissions.Group.CONTACTS, BasePermissions.Group.CALLPHONES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the requested permissions were granted;
                        // the switch then goes back off without saving.
                        if (all) {
                            updatePhoneReminder(true);
                            // The broadcast goes out only when the phone permission check also
                            // passes.
                            if (!XxPermissionsUtil.isLacksPhonePermission(getActivity())) {
                                Intent intent = new Intent();
                                intent.setAction(" com.valneza.steren.phone");
                                getActivity().sendBroadcast(intent);
                            }

                        } else {
                            itemPhone.setChecked(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        itemPhone.setChecked(false);
                        // never means the denial is permanent; the dialog is then shown with
                        // REQUEST_CODE_PHONE, and its button callback stores the reminder as off.
                        if (never) {
                            DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_callphone, (dialog, which) -> {
                                itemPhone.setChecked(false);
                                updatePhoneReminder(false);
                            }, REQUEST_CODE_PHONE);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permissions are rechecked on return: if both are granted the reminder turns on and the
        // same broadcast as onGranted is sent, otherwise it is stored as off.
        if (requestCode == REQUEST_CODE_PHONE) {
            if (isAllPermissionEnable()) {
                itemPhone.setChecked(true);
                updatePhoneReminder(true);
                Intent intent = new Intent();
                intent.setAction(" com.valneza.steren.phone");
                getActivity().sendBroadcast(intent);
            } else {
                itemPhone.setChecked(false);
                updatePhoneReminder(false);
            }
        }
    }
}
