/*
 * Receives each parsed health record, or a failure signal, of type T.
 */
package com.valneza.steren.sdk.manager.sync.biz;

public interface IHealthCallBack<T> {
	void onData(T t);

	void onFail();
}
