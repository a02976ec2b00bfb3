/*
 * Lists third-party health platforms; tapping the Google Fit row opens GoogleFitActivity.
 * initDatas is overridden empty, so the parent's initDatas does not run here.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;

/**
 * Describe:  第三方健康平台管理
 */
public class ThirdShareListActivity extends LeftTitleActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_third_share_list;
    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.item_google_fit)
    public void OnClickEvent(View view) {
        toTargetActivity(GoogleFitActivity.class);
    }
}
