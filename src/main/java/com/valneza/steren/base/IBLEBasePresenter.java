/*
 * Paired hooks for a presenter to register and unregister its callbacks.
 */
package com.valneza.steren.base;

public interface IBLEBasePresenter {
    void registerCallBacks();

    void unregisterCallBacks();
}
