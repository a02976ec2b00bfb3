/*
 * Validates a password-reset form and sends account, new password and code to
 * `UserModel.resetPwd`, forwarding the result string or the failure to an `IResetView`. It follows
 * `RegisterPresenter`'s checks without a nickname or agreement step. Here an empty password shows
 * the reset hint rather than the login one.
 */
package com.valneza.steren.moudle.login.presenter;

import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.moudle.login.view.IResetView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.UserModel;
import com.valneza.steren.network.inter.IUserModel;
import com.valneza.steren.util.LoginCheckUtil;
import com.valneza.steren.util.Utils;

public class ResetPresenter extends BasePresenter<IResetView> implements IResetPresenter {
  private IUserModel mUserModel = new UserModel();

  @Override
  public void resetPwd(String account, String password, String confirmPwd, String code) {
    if (TextUtils.isEmpty(account)) {
      getView().showToast(R.string.public_login_account_format_error);
      return;
    } else if(account.contains("@")) {
      if(!Utils.isEmail(account)) {
        getView().showToast(R.string.public_login_account_format_error);
        return;
      }
    }

    if (TextUtils.isEmpty(password)) {
      getView().showToast(R.string.public_reset_pwd_hint);
      return;
    }

    if (!LoginCheckUtil.isLetterDigit(password)) {
      getView().showToast(R.string.public_reset_pwd_hint);
      return;
    }

    // As in registration, `confirmPwd` must be non-null, and a mismatch is reported before the 6
    // to 16 length rule is applied.
    if (!confirmPwd.equals(password)) {
      getView().showToast(R.string.public_login_twice_pwd_not_same);
      return;
    }

    if (password.length() < 6 || password.length() > 16) {
      getView().showToast(R.string.public_reset_pwd_hint);
      return;
    }

    if (TextUtils.isEmpty(code)) {
      getView().showToast(R.string.login_enter_code);
      return;
    }

    getView().showLoading();
    mUserModel.resetPwd(account, password, code, new SingleRespCallBack<String>() {
      @Override
      public void onSuccess(String result) {
        if (isViewAttached()) {
          getView().dismissLoading();
          getView().handleResult(result);
        }
      }

      @Override
      public void onFail(int code, String message) {
        // Inside this callback, `code` is the failure code, not the verification code argument it
        // shadows.
        if (isViewAttached()) {
          getView().dismissLoading();
          getView().handleFailResult(code, message);
        }
      }
    });
  }
}
