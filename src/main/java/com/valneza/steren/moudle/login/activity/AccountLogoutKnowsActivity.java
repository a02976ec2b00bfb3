/*
 * Deletion-notice screen. initDatas joins three tip strings into one text view, and confirm calls
 * LogoutPresenter.logout only when the agreement box is ticked; otherwise a toast asks the user to
 * agree first. The presenter reports back through ILogoutView. handleResult finishes and opens the
 * success screen. handleFailResult shows an error message for any code except -1, which instead
 * posts a LOGOUT account event and closes. showLoading and dismissLoading map to the inherited
 * progress dialog.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.bean.eventbus.AccountSafeMessageEvent;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.moudle.login.presenter.LogoutPresenter;
import com.valneza.steren.moudle.login.view.ILogoutView;
import com.valneza.steren.network.ErrorCode;
import com.valneza.steren.util.ui.ToastUtil;

public class AccountLogoutKnowsActivity extends MvpProgressDialogActivity<ILogoutView, LogoutPresenter> implements ILogoutView {

    @BindView(R.id.tv_logout_hint)
    protected AutoSizeTextView tvLogoutHint;
    @BindView(R.id.cbx_agreeed)
    protected CheckBox cbxAgreeed;
    @BindView(R.id.btn_cancel)
    protected AutoSizeTextView btnCancel;
    @BindView(R.id.btn_confirm)
    protected AutoSizeTextView btnConfirm;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_logout_knows;
    }

    @Override
    protected void initDatas() {

        // 注销账号须知
        String content1 = getString(R.string.public_logout_account_tips1);
        String content2 = getString(R.string.public_logout_account_tips2);
        String content3 = getString(R.string.public_logout_account_tips3);

        // Every tip, including the last, is followed by a blank line.
        tvLogoutHint.setText(content1 + "\n\n" + content2 + "\n\n" + content3 + "\n\n");
    }


    /**
     * 注销回调
     */
    @Override
    public void handleFailResult(int errorCode, String msg) {
        // Code -1 skips the error toast; any other code is shown as the message that ErrorCode
        // maps it to.
        if (errorCode != -1) {
            showToast(ErrorCode.getErrorMsg(errorCode));
        } else {
            // Posts the same LOGOUT event that the success screen's register button sends.
            AccountSafeMessageEvent.create(AccountSafeMessageEvent.State.LOGOUT).post2EventBus();
            finish();
        }
    }

    @Override
    public void handleResult(String result) {
        finish();
        toTargetActivity(AccountLogoutSuccessActivity.class);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_confirm:
                // 确认注销
                if (cbxAgreeed.isChecked()) {
                    // The request starts only once the box is checked; its outcome arrives in
                    // handleResult or handleFailResult.
                    mPresenter.logout();
                } else {
                    ToastUtil.show(this, getString(R.string.public_please_read_and_agree_first));
                }
                break;

        }
    }


    @Override
    protected LogoutPresenter createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.show(this, resId);
    }

    @Override
    public void showLoading() {
        super.showLoadingProgressDialog();
    }

    @Override
    public void dismissLoading() {
        super.dismiss();
    }
}
