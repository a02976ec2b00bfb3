/*
 * First step of deleting an account. It shows the signed-in user's name from AccessToken and, on
 * confirm, opens the deletion-notice screen and finishes itself.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.AutoSizeTextView;

public class AccountLogoutActivity extends ProgressDialogActivity {


    @BindView(R.id.tv_account_name)
    protected AutoSizeTextView tvAccountName;
    @BindView(R.id.btn_confirm)
    protected AutoSizeTextView btnConfirm;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_logout;
    }

    @Override
    protected void initDatas() {

        tvAccountName.setText(AccessToken.getAccessAccount().getUserName());
    }


    @OnClick({R.id.btn_confirm})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                toTargetActivity(AccountLogoutKnowsActivity.class);
                // Finishing right after launching the next screen removes this step from the back
                // stack, so Back from the notice screen does not return here.
                finish();
                break;

        }
    }
}
