/*
 * Runs a two-step password recovery: the user asks for a verification code for a user name, then
 * submits that code to be checked. The activity only collects input and forwards it to
 * ForgotPresenter. The presenter calls back through IForgotView to start the button countdown,
 * show error toasts, toggle the progress dialog or report success. On success the activity opens
 * ResetPwdActivity with the code and user name and closes itself. The same screen also serves a
 * signed-in password change, chosen by the flag passed to start.
 */
package com.valneza.steren.moudle.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.CountDownButton;
import com.valneza.steren.component.LoginClearEditText;
import com.valneza.steren.component.SizeByTextEditText;
import com.valneza.steren.moudle.login.presenter.ForgotPresenter;
import com.valneza.steren.moudle.login.view.IForgotView;
import com.valneza.steren.network.ErrorCode;
import com.valneza.steren.util.ui.ToastUtil;

/**
 * @description 发现密码
 */

public class ForgotPwdActivity extends MvpProgressDialogActivity<IForgotView,
        ForgotPresenter> implements IForgotView {

    /**
     * Default mode, used when the intent carries no flag; the user types the user name freely.
     */
    public static final int FLAG_FORGOT = 1;

    /**
     * Change-password mode for a signed-in user; the user name is filled from the saved account
     * and cannot be edited.
     */
    public static final int FLAG_UPDATE = 2;

    private static final String INTENT_FLAG = "intent_flag";

    @BindView(R.id.edt_username)
    protected LoginClearEditText edtUsername;

    @BindView(R.id.edt_auth_code)
    protected SizeByTextEditText edtAuthCode;

    @BindView(R.id.btn_cdb_get_code)
    protected CountDownButton btnCdbGetCode;

    @BindView(R.id.btn_next)
    protected AutoSizeTextView btnNext;

    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, ForgotPwdActivity.class);
        intent.putExtra(INTENT_FLAG, flag);
        context.startActivity(intent);
    }

    @Override
    protected ForgotPresenter createPresenter() {
        return new ForgotPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_found_pwd;
    }

    @Override
    protected void initDatas() {
        // A missing extra falls back to FLAG_FORGOT, so only an explicit FLAG_UPDATE changes the
        // screen.
        int intentFlag = getIntent().getIntExtra(INTENT_FLAG, FLAG_FORGOT);
        if (intentFlag == FLAG_UPDATE) {
            edtUsername.setText(AccessToken.getAccessAccount().getUserName());
            edtUsername.setEnabled(false);
            titleLayout.setTextTitle(getString(R.string.public_login_update_pwd));
        }
    }

    @OnClick({R.id.btn_cdb_get_code, R.id.btn_next})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cdb_get_code:
                getAuthCode();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    @Override
    public void getAuthCode() {
        String username = edtUsername.getText().toString();
        // The user name is sent as typed, with no local check; empty input goes to the presenter
        // unchanged.
        mPresenter.getAuthCode(username, 1);
    }

    @Override
    public void onAuthCodeSuccess() {
        //发送验证码的回调
        btnCdbGetCode.setEnabled(false);
        btnCdbGetCode.startCountDown();
    }

    @Override
    public void onAuthCodeFailed(int errorCode) {
        //发送验证码失败的回调
        showToast(ErrorCode.getErrorMsg(errorCode));
    }

    @Override
    public void next() {
        String account = edtUsername.getText().toString();
        String authCode = edtAuthCode.getText().toString();
        mPresenter.checkAuthCode(account, authCode);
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
    public void handleResult(String status) {
        // The status string is not used. The code and user name are read back from the fields, in
        // that order, for the reset screen.
        ResetPwdActivity.start(this, edtAuthCode.getText().toString(), edtUsername.getText().toString());
        finish();
    }

    @Override
    public void handleFailResult(int errorCode, String msg) {
        showToast(ErrorCode.getErrorMsg(errorCode));
    }
}
