/*
 * Presenter holder: initPresenter builds one with createNewPresenter and attaches this object as
 * its view, and deinitPresenter detaches it.
 */
package com.valneza.steren.base;

import com.valneza.steren.util.LogUtil;

/**
 * <pre>
 *     <p>
 *         描述:MvpProxyImpl
 *     </p>
 * </pre>
 */

public abstract class MvpProxyImpl<V,P extends BasePresenter<V>> implements IMvpProxy {

    private final String TAG = getClass().getSimpleName() + "--->>>";

    protected P mPresenter;

    @Override
    public void initPresenter() {
        LogUtil.d(TAG + "initPresenter");
        mPresenter = createNewPresenter();
        mPresenter.attechView((V) this);
    }

    @Override
    public void deinitPresenter() {
        LogUtil.d(TAG + "deinitPresenter");
        // mPresenter is null until initPresenter runs, so calling this first throws
        // NullPointerException.
        mPresenter.detachView();
    }

    protected abstract P createNewPresenter();

}
