/*
 * Drives the forgot-password screen's two network steps for an `IForgotView`: requesting a
 * verification code, then checking it. Each method validates its input, shows a toast and stops at
 * the first failure, then shows loading and hands the request to `UserModel`. Callbacks dismiss
 * loading and forward the outcome only while the view is still attached, so a screen that has
 * closed is left alone.
 */
package com.valneza.steren.moudle.login.presenter;

import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.moudle.login.view.IForgotView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.UserModel;
import com.valneza.steren.network.inter.IUserModel;
import com.valneza.steren.network.service.UserService;
import com.valneza.steren.util.Utils;

public class ForgotPresenter extends BasePresenter<IForgotView> implements IForgotPresenter {
  private IUserModel mUserModel = new UserModel();

  @Override
  public void getAuthCode(String account, final int type) {
    // Account rule: an empty value is rejected, and anything containing '@' must pass
    // `Utils.isEmail`. Any other value, e.g. "user1", goes through with no format check. The view
    // must be attached here, since these calls lack the `isViewAttached` guard the callbacks use.
    if (TextUtils.isEmpty(account)) {
      getView().showToast(R.string.public_login_username_hint);
      return;
    } else if (account.contains("@")) {
      if (!Utils.isEmail(account)) {
        getView().showToast(R.string.public_login_account_format_error);
        return;
      }
    }

    // Loading is shown before the request, so each callback path is responsible for dismissing it.
    getView().showLoading();
    mUserModel.getAuthCode(account, UserService.AuthCodeEnum.FORGOT_PWD, new SingleRespCallBack<String>() {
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
  public void checkAuthCode(String account, String code) {
    if (TextUtils.isEmpty(account)) {
      getView().showToast(R.string.public_login_username_hint);
      return;
    } else if (account.contains("@")) {
      if (!Utils.isEmail(account)) {
        getView().showToast(R.string.public_login_account_format_error);
        return;
      }
    }

    // The verification code is only checked for emptiness after the account passes the same rule
    // as in `getAuthCode`.
    if (TextUtils.isEmpty(code)) {
      getView().showToast(R.string.login_enter_code);
      return;
    }

    getView().showLoading();
    mUserModel.checkAuthCode(account, code, new SingleRespCallBack<String>() {
      @Override
      public void onSuccess(String result) {
        if (isViewAttached()) {
          getView().dismissLoading();
          getView().handleResult(result);
        }
      }

      @Override
      public void onFail(int code, String message) {
        // Inside this callback, `code` is the server's failure code, shadowing the verification
        // code parameter of the enclosing method.
        if (isViewAttached()) {
          getView().dismissLoading();
          getView().handleFailResult(code, message);
        }
      }
    });
  }
}
