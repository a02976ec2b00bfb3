/*
 * Shows two tabs, an ANTDailMarketFragment and an ANTCustomWatchFragment, hosted one at a time in
 * a single container, and styles the two tab labels to mark the active one. initDatas creates both
 * fragments in list order, so index 0 is the market fragment and index 1 the custom one, then
 * shows index 0. Tab clicks and the back key are ignored while the current fragment reports an
 * install in progress.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.moudle.device.fragment.ANTCustomWatchFragment;
import com.valneza.steren.moudle.device.fragment.ANTDailMarketFragment;
import com.valneza.steren.moudle.device.fragment.BaseMultipleMarketFragment;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘市场
 */
public class DailMarketActivity extends LeftTitleActivity {

    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.tv_dail_market)
    TextView tvDailMarket;
    @BindView(R.id.tv_dail_custom)
    TextView tvDailCustom;

    /**
     * 当前fragment
     */
    private Fragment currentFragment;
    /**
     * 此页面显示的fragment集合
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dail_market;
    }


    @Override
    protected void initDatas() {

        // 创建时，按顺序添加到List中
        fragments.add(new ANTDailMarketFragment());
        // changeFragment and changeColor both rely on this order: 0 is the market fragment, 1 the
        // custom one.
        fragments.add(new ANTCustomWatchFragment());

        // 默认显示精选表盘
        changeFragment(0);
        // 默认表盘市场颜色
        changeColor(0);
    }



    @OnClick({ R.id.tv_dail_market, R.id.tv_dail_custom})
    public void onClickEvent(View view) {

        //安装过程不处理事件
        if (isInstall()) {
            return;
        }

        // Each tab moves both the fragment and the label styling to the same index, so the two
        // stay in step.
        switch (view.getId()) {
            case R.id.tv_dail_market:
                //精选表盘
                changeFragment(0);
                //表盘市场
                changeColor(0);
                break;
            case R.id.tv_dail_custom:
                //自定义表盘
                changeFragment(1);
                //自定义表盘
                changeColor(1);
                break;
            default:
                break;
        }

    }

    /**
     * 改变显示的Fragment
     */
    private void changeFragment(int pos) {
        // pos must be 0 or 1; any other index throws from List.get.
        Fragment fragment = fragments.get(pos);
        // Tapping the tab that is already visible does nothing, so no empty transaction is
        // committed.
        if (currentFragment == fragment) {
            return;
        }

        // Fragments are hidden and shown rather than replaced, so each keeps its view and state
        // after its first add.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }

        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, at the cost that this change may be lost if the activity is
            // restored.
            fragmentTransaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        }

        // Recorded so the next call knows which fragment to hide.
        currentFragment = fragment;
    }

    /**
     * 选择某个Fragment时，改变字体颜色
     *
     * @param pos pos
     */
    private void changeColor(int pos){
        switch (pos){
            case 0://表盘市场
                setMarketColor();
                break;
            case 1://自定义表盘
                setCustomColor();
                break;
            default:
                break;
        }
    }

    /**
     * 自定义表盘页面颜色
     */
    private void setCustomColor() {
        // The active label gets the bold style and the other label the grey one.
        tvDailCustom.setTextAppearance(getApplicationContext(), R.style.style_18_1A1A1A_bold);
        tvDailMarket.setTextAppearance(getApplicationContext(), R.style.style_18_999);
    }

    /**
     * 精选表盘页面颜色
     */
    private void setMarketColor() {
        tvDailMarket.setTextAppearance(getApplicationContext(), R.style.style_18_1A1A1A_bold);
        tvDailCustom.setTextAppearance(getApplicationContext(), R.style.style_18_999);
    }

    /**
     * 安装中，不处理点击事件
     */
    private boolean isInstall() {
        // Only a fragment extending BaseMultipleMarketFragment can report an install; any other
        // current fragment, or none, counts as not installing.
        if (currentFragment instanceof BaseMultipleMarketFragment) {
            return ((BaseMultipleMarketFragment) currentFragment).isInstall();
        }
        return false;
    }

    //安装中，禁止返回
    @Override
    public void onBackPressed() {
        // While installing, back shows a toast and the page stays open.
        if (isInstall()) {
            ToastUtil.show(getApplicationContext(), R.string.device_dial_tip_notExit);
            return;
        }
        super.onBackPressed();
    }

}
