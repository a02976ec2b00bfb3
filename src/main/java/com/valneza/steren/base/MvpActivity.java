/*
 * Creates the presenter in initPresenter and attaches this activity as its view, an unchecked cast
 * that needs the subclass to implement V; deinitPresenter detaches it.
 */
package com.valneza.steren.base;

public abstract class MvpActivity<V,P extends BasePresenter<V>> extends BaseActivity {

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
