/*
 * Presenter contract with two void calls: reloadDistanceAndCount and lazyLoadData.
 */
package com.valneza.steren.moudle.sport.presenter;

public interface ISportPresenter {

    void reloadDistanceAndCount();

    void lazyLoadData();
}
