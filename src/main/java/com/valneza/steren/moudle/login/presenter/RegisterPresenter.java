/*
 * Runs sign-up for an `IRegisterView` in two steps. `getAuthCode` requests a code with the
 * REGISTER purpose, and `register` validates the whole form before sending account, password,
 * nickname and code to `UserModel`. Every check shows a toast and returns at the first failure.
 * Both requests show loading that their callbacks dismiss only while the view is attached.
 */
package com.valneza.steren.moudle.login.presenter;

import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.moudle.login.view.IRegisterView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.UserModel;
import com.valneza.steren.network.inter.IUserModel;
import com.valneza.steren.network.service.UserService;
import com.valneza.steren.util.LoginCheckUtil;
import com.valneza.steren.util.Utils;

public class RegisterPresenter extends BasePresenter<IRegisterView> implements IRegisterPresenter {
    private IUserModel mUserModel = new UserModel();

    @Override
    public void getAuthCode(String account) {
        // Only emptiness is checked here; the '@' email format check applies in `register`, not
        // when requesting the code.
        if (TextUtils.isEmpty(account)) {
            getView().showToast(R.string.public_login_account_format_error);
            return;
        }

        getView().showLoading();
        mUserModel.getAuthCode(account, UserService.AuthCodeEnum.REGISTER, new SingleRespCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().onAuthCodeSuccess();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (isViewAttached()) {
                    getView().dismissLoading();
                    getView().onAuthCodeFailed(code);
                }
            }
        });
    }

    @Override
    public void register(String account, String password, String confirmPwd, String nickname, String authCode, boolean agreed) {
        if (TextUtils.isEmpty(account)) {
            getView().showToast(R.string.public_login_account_format_error);
            return;
        } else if (account.contains("@")) {
            if (!Utils.isEmail(account)) {
                getView().showToast(R.string.public_login_account_format_error);
                return;
            }
        }

        if (TextUtils.isEmpty(password)) {
            getView().showToast(R.string.public_login_pwd_hint);
            return;
        }

        // The character rule from `LoginCheckUtil` runs before the match and length checks, and it
        // reports the same hint as a bad length, so the message alone does not tell the two apart.
        if (!LoginCheckUtil.isLetterDigit(password)) {
            getView().showToast(R.string.public_reset_pwd_hint);
            return;
        }

        // `confirmPwd` is dereferenced directly, so callers must pass a non-null string.
        if (!confirmPwd.equals(password)) {
            getView().showToast(R.string.public_login_twice_pwd_not_same);
            return;
        }

        // Length must be 6 to 16 inclusive. Because the match check comes first, a 4-character
        // password typed identically twice reaches this line and fails with the password hint,
        // while two different entries stop earlier with the mismatch message.
        if (password.length() < 6 || password.length() > 16) {
            getView().showToast(R.string.public_reset_pwd_hint);
            return;
        }

        if (TextUtils.isEmpty(authCode)) {
            getView().showToast(R.string.login_enter_code);
            return;
        }

        if (!agreed) {
            getView().showNeedPPuaChecked();
            return;
        }

        getView().showLoading();
        // The nickname is passed along without any check, so whatever the caller gives reaches the
        // model unchanged.
        mUserModel.register(account, password, nickname, authCode, new SingleRespCallBack<String>() {
            @Override
            public void onSuccess(String result) {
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
