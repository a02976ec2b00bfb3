/*
 * Title activity owning a presenter: initPresenter creates it and attaches this activity as view V
 * through an unchecked cast, and deinitPresenter detaches it.
 */
package com.valneza.steren.base;

/**
 * <pre>
 *     <p>
 *         描述:MvpTitleActivity
 *     </p>
 * </pre>
 */
public abstract class MvpTitleActivity<V, P extends BasePresenter<V>> extends TitleActivity {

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
