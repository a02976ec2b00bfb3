/*
 * Gathers the app's dialogs behind named static methods. Most pick title and message string
 * resources and pass them, with the caller's callback, to builders inherited from BaseDialog such
 * as createCommonDialog and createSingleDialog. Prompts that take plain DialogInterface listeners
 * go through the private showAlertDialog, which builds a non-cancelable AlertDialog with confirm
 * and cancel buttons. showRemoveDeviceDialog inflates its own layout and wires the buttons
 * directly. Methods that return the Dialog let the caller dismiss it or check it later; the others
 * discard it.
 */
package com.valneza.steren.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.calendar.calendar.CalendarAdapter;
import com.valneza.steren.component.DialogLayout;

import java.util.List;

public class DialogUtil extends BaseDialog{

    public static void showAgreedDialog(Activity activity, IMultipleCallBack callback){
        createAgreementDialog(activity, callback);
    }

    /**
     * Uses the sports permission title and permission list strings in the inherited alert builder.
     */
    public static void showPermissionDialog(Activity activity, ICallBack callBack){
        createAlertDialog(activity, R.string.sports_permission_title, R.string.sports_permission_list, callBack);
    }

    /**
     * Unlike most entries here, version and describe are runtime strings, not resource ids, and go
     * straight to createAlertDialog2.
     */
    public static void showUpdateDialog(Activity activity
            , String version, String describe, ICallBack callBack){
        createAlertDialog2(activity, version, describe, callBack);
    }

    public static Dialog showTokenFailDialog(Activity activity, ISingleCallBack callBack){
        // Single-button dialog whose button reads the shared confirm label; the returned Dialog
        // lets the caller keep one handle to it.
        return createSingleDialog(activity, R.string.login_token_fail, R.string.public_confirm, callBack);
    }

    public static Dialog showEndSportDialog(Activity activity, int titleId, ICallBack callBack){
        // titleId is passed as the second string id, after the end-sport string.
        return createCommonDialog(activity, R.string.sports_mapView_endSports, titleId, callBack);
    }

    public static void showUpdateAppDialog(Activity activity, ISingleCallBack callBack){
        // Single-button dialog with the close label, built like showTokenFailDialog, but the
        // Dialog is not returned.
        createSingleDialog(activity, R.string.device_upgrade_newVersion_tip, R.string.public_close, callBack);
    }

    public static void showLogoutDialog(Activity activity, ICallBack callBack){
        // 0x0 is passed as the second string id, so only the logout string is supplied.
        createCommonDialog(activity, R.string.login_logout, 0x0, callBack);
    }

    public static void showExitAppDialog(Activity activity, ICallBack callBack){
        // Same shape as the logout dialog, with 0x0 as the second id.
        createCommonDialog(activity, R.string.public_exit_app, 0x0, callBack);
    }

    public static void showShutdownDialog(Activity activity, ICallBack callBack){
        // The three device commands below share this shape: the action name as first string, its
        // warning message as second.
        createCommonDialog(activity, R.string.device_turnOff, R.string.device_dialog_shutdown_message, callBack);
    }

    public static void showRestartDeviceDialog(Activity activity, ICallBack callBack){
        createCommonDialog(activity, R.string.device_restart, R.string.device_dialog_restart_device_message, callBack);
    }

    public static void showFactoryDialog(Activity activity, ICallBack callBack){
        createCommonDialog(activity, R.string.device_factory, R.string.device_dialog_factory_message, callBack);
    }

    public static void showDeleteClockDialog(Activity activity, ICallBack callBack){
        createCommonDialog(activity, R.string.public_delete, R.string.device_delete_clock, callBack);
    }

    public static Dialog showNoticeDialog(Activity activity, boolean sms, boolean phone,
                                            boolean screen, boolean heartRate, INoticeCallBack callBack){
        return createNoticeDialog(activity, sms, phone, screen, heartRate, callBack);
    }

    public static void showOpenBluetoothDialog(Activity activity, ICallBack callBack) {
        // ICallBack form of the bluetooth prompt, built by createCommonDialog with 0x0 as the
        // second id.
        createCommonDialog(activity, R.string.public_tip_title_turnOnBluetooth, 0x0, callBack);
    }

