/*
 * Holds a code-login screen that only inflates its layout and binds a countdown button. initDatas
 * sets up no data and attaches no listeners.
 */
package com.valneza.steren.moudle.login.activity;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.component.CountDownButton;

public class CodeLoginActivity extends ProgressDialogActivity {

    @BindView(R.id.btn_cdb_get_code)
    CountDownButton countDownButton;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login_by_code;
    }

    @Override
    protected void initDatas() {

    }
}
