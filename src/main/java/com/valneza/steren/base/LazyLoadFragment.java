/*
 * Fragment base that drives lazyLoadData from resume, stop and hide/show events, passing false
 * when the fragment becomes visible and true when it is hidden or stops while visible.
 */
package com.valneza.steren.base;

import com.valneza.steren.util.LogUtil;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Mirrors the last onHiddenChanged value, so onResume and onStop skip a fragment hidden by
     * hide().
     */
    boolean isHidden = false;       //默认显示,对应hide()


    //在activity初始化完成并被显示后,再加载数据
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            lazyLoadData(false);
        }
        LogUtil.d(TAG + "LazyLoadFragment onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
        lazyLoadData(hidden);
    }

    //在Fragment执行onStop()时,暂停数据加载
    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d(TAG + "LazyLoadFragment onStop");
        // Only a visible fragment is told to pause when it stops.
        if (!isHidden) {
            lazyLoadData(true);
        }
    }

    protected abstract void lazyLoadData(boolean hidden);
}
