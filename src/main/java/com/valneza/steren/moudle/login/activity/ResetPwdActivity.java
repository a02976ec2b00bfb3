/*
 * Lets the user set a new password after an earlier step has supplied a verification code and a
 * username. start is the entry point: it packs both values into the intent. initDatas closes the
 * screen if either value is missing or empty, and resetPwd reads them back and sends them to
 * ResetPresenter with the two typed passwords. The presenter reports back through the IResetView
 * callbacks; on success the screen shows a toast and closes.
 */
package com.valneza.steren.moudle.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.component.PassWordEditText;
import com.valneza.steren.moudle.login.presenter.ResetPresenter;
import com.valneza.steren.moudle.login.view.IResetView;
import com.valneza.steren.network.ErrorCode;
import com.valneza.steren.util.ui.ToastUtil;

public class ResetPwdActivity extends MvpProgressDialogActivity<IResetView, ResetPresenter> implements IResetView {
    /**
     * Intent extra keys, written by start and read by initDatas and resetPwd.
     */
    public final static String AUTO_CODE = "auto_code";
    public final static String USER_NAME = "user_name";

    @BindView(R.id.edt_pwd)
    protected PassWordEditText edtPwd;
    @BindView(R.id.edt_pwd_confirm)
    protected PassWordEditText edtPwdConfirm;
    @BindView(R.id.btn_confirm)
    @SuppressWarnings({"WeakerAccess"})
    protected AutoSizeTextView btnConfirm;

    /**
     * Use this instead of a plain startActivity, because initDatas closes the screen unless both
     * extras are non-empty.
     */
    public static void start(Context context, String autoCode, String username) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(AUTO_CODE, autoCode);
        intent.putExtra(USER_NAME, username);
        context.startActivity(intent);
    }

    @Override
    protected ResetPresenter createPresenter() {
        return new ResetPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // If either extra is missing or empty, the screen closes, because resetPwd depends on both
        // values.
        if (TextUtils.isEmpty(intent.getStringExtra(AUTO_CODE)) || TextUtils.isEmpty(intent.getStringExtra(USER_NAME)))
            finish();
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
        ToastUtil.show(this, getString(R.string.public_resetSuccess));
        finish();
    }

    @Override
    public void handleFailResult(int errorCode, String result) {
        showToast(ErrorCode.getErrorMsg(errorCode));
    }

    @Override
    public void resetPwd() {
        // The argument order differs from the extras: username, new password, confirmation, then
        // the code.
        mPresenter.resetPwd(getIntent().getStringExtra(USER_NAME), edtPwd.getText().toString(),
                edtPwdConfirm.getText().toString(), getIntent().getStringExtra(AUTO_CODE));
    }

    @OnClick({R.id.btn_confirm})
    public void onBindClick(View view) {
        // Handler for a single button; the id check only guards against other views being bound to
        // it.
        if (view.getId() == R.id.btn_confirm) resetPwd();
    }


}
