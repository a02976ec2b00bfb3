/*
 * Dial market grid for ANT devices: requestServer loads one page of dials for the connected
 * product and project through OnLineModel, wraps each dial as an image cell of the multi-type grid
 * and appends it. Paging state and the loading dialog come from BaseMultipleMarketFragment. When
 * the disconnection timeout fires, the adapter is also released.
 */
package com.valneza.steren.moudle.device.fragment;

import com.veldetra.sdk.bean.DeviceInfo;
import com.valneza.steren.R;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.adapter.ANTDailMarketAdapter;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.OnLineModel;
import com.valneza.steren.network.inter.IOnLineModel;
import com.valneza.steren.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ANTDailMarketFragment extends BaseMultipleMarketFragment<ANTDailMarket.ANTDailItem> {
    private IOnLineModel mOnLineModel;

    @Override
    protected void initAdapter() {
        mBaseAdapter = new ANTDailMarketAdapter();
        // Both objects are created here because the base initDatas calls initAdapter before its
        // first requestServer.
        mOnLineModel = new OnLineModel();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_antdail_market;
    }


    /**
     * The loading dialog opens only on page 0. The reply fills the grid; a failure, or the dialog's
     * 20 s timeout, falls back to the empty view.
     */
    @Override
    public void requestServer() {
        super.requestServer();
        // 1.获取设备的projectId和productId
        DeviceInfo info = DataManager.getDeviceInfo();
        if (info != null) {
            StringUtil.format("%d", info.getProductId());
            StringUtil.format("%d", info.getProjectId());
        }
        showLoadingDialog();
        // 2. Requests this page of the product's dials, as the new market does (-1 with no device info).
        mOnLineModel.getNew(info == null ? -1 : info.getProductId(), info == null ? -1 : info.getProjectId(), page, PAGE_SIZE,
                new SingleRespCallBack<ANTDailMarket>() {
                    @Override
                    public void onSuccess(ANTDailMarket market) {
                        List<QuickMultipleEntity<ANTDailMarket.ANTDailItem>> items = new ArrayList<>();
                        for (ANTDailMarket.ANTDailItem item : market.getList()) {
                            // Every item takes IMG_SPAN_SIZE columns, which the base grid's span
                            // lookup reads back for each position.
                            items.add(new QuickMultipleEntity<>(QuickMultipleEntity.IMG, QuickMultipleEntity.IMG_SPAN_SIZE, item));
                        }
                        addData(items);
                        // page moves forward only on success, so a failed request retries the same
                        // page. A full page keeps load-more on: 15 items set isMoreData true, 7
                        // set it false.
                        page++;
                        isMoreData = items.size() == PAGE_SIZE;
                        dismissLoadingDialog();
                        // setNoData checks the adapter's data after a short delay and shows the
                        // empty view only if the data is still empty.
                        setNoData();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        dismissLoadingDialog();
                        setNoData();
                    }
                });
    }

    @Override
    protected void runOnTimeOut() {
        super.runOnTimeOut();
        // On top of the base toast, the adapter's resources are released when the device stays
        // disconnected past the timeout.
        mBaseAdapter.release();
    }
}
