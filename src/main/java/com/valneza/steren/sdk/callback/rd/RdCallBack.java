/*
 * Single-method listener that receives one value of type T.
 */
package com.valneza.steren.sdk.callback.rd;

public interface RdCallBack<T> {
	void onData(T t);
}
