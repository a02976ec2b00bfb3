/*
 * Signs the user out with no input checks. It shows loading, calls `UserModel.logout`, and
 * forwards the result string or the failure code and message to an `ILogoutView`.
 */
package com.valneza.steren.moudle.login.presenter;

import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.moudle.login.view.ILogoutView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.UserModel;
import com.valneza.steren.network.inter.IUserModel;

public class LogoutPresenter extends BasePresenter<ILogoutView> implements ILogoutPresenter {

    private IUserModel mUserModel = new UserModel();

    @Override
    public void logout() {
        getView().showLoading();
        mUserModel.logout(new SingleRespCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The `isViewAttached` guard skips both dismissing loading and reporting when the
                // screen has gone before the call returns, so a detached view gets no callback at
                // all.
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().handleResult(result);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().handleFailResult(code, message);
                }
            }
        });
    }
}
