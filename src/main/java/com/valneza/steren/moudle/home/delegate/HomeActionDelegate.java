/*
 * Drives the home page's side effects from the states fed to onViewStateChanged, and owns its
 * notice and weather-hint dialogs. On Create it initializes the presenter and checks for an app
 * update until the user has answered the update dialog once in this process. On Pause it records
 * the time. On Showing it loads data and may start a device sync if the page was away over five
 * minutes or the last sync was on another day. The public dialog methods build their dialog once
 * and cache it, and on Destroy closeDialog dismisses and drops both.
 */
package com.valneza.steren.moudle.home.delegate;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.valneza.steren.R;
import com.valneza.steren.bean.AppUpdate;
import com.valneza.steren.bean.SmartMsgOff;
import com.valneza.steren.bean.SmartWatch;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.manager.CommonManager;
import com.valneza.steren.moudle.home.fragment.HomeFragment;
import com.valneza.steren.moudle.home.presenter.HomePresenter;
import com.valneza.steren.moudle.mine.model.MineModelImpl;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.ConfigInfo;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.BluetoothUtil;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MarketUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActionDelegate extends BaseActionDelegate {

    private HomeFragment fragment;
    private HomePresenter presenter;
    /**
     * Latest state received; the update-check callback reads it to skip the dialog when the page
     * was destroyed while the request was running.
     */
    private BaseActionDelegate.State state;

    /** 通知开关，控制推送来源 */
    private Dialog mShowNoticeDialog;

    /** 更新dialog,控制是否显示 */
    private static boolean isShowUpdate = false;
    /**
     * Cached location-hint dialog, created on first need and cleared by closeDialog.
     */
    private Dialog mWeatherBackgroundDialog;
    /**
     * Time of the last Pause in milliseconds; 0 means no pause has been recorded since the last
     * Showing.
     */
    private long mLastPauseTime = 0;

    public HomeActionDelegate(HomeFragment fragment) {
        this.fragment = fragment;
        // The presenter is taken from the fragment once, here, so the fragment must already hold
        // its presenter when the delegate is built.
        this.presenter = fragment.getHomePresenter();
    }

    @Override
    public void onViewStateChanged(State state) {
        super.onViewStateChanged(state);
        this.state = state;
        switch (state) {
            case Showing:
                // Data load runs on every Showing, before any sync decision.
                presenter.lazyLoadData();
                // Copy and reset, so a single pause can trigger at most one long-absence sync.
                long time = mLastPauseTime;
                mLastPauseTime = 0;

                // The stored sync time is in seconds and is turned into milliseconds, e.g. a
                // stored 90 becomes 90000; a value of 0 disables the cross-day check.
                final long checkSyncTime = AppLocalData.getInstance().getSyncTime() * 1000L;
                // Long-absence branch: 1000 * 60 * 5 = 300000 ms, so a page paused at t and shown
                // at t + 360000 gives 360000 > 300000 and a sync is tried. The cross-day check is
                // reached only if this condition fails.
                if (time != 0 &&
                        (System.currentTimeMillis() - time) > 1000L * 60 * 5) {
                    LogUtil.d("HomeFragment 后台加载数据");
                    // Sync only when none is already running and Bluetooth is on; otherwise
                    // nothing is retried until the next Showing.
                    if (!SyncManager.getInstance().isSync() && BluetoothUtil.isOpen()) {
                        presenter.syncData();
                    }
                } else if (checkSyncTime > 0 && !isSameDay(checkSyncTime)) {
                    LogUtil.d("HomeFragment 开始加载跨天数据");
                    if (!SyncManager.getInstance().isSync() && BluetoothUtil.isOpen()) {
                        presenter.syncData();
                    }
                }
                break;
            case Resume:
                break;
            case Pause:
                // Stamp the pause so the next Showing can measure how long the page was away.
                mLastPauseTime = System.currentTimeMillis();
                break;
            case Create:
                // 设置数据
                presenter.init();
                // 检查更新
                if (!isShowUpdate) {
                    FragmentActivity context = getActivity();
                    final String packageName = AppUtil.getPackageName(context);
                    final String name = AppUtil.getAppName(context);
                    // Debug builds report version code 1 to the update check instead of the
                    // installed build's code.
                    final int versionCode = BuildModelUtil.isDebug() ? 1 : AppUtil.getVersionCode(context);
                    final String version = AppUtil.getVersionName(context);
                    final int language = HBManager.getInstance().getLanguageType();
                    MineModelImpl model = new MineModelImpl();
                    // The result arrives asynchronously, so the page state may have changed before
                    // onSuccess runs.
                    model.checkUpdate(packageName, name, versionCode, version, language, new SingleRespCallBack<AppUpdate>() {

                        @Override
                        public void onSuccess(AppUpdate appUpdate) {
                            // A null result means there is no update to offer.
                            if (appUpdate == null) {
                                LogUtil.e("没有更新内容");
                                return;
                            }

                            // Skip the dialog if the page was destroyed while the request was in
                            // flight.
                            if (HomeActionDelegate.this.state != State.Destroy) {
                                DialogUtil.showUpdateDialog(getActivity(),
                                        getActivity().getString(R.string.public_checkVersion_update),
                                        getActivity().getString(R.string.public_checkVersion_update_tip_version, appUpdate.getTitle()),
                                        new BaseDialog.ICallBack() {

                                            @Override
                                            public void onLeft() {
                                                // Either button sets the static flag, so later
                                                // Create events in any instance of this delegate
                                                // skip the update check for the rest of the process.
                                                isShowUpdate = true;
                                            }

                                            @Override
                                            public void onRight() {
                                                isShowUpdate = true;
                                                // Google Play builds open the market with the URL
                                                // from the update; other builds navigate to a fixed
                                                // web download address.
                                                if (BuildModelUtil.isGooglePlay()) {
                                                    MarketUtil.goToMarket(HomeActionDelegate.this.getActivity(),
                                                            appUpdate.getUrl());
                                                } else {
                                                    MarketUtil.navigateToWeb(HomeActionDelegate.this.getActivity(),
                                                            "https://zywlian.oss-cn-hongkong.aliyuncs.com/apk/SterenActive.apk");
                                                }
                                            }
                                        });
                            }
                        }


                        @Override
                        public void onFail(int errCode, String errMsg) {
                        }
                    });
                }
                break;
            case Destroy:
                // Dismiss and release both cached dialogs so they do not outlive the page.
                closeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * True when TimeUtil.getDiffDays reports zero days between the given millisecond time and now.
     */
    public boolean isSameDay(long time) {
        Date currentDate = new Date(System.currentTimeMillis());
        Date lastDate = new Date(time);
        return TimeUtil.getDiffDays(lastDate, currentDate) == 0;
    }

    /**
     * Builds the notice dialog on the first call and reuses it afterwards, so its initial switch
     * states stay fixed until closeDialog clears it.
     */
    public void showNoticeDialog() {
        if (mShowNoticeDialog == null) {
            final SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
            final ConfigInfo configInfo = DataManager.getConfigInfo();
            // A switch starts on only if its stored flag is set and the permissions it needs are
            // held: SMS needs the message permission check, phone needs both the contacts and the
            // call groups.
            boolean smsState = smartMsgOff.isSmsOff() && isMessagePermissionEnable();
            boolean phoneState = smartMsgOff.isPhoneOff()
                    && !AppPermissionsManager.lacksPermission(fragment.getActivity(), BasePermissions.Group.CONTACTS)
                    && !AppPermissionsManager.lacksPermission(fragment.getActivity(), BasePermissions.Group.CALLPHONES);
            // When the device's function list is known, its switch values replace the ones above,
            // and its raise and heart-rate flags are written into configInfo before the dialog
            // reads them.
            SmartWatch.FunctionList functionList = CommonManager.getFunctionList(AppLocalData.getInstance().getDeviceName());
            if (functionList != null) {
                smsState = functionList.isSmsSwitch();
                phoneState = functionList.isCallSwitch();
                configInfo.setScreenBright(functionList.isRaiseSwitch());
                configInfo.set24HourRate(functionList.isHrDetectionSwitch());
            }
            BaseDialog.INoticeCallBack iCallBack = new BaseDialog.INoticeCallBack() {
                @Override
                public void onRight(boolean sms, boolean phone, boolean screen, boolean heartRate, boolean bp, boolean bo) {
                    // The settings for all six flags are applied first; permissions are then
                    // requested only for sms and phone, and bp and bo need none.
                    presenter.openNotice(sms, phone, screen, heartRate, bp, bo);
                    //需要申请的权限
                   List<String[]> group = new ArrayList<>();
                   // One permission group per chosen feature; phone adds two groups.
                   if (sms) {
                       group.add(BasePermissions.Group.SMS);
                   }
                   if (phone) {
                       group.add(BasePermissions.Group.CONTACTS);
                       group.add(BasePermissions.Group.CALLPHONES);
                   }
                   // No request is made when neither sms nor phone was chosen.
                   if (!group.isEmpty()) {
                       XXPermissions.with(getActivity())
                               .permission(group.toArray(new String[][]{}))
                               .request((permissions, all) -> {
                                   // The handler ignores which permissions were granted and
                                   // rechecks phone permission itself; only if it is no longer
                                   // lacking are the broadcast sent and phone messages enabled.
                                   if (!XxPermissionsUtil.isLacksPhonePermission(getActivity())) {
                                       Intent intent = new Intent();
                                       intent.setAction(" com.valneza.steren.phone");
                                       getActivity().sendBroadcast(intent);
                                       HBManager.getInstance().setPhoneMessageOn(true);
                                   }
                               });
                   }
                }

                @Override
                public void onSmsChecked(boolean checked, CompoundButton left) {
                }

                @Override
                public void onPhoneChecked(boolean checked, CompoundButton right) {
                }
            };
            // The dialog's initial switch states are the values worked out above.
            mShowNoticeDialog = DialogUtil.showNoticeDialog(getActivity(), smsState, phoneState, configInfo.isScreenBright(),
                    configInfo.is24HourRate(), iCallBack);
        }
        // Show the cached dialog again only if it is not already on screen.
        if (!mShowNoticeDialog.isShowing()) {
            mShowNoticeDialog.show();
        }
    }

    /**
     * Offers the location permissions the weather background needs, until the user has answered
     * the hint once.
     */
    public void showWeatherBackgroundHintDialog() {
        // Flag off means the user already answered the hint, so stop.
        boolean isHintWeatherBackground = AppLocalData.getInstance().getWeatherBackgroundHint();
        if (!isHintWeatherBackground) {
            return;
        }
        // The returned list holds the location permissions still to request; an empty list means
        // there is nothing to ask.
        final ArrayList<String> permissions = AppPermissionsManager.checkLocationPermissions(getActivity(), true);
        if (permissions.isEmpty()) {
            return;
        }
        // The first call creates the dialog through DialogUtil; later calls show the cached one
        // again only when it is hidden.
        if (mWeatherBackgroundDialog == null) {
            BaseDialog.ICallBack iCallBack = new BaseDialog.ICallBack() {
                @Override
                public void onLeft() {
                    // Both buttons clear the hint flag, so the dialog is not offered again.
                    AppLocalData.getInstance().setWeatherBackgroundHint(false);
                }

                @Override
                public void onRight() {
                    AppLocalData.getInstance().setWeatherBackgroundHint(false);
                    // Requests exactly the permissions found missing above.
                    XXPermissions.with(getActivity()).permission(permissions)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // An ordinary denial is accepted silently; only a permanent
                                    // denial ('never') shows the dialog that points the user to
                                    // settings, with request code 10001.
                                    if (!never) {
                                        return;
                                    }
                                    DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_location, null, 10001);
                                }
                            });
                }
            };
            mWeatherBackgroundDialog = DialogUtil.showWeatherBackgroundHintDialog(getActivity(), iCallBack);
        } else if (!mWeatherBackgroundDialog.isShowing()) {
            mWeatherBackgroundDialog.show();
        }

    }

    public boolean isMessagePermissionEnable() {
        // False when the fragment is detached and has no activity.
        if (getActivity() == null) {
            return false;
        }
        // Devices detected by DeviceUtils.isXiaoMi are checked through app-ops; all others go
        // through the runtime permission helper.
        if (DeviceUtils.isXiaoMi()) {
            return xiaoMiPermissionCheck();
        } else {
            return autoPermissionCheck();
        }
    }

    /**
     * permission check
     *
     * @return true granted
     */
    private boolean autoPermissionCheck() {
        // Negates checkSMSPermissions, so that true here means granted, as the doc above states.
        return !AppPermissionsManager.checkSMSPermissions(getActivity(), false);
    }

    private boolean xiaoMiPermissionCheck() {
        boolean granted = false;
        // Both the read-SMS and receive-SMS app-ops must be MODE_ALLOWED; checkOpNoThrow returns a
        // mode rather than throwing, and any exception leaves granted false.
        AppOpsManager ops = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        try {
            int readSmsOp = ops.checkOpNoThrow(AppOpsManager.OPSTR_READ_SMS, getActivity().getApplicationInfo().uid, getActivity().getPackageName());
            int receiveSmsOp = ops.checkOpNoThrow(AppOpsManager.OPSTR_RECEIVE_SMS, getActivity().getApplicationInfo().uid, getActivity().getPackageName());
            granted = readSmsOp == AppOpsManager.MODE_ALLOWED && receiveSmsOp == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        }
        return granted;
    }

    private FragmentActivity getActivity() {
        // Null when the fragment is not attached; only isMessagePermissionEnable checks for that.
        return fragment.getActivity();
    }

    /**
     * Setting the fields to null makes the next show call build a fresh dialog from current data.
     */
    public void closeDialog() {
        if (mShowNoticeDialog != null) {
            mShowNoticeDialog.dismiss();
            mShowNoticeDialog = null;
        }
        if (mWeatherBackgroundDialog != null ) {
            mWeatherBackgroundDialog.dismiss();
            mWeatherBackgroundDialog = null;
        }
    }

}
