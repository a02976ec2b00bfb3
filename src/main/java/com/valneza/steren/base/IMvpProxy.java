/*
 * Contract to set up a presenter with initPresenter and release it with deinitPresenter.
 */
package com.valneza.steren.base;

public interface IMvpProxy{
    void initPresenter();
    void deinitPresenter();
}
