/*
 * Progress-dialog fragment that creates its presenter in initPresenter and detaches it in
 * deinitPresenter, logging both steps.
 */
package com.valneza.steren.base;

import com.valneza.steren.util.LogUtil;

/**
 * <pre>
 *     <p>
 *         描述:MvpProgressDialogFragment
 *     </p>
 * </pre>
 */

public abstract class MvpProgressDialogFragment<V, P extends BasePresenter<V>> extends LazyLoadProgressDialogFragment {

    protected P mPresenter;

    @Override
    protected void initPresenter() {
        LogUtil.d(TAG + "initPresenter");
        mPresenter = createPresenter();
        // Unchecked cast: the subclass must implement V, or the presenter's later use of the view
        // fails.
        mPresenter.attechView((V) this);
    }

    @Override
    protected void deinitPresenter() {
        LogUtil.d(TAG + "deinitPresenter");
        mPresenter.detachView();
    }

    protected abstract P createPresenter();

}
