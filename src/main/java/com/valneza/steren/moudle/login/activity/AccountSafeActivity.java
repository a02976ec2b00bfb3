/*
 * Shows the signed-in account's settings screen: the stored user name, an entry to change the
 * password, an entry to the account-removal screen, and a sign-out button. Both the sign-out click
 * and a LOGOUT event clear the session through AccessToken and close this screen. A RESET_PWD
 * event only closes it, so other screens can end this one once their own flow is done.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.eventbus.AccountSafeMessageEvent;
import com.valneza.steren.component.ItemLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 账号安全的界面
 */

public class AccountSafeActivity extends ProgressDialogActivity {

    @BindView(R.id.il_account)
    protected ItemLayout ilAccount;

    @BindView(R.id.il_account_logout)
    protected ItemLayout ilAccountLogout;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initDatas() {
        // Reads the name from the saved account, so an account must already be stored when this
        // screen opens.
        ilAccount.setRightText(AccessToken.getAccessAccount().getUserName());
        // The layout reset comes before the right text and gravity are set, so those settings land
        // on the reset layout.
        ilAccountLogout.resetRightLp();
        ilAccountLogout.setRightText(R.string.public_account_logout_hint);
        ilAccountLogout.setRightGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ilAccount.setVisibleVRight(View.INVISIBLE);
    }

    @OnClick({R.id.il_update_pwd, R.id.btn_logout, R.id.il_account_logout})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.il_update_pwd:
                // FLAG_UPDATE makes the password screen prefill the current user name and lock it.
                ForgotPwdActivity.start(this, ForgotPwdActivity.FLAG_UPDATE);
                break;
            case R.id.btn_logout:
                AccessToken.logout();
                finish();
                break;
            case R.id.il_account_logout:
                toTargetActivity(AccountLogoutActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountSafeMessageEvent event) {
        switch (event.getMessage()) {
            case LOGOUT:
                AccessToken.logout();
                finish();
                break;
            case RESET_PWD:
                finish();
                break;
        }
    }
}
