package com.veldetra.sdk.callback.biz;

import com.veldetra.sdk.bean.SportInteraction;

/**
 * <pre>
 *     desc   : 运动互动数据回调
 * </pre>
 */
public interface SportInteractionCallBack {

    void onData(SportInteraction interaction);
}
