/*
 * Builds and shows the app's modal dialogs through static factories on top of the platform Dialog
 * and AlertDialog classes. Several factories inflate a layout and pass it to createBaseDialog,
 * which applies the BaseDialog style, centres the window, turns off back-key cancel, sizes the
 * window to a fraction of the display width and shows it. Each factory then wires its buttons to a
 * callback, usually calling the matching method when the callback is non-null and then dismissing.
 * The share, calendar, test login and big photo dialogs build their own Dialog with a transparent
 * background and full width instead. The nested interfaces define what each factory reports back.
 */
package com.valneza.steren.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.calendar.CalendarAdapter;
import com.valneza.steren.calendar.calendar.CalendarView;
import com.valneza.steren.component.DialogLayout;
import com.valneza.steren.component.LauncherDialogLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.NoticeItemLayout;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.List;

/**
 * Holds no state. Every factory is static, and each dialog's views and listeners live only inside
 * the dialog that factory creates.
 */
public class BaseDialog {

    /**
     * Shows a non-cancelable, centred dialog whose width is the display width times widthMultiple.
     * For example, a 1080-pixel display and 0.8 give 864 pixels. The width is written into the
     * window's attribute object before show() adds the window. Returns the dialog already showing.
     */
    public static Dialog createBaseDialog(Activity activity, View contentView, float widthMultiple) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // 设置显示位置为屏幕中间
        window.setGravity(Gravity.CENTER);
        // Turns off both the back key and outside touches, so the dialog closes only when code
        // calls dismiss().
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The cast truncates toward zero, so a product of 863.9 becomes 863.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * widthMultiple);
        dialog.show();
        return dialog;
    }

    /**
     * Same as the other overload with a fixed multiple of 0.9f. For example, a 1080-pixel display
     * gives 972 pixels.
     */
    public static Dialog createBaseDialog(Activity activity, View contentView) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // 设置显示位置为屏幕中间
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
        dialog.show();
        return dialog;
    }

    /**
     * 创建app升级提示框
     */
    protected static void createAppUpdateDialog(Activity activity, List<String> records, ICallBack iCallBack) {
        // Shows the update prompt over the record list. The dialog is not returned, so only the
        // delete view's handler can close it.
        View contentView = View.inflate(activity, R.layout.dialog_app_update, null);
        Dialog dialog = createBaseDialog(activity, contentView);
        View deleteView = contentView.findViewById(R.id.view_delete);
        TextView appUpdate = (TextView) contentView.findViewById(R.id.tv_app_update);
        ListView mRecyclerView = contentView.findViewById(R.id.rv_list);
        // Each record string fills android.R.id.text1 of the platform one-line row layout. An
        // empty list shows no rows.
        mRecyclerView.setAdapter(new ViewAdapter<String>(activity, records, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, String o) {
                holder.setString(android.R.id.text1, o);
            }
        });

        // The delete view reports onLeft and then closes the prompt.
        deleteView.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onLeft();
            }
            dialog.dismiss();
        });
        // Unlike the delete view, this handler reports onRight without dismissing, so the prompt
        // stays up afterward.
        appUpdate.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
        });
    }

    /**
     * 创建单个确认提示框
     */
    protected static Dialog createSingleDialog(Activity activity, int resId, int btnResId, ISingleCallBack iCallBack) {
        // Shows a one-button message dialog built from two string resources and returns it already
        // showing. The button reports onRight when a callback is given, then closes.
        View contentView = View.inflate(activity, R.layout.dialog_base_single, null);
        Dialog dialog = createBaseDialog(activity, contentView);
        TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_message);
        TextView tvRight = (TextView) contentView.findViewById(R.id.tv_right);
        tvMessage.setText(resId);
        tvRight.setText(btnResId);
        tvRight.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight();
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * 创建通知提示框
     */
    protected static Dialog createNoticeDialog(Activity activity, boolean sms, boolean phone, boolean screen, boolean heartRate, INoticeCallBack iCallBack) {
        // Seeds four switches from the arguments. mil_bp and mil_bo keep whatever state their
        // layout gives them and are only read back on confirm.
        View contentView = View.inflate(activity, R.layout.dialog_notice, null);
        Dialog dialog = createBaseDialog(activity, contentView);
        MsgItemLayout mil_msg = (MsgItemLayout) contentView.findViewById(R.id.item_msg_notice);
        MsgItemLayout mil_phone = (MsgItemLayout) contentView.findViewById(R.id.item_phone_remind);
        MsgItemLayout mil_wrist = (MsgItemLayout) contentView.findViewById(R.id.item_wrist_bright);
        MsgItemLayout mil_hr = (MsgItemLayout) contentView.findViewById(R.id.item_hr_detection);
        MsgItemLayout mil_bp = (MsgItemLayout) contentView.findViewById(R.id.item_bp_detection);
        MsgItemLayout mil_bo = (MsgItemLayout) contentView.findViewById(R.id.item_bo_detection);
        View tvRight = contentView.findViewById(R.id.tv_right);
        mil_msg.setChecked(sms);
        mil_phone.setChecked(phone);
        mil_wrist.setChecked(screen);
        mil_hr.setChecked(heartRate);

        mil_phone.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed() is true only while the user is touching the switch, so a
                // programmatic setChecked call returns here without reaching the callback. The
                // switch itself is passed along with the new state.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (iCallBack != null) {
                    iCallBack.onPhoneChecked(isChecked, buttonView);
                }
            }
        });
        mil_msg.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the same touch-only filter as the phone switch, here for the SMS item.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (iCallBack != null) {
                    iCallBack.onSmsChecked(isChecked, buttonView);
                }
            }
        });


        // Reports the current state of all six switches in the parameter order of
        // INoticeCallBack.onRight, then closes.
        tvRight.setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight(mil_msg.isChecked(), mil_phone.isChecked(), mil_wrist.isChecked(), mil_hr.isChecked(), mil_bp.isChecked(), mil_bo.isChecked());
            }
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * 创建权限说明提示框
     */
    protected static void createPermissionDescDialog(Activity activity, INoticeNewCallBack iCallBack) {
        // Shows the permission explanation with no dismiss listener.
        createPermissionDescDialog(activity, iCallBack, null);
    }

    /**
     * 创建权限说明提示框
     */
    protected static void createPermissionDescDialog(Activity activity, INoticeNewCallBack iCallBack, DialogInterface.OnDismissListener listener) {
        // Seeds each of the three switches with its current grant state. A listener is attached
        // only to items not yet granted; granted items are shown on and locked.
        View contentView = View.inflate(activity, R.layout.dialog_permission_explain, null);
        NoticeItemLayout mil_battery = (NoticeItemLayout) contentView.findViewById(R.id.item_enable_battery_whitelist);
        NoticeItemLayout mil_bg = (NoticeItemLayout) contentView.findViewById(R.id.item_bg_protection_guide);
        NoticeItemLayout mil_msg = (NoticeItemLayout) contentView.findViewById(R.id.item_enable_notification_permissions);
        boolean batteryStatus = AppUtil.isBatteryWhiteList(activity, false, null);
        // bgStatus is fixed at false, so the background-protection item always gets a listener and
        // is never locked.
        boolean bgStatus = false;
        boolean notificationStatus = AppUtil.isNotificationEnabled(activity, false);
        mil_battery.setChecked(batteryStatus);
        mil_bg.setChecked(bgStatus);
        mil_msg.setChecked(notificationStatus);
        if (!batteryStatus) {
            // Fires only when the switch is turned on, with just the first flag true to name this
            // item. Turning it off does nothing. contentView is handed back with every event.
            mil_battery.setCheckListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (iCallBack != null) {
                        iCallBack.onRight(true, false, false, false, contentView);
                    }
                }
            });
        } else {
            mil_battery.setSwitchEnabled(false);
        }

        if (!bgStatus) {
            // Same pattern as the battery item, with only the second flag true.
            mil_bg.setCheckListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (iCallBack != null) {
                        iCallBack.onRight(false, true, false, false, contentView);
                    }
                }
            });
        } else {
            mil_bg.setSwitchEnabled(false);
        }

        if (!notificationStatus) {
            // Same pattern, with only the third flag true for the notification item.
            mil_msg.setCheckListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (iCallBack != null) {
                        iCallBack.onRight(false, false, true, false, contentView);
                    }
                }
            });
        } else {
            mil_msg.setSwitchEnabled(false);
        }
        // The dialog is created and shown only after all switch listeners are attached. A null
        // listener leaves no dismiss listener set.
        Dialog dialog = createBaseDialog(activity, contentView);
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
        // Confirm reports only enterApp as true, then dismisses, which also fires the dismiss
        // listener passed in.
        contentView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (iCallBack != null) {
                iCallBack.onRight(false, false, false, true, contentView);
            }
            dialog.dismiss();
        });
    }

    /**
     * 创建GPS调试输入提示框
     */
    protected static void createDebugGpsDialog(Activity activity, String tip, IDebugCallBack iCallBack) {
        // dialog.findViewById searches the content view that createBaseDialog set, so it finds the
        // same views as contentView.findViewById.
        View contentView = View.inflate(activity, R.layout.dialog_debug_gps, null);
        Dialog dialog = createBaseDialog(activity, contentView);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText(tip);
        EditText editText = (EditText) dialog.findViewById(R.id.et_content);
        contentView.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (iCallBack != null) {
                // Passes the entered text with leading and trailing whitespace trimmed. An empty
                // field still reaches the callback as an empty string and closes the dialog.
                iCallBack.onRight(editText.getText().toString().trim());
            }
            dialog.dismiss();
        });
    }


    /**
     * 创建通用提示框
     */
    protected static Dialog createCommonDialog(Activity activity, int titleRes, int resId, ICallBack iCallBack) {
        // Shows a titled message dialog with cancel and confirm actions and returns it already
        // showing.
        View contentView = View.inflate(activity, R.layout.dialog_common, null);
        Dialog dialog = createBaseDialog(activity, contentView);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText(titleRes);
        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        // A resId of 0 leaves the layout's own message text, since 0 is never a valid resource id.
        if (resId != 0) {
            tv_message.setText(resId);
        }
        DialogLayout dl = (DialogLayout) contentView.findViewById(R.id.dialog_layout);
        // DialogLayout's cancel action maps to onLeft and its confirm action to onRight. Both
        // close the dialog.
        dl.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onLeft();
                }
                dialog.dismiss();
            }
        });
        dl.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onRight();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 创建协议提示框
     */
    protected static void createAgreementDialog(Activity context, IMultipleCallBack iCallBack) {
        // Shows the agreement text with two tappable links and refuse and agree buttons. The
        // dialog is not returned, so only these buttons close it.
        View contentView = View.inflate(context, R.layout.dialog_agreement, null);
        Dialog dialog = createBaseDialog(context, contentView);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        // Each link's span is placed by searching this text for the label string.
        String privacyContent = context.getString(R.string.privacy_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(privacyContent);
        String userAgreement = context.getResources().getString(R.string.mine_about_userAgreement);
        // lastIndexOf takes the last occurrence of the agreement label. If the label is absent,
        // the start falls back to 0. For example, a 14-character label then spans characters 0 to
        // 14.
        int startIndex = privacyContent.lastIndexOf(userAgreement);
        if (startIndex == -1) {
            startIndex = 0;
        }

        int endIndex = userAgreement.length() + startIndex;
        // Tapping reports onProtocol(0). updateDrawState keeps the default link styling but
        // recolours it and removes the underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (iCallBack != null) {
                    iCallBack.onProtocol(0);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_3F99F7));
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, 0);


        String privacyPolicy = context.getResources().getString(R.string.mine_about_privacyPolicy);
        // indexOf takes the first occurrence of the policy label. endIndex is computed before the
        // -1 check, so an absent 14-character label gives a span from 0 to 13.
        startIndex = privacyContent.indexOf(privacyPolicy);
        endIndex = privacyPolicy.length() + startIndex;
        if (startIndex == -1) {
            startIndex = 0;
        }
        // Tapping reports onProtocol(1), with the same colour and no underline as the first link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (iCallBack != null) {
                    iCallBack.onProtocol(1);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_3F99F7));
                ds.setUnderlineText(false);
            }

        }, startIndex, endIndex, 0);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpans. Without it,
        // the spans are only coloured text.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString, TextView.BufferType.SPANNABLE);
        LauncherDialogLayout dl = (LauncherDialogLayout) contentView.findViewById(R.id.dialog_layout);
        // Relabels the left and right buttons from the refuse and agreed strings. Refuse reports
        // onLeft, agree reports onRight, and each then closes.
        dl.setLeftText(R.string.privacy_refused);
        dl.setRightText(R.string.public_agreed_text);
        dl.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onLeft();
                }
                dialog.dismiss();
            }
        });
        dl.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onRight();
                }
                dialog.dismiss();
            }
        });


    }

    /**
     * 创建启动页权限申请
     */
    public static void createLauncherPermissionDialog(Activity context, ICallBack iCallBack) {
        // Shows a fixed title and permission list and relabels the right button with the agreed
        // string; the left button keeps its layout text. Cancel maps to onLeft and confirm to
        // onRight, each then closing.
        View contentView = View.inflate(context, R.layout.dialog_permission_launcher, null);
        Dialog dialog = createBaseDialog(context, contentView);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText(R.string.sports_permission_title);
        TextView tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        tv_message.setText(R.string.public_launcher_permission_list);
        DialogLayout dl = (DialogLayout) contentView.findViewById(R.id.dialog_layout);
        dl.setRightText(R.string.public_agreed_text);
        dl.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onLeft();
                }
                dialog.dismiss();
            }
        });
        dl.setConfirmOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onRight();
                }
                dialog.dismiss();
            }
        });
    }

    protected static void createAlertDialog(Activity activity, int titleResId, int messageResId, ICallBack iCallBack) {
        // Uses the shared confirm and cancel strings as the positive and negative labels.
        createAlertDialog(activity, titleResId, messageResId, R.string.public_confirm, R.string.public_cancel, iCallBack);
    }

    protected static void createAlertDialog(Activity activity, int titleResId, int messageResId, int positiveResId, int negativeResId, ICallBack iCallBack) {
        // Keeps the builder's default cancelable setting, so the back key can close this dialog
        // without calling either callback.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        // A resource id of 0 skips the title or message, so the dialog can show buttons alone.
        if (titleResId != 0) {
            alert.setTitle(titleResId);
        }
        if (messageResId != 0) {
            alert.setMessage(messageResId);
        }
        // The positive button maps to onRight and the negative button to onLeft. Each then
        // dismisses the dialog passed to the listener.
        alert.setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iCallBack != null) {
                    iCallBack.onRight();
                }
                dialog.dismiss();
            }
        });
        alert.setNegativeButton(negativeResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iCallBack != null) {
                    iCallBack.onLeft();
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        // getButton returns the buttons only after the dialog has been shown, so the colours are
        // applied after show().
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.color_999999));
    }

    protected static void createAlertDialog2(Activity activity, String tile, String message, ICallBack iCallBack) {
        // String-text variant with the same default confirm and cancel labels.
        createAlertDialog2(activity, tile, message, R.string.public_confirm, R.string.public_cancel, iCallBack);
    }

    protected static void createAlertDialog2(Activity activity, String tile, String message, int positiveResId, int negativeResId, ICallBack iCallBack) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        // Null or empty title and message are skipped.
        if (!TextUtils.isEmpty(tile)) {
            alert.setTitle(tile);
        }
        if (!TextUtils.isEmpty(message)) {
            alert.setMessage(message);
        }
        // Unlike createAlertDialog, the back key cannot close this dialog, so one of the two
        // buttons must be pressed.
        alert.setCancelable(false);
        alert.setPositiveButton(positiveResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iCallBack != null) {
                    iCallBack.onRight();
                }
                dialog.dismiss();
            }
        });
        alert.setNegativeButton(negativeResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iCallBack != null) {
                    iCallBack.onLeft();
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.color_999999));
    }


    /**
     * 分享弹窗
     */
    protected static Dialog createShareDialog(Activity context, final Bitmap bitMap, IShareCallBack callBack) {

        // Builds its own dialog rather than using createBaseDialog, so the layout can cover the
        // whole screen.
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);//这里的关键是，将Window的背景设置为透明的
        dialog.setCancelable(false);

        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        View shareDialog = View.inflate(context, R.layout.dialog_share, null);
        ImageView tv_wx = (ImageView) shareDialog.findViewById(R.id.iv_wx);
        ImageView tv_close = (ImageView) shareDialog.findViewById(R.id.tv_share_close);
        ImageView tv_wx_moments = (ImageView) shareDialog.findViewById(R.id.iv_wx_moment);
        ImageView tv_f = (ImageView) shareDialog.findViewById(R.id.iv_facebook);

        ImageView img = (ImageView) shareDialog.findViewById(R.id.img_screen_shoot);
        // Shows the passed bitmap as the preview image.
        img.setImageBitmap(bitMap);

        // Labels 1, 2 and 3 identify the three share targets in the order wired here. The dialog
        // goes to the callback, which must be non-null since it is called directly. These buttons
        // do not close the dialog themselves.
        tv_wx.setOnClickListener(v -> {
            callBack.onShare(1, bitMap, dialog);
        });
        tv_wx_moments.setOnClickListener(v -> {
            callBack.onShare(2, bitMap, dialog);
            LogUtil.e("图片高度:" + img.getMeasuredHeight() + "  ---" + img.getHeight());
        });
        tv_f.setOnClickListener(v -> {
            callBack.onShare(3, bitMap, dialog);
        });
        // Within this method, only the close icon dismisses the dialog.
        tv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(shareDialog);//这里将自定义的View直接添加到了Dialog中
        dialog.show();

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        // Sets both width and height to MATCH_PARENT after show(), so the window fills the screen
        // once setAttributes applies them below.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;                    //宽度填满屏幕
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(p);                                     //设置生效

        return dialog;
    }

    /**
     * 设置月历弹窗
     */
    protected static Dialog createDetailCalendarDialog(Activity activity, String left, String right, Long chooseDate, List<Long> dateTime, CalendarAdapter.CallBack callBack) {
        // Returns the calendar dialog without showing it, so the caller must call show(). The
        // adapter receives the callback, then the date list, then the chosen date.
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);//这里的关键是，将Window的背景设置为透明的
        dialog.setCancelable(false);
        View contentView = View.inflate(activity, R.layout.dialog_detail_calendar, null);
        CalendarView calendarView = contentView.findViewById(R.id.vw_calendar);
        calendarView.getCalendarAdapter().setCallback(callBack);
        calendarView.setLeftText(left);
        calendarView.setRightText(right);
        // A null dateTime leaves the adapter's existing list untouched.
        if (dateTime != null) {
            calendarView.getCalendarAdapter().setDataTimeList(dateTime);
        }
        calendarView.getCalendarAdapter().setChooseDate(chooseDate);

        // Only cancel acts here, by closing the dialog. Page changes and onRight are ignored.
        calendarView.setCallBack(new CalendarView.CallBack() {
            @Override
            public void onPageSelected(int position, CalendarDate date) {

            }

            @Override
            public void onRight() {

            }

            @Override
            public void onCancel() {

                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);//这里将自定义的View直接添加到了Dialog中
        // Full-screen attributes are set here before the dialog is shown, unlike
        // createShareDialog.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;                    //宽度填满屏幕
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(p);                                     //设置生效
        return dialog;
    }


    protected static Dialog createTestDebugDialog(Activity activity, ITestDebugCallBack callBack) {

        // Builds its own full-width login dialog with a transparent background and returns it
        // already showing.
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);//这里的关键是，将Window的背景设置为透明的
        dialog.setCancelable(false);
        View contentView = View.inflate(activity, R.layout.dialog_testdebug, null);

        EditText edtUserName = (EditText) contentView.findViewById(R.id.edt_username);
        EditText edtPwd = (EditText) contentView.findViewById(R.id.edt_pwd);
        // In debug builds, both fields start filled.
        if (BuildModelUtil.isDebug()) {
            edtUserName.setText("testuser");
            edtPwd.setText("YOUR_TEST_PASSWORD");
        }
        contentView.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears both fields, so a later show of the same returned dialog starts
                // empty.
                dialog.dismiss();
                edtUserName.setText("");
                edtPwd.setText("");
            }
        });
        contentView.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user name or password shows a toast and returns with the dialog still
                // open. Emptiness is checked without trimming, so whitespace passes. Only when
                // both are non-empty is onInputFinished called and the dialog closed and cleared.
                String userName = edtUserName.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show(v.getContext(), "请输入用户名");
                    return;
                }

                String pwd = edtPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(v.getContext(), "请输入密码");
                    return;
                }
                if (callBack != null) {
                    callBack.onInputFinished(userName, pwd);
                }
                dialog.dismiss();
                edtUserName.setText("");
                edtPwd.setText("");

            }
        });
        // show() runs before setContentView here. The setAttributes call below then applies full
        // width and content height to the window that is already showing.
        dialog.show();
        dialog.setContentView(contentView);//这里将自定义的View直接添加到了Dialog中
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;                    //宽度填满屏幕
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(p);                                     //设置生效

        return dialog;
    }

    /**
     * 查看大图
     */
    protected static Dialog showBigPhotoDialog(Activity context, Uri uriOrigin, int drawRes) {
        // Shows an image at full width and content height with a close icon as the only way to
        // dismiss it. Returns the dialog already showing.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_big_photo, null);
        ImageView close = (ImageView) view.findViewById(R.id.img_big_photo_close);
        ImageView img = (ImageView) view.findViewById(R.id.img_big_photo);
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);//这里的关键是，将Window的背景设置为透明的
        dialog.setCancelable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A non-zero drawRes takes priority. Otherwise, uriOrigin is resolved to a file path, the
        // picture's rotation is read from that path, and a new Uri built from the path is loaded
        // with that rotation.
        if (drawRes != 0) {
            img.setImageResource(drawRes);
        } else {
            String pathAll = RealPathFromUriUtils.getRealPathFromUri(context, uriOrigin);// 获取图片的绝对路径
            int degree = BitmapUtils.readPictureDegree(pathAll);
            Uri uri = ImageUtil.getUri(context, pathAll);
            // If no Uri can be built, the image view stays empty but the dialog still shows.
            if (uri != null) {
                PicassoUtil.getInstance().setImageView(uri, img,degree);
            }
        }

        dialog.show();
        dialog.setContentView(view);//这里将自定义的View直接添加到了Dialog中
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;                    //宽度填满屏幕
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(p);                                     //设置生效
        return dialog;
    }

    /**
     * Both methods do nothing, so subclasses can override just the side they need.
     */
    public static class SimpleRightCallBack implements ICallBack {

        @Override
        public void onRight() {

        }

        @Override
        public void onLeft() {

        }
    }

    /**
     * In the factories above, onRight is tied to the confirm, positive, agree or update action,
     * and onLeft to the cancel, negative, refuse or delete action.
     */
    public interface ICallBack {

        void onRight();

        void onLeft();
    }

    public interface IDailCallBack extends ICallBack {

        void onSync();

        void onDisconnected();

        void onSuccess();
    }


    public interface ISingleCallBack {

        void onRight();
    }


    /**
     * Receives the trimmed text from the GPS debug dialog.
     */
    public interface IDebugCallBack {

        void onRight(String text);

    }

    /**
     * label is 1, 2 or 3, matching the three share buttons. The dialog is supplied because those
     * buttons leave it open.
     */
    public interface IShareCallBack {

        void onShare(int label, Bitmap bitmap, Dialog dialog);
    }

    /**
     * Called only when both the user name and the password are non-empty.
     */
    public interface ITestDebugCallBack {

        void onInputFinished(String userName, String pwd);
    }

    /**
     * onPhoneChecked and onSmsChecked fire only on user touches of those two switches. onRight
     * carries all six switch states on confirm.
     */
    public interface INoticeCallBack {

        void onRight(boolean sms, boolean phone, boolean screen, boolean heartRate, boolean bp, boolean bo);

        void onPhoneChecked(boolean isChecked, CompoundButton buttonView);

        void onSmsChecked(boolean isChecked, CompoundButton buttonView);
    }

    /**
     * onProtocol receives 0 for the user agreement link and 1 for the privacy policy link.
     */
    public interface IMultipleCallBack extends ICallBack {

        void onProtocol(int type);
    }

    /**
     * Each call has exactly one true flag: one of the first three when that switch is turned on,
     * or enterApp on confirm.
     */
    public interface INoticeNewCallBack {

        void onRight(boolean noticeBattery, boolean noticeBg, boolean noticeNoti, boolean enterApp, View contentView);

    }
}
