/*
 * Supplies the mine screen's data. checkNewVersion sends the current language type from HBManager
 * along with the caller's arguments, and shows a version name only when the reply has a non-empty
 * one. lazyLoadData shows the stored nickname and, when a header path is stored, passes that path
 * and its rotation degree to the view. Every view call is guarded by isViewAttached, so results
 * that arrive after detach are dropped.
 */
package com.valneza.steren.moudle.mine.presenter;

import android.text.TextUtils;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.ApkBean;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.mine.model.MineModel;
import com.valneza.steren.moudle.mine.model.MineModelImpl;
import com.valneza.steren.moudle.mine.view.MineView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.BitmapUtils;
import com.valneza.steren.util.BuildVersionUtil;
import com.valneza.steren.util.LogUtil;

public class MinePresenter extends BasePresenter<MineView> implements IMinePresenter {

    private MineModel mMineModel;

    public MinePresenter() {
        mMineModel = new MineModelImpl();
    }

    @Override
    public void checkNewVersion(String appId, String version, int versionCode, String channel) {
        // Builds a new model for each check in non-release builds; release builds reuse the one
        // from the constructor.
        if (!BuildVersionUtil.isRelease())
            mMineModel = new MineModelImpl();
        int languageType = HBManager.getInstance().getLanguageType();

        mMineModel.checkNewVersion(appId, version, versionCode, channel,languageType, new SingleRespCallBack<ApkBean>() {
            @Override
            public void onSuccess(ApkBean apkBean) {
                // A null reply or an empty version name shows nothing, just like a failure.
                if (apkBean != null && !TextUtils.isEmpty(apkBean.getVersionName())){
                    if(isViewAttached()){
                        getView().showNewVersionInfo(apkBean.getVersionName());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void registerOrLogin() {
    }

    @Override
    public void lazyLoadData() {
        String nickName = DataManager.getNickName();
        if (isViewAttached()) {
            // These run before the header check, so the nickname is shown even when no header path
            // is stored.
            getView().showLogout();
            getView().setNickname(nickName);
        }
        String headerUrl = AppLocalData.getInstance().getHeaderUrl();
        // TextUtils.isEmpty treats null and "" alike, so either one ends the load here.
        if (TextUtils.isEmpty(headerUrl)) {
            return;
        }
        // The rotation is read from the file at the stored path and passed to the view with that
        // path.
        int degree = BitmapUtils.readPictureDegree(headerUrl);
        LogUtil.i("图片旋转角度 = " + degree);
        if (isViewAttached()) {
            getView().checkPermissions(headerUrl, degree);
        }
    }

    @Override
    public void cancelUpdate() {
    }
}
