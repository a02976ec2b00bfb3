/*
 * Submits a feedback type, description, contact and images string, with a String result sent to
 * the callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.network.callback.SingleRespCallBack;

public interface IFeedbackModel {

    void add(int type, String description, String contact, String images, SingleRespCallBack<String> callBack);
}
