/*
 * Runs a Retrofit call asynchronously and turns its outcome into a single callback. Offline state,
 * transport failures, HTTP errors, empty bodies and server error codes all become onFail with a
 * code and message. A successful BaseResponse hands its data to onSuccess. Callbacks of the
 * ResponseCallBack subtype also get onStart just before the call is queued.
 */
package com.valneza.steren.network.pipline;

import android.os.Looper;

import com.valneza.steren.App;
import com.valneza.steren.network.ErrorCode;
import com.valneza.steren.network.bean.BaseResponse;
import com.valneza.steren.network.callback.ResponseCallBack;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.NetUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PipLine<T> {

    private LogUtil.Logger logger = LogUtil.Logger.getLogger(PipLine.class);


    public void request(final Call<BaseResponse<T>> call, final SingleRespCallBack<T> callBack) {
        // Null arguments are only logged. No callback fires, so the caller is never told about the
        // problem.
        if (null == call || null==callBack){
            logger.d("call 或者callback 不能为空");
            return;
        }

        // Connectivity is checked before enqueueing. An offline device therefore fails
        // synchronously on the calling thread, and onStart is skipped.
        if (!NetUtil.isConnected(App.getInstance())) {
            callBack.onFail(ErrorCode.NET_WORK_ERROR, "网络错误");
            return;
        }
        if (callBack instanceof ResponseCallBack) {
            ((ResponseCallBack) callBack).onStart();
        }
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                if (response.isSuccessful()) {
                    BaseResponse<T> body = response.body();
                    String url = call.request().url().toString();
                    logger.d("请求完成,是否在主线程？" + (Looper.myLooper() == Looper.getMainLooper()));
                    if (null == body) {
                        callBack.onFail(ErrorCode.DATA_ERROR, "解析数据失败");
                    } else {
                        if (body.isSuccess()) {
                            T data = body.getData();
                            // onSuccess still runs when data is null, because this branch only
                            // changes the log line. Callbacks must therefore accept null.
                            if (data == null) {
                                logger.d(url + "请求数据完成: 数据为空");
                            } else {
                                logger.d(url+"请求数据完成:" + data.toString());
                            }
                            callBack.onSuccess(data);

                        } else {
                            int code = body.getCode();
                            // The token handler runs before onFail, so the caller receives the
                            // failure only after that handling.
                            if (code == ErrorCode.TOKEN_ERROR) {
                                //token过期，重新发起登陆
                                ErrorCode.onTokenFailed();
                            }
                            logger.d(url +"请求数据失败,错误码:" + code);
                            callBack.onFail(code, body.getMessage());
                        }
                    }

                } else {
                    // A reply outside the 2xx range passes the HTTP status itself, such as 404, as
                    // the failure code.
                    callBack.onFail(response.code(), "错误！");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                callBack.onFail(ErrorCode.NET_WORK_ERROR, "错误！");
                logger.e("error:"+call.request().url().toString()+" :"+t.getMessage());
                t.printStackTrace();
            }
        });

    }


}
