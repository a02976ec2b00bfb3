/*
 * Loads market data for the view from an online model: one custom item, a paged list of new items
 * and, when asked for, covers, each requested with the product and project id of the saved device.
 * attechView must run first, because it creates the model, resets the page and captures the ids.
 * loadMore advances pageIndex only after a non-empty page and turns further loading off once a
 * page is empty or shorter than PAGE_SIZE. Results reach the view only while one is attached, and
 * most failures are dropped.
 */
package com.valneza.steren.moudle.device.presenter;

import com.veldetra.sdk.bean.DeviceInfo;
import com.valneza.steren.base.BasePresenter;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.view.IMarketView;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.OnLineModel;
import com.valneza.steren.network.inter.IOnLineModel;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class MarketPresenter extends BasePresenter<IMarketView> {
    private IOnLineModel mModel;
    private final int PAGE_SIZE = 15;
    /**
     * Zero-based; reset to 0 on attach and raised by one after each non-empty page.
     */
    private int pageIndex; // 页码
    /**
     * Holds productId at index 0 and projectId at index 1, each -1 when no device info is stored.
     */
    private int[] idArray;

    @Override
    public void attechView(IMarketView view) {
        super.attechView(view);
        mModel = new OnLineModel();
        pageIndex = 0;
        // The ids are read once here, so a device change is seen only after the view is attached
        // again.
        idArray = idArray();
    }

    public void loadData(boolean covers) {

        // After 800 ms it loads the custom item and the next page, and loads covers only when
        // covers is true and isRDDevice() is false.
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCustom();
                loadMore();
                if (!isRDDevice()) {
                    if (covers) {
                        loadCover();
                    }
                }
            }
        }, 800);

    }

    public void loadCustom() {
        mModel.getCustom(idArray[0], idArray[1], new SingleRespCallBack<CustomDail>() {
            @Override
            public void onSuccess(CustomDail obj) {
                // A null result is not passed on; failures are ignored.
                if (isViewAttached() && obj != null) {
                    getView().onCustomerReady(obj);
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    public void loadCover() {
        mModel.getCover(idArray[0], idArray[1], new SingleRespCallBack<List<Cover>>() {
            @Override
            public void onSuccess(List<Cover> covers) {
                // A null or empty cover list is dropped.
                if (covers == null || covers.isEmpty()) return;
                if (isViewAttached()) {
                    getView().onCoversReady(covers);
                }
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    public void loadMore() {
        // With PAGE_SIZE 15: a page of 15 items moves pageIndex to 1 and keeps loading on; a page
        // of 9 items is shown, advances the index and turns loading off; an empty page turns
        // loading off without advancing.
        mModel.getNew(idArray[0], idArray[1], pageIndex, PAGE_SIZE, new SingleRespCallBack<ANTDailMarket>() {
            @Override
            public void onSuccess(ANTDailMarket obj) {
                if (!isViewAttached()) return;
                getView().finishLoadMore();
                List<ANTDailMarket.ANTDailItem> list = obj.getList();
                if (list == null || list.isEmpty()) {
                    getView().disableLoadMore();
                    return;
                } else {
                    getView().onMarkDailReady(list);
                    pageIndex += 1;
                    if (list.size() < PAGE_SIZE) {
                        getView().disableLoadMore();
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (!isViewAttached()) return;
                // pageIndex is unchanged on failure, so the next loadMore asks for the same page
                // again.
                getView().finishLoadMore();
            }
        });
    }

    private int[] idArray() {
        // Both ids stay -1 when DataManager has no device info.
        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        int projectId = -1;
        int productId = -1;
        if (deviceInfo != null) {
            productId = deviceInfo.getProductId();
            projectId = deviceInfo.getProjectId();
        }
        int[] ids = new int[2];
        ids[0] = productId;
        ids[1] = projectId;
        return ids;
    }
}
