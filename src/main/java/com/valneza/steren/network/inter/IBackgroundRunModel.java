/*
 * Paged fetch of BackgroundRunDto records by token, page, page size and type, with the list
 * returned through the callback.
 */
package com.valneza.steren.network.inter;

import com.valneza.steren.bean.BackgroundRunDto;
import com.valneza.steren.network.callback.SingleRespCallBack;

import java.util.List;

public interface IBackgroundRunModel {

    void getPage(String token, int pageNum, int pageSize, int type, SingleRespCallBack<List<BackgroundRunDto>> callBack);
}
