/*
 * Progress-dialog activity owning a presenter from createPresenter; it attaches itself as view V,
 * and deinitPresenter, which needs initPresenter to have run, detaches it.
 */
package com.valneza.steren.base;

public abstract class MvpProgressDialogActivity<V, P extends BasePresenter<V>> extends ProgressDialogActivity {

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
