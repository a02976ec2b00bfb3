/*
 * Gives each model a Retrofit proxy for its service interface, created once in the constructor
 * from RequestManager.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.network.RequestManager;

public class BaseModel<T> {
    protected T mImpl;

    public BaseModel(Class<T> cls) {
        // Built at construction, so a model made before reBuildRetrofit keeps the old base URL.
        mImpl = RequestManager.create(cls);
    }
}
