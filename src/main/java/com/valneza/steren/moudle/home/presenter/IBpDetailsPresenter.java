/*
 * Blood-pressure details presenter type that declares no methods of its own.
 */
package com.valneza.steren.moudle.home.presenter;

public interface IBpDetailsPresenter {
}
