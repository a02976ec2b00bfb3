/*
 * Validates login input and, if it passes, sends it through `UserModel` and forwards the resulting
 * `Token` or failure to an `ILoginView`. Checks run in a fixed order (account, password, then
 * agreement), and the first failure shows its message and stops.
 */
package com.valneza.steren.moudle.login.presenter;

import android.text.TextUtils;

import com.valneza.steren.R;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.account.Token;
import com.valneza.steren.moudle.login.view.ILoginView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.UserModel;
import com.valneza.steren.network.inter.IUserModel;
import com.valneza.steren.util.Utils;

public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter {
  private IUserModel mUserModel = new UserModel();

  @Override
  public void login(String account, String password, boolean agreed) {
    // Unlike the forgot-password flow, an empty account shows the format error rather than the
    // username hint.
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
      getView().showToast(R.string.public_login_pwd_hint);
      return;
    }
    if (!agreed) {
      getView().showNeedPPuaChecked();
      return;
    }

    getView().showLoading();
    mUserModel.login(account, password, new SingleRespCallBack<Token>() {
      @Override
      public void onSuccess(Token token) {
        if (isViewAttached()) {
          getView().dismissLoading();
          // A successful call with a null token dismisses loading but reports nothing further to
          // the view.
          if (token != null) {
            getView().handleResult(token);
          }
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
