/*
 * Handles sign-in with a user name and password, and links to password recovery and registration.
 * Input goes to LoginPresenter together with the state of the agreement box. The presenter answers
 * through ILoginView: it toggles the progress dialog, asks for agreement, shows error toasts or
 * delivers a token. On success the token, and an account holding the typed user name, are saved
 * through AccessToken. Whether the app counts as a first install decides which exit control is
 * shown and where a successful login leads: to the profile screen on first install, otherwise it
 * just closes.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.account.Account;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.bean.account.Token;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.LoginClearEditText;
import com.valneza.steren.component.PPUACheckBox;
import com.valneza.steren.component.PassWordEditText;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.login.presenter.LoginPresenter;
import com.valneza.steren.moudle.login.view.ILoginView;
import com.valneza.steren.moudle.mine.activity.PersonInfoActivity;
import com.valneza.steren.network.ErrorCode;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 登录的界面
 */

public class LoginActivity extends MvpProgressDialogActivity<ILoginView, LoginPresenter>
        implements ILoginView {

    @BindView(R.id.tv_skip)
    protected AutoSizeTextView tvSkip;

    @BindView(R.id.view_finish)
    protected LinearLayout viewFinish;

    @BindView(R.id.edt_username)
    protected LoginClearEditText edtUsername;

    @BindView(R.id.edt_pwd)
    protected PassWordEditText edtPwd;

    @BindView(R.id.cbx_ppua)
    protected PPUACheckBox cbxPpua;

    @BindView(R.id.btn_login)
    protected AutoSizeTextView btnLogin;

    @BindView(R.id.tv_register)
    protected AutoSizeTextView tvRegister;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initDatas() {
        // On first install only the skip text shows; otherwise only the close view shows, so
        // exactly one of them is visible.
        if (AppLocalData.getInstance().isFirstInstallApp()) {
            tvSkip.setVisibility(View.VISIBLE);
            viewFinish.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
            viewFinish.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_forgot_pwd, R.id.tv_register, R.id.tv_skip, R.id.view_finish, R.id.btn_login})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgot_pwd:
                toForgotPwdActivity();
                break;
            case R.id.tv_register:
                toRegisterActivity();
                break;
            case R.id.tv_skip:
                // pageType 0 is the same value handleResult passes after a first-install login.
                // toTargetActivityFinish also ends this screen.
                Map<String, Object> params = new HashMap<>();
                params.put("pageType", 0);
                toTargetActivityFinish(params, PersonInfoActivity.class);
                break;
            case R.id.view_finish:
                skip();
                break;
            case R.id.btn_login:
                // No local check of the fields or the agreement box is made here before the
                // presenter is called.
                mPresenter.login(edtUsername.getText().toString(), edtPwd.getText().toString(), cbxPpua.isChecked());
                break;
        }
    }

    @Override
    public void skip() {
        finish();
    }

    @Override
    public void showToast(int messageId) {
        ToastUtil.show(this, messageId);
    }

    @Override
    public void showLoading() {
        super.showLoadingProgressDialog();
    }

    @Override
    public void dismissLoading() {
        super.dismiss();
    }

    @Override
    public void toForgotPwdActivity() {
        ForgotPwdActivity.start(this, ForgotPwdActivity.FLAG_FORGOT);
    }

    @Override
    public void toRegisterActivity() {
        toTargetActivity(RegisterActivity.class);
    }

    @Override
    public void showNeedPPuaChecked() {
        // Builds one message from four strings, with "&" placed between the privacy-policy and
        // user-agreement names.
        ToastUtil.show(this, getString(R.string.login_please_agree) +
                getString(R.string.mine_about_privacyPolicy) + "&" + getString(R.string.mine_about_userAgreement));
    }

    @Override
    public void handleResult(Token token) {
        // The token and then the account are saved before any navigation, so the next screen can
        // read the session.
        AccessToken.saveAccessToken(token);
        Account account = new Account();
        // The user name is read from the field when the result arrives, not when login was
        // requested.
        account.setUserName(edtUsername.getText().toString());
        AccessToken.saveAccessAccount(account);
        ToastUtil.show(this, getString(R.string.public_loginSuccess));
        //判断如果是第一次进入app的 就去完善基本信息
        if (AppLocalData.getInstance().isFirstInstallApp()) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageType", 0);
            toTargetActivityFinish(params, PersonInfoActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void handleFailResult(int errorCode, String msg) {
        showToast(ErrorCode.getErrorMsg(errorCode));
    }
}
