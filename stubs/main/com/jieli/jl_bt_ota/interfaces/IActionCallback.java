package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * Stand-in for the JieLi OTA SDK's one-shot result callback (the SDK is not served).
 */
public interface IActionCallback<T> {
    void onSuccess(T message);

    void onError(BaseError error);
}
