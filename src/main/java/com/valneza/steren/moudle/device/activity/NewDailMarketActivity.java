/*
 * Shows the watch-face market as a vertical list of sections, built once in initDatas and then
 * filled in by MarketPresenter callbacks. Section positions depend on the device kind. Other
 * devices get local covers at 0, custom at 1 and online at 2. RD devices drop the cover section,
 * so custom sits at 0 and online at 1, and the callbacks and onResume pick their index by the same
 * rule. Pulling up asks the presenter for more online faces, which are appended until
 * disableLoadMore turns paging off. Tapping an item opens the matching detail activity.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogActivity;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.bean.market.ANTDailItemMarket;
import com.valneza.steren.bean.market.BaseMarket;
import com.valneza.steren.bean.market.CoverMarket;
import com.valneza.steren.bean.market.CustomDailMarket;
import com.valneza.steren.moudle.device.adapter.NewDailMarketAdapter;
import com.valneza.steren.moudle.device.presenter.MarketPresenter;
import com.valneza.steren.moudle.device.view.IMarketView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewDailMarketActivity extends MvpProgressDialogActivity<IMarketView, MarketPresenter> implements IMarketView {
    @BindView(R.id.rcy_market)
    RecyclerView rcyMarket;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    NewDailMarketAdapter mAdapter;
    /**
     * Section list shared with the adapter; callbacks change its entries in place and then notify
     * the adapter at the same position.
     */
    private List<BaseMarket> datas;

    public static void start(Context context, List<Cover> covers) {
        Intent starter = new Intent(context, NewDailMarketActivity.class);
        // The list must be Serializable at runtime because it travels as an intent extra;
        // initDatas reads it back under the same key.
        starter.putExtra("covers", (Serializable) covers);
        context.startActivity(starter);
    }

    @Override
    protected void initDatas() {
        datas = new ArrayList<>();

        List<Cover> covers = (List<Cover>) getIntent().getSerializableExtra("covers");

        // Covers passed in by the caller fill the local section at once, so that section need not
        // wait for the presenter.
        if (!isRDDevice()) {
            datas.add(new CoverMarket(getString(R.string.device_dial_localDial), Collections.emptyList()));
            if (covers != null && !covers.isEmpty())
                datas.get(0).setData(covers);
        }
        datas.add(new CustomDailMarket(getString(R.string.device_dial_editDial), Collections.emptyList()));
        datas.add(new ANTDailItemMarket(getString(R.string.device_dial_onlineDial), Collections.emptyList()));

        mAdapter = new NewDailMarketAdapter(datas);
        LinearLayoutManager mManager = new LinearLayoutManager(getApplicationContext());
        // With no item animator, notifyItemChanged rebinds a section in place without the default
        // change animation.
        rcyMarket.setItemAnimator(null);
        mManager.setOrientation(RecyclerView.VERTICAL);
        rcyMarket.setLayoutManager(mManager);
        rcyMarket.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Lets paging trigger even when the sections don't fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            mPresenter.loadMore();
        });

        // The flag is true when no covers came with the intent, so a null or empty extra gives
        // loadData(true).
        mPresenter.loadData(covers == null || covers.isEmpty());

        mAdapter.setMyOnItemClickListener(new NewDailMarketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Cover cover, View view, int position, String title) {
                LocalDailActivity.start(NewDailMarketActivity.this, cover, title, position);
            }

            @Override
            public void onItemClick(CustomDail customDail, View view, int position, String title) {
                if (isANTDevice())
                    ANTCustomDialActivity.start(NewDailMarketActivity.this, customDail, title);
                else
                    RDCustomDialActivity.start(NewDailMarketActivity.this, customDail, title);
            }

            @Override
            public void onItemClick(ANTDailMarket.ANTDailItem antDailItem, View view, int position, String title) {
                NetworkDialActivity.start(NewDailMarketActivity.this, antDailItem, title);
            }

        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_dail_market;
    }

    @Override
    protected MarketPresenter createPresenter() {
        return new MarketPresenter();
    }

    @Override
    public void onCoversReady(List<Cover> covers) {
        ((CoverMarket) datas.get(0)).setData(covers);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onCustomerReady(CustomDail customDial) {
        // Custom section position: 0 on RD devices, otherwise 1 after the cover section.
        int index = isRDDevice() ? 0 : 1;
        CustomDailMarket customDailMarket = (CustomDailMarket) datas.get(index);
        List<CustomDail> customDails = new ArrayList<>();
        customDails.add(customDial);
        customDailMarket.setData(customDails);
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void onMarkDailReady(List<ANTDailMarket.ANTDailItem> antDailItems) {
        int index = isRDDevice() ? 1 : 2;
        ANTDailItemMarket antDailItemMarket = (ANTDailItemMarket) datas.get(index);
        // The first page replaces the empty initial list and later pages are appended, so 10 items
        // followed by 10 more leave 20 in the section.
        if (antDailItemMarket.getData().isEmpty())
            antDailItemMarket.setData(antDailItems);
        else
            antDailItemMarket.getData().addAll(antDailItems);
        // Passes a payload so the adapter can tell this paging update apart from a full rebind of
        // the row.
        mAdapter.notifyItemChanged(index, "PAYLOAD_CUSTOM");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the custom section each time the activity returns to the foreground.
        mAdapter.notifyItemChanged(isRDDevice() ? 0 : 1);
    }

    @Override
    public void disableLoadMore() {
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }
}
