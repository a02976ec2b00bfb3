/*
 * Dial manager screen with two tabs, market and custom, each showing one child fragment from
 * getFragments in fragment_container. changeFragment hides the current child and adds or shows the
 * chosen one, so both stay alive and keep their state across switches. The tab titles swap bold
 * and grey styles to match. While the current child is a market fragment with an install running,
 * tab clicks are ignored.
 */
package com.valneza.steren.moudle.device.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;

import java.util.List;

/**
 * 表盘管理
 */
public abstract class BaseDailManagerFragment extends BaseFragment {
    @BindView(R.id.tv_dail_market)
    TextView tvDailMarket;
    @BindView(R.id.tv_dail_custom)
    TextView tvDailCustom;
    /**
     * Index 0 is the market tab and index 1 the custom tab, so subclasses must return at least two
     * fragments.
     */
    private List<Fragment> fragments;
    private Fragment currentFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dail_manager;
    }

    @Override
    protected void initDatas() {
        fragments = getFragments();
        changeFragment(0);
        setMarketColor();
    }

    @OnClick({R.id.tv_dail_custom, R.id.tv_dail_market})
    public void onClickEvent(View view) {
        // Switching away during an install is blocked, so the installing fragment stays on screen.
        if (isInstall()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_dail_market:
                changeFragment(0);
                setMarketColor();
                break;
            case R.id.tv_dail_custom:
                changeFragment(1);
                setCustomColor();
                break;
        }
    }

    /**
     * 切换fragment
     *
     * @param position fragment下标
     */
    private void changeFragment(int position) {
        Fragment to = fragments.get(position);
        // Returning early for the fragment already shown avoids an empty transaction.
        if (currentFragment == to) {
            return;
        }
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            tx.hide(currentFragment);
        }
        // A fragment is added only the first time it is shown; after that it is only shown again,
        // so it is never added twice.
        if (!to.isAdded()) {
            // commitAllowingStateLoss lets the switch go through even after the state has been
            // saved; the cost is that the switch can be lost if the state is restored.
            tx.add(R.id.fragment_container, to).commitAllowingStateLoss();
        } else {
            tx.show(to).commitAllowingStateLoss();
        }

        currentFragment = to;
    }

    /**
     * 切换颜色
     */
    private void setCustomColor() {
        tvDailCustom.setTextAppearance(getApplicationContext(), R.style.style_18_1A1A1A_bold);
        tvDailMarket.setTextAppearance(getApplicationContext(), R.style.style_18_999);
    }

    /**
     * 切换颜色
     */
    private void setMarketColor() {
        tvDailMarket.setTextAppearance(getApplicationContext(), R.style.style_18_1A1A1A_bold);
        tvDailCustom.setTextAppearance(getApplicationContext(), R.style.style_18_999);
    }


    /**
     * 表盘fragment
     */
    protected abstract List<Fragment> getFragments();

    /**
     * 表盘是否正在安装
     */
    public boolean isInstall() {
        // Only market fragments can be installing, so the custom tab always reports false.
        if (currentFragment instanceof BaseMultipleMarketFragment) {
            return ((BaseMultipleMarketFragment) currentFragment).isInstall();
        }
        return false;
    }
}
