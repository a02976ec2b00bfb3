/*
 * Drives a personal settings screen as an MVP fragment. It binds rows with ButterKnife, routes row
 * clicks to other activities, and acts as the MineView that MinePresenter calls back with
 * nickname, avatar, update and permission results. initDatas builds the PhotoPickerDelegate used
 * when the avatar is tapped, so it must have run before a click reaches that case. Each time the
 * fragment becomes visible, lazyLoadData asks the presenter to load data and check for a new
 * version. It then uses the hasRequest flag and the storage rationale state to decide whether to
 * prompt for storage permission again.
 */
package com.valneza.steren.moudle.mine.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.base.MvpProgressDialogFragment;
import com.valneza.steren.bean.AppUpdate;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.activity.ChangeAppLanguageActivity;
import com.valneza.steren.moudle.device.delegeta.PhotoPickerDelegate;
import com.valneza.steren.moudle.login.activity.AccountSafeActivity;
import com.valneza.steren.moudle.login.activity.LoginActivity;
import com.valneza.steren.moudle.mine.activity.BackgroundRunTextActivity;
import com.valneza.steren.moudle.mine.activity.FeedbackActivity;
import com.valneza.steren.moudle.mine.activity.H5ProtocolActivity;
import com.valneza.steren.moudle.mine.activity.MyGoalsActivity;
import com.valneza.steren.moudle.mine.activity.NicknameActivity;
import com.valneza.steren.moudle.mine.activity.PersonInfoActivity;
import com.valneza.steren.moudle.mine.activity.RankActivity;
import com.valneza.steren.moudle.mine.activity.SystemSetActivity;
import com.valneza.steren.moudle.mine.activity.ThirdShareListActivity;
import com.valneza.steren.moudle.mine.activity.UnitSetActivity;
import com.valneza.steren.moudle.mine.presenter.MinePresenter;
import com.valneza.steren.moudle.mine.view.MineView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.SyncModel;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.BuildModelUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.DownloadManagerUtil;
import com.valneza.steren.util.ImageUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MarketUtil;
import com.valneza.steren.util.PicassoUtil;
import com.valneza.steren.util.RealPathFromUriUtils;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends MvpProgressDialogFragment<MineView, MinePresenter> implements MineView {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.item_test)
    MsgItemLayout itemTest;
    @BindView(R.id.item_sync_data)
    ItemLayout itemSyncData;
    @BindView(R.id.item_upload_data)
    ItemLayout itemUpLoadData;
    @BindView(R.id.item_change_language)
    ItemLayout itemChangeLanguage;
    @BindView(R.id.item_my_goals)
    ItemLayout itemMyGoals;
    @BindView(R.id.item_system_set)
    ItemLayout itemSystemSet;
    @BindView(R.id.item_rank)
    ItemLayout itemRank;
    /**
     * Created in initDatas and used by the avatar click to open the picker dialog.
     */
    private PhotoPickerDelegate mCameraDelegate;

    /**
     * Released and cleared in deinitPresenter when it is set.
     */
    DownloadManagerUtil mDownloadUtil;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initDatas() {
        // The language row is shown only in debug builds.
        itemChangeLanguage.setVisibility(BuildModelUtil.isDebug() ? View.VISIBLE : View.GONE);

        mCameraDelegate = new PhotoPickerDelegate(this) {
            // The crop output is a 60 dp square, used together with the circular crop set below.
            @Override
            public int getCropWidth() {
                return SmartUtil.dp2px(60);
            }

            @Override
            public int getCropHeight() {
                return SmartUtil.dp2px(60);
            }
        };

        mCameraDelegate.setCircle(true);
        mCameraDelegate.setShowBigPhoto(true);
        mCameraDelegate.setCallBack(new PhotoPickerDelegate.onPhotoPicked() {

            @Override
            public void pickPhoto(Uri uri) {
                // A cancelled pick arrives as null and leaves the avatar unchanged.
                if (uri == null) {
                    return;
                }
                // The picked Uri is turned into a file path so the picture's rotation can be read
                // and the path stored; the display Uri is then rebuilt from that path.
                String path = RealPathFromUriUtils.getRealPathFromUri(getActivity(), uri);
                int degree = BitmapUtils.readPictureDegree(path);
                uri = ImageUtil.getUri(getActivity(), path);
                // The path is saved only when a Uri could be rebuilt from it, so the stored header
                // path and the shown image stay in step.
                if (uri != null) {
                    AppLocalData.getInstance().setHeaderUrl(path);
                    setHeader(uri, degree);
                }
            }


            @Override
            public void showBigPhoto() {
                String headerUrl = AppLocalData.getInstance().getHeaderUrl();
                int placeHolder = 0;
                Uri headerUri = null;
                // With no saved path, the dialog gets a null Uri and the default header image as
                // placeholder; otherwise the placeholder stays 0 and the saved file is shown.
                if (TextUtils.isEmpty(headerUrl)) {
                    placeHolder = R.mipmap.icon_default_header;
                } else {
                    headerUri = ImageUtil.getUri(getActivity(), headerUrl);
                }
                DialogUtil.showBigPhotoHintDialog(getActivity(), headerUri, placeHolder);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The listener only returns the view's pressed state and does nothing else when the check
        // changes.
        itemTest.setCheckListener((v, isChecked) -> v.isPressed());
    }

    @OnClick({R.id.view_person_info, R.id.item_my_goals,
            R.id.view_nickname, R.id.item_system_set, R.id.item_rank, R.id.item_account_safe, R.id.item_unit_set,
            R.id.iv_header, R.id.item_sync_data, R.id.item_upload_data, R.id.item_update_data, R.id.item_feedback, R.id.item_app_protect,
            R.id.item_change_language, R.id.item_share_third_application, R.id.item_tutorial})
    public void OnClickEvent(View view) {
        // Each case opens one screen or starts one action; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.view_nickname:
                toTargetActivity(NicknameActivity.class);
                break;
            case R.id.item_my_goals:
                toTargetActivity(MyGoalsActivity.class);
                break;
            case R.id.iv_header:
                mCameraDelegate.showHeaderDialog();
                break;
            case R.id.view_person_info:
                // pageType 1 is passed to PersonInfoActivity as an extra.
                Map<String, Object> map = new HashMap<>();
                map.put("pageType", 1);
                toTargetActivity(map, PersonInfoActivity.class);
                break;
            case R.id.item_account_safe:
                // Without an access token, the user is sent to login instead of the account safety
                // screen.
                if (AccessToken.getAccessToken() == null) {
                    toTargetActivity(LoginActivity.class);
                } else {
                    toTargetActivity(AccountSafeActivity.class);
                }
                break;
            case R.id.item_system_set:
                toTargetActivity(SystemSetActivity.class);
                break;

            case R.id.item_rank:
                toTargetActivity(RankActivity.class);
                break;
            case R.id.item_unit_set:
                toTargetActivity(UnitSetActivity.class);
                break;
            case R.id.item_update_data:
                // Starts a sync fetch; both callbacks are empty, so the result and any error code
                // are not shown.
                SyncModel syncModel = new SyncModel();
                syncModel.get(new SingleRespCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {

                    }

                    @Override
                    public void onFail(int code, String error) {

                    }
                });
                break;
            case R.id.item_upload_data:
                uploadData();
                break;
            case R.id.item_feedback:
                toTargetActivity(FeedbackActivity.class);
                break;
            case R.id.item_app_protect:
                toTargetActivity(BackgroundRunTextActivity.class);
                break;
            case R.id.item_change_language:
                toTargetActivity(ChangeAppLanguageActivity.class);
                break;
            case R.id.item_share_third_application:
                toTargetActivity(ThirdShareListActivity.class);
                break;
            case R.id.item_tutorial:
                // pageIndex 0 selects the page that H5ProtocolActivity opens.
                Map<String, Object> map1 = new HashMap<>();
                map1.put("pageIndex", 0);
                toTargetActivity(map1, H5ProtocolActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Pushes data through SyncModel.update; success and failure are ignored, as with the fetch in
     * the click handler.
     */
    private void uploadData() {

        SyncModel syncModel = new SyncModel();
        syncModel.update(new SingleRespCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    @Override
    protected void lazyLoadData(boolean hidden) {

        LogUtil.d("" + TAG + " hidden = " + hidden);
        if (hidden) {// 现在是否隐藏界面
            return;
        }

        // Data loading and the version check run every time the fragment becomes visible; the
        // presenter answers through showUpdateInfo, showLatestVersion or the other MineView
        // methods.
        mPresenter.lazyLoadData();

        //检测更新
        String packageName = AppUtil.getPackageName(getApplicationContext());
        String appName = AppUtil.getAppName(getApplicationContext());
        int versionCode = AppUtil.getVersionCode(getApplicationContext());
        String versionName = AppUtil.getVersionName(getApplicationContext());
        // The package name, app name, version code and version name identify this build to the
        // version check.
        mPresenter.checkNewVersion(packageName, appName, versionCode, versionName);
        boolean isShow = true;
        String[] permissionItems = BasePermissions.Group.STORAGE;
        // The first visible call always prompts. Later calls prompt only if a rationale should be
        // shown for every storage permission. shouldShowRequestPermissionRationale is false once a
        // permission is granted or permanently denied, so any one such permission stops the
        // prompt. Example: the first call asks and the user denies once; on the next call the
        // check is true for all, so it asks again.
        if (hasRequest) {
            for (String permissionItem : permissionItems) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionItem)) {
                    isShow = false;
                    break;
                }
            }
        }

        // Set after the check, so only the very first call skips the rationale test.
        hasRequest = true;
        if (isShow) {
            AppPermissionsManager.checkExternalStoragePermissions(getActivity(), true);
        }
    }

    /**
     * Instance state shared across lazyLoadData calls; it stays false until the first visible
     * load.
     */
    boolean hasRequest = false;

    @Override
    public void showNewVersionInfo(String str) {
    }

    @Override
    public void showLogout() {
    }

    @Override
    public void showDeviceUnconnect() {
        ToastUtil.show(getApplicationContext(), R.string.login_net_unconnct);
    }

    @Override
    public void showUpdateInfo(AppUpdate updateInfo) {
        // The dialog title fills device_new_version with the update title, and the update content
        // is the body. The left button tells the presenter the update was declined.
        DialogUtil.showUpdateDialog(getActivity(), getString(R.string.device_new_version, updateInfo.getTitle()), updateInfo.getContent(), new BaseDialog.ICallBack() {
            @Override
            public void onLeft() {
                mPresenter.cancelUpdate();
            }

            @Override
            public void onRight() {
                // Google Play builds open the market with the URL from the update info; other
                // builds open a fixed download address in the browser.
                if (BuildModelUtil.isGooglePlay()) {
                    MarketUtil.goToMarket(getActivity(), updateInfo.getUrl());
                } else {
                    MarketUtil.navigateToWeb(getActivity(), "https://downloads.example/apk/app.apk");
                }

            }
        });
    }

    @Override
    public void showLatestVersion() {
        ToastUtil.show(getApplicationContext(), R.string.device_upgrade_newVersion_tip);
    }


    @Override
    public void setHeader(Uri uri, int degree) {
        // The degree comes from BitmapUtils.readPictureDegree in pickPhoto and is passed to
        // PicassoUtil along with the Uri.
        PicassoUtil.getInstance().setImageView(uri, ivHeader, degree);
    }

    @Override
    public void setNickname(String nickname) {
        // The name is read from DataManager, not from the nickname argument, and an empty stored
        // name leaves the current text in place.
        if (!TextUtils.isEmpty(DataManager.getNickName())) {
            UiUtil.setTextView(tvNickname, DataManager.getNickName());
        }
    }

    @Override
    protected void deinitPresenter() {
        super.deinitPresenter();
        // Because the field is cleared after release, a second call skips the release.
        if (mDownloadUtil != null) {
            mDownloadUtil.release();
            mDownloadUtil = null;
        }
    }

    @Override
    public void checkPermissions(String path, int degree) {
        // Requests the storage group before showing the avatar file at path.
        XXPermissions.with(getActivity())
                // 申请多个权限
                .unchecked()
                .permission(BasePermissions.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allgranted) {
                        // The avatar is shown only when every requested permission is granted; a
                        // partial grant leaves it unchanged.
                        if (allgranted) {
                           Uri uri = ImageUtil.getUri(getActivity(), path);
                            setHeader(uri, degree);
                        }
                    }
                });
    }
}
