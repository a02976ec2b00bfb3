/*
 * Runs the sign-up screen as the view half of an MVP pair with RegisterPresenter. Clicks go
 * through onBindClick to getAuthCode, register or toLoginActivity. The first two read the form
 * fields and pass the raw strings to the presenter, which calls back through the IRegisterView
 * methods to show loading, report errors or signal success. A successful code request locks the
 * code button into its countdown, and a successful registration shows a toast and closes the
 * screen.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.CountDownButton;
import com.valneza.steren.component.LoginClearEditText;
import com.valneza.steren.component.PPUACheckBox;
import com.valneza.steren.component.PassWordEditText;
import com.valneza.steren.component.SizeByTextEditText;
import com.valneza.steren.moudle.login.presenter.RegisterPresenter;
import com.valneza.steren.moudle.login.view.IRegisterView;
import com.valneza.steren.network.ErrorCode;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.ui.ToastUtil;

public class RegisterActivity extends MvpProgressDialogActivity<IRegisterView, RegisterPresenter> implements IRegisterView {
    @BindView(R.id.edt_username)
    protected LoginClearEditText edtUsername;
    @BindView(R.id.edt_auth_code)
    protected SizeByTextEditText edtAuthCode;
    /**
     * onAuthCodeSuccess disables this button and starts its countdown.
     */
    @BindView(R.id.btn_cdb_get_code)
    @SuppressWarnings({"WeakerAccess"})
    protected CountDownButton btnCdbGetCode;
    @BindView(R.id.edt_pwd)
    protected PassWordEditText edtPwd;
    @BindView(R.id.edt_pwd_confirm)
    protected PassWordEditText edtPwdConfirm;
    @BindView(R.id.cbx_ppua)
    protected PPUACheckBox cbxPpua;
    @BindView(R.id.btn_register)
    @SuppressWarnings({"WeakerAccess"})
    protected AutoSizeTextView btnRegister;
    @BindView(R.id.tv_to_login)
    protected TextView tvToLogin;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Nothing to load here: the form starts empty and all state lives in the input widgets.
     */
    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.btn_cdb_get_code, R.id.btn_register, R.id.tv_to_login})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cdb_get_code:
                getAuthCode();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_to_login:
                toLoginActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.show(this, resId);
    }

    @Override
    public void showLoading() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissLoading() {
        dismiss();
    }

    @Override
    public void handleResult(String result) {
        ToastUtil.show(this, getString(R.string.public_registerSuccess));
        finish();
    }

    @Override
    public void handleFailResult(int errorCode, String result) {
        // getErrorMsg yields a string resource id here, because it goes to showToast(int); the
        // result text itself is not shown.
        showToast(ErrorCode.getErrorMsg(errorCode));
    }

    @Override
    public void toLoginActivity() {
        finish();
    }

    @Override
    public void getAuthCode() {
        // Sends the username exactly as typed, even if it is empty; no check is made on this side.
        mPresenter.getAuthCode(edtUsername.getText().toString());
    }

    @Override
    public void onAuthCodeSuccess() {
        btnCdbGetCode.setEnabled(false);
        btnCdbGetCode.startCountDown();
    }

    @Override
    public void onAuthCodeFailed(int errorCode) {
        showToast(ErrorCode.getErrorMsg(errorCode));
    }

    @Override
    public void register() {
        // All fields are read at click time and passed on unchecked, together with the app's
        // package name and whether the policy box is ticked.
        mPresenter.register(edtUsername.getText().toString(),
                edtPwd.getText().toString(),
                edtPwdConfirm.getText().toString(),
                AppUtil.getPackageName(this),
                edtAuthCode.getText().toString(),
                cbxPpua.isChecked());
    }

    @Override
    public void showNeedPPuaChecked() {
        // Joins three localized strings into one toast: the agree prompt, the privacy policy
        // title, an ampersand, then the user agreement title.
        ToastUtil.show(this, getString(R.string.login_please_agree) + getString(R.string.mine_about_privacyPolicy) + "&"
                + getString(R.string.mine_about_userAgreement));
    }
}
