/*
 * Forwards generic results, made of a group number, a code byte and an untyped data object, to the
 * single CommonListener callback. Each result is posted to the main thread and dropped if no
 * callback is set when it runs.
 */
package com.veldetra.sdk.callback.impl.poster;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;

/**
 * <pre>
 *     desc   : 通用接口通知的Poster
 * </pre>
 */

public class CommonPoster extends BasePoster<CommonListener> implements CommonCallBack {
    public CommonPoster() {
        super(CommonListener.class);
    }

    @Override
    public void onResult(final int group, final byte code, final Object data) {
        postOnMainThread(() -> {
            if (listener.hasCallBack()) {
                listener.callback.onResult(group, code, data);
            }
        });
    }
}
