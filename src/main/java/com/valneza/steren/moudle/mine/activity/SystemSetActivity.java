/*
 * Settings screen with two rows. The clear-cache row only shows a success toast, and the about row
 * opens AboutActivity.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.util.ui.ToastUtil;

/**
 * Describe: 系统设置
 */
public class SystemSetActivity extends LeftTitleActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_system_set;
    }

    @OnClick({R.id.item_clear_cache, R.id.item_about})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.item_clear_cache:
                //清除缓存
                ToastUtil.show(getApplicationContext(),getString(R.string.public_clear_cache_success));
                break;
            case R.id.item_about:
                //关于
                toTargetActivity(AboutActivity.class);
                break;
            // Any other id sent to this handler is ignored.
            default:
                break;
        }
    }
}
