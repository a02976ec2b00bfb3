/*
 * A screen whose only action button calls CheckNotification.reEnabledNotification and then
 * CheckNotification.openSetting with this activity.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.util.notification.CheckNotification;

/**
 * 常见问题解决方案
 */
public class ViewSolutionActivity extends LeftTitleActivity {

    @OnClick(R.id.btn_goto_set)
    public void goToSet(View view) {
        CheckNotification.reEnabledNotification(getActivity());
        CheckNotification.openSetting(getActivity());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_view_solution;
    }
}
