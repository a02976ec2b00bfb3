/*
 * Lazy-loading fragment with a presenter: BaseFragment.onCreate creates and attaches it, and
 * onDestroy detaches it, so mPresenter exists for the whole fragment lifetime.
 */
package com.valneza.steren.base;

/**
 * <pre>
 *     <p>
 *         描述:MvpBaseFragment
 *     </p>
 * </pre>
 */

public abstract class MvpBaseFragment<V, P extends BasePresenter<V>> extends LazyLoadFragment {

    protected P mPresenter;

    @Override
    protected void initPresenter() {
        mPresenter = createPresenter();
        mPresenter.attechView((V) this);
    }

    @Override
    protected void deinitPresenter() {
        mPresenter.detachView();
    }

    protected abstract P createPresenter();

}
