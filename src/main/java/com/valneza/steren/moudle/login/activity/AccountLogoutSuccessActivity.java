/*
 * Final deletion screen. It shows a notice built from two string resources around the AccessToken
 * user name, plus a contact line. Its register button posts a LOGOUT account event and closes the
 * screen; what that event does is up to its subscribers.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.account.AccessToken;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.eventbus.AccountSafeMessageEvent;
import com.valneza.steren.component.AutoSizeTextView;
import com.valneza.steren.util.StringUtil;

public class AccountLogoutSuccessActivity extends ProgressDialogActivity {


    @BindView(R.id.tv_logout_hint)
    protected TextView tvLogoutHint;
    @BindView(R.id.tv_logout_query_email)
    protected TextView tvLogoutQueryEmail;
    @BindView(R.id.btn_register)
    protected AutoSizeTextView btnRegister;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_logout_success;
    }

    @Override
    protected void initDatas() {

        // The three parts are joined with no separator, so any spacing must come from the string
        // resources. For example, "%s%s%s" with A, name and B gives "AnameB".
        tvLogoutHint.setText(StringUtil.format("%s%s%s",
                getString(R.string.public_account),
                AccessToken.getAccessAccount().getUserName(),
                getString(R.string.public_has_logout_forever)));
        // The contact text is the resource string followed directly by a fixed literal.
        tvLogoutQueryEmail.setText(getString(R.string.public_if_have_any_questions_please_email_us_at) + "support@mail.example。");
    }


    @OnClick({R.id.btn_register})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Posts the same event that AccountLogoutKnowsActivity sends when logout reports
                // code -1.
                AccountSafeMessageEvent.create(AccountSafeMessageEvent.State.LOGOUT).post2EventBus();
                finish();
                break;

        }
    }
}
