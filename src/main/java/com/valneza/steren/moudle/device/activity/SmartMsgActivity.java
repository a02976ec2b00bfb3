/*
 * Builds a settings screen of switches that edit a SmartMsgOff object loaded from DataManager and
 * written back only in saveOnClickListener. initEvents creates one row per supported message type,
 * puts the phone, SMS and calendar rows at the top of viewItem, and wires the listeners. Most
 * listeners ignore changes that are not taps, and they undo a tap after 300 ms when HBManager
 * reports no connection. The phone and SMS switches also need permissions, requested through
 * dialogs, with settings results handled in onActivityResult. onResume re-syncs the master
 * notification switch and enables or greys out every row.
 */
package com.valneza.steren.moudle.device.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.constans.MessageEnum;
import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.notification.CheckNotification;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class SmartMsgActivity extends ProgressDialogActivity {
    @BindView(R.id.item_calendar)
    MsgItemLayout itemCalendar;
    @BindView(R.id.item_sms)
    MsgItemLayout itemSms;
    @BindView(R.id.item_phone)
    MsgItemLayout itemPhone;
    @BindView(R.id.item_msg_receiver_msg)
    MsgItemLayout itemMsgReceiverMsg;//是否接收消息
    @BindView(R.id.item_other)
    ItemLayout itemOther;
    @BindView(R.id.view_item)
    LinearLayout viewItem;
    @BindView(R.id.tv_msg_error)
    TextView tvMsgError;
    /**
     * Working copy of the reminder settings that every switch edits in memory; it is persisted
     * through DataManager.setSmartMsgOff in saveOnClickListener.
     */
    private SmartMsgOff mSmartMsgOff;
    /**
     * Parallel to addMessageStr and addMessageIcons: index i of each array describes the same
     * generated row, so all three must keep the same order and count.
     */
    private final MessageEnum[] addMessagesEnums = {
            MessageEnum.TYPE_WECHAT,
            MessageEnum.TYPE_QQ,
            MessageEnum.TYPE_FACEBOOK,
            MessageEnum.TYPE_TWITTER,
            MessageEnum.TYPE_WHATSAPP,
            MessageEnum.TYPE_INSTAGRAM,
            MessageEnum.TYPE_SKYPE,
            MessageEnum.TYPE_KAKAO_TALK,
            MessageEnum.TYPE_LINE,
            MessageEnum.TYPE_LINKEDIN,
            MessageEnum.TYPE_MESSENGER,
            MessageEnum.TYPE_SNAPCHAT,
            MessageEnum.TYPE_ALIPAY,
            MessageEnum.TYPE_TAOBAO,
            MessageEnum.TYPE_DOUYIN,
            MessageEnum.TYPE_DING_TALK,
            MessageEnum.TYPE_JD_MALL,
            MessageEnum.TYPE_GMAIL,
            MessageEnum.TYPE_VIBER,
            MessageEnum.TYPE_YOUTUBE,
            MessageEnum.TYPE_TELEGRAM,
            MessageEnum.TYPE_HANGOUTS,
            MessageEnum.TYPE_VKONTAKTE,
            MessageEnum.TYPE_FLICKR,
            MessageEnum.TYPE_TUMBLR,
            MessageEnum.TYPE_PINTEREST,
            MessageEnum.TYPE_TRUECALLER,
            MessageEnum.TYPE_PAYTM,
            MessageEnum.TYPE_ZALO,
            MessageEnum.TYPE_MICROSOFTTEAMS
    };
    private final int[] addMessageStr = {
            R.string.device_remind_wechat,
            R.string.device_remind_qq,
            R.string.device_remind_fb,
            R.string.device_remind_tw2,
            R.string.device_remind_wapp,
            R.string.device_remind_ig,
            R.string.device_remind_skype,
            R.string.device_remind_ktk,
            R.string.device_remind_line,
            R.string.device_remind_linkedIn,
            R.string.device_remind_messenger,
            R.string.device_remind_snapchat,
            R.string.device_remind_alipay,
            R.string.device_remind_taobao,
            R.string.device_remind_douyin,
            R.string.device_remind_dingding,
            R.string.device_remind_jingdong,
            R.string.device_remind_gmail,
            R.string.device_remind_viber,
            R.string.device_remind_youtube,
            R.string.device_remind_telegram,
            R.string.device_remind_hangouts,
            R.string.device_remind_vkontakte,
            R.string.device_remind_flickr,
            R.string.device_remind_tumblr,
            R.string.device_remind_pinterest,
            R.string.device_remind_truecaller,
            R.string.device_remind_paytm,
            R.string.device_remind_zalo,
            R.string.device_remind_microsoftteams};
    private final int[] addMessageIcons = {
            R.mipmap.icon_wechat_in,
            R.mipmap.icon_qq,
            R.mipmap.icon_fb,
            R.mipmap.icon_notification_push_twitter,
            R.mipmap.icon_wapp,
            R.mipmap.icon_ig,
            R.mipmap.icon_skype,
            R.mipmap.icon_ktk,
            R.mipmap.icon_line_switchoff,
            R.mipmap.icon_linkedin,
            R.mipmap.icon_messenger,
            R.mipmap.icon_snapchat,
            R.mipmap.icon_alipay,
            R.mipmap.icon_taobao,
            R.mipmap.icon_douyin,
            R.mipmap.icon_dingding,
            R.mipmap.icon_jingdong,
            R.mipmap.icon_gmail,
            R.mipmap.icon_viber,
            R.mipmap.icon_youtube,
            R.mipmap.icon_telegram,
            R.mipmap.icon_hangouts,
            R.mipmap.icon_vkontakte,
            R.mipmap.icon_flickr,
            R.mipmap.icon_tumblr,
            R.mipmap.icon_pinterest,
            R.mipmap.icon_truecaller,
            R.mipmap.icon_paytm,
            R.mipmap.icon_zalo,
            R.mipmap.icon_microsoftteams};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smart_msg;
    }

    @Override
    protected void initDatas() {
        // Must be loaded before initEvents runs, because initEvents reads mSmartMsgOff for every
        // row's initial state and support check.
        mSmartMsgOff = DataManager.getSmartMsgOff();
        setMsgSpannableStr();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Guards the parallel arrays: a length mismatch between labels and enums throws at startup
        // rather than producing mislabelled rows.
        if (addMessageStr.length != addMessagesEnums.length) {
            throw new IllegalArgumentException("错误!!");
        }
        // Detaches whatever the layout placed in viewItem, so the bound rows have no parent when
        // they are re-added below at chosen positions.
        viewItem.removeAllViews();
        for (int i = 0; i < addMessageStr.length; i++) {
            MsgItemLayout item = new MsgItemLayout(this);
            item.setIcon(getResources().getDrawable(addMessageIcons[i]));
            // setTime is what sets the row's label text here.
            item.setTime(getString(addMessageStr[i]));
            // Attaches the per-row listener, or hides the row when the message type is
            // unsupported; hidden rows are still added to viewItem.
            bindView(addMessagesEnums[i], item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 62 dp to pixels for the minimum row height.
            item.setMinimumHeight(SmartUtil.dp2px(62));
            // Runs after bindView has attached the listener; that listener returns early because
            // the switch is not pressed, so this initial state is not written back.
            item.setChecked(mSmartMsgOff.getMessageState(addMessagesEnums[i]));
            viewItem.addView(item, layoutParams);
        }
        itemPhone.setVisibleLine(true);
        itemSms.setVisibleLine(true);
        itemCalendar.setVisibleLine(true);
        // Final order in viewItem: phone at 0, SMS at 1, calendar at 2, then the generated rows,
        // then itemOther last; with 30 generated rows itemOther ends up at index 33.
        viewItem.addView(itemPhone, 0);
        viewItem.addView(itemSms, 1);
        viewItem.addView(itemCalendar, 2);
        viewItem.addView(itemOther);

        // Shows the switch on only when both the permissions and the stored flag allow it, so a
        // revoked permission displays off without changing the stored flag.
        itemPhone.setChecked(isAllPhonePermissionEnable() && mSmartMsgOff.isPhoneOff());
        itemSms.setChecked(isAllSmsPermissionEnable() && mSmartMsgOff.isSmsOff());
        itemCalendar.setChecked(mSmartMsgOff.isCalendarEnable());
        itemCalendar.setCheckListener((buttonView, isChecked) -> {
            // The isPressed check skips changes made by setChecked, including the delayed rollback
            // below, so a rollback does not re-enter this listener.
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                // Without a connection the tap is undone 300 ms later by setting the opposite
                // state.
                CommonUtil.postDelayed(() -> itemCalendar.setChecked(!isChecked), 300);
                return;
            }
            mSmartMsgOff.setCalendarEnable(isChecked);
        });

        // This listener has no isPressed guard, so it reacts to any change the item reports, not
        // only taps.
        itemSms.setCheckListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (isAllSmsPermissionEnable()) {
                    updateSmsReminder(true);
                } else {
                    // The switch stays on while the dialog is open; only the dialog's cancel
                    // button or a denial turns it back off.
                    showSmsPermissionDialog();
                }
            } else {
                // 关闭提醒直接进行保存
                updateSmsReminder(false);
            }
        });
        // Same flow as SMS, but it needs both the contacts and the call permission groups, via
        // isAllPhonePermissionEnable.
        itemPhone.setCheckListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!isAllPhonePermissionEnable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.public_allow_app_contact);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.public_allow_app_contact_desc);
                    builder.setPositiveButton(R.string.public_confirm, (dialog, which) -> {
                        dialog.dismiss();
                        requestPhonePermissions();
                    });
                    builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            itemPhone.setChecked(false);
                            // Cancelling undoes both the visible switch and the stored phone flag.
                            updatePhoneReminder(false);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // AlertDialog buttons exist only after show(), so the colours are applied
                    // after the dialog is shown.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    updatePhoneReminder(true);
                }
            } else {
                updatePhoneReminder(false);
            }
        });

        itemMsgReceiverMsg.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                CommonUtil.postDelayed(() -> itemMsgReceiverMsg.setChecked(!isChecked), 300);
                return;
            }
            if (isChecked) {
                //通知监听未开启，先去设置
                if (!CheckNotification.isNotificationListenerServiceEnabled(getActivity())) {
                    CheckNotification.reEnabledNotification(getActivity());
                    CheckNotification.openSetting(getActivity());
                } else {
                    //已开直接生效
                    mSmartMsgOff.setNotificationEnable(true);
                    // Enabling re-reads the phone and SMS permissions and unlocks every row.
                    refreshNotificationEnable(true);
                }
            } else {
                //关闭
                DialogUtil.showCloseNotificationDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onLeft() {
                        // Keeping notifications on only restores the switch; since that change is
                        // not a tap, this listener ignores it.
                        itemMsgReceiverMsg.setChecked(true);
                    }

                    @Override
                    public void onRight() {
                        mSmartMsgOff.setNotificationEnable(false);
                        // Confirming stores the flag as off and greys out every row in viewItem.
                        refreshNotificationEnable(false);
                    }
                });
            }
        });
    }


    /**
     * Listener for one generated row; it keeps the message type to update and the row to roll
     * back.
     */
    final class MyCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
        private MessageEnum messageEnum;
        private MsgItemLayout msgItemLayout;

        public MyCheckedChangedListener(MessageEnum messageEnum, MsgItemLayout msgItemLayout) {
            this.messageEnum = messageEnum;
            this.msgItemLayout = msgItemLayout;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 只处理用户点击引起的状态变化
            if (!buttonView.isPressed()) {
                return;
            }
            if (!HBManager.getInstance().isConnected()) {
                // Rolls the tap back after 300 ms; the rollback is not a press, so it is not
                // handled again.
                CommonUtil.postDelayed(() -> msgItemLayout.setChecked(!isChecked), 300);
            } else {
                mSmartMsgOff.setMessageState(messageEnum, isChecked);
            }
        }
    }

    private void bindView(MessageEnum messageEnum, MsgItemLayout msgItemLayout) {
        // Unsupported types get no listener and are set GONE, but they stay children of viewItem
        // and are still touched by refreshNotificationEnable.
        if (mSmartMsgOff.isMessageSupport(messageEnum)) {
            msgItemLayout.setCheckListener(new MyCheckedChangedListener(messageEnum, msgItemLayout));
        } else {
            msgItemLayout.setVisibility(View.GONE);
        }
    }


    private void setMsgSpannableStr() {
        String strTitle = getString(R.string.device_error_msg);
        SpannableStringBuilder strTitleBuilder = new SpannableStringBuilder();
        strTitleBuilder.append(strTitle);
        // The link runs from the first newline to the end; for a text "A\nB" it covers indices 1
        // to 3. The resource must contain a newline, since indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        int startValue = strTitle.indexOf("\n");
        int endValue = strTitle.length();
        strTitleBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toTargetActivity(ViewSolutionActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FA6521));
                ds.setUnderlineText(true);
            }
        }, startValue, endValue, 0);
        // ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
        tvMsgError.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsgError.setText(strTitleBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void saveOnClickListener() {
        super.saveOnClickListener();
        // Pushes the stored TYPE_PHONE message state to HBManager before the settings are
        // persisted and the screen closes.
        if (mSmartMsgOff.getMessageState(MessageEnum.TYPE_PHONE)){
            HBManager.getInstance().setPhoneMessageOn(true);
        }else {
            HBManager.getInstance().setPhoneMessageOn(false);
        }
        DataManager.setSmartMsgOff(mSmartMsgOff);
        finish();
    }


    @OnClick({R.id.item_other})
    public void OnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.item_other:
                // Opens the screen for other message types; this handler is bound to item_other by
                // the view binding.
                toTargetActivity(OtherMsgActivity.class);
                break;
        }
    }

    /**
     * Request codes passed to the denied-permission dialogs; they come back to onActivityResult to
     * tell phone from SMS.
     */
    private final static int REQUEST_CODE_PHONE = 0;
    private final static int REQUEST_CODE_SMS = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every return to the screen, for example after the notification settings
        // opened by the master switch: it is on only if the system listener is enabled and the
        // stored flag is true.
        itemMsgReceiverMsg.setChecked(CheckNotification.isNotificationListenerServiceEnabled(getActivity()) && mSmartMsgOff.isNotificationEnable());
        refreshNotificationEnable(itemMsgReceiverMsg.isChecked());
    }


    private void refreshNotificationEnable(boolean isChecked) {
        // Walks every child of viewItem, including hidden rows and itemOther; only MsgItemLayout
        // children get their switch enabled or disabled.
        for (int i = 0; i < viewItem.getChildCount(); i++) {
            View view = viewItem.getChildAt(i);
            if (view instanceof MsgItemLayout) {
                if (isChecked) {
                    switch (view.getId()) {
                        case R.id.item_phone: {
                            // When enabling, the phone and SMS rows also re-check permissions, so
                            // a permission lost while away shows as off.
                            itemPhone.setChecked(isAllPhonePermissionEnable() && mSmartMsgOff.isPhoneOff());
                            ((MsgItemLayout) view).setSwitchEnabled(isChecked);
                        }
                        break;
                        case R.id.item_sms: {
                            itemSms.setChecked(isAllSmsPermissionEnable() && mSmartMsgOff.isSmsOff());
                            ((MsgItemLayout) view).setSwitchEnabled(isChecked);
                        }
                        break;
                        default:
                            ((MsgItemLayout) view).setSwitchEnabled(isChecked);
                            break;
                    }
                } else {
                    ((MsgItemLayout) view).setSwitchEnabled(isChecked);
                }

            }
            // Every child, itemOther included, is enabled or disabled together with the master
            // switch.
            view.setEnabled(isChecked);
        }
        // A disabled list is drawn at half opacity.
        viewItem.setAlpha(isChecked ? 1f : 0.5f);
    }

    /**
     * 短信请求权限dialog
     */
    private void showSmsPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.public_allow_app_sms);
        builder.setMessage(R.string.public_allow_app_sms_desc);
        // Not cancellable, so the user must choose; otherwise the switch could stay on with no
        // permission and no stored flag.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.public_confirm, (dialog, which) -> {
            dialog.dismiss();
            requestSmsPermissions();
        });
        builder.setNegativeButton(R.string.public_cancel, (dialog, which) -> {
            dialog.dismiss();
            itemSms.setChecked(false);
            updateSmsReminder(false);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * 调用短信权限是否允许，读短信、接收短信
     */
    private boolean isAllSmsPermissionEnable() {
        // Some devices are checked through app-op modes instead of the runtime permission check.
        if (DeviceUtils.isXiaoMi()) {
            return xiaoMiSmsPermissionCheck();
        } else {
            return autoSmsPermissionCheck();
        }
    }

    //小米手机
    private boolean xiaoMiSmsPermissionCheck() {
        boolean flag = false;
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager != null) {
            try {
                // Both the read and receive SMS ops must be MODE_ALLOWED; a missing AppOpsManager
                // or any exception leaves the result false.
                int readSmsMode = appOpsManager.checkOpNoThrow("android:read_sms", getActivity().getApplicationInfo().uid, getActivity().getPackageName());
                int receiveSmsMode = appOpsManager.checkOpNoThrow("android:receive_sms", getActivity().getApplicationInfo().uid, getActivity().getPackageName());
                if (readSmsMode == AppOpsManager.MODE_ALLOWED && receiveSmsMode == AppOpsManager.MODE_ALLOWED) {
                    flag = true;
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }

    private boolean autoSmsPermissionCheck() {
        // A true result from checkSMSPermissions is treated as missing permission, hence the
        // negation.
        return !AppPermissionsManager.checkSMSPermissions(this, false);
    }

    /**
     * Stores the switch state through setSmsOff; initEvents reads isSmsOff back as the checked
     * state, so true means reminders are on.
     */
    private void updateSmsReminder(boolean enable) {
        // 进行记录是否开启短信提醒
        mSmartMsgOff.setSmsOff(enable);
    }

    private void requestSmsPermissions() {
        XXPermissions.with(getActivity()).permission(BasePermissions.Group.SMS).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                LogUtil.d(TAG + "有权限被同意授予时回调,all = " + all);
                // Partial grants, or grants that the app-op check still rejects, lead to the
                // denied dialog instead of enabling reminders.
                if (all && isAllSmsPermissionEnable()) {
                    // 进行记录是否开启短信提醒
                    updateSmsReminder(true);
                } else {
                    showDeniedSmsPermissionDialog();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                LogUtil.d(TAG + "有权限被拒绝授予时回调,never = " + never);
                itemSms.setChecked(false);
                // A permanent denial can no longer be requested in-app, so the dialog offers the
                // system settings, whose result arrives as REQUEST_CODE_SMS.
                if (never) {
                    showDeniedSmsPermissionDialog();
                }
            }
        });
    }

    /**
     * 拒绝，短信没有权限
     */
    private void showDeniedSmsPermissionDialog() {
        // The dialog callback turns the switch and the stored flag off; REQUEST_CODE_SMS routes
        // any settings result back to onActivityResult.
        DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_sms, (dialog, which) -> {
            itemSms.setChecked(false);
            updateSmsReminder(false);
        }, REQUEST_CODE_SMS);
    }

    /**
     * 联系人权限
     */
    private boolean isContactsPermissionEnable() {
        return !AppPermissionsManager.lacksPermission(this, BasePermissions.Group.CONTACTS);
    }

    /**
     * 电话权限
     */
    private boolean isPhonePermissionEnable() {
        return !AppPermissionsManager.lacksPermission(this, BasePermissions.Group.CALLPHONES);
    }

    /**
     * 联系人、电话权限都是打开的
     */
    private boolean isAllPhonePermissionEnable() {
        // Phone reminders need both the contacts and the call permission groups.
        return isContactsPermissionEnable() && isPhonePermissionEnable();
    }

    private void requestPhonePermissions() {
        XXPermissions.with(this).permission(BasePermissions.Group.CONTACTS, BasePermissions.Group.CALLPHONES).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    updatePhoneReminder(true);
                    //权限打开后，才发广播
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
                // The switch is cleared on any denial; the stored flag is cleared only through the
                // dialog's callback.
                itemPhone.setChecked(false);
                if (never) {
                    DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_callphone, (dialog, which) -> {
                        itemPhone.setChecked(false);
                        updatePhoneReminder(false);
                    }, REQUEST_CODE_PHONE);
                }
            }
        });
    }

    private void updatePhoneReminder(boolean enable) {
        mSmartMsgOff.setPhoneOff(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the settings opened by the denied dialogs: the switch and the stored flag
        // are recomputed from the actual permissions, not from the result code.
        switch (requestCode) {
            case REQUEST_CODE_PHONE: {
                if (isAllPhonePermissionEnable()) {
                    itemPhone.setChecked(true);
                    updatePhoneReminder(true);

                    Intent intent = new Intent();
                    // Same broadcast as after an in-app grant, sent once permissions are
                    // confirmed.
                    intent.setAction(" com.valneza.steren.phone");
                    getActivity().sendBroadcast(intent);
                } else {
                    itemPhone.setChecked(false);
                    updatePhoneReminder(false);
                }
            }
            break;
            case REQUEST_CODE_SMS: {
                boolean allow = isAllSmsPermissionEnable();
                itemSms.setChecked(allow);
                updateSmsReminder(allow);
            }
            break;
        }
    }

}