    public static void showCallPhonePermissionDeniedDialog(Activity activity,
                                                           DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener){
        // Both listeners go to the AlertDialog buttons; a null listener still lets its button
        // close the dialog.
        showAlertDialog(activity, R.string.sports_permission_denied,
                R.string.sports_permission_denied_callphone, confirmListener, cancelListener);
    }

    public static void showDeleteSosContactDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.public_delete, R.string.public_delete_confirm, callBack);
    }

    public static void showLocationPermissionDeniedDialog(Activity activity,
                                                          DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener){
        showAlertDialog(activity, R.string.sports_permission_denied,
                R.string.sports_permission_denied_location, confirmListener, cancelListener);
    }

    public static void showOverlayDialog(Activity activity, DialogInterface.OnClickListener confirmListener,
                                         DialogInterface.OnClickListener cancelListener){
        showAlertDialog(activity, R.string.sports_permission_overlay_title,
                R.string.sports_permission_overlay_message, confirmListener, cancelListener);
    }

    public static void showOverlayDialog(Activity activity, DialogInterface.OnClickListener confirmListener){
        // Without a cancel listener the cancel button only closes the dialog.
        showAlertDialog(activity, R.string.sports_permission_overlay_title,
                R.string.sports_permission_overlay_message, confirmListener, null);
    }

    public static void showAppUpdateDialog(Activity activity, List<String> desc, ICallBack callBack){
        // desc is a list of strings handed as a whole to createAppUpdateDialog, unlike
        // showUpdateDialog, which takes one string.
        createAppUpdateDialog(activity, desc, callBack);
    }

    public static void showSportPermissionsDialog(Activity activity, DialogInterface.OnClickListener confirmListener){
        showAlertDialog(activity, R.string.sports_permission_sport_title,
                R.string.sports_permission_sport_message, confirmListener, null);
    }

    public static void showOpenBluetoothDialog(Activity activity, DialogInterface.OnClickListener confirmListener,
                                               DialogInterface.OnClickListener cancelListener){
        // Title id 0 leaves the dialog without a title, so the bluetooth text appears as the
        // message.
        showAlertDialog(activity, 0x0,
                R.string.public_tip_title_turnOnBluetooth, confirmListener, cancelListener);
    }

    public static void showLauncherPermissionDialog(Activity activity, ICallBack callBack){
        createLauncherPermissionDialog(activity, callBack);
    }

    public static void showRemoveDeviceDialog(Activity activity, ICallBack callBack){
        // Built by hand instead of through createCommonDialog so the message text can be adjusted
        // before it is displayed.
        View layout = View.inflate(activity,
                R.layout.dialog_common, null);
        Dialog dialog = createBaseDialog(activity, layout);
        ((TextView) layout.findViewById(R.id.tv_title))
                .setText(R.string.public_tip_unbind);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
        tvMessage.setText(R.string.public_tip_unbindAlertTip);
        // Adds a question mark only when the localised message lacks one, so messages already
        // ending in "?" are not doubled.
        if (!tvMessage.getText().toString().endsWith("?")){
            tvMessage.append("?");
        }
        DialogLayout dialogLayout = (DialogLayout) layout.findViewById(R.id.dialog_layout);
        // Cancel maps to onLeft and confirm to onRight; the callback runs before dismiss, and a
        // null callback just closes the dialog.
        dialogLayout.setCancelOnClickListener(v -> {
            if (callBack != null){
                callBack.onLeft();
            }
            dialog.dismiss();
        });
        dialogLayout.setConfirmOnClickListener(v -> {
            if (callBack != null){
                callBack.onRight();
            }
            dialog.dismiss();
        });
    }

    public static void showDeniedPermissionDeniedDialog(Activity activity, int messageId, DialogInterface.OnClickListener confirmListener){
        showAlertDialog(activity, R.string.sports_permission_denied, messageId, confirmListener, null);
    }

    public static void showDeniedPermissionDeniedDialog(Activity activity, int messageId,
                                                        DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener){
        showAlertDialog(activity, R.string.sports_permission_denied, messageId, confirmListener, cancelListener);
    }

    public static void showDeniedPermissionDeniedDialog(Activity activity, int messageId,
                                                        DialogInterface.OnClickListener cancelListener, int requestCode){
        // Confirm opens this app's details page in system settings through a package: Uri. It is
        // started for a result under requestCode so the activity is told when the user comes back
        // and can check the permission again.
        showDeniedPermissionDeniedDialog(activity, messageId, (dialogInterface, i) -> {
            //跳转本系统应用详情页
            Intent permission = new Intent();
            permission.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", AppUtil.getPackageName(activity), null);
            permission.setData(uri);
            activity.startActivityForResult(permission, requestCode);

        }, cancelListener);
    }

    /**
     * A titleId or messageId of 0 leaves that part out.
     */
    private static void showAlertDialog(Activity activity, int titleId, int messageId,
                                        DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (titleId != 0){
            builder.setTitle(titleId);
        }
        if (messageId != 0){
            builder.setMessage(messageId);
        }
        builder.setPositiveButton(R.string.public_confirm, confirmListener);
        builder.setNegativeButton(R.string.public_cancel, cancelListener);
        // Back presses and taps outside cannot close it, so the user must press one of the two
        // buttons.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The buttons only exist once the dialog has been shown, so colouring must follow show();
        // confirm gets main_color and cancel color_999999.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.main_color));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.color_999999));
    }

    public static Dialog showShareDialog(Activity activity, Bitmap bitmap, IShareCallBack callBack){
        // The bitmap and callback go unchanged to createShareDialog, and the built dialog is
        // returned.
        return createShareDialog(activity, bitmap, callBack);
    }

    public static void showPermissionDescDialog(Activity activity, INoticeNewCallBack callBack){
        createPermissionDescDialog(activity, callBack);
    }

    public static void showPermissionDescDialog(Activity activity, INoticeNewCallBack callBack, DialogInterface.OnDismissListener onDismissListener){
        // The extra listener is handed to createPermissionDescDialog, so the caller can react
        // however the dialog closes.
        createPermissionDescDialog(activity, callBack, onDismissListener);
    }

    public static void showDebugGpsDialog(Activity activity, String version, IDebugCallBack callBack){
        // version is passed as a runtime string to createDebugGpsDialog.
        createDebugGpsDialog(activity, version, callBack);
    }

    public static void showGetLocationInfoDialog(Activity activity, ICallBack callBack) {
        // The location permission description is shown as the second string under a location
        // title.
        createCommonDialog(activity, R.string.public_get_your_location_info, R.string.sport_sport_location_permission_desc, callBack);
    }

    public static void showDeviceIsRunningRequestResume(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.public_remind_title, R.string.public_device_is_running_request_resume, callBack);
    }

    public static void showCloseNotificationDialog(Activity activity, ICallBack callBack) {
        createCommonDialog(activity, R.string.public_remind_title, R.string.device_remind_close_receive_notification_hint, callBack);
    }

    public static Dialog showMenstruationTooFrequentPeriods(Activity activity, ICallBack callBack) {
        // Returns the dialog, unlike most reminder prompts here, so the caller can keep or dismiss
        // it.
        return createCommonDialog(activity, R.string.public_remind_title, R.string.homePage_detail_physiologicalType_menstruation_too_frequent_periods_confirm_record, callBack);
    }

    public static Dialog showDetailsCalendarDialog(Activity activity,String startTime,String endTime,Long deleteId,List<Long> data,CalendarAdapter.CallBack callBack){
        // startTime, endTime, deleteId and data are passed unchanged to
        // createDetailCalendarDialog, and the adapter callback receives its events.
        return createDetailCalendarDialog(activity,startTime,endTime,deleteId,data,callBack);
    }

    public static Dialog showDebugDialog(Activity activity, ITestDebugCallBack callBack) {
        return createTestDebugDialog(activity, callBack);
    }

    public static Dialog showWeatherBackgroundHintDialog(Activity activity, ICallBack callBack) {
        // Uses the background location title and the weather-specific explanation, and returns the
        // dialog.
        return createCommonDialog(activity, R.string.public_background_location_permissison, R.string.public_weather_background_location_permissison, callBack);
    }

    public static Dialog showBigPhotoHintDialog(Activity activity, Uri uri,int rotate) {
        // uri and rotate are passed unchanged to showBigPhotoDialog, and its dialog is returned.
        return showBigPhotoDialog(activity,uri,rotate);
    }

}
