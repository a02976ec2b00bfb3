/*
 * Paged grid of market dials shared by the market fragments. initDatas builds a grid whose
 * vertical scrolling the adapter can lock during an install, links the adapter's span lookup to
 * mMultipleEntities, and makes the first requestServer call. Subclasses fill in requestServer and
 * call addData, showLoadingDialog, dismissLoadingDialog and setNoData around it, with page and
 * isMoreData driving load-more. A connection listener starts a timeout on disconnect, and on
 * reconnect it stops the timeout and resumes the adapter; if the timeout fires, a running install
 * is reset and runOnTimeOut runs. addData changes the entity list only on the main thread.
 */
package com.valneza.steren.moudle.device.fragment;

import android.graphics.Paint;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogFragment;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.component.GridDecoration;
import com.valneza.steren.moudle.device.adapter.BaseDailMarketAdapter;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.timer.CommonTimeoutTask;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultipleMarketFragment<T> extends ProgressDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    protected LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass().getSimpleName());
    protected BaseDailMarketAdapter mBaseAdapter;
    final private int DEFAULT_SPAN_COUNT = 3;
    /**
     * Holds the rows in adapter order; the span lookup indexes this list by position, so it must
     * match the adapter's data.
     */
    List<QuickMultipleEntity<T>> mMultipleEntities;

    /**
     * Limits the loading dialog to 20 s; it is created only when first needed.
     */
    CommonTimeoutTask commonTimeoutTask;
    View empty;
    TextView tvReget;

    /**
     * Two minutes: 2 * 60 * 1000 = 120000 ms.
     */
    private final long DELAY_TIME_OUT = 2 * 60 * 1000;
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The adapter is reset and the toast shown on the UI thread.
            runOnUiThread(() -> {
                if (mBaseAdapter.isInstall()) {
                    // 正在安装
                    mBaseAdapter.reset();
                }
                runOnTimeOut();
            });
        }
    };


    /**
     * Subclasses compare the size of a page with this value to decide whether more pages exist.
     */
    protected final int PAGE_SIZE = 15;
    /**
     * Zero-based page index; showLoadingDialog opens the dialog only while it is 0.
     */
    protected int page;
    protected boolean isMoreData = true;

    @Override
    protected void initDatas() {
        // initAdapter must run first because everything below uses mBaseAdapter.
        initAdapter();
        mMultipleEntities = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), getSpanCount()) {
            @Override
            public boolean canScrollVertically() {
                /*
                 * 表盘安装下，不能滚动
                 */
                return mBaseAdapter.isCanScrollVertically();
            }
        };
        // 创建装饰
        int color = getResources().getColor(R.color.transparent);
        GridDecoration decoration = new GridDecoration(getActivity(), 10, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                // An item in the last column of a row gets the third side offset as well, and
                // other items get only the first two; with three columns these are positions 2, 5,
                // 8 and so on (position % 3 == 2).
                if (position % getSpanCount() == getSpanCount() - 1) {
                    return new boolean[]{true, true, true, false};
                } else {
                    return new boolean[]{true, true, false, false};
                }
            }
        };
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        // Each row's width in columns comes from its entity; for example, an IMG row uses
        // IMG_SPAN_SIZE of the three columns.
        mBaseAdapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) ->  mMultipleEntities.get(position).getSpanSize());
        recyclerView.setAdapter(mBaseAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The empty view must exist before requestServer, because its result handling can call
        // setNoData, which attaches that view.
        initEmptyLayout();
        requestServer();
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no more pages, the spinner is only closed and the server is not asked again.
            if (!isMoreData) {
                refreshLayout.finishLoadMore();
            } else {
                requestServer();
            }
        });
        // The retry link on the empty view requests again from the current page.
        regetListener(view -> {
            requestServer();
        });
    }


    protected abstract void initAdapter();

    protected void runOnTimeOut() {
        ToastUtil.show(getActivity(), R.string.device_upgrade_upgrade_fail);
    }

    protected void startTimeoutRunnable() {
        // Runs mTimeOutRunnable after getTimeOutTime(), which is 120000 ms by default.
        CommonUtil.postDelayed(mTimeOutRunnable, getTimeOutTime());
        logger.d("开启超时线程...");

    }

    protected void stopTimeoutRunnable() {
        CommonUtil.removeRunnable(mTimeOutRunnable);
        logger.d("关闭超时线程...");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout is cancelled so it cannot touch the adapter or show a toast after the view
        // is gone.
        stopTimeoutRunnable();
    }

    public void requestServer() {
    }

    public void addData(List<QuickMultipleEntity<T>> list, boolean delete) {
        // On the main thread the list is changed at once; from any other thread the same work is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (delete) {
                // With delete set, a fresh list replaces the old one, so earlier pages are
                // dropped.
                mMultipleEntities.clear();
                mMultipleEntities = new ArrayList<>();
            }
            mMultipleEntities.addAll(list);
            // The whole list is passed to the adapter each time, so appended pages follow the
            // earlier ones.
            mBaseAdapter.setNewInstance(mMultipleEntities);
        } else {
            CommonUtil.post(() -> {
                if (delete) {
                    mMultipleEntities.clear();
                    mMultipleEntities = new ArrayList<>();
                }
                mMultipleEntities.addAll(list);
                mBaseAdapter.setNewInstance(mMultipleEntities);
            });
        }
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        // 移除连接监听器
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
        // 回收资源
        mBaseAdapter.release();
    }

    public void onConnected() {
        // Reconnecting within the timeout cancels it and lets the adapter resume its work.
        stopTimeoutRunnable();
        mBaseAdapter.resume();
    }

    public void onConnecting() {
        // 重连中
    }

    public void onDisconnected() {
        startTimeoutRunnable();
    }

    public void addData(List<QuickMultipleEntity<T>> list) {
        addData(list, false);
    }

    protected void showLoadingDialog() {
        // Later pages load without the dialog, so load-more does not block the screen.
        if (page > 0) {
            return;
        }
        if (commonTimeoutTask == null) {
            commonTimeoutTask = new CommonTimeoutTask();
        }
        // If dismissLoadingDialog is not called within 20000 ms, setNoData closes the dialog and
        // shows the empty view when there is no data.
        commonTimeoutTask.startTimeOutTask(new Runnable() {
            @Override
            public void run() {
                setNoData();
            }
        }, 20 * 1000);
        runOnUiThread(() -> {
            showProgressDialog(R.string.public_tip_connecting);
        });
    }


    protected void dismissLoadingDialog() {
        if (commonTimeoutTask != null) {
            commonTimeoutTask.stopTimeOutTask();
        }
        // Dismissing on the UI thread lets network callbacks call this from any thread.
        runOnUiThread(() -> dismiss());
    }

    protected void initEmptyLayout() {
        // Inflated without a parent; the adapter attaches it as its empty view when needed.
        empty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_empty_dail, null, false);
        tvReget = empty.findViewById(R.id.tv_reget);
        tvReget.getPaint().setAntiAlias(true);//抗锯齿
        tvReget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    protected void regetListener(View.OnClickListener listener) {
        tvReget.setOnClickListener(listener);
    }

    protected void setNoData() {
        setNoData(10);
    }

    protected void setNoData(long delayTime) {
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                // The check reads the adapter's data when it runs, so a page added during the
                // delay removes the empty view instead of showing it.
                if (mBaseAdapter.getData().size() == 0) {
                    mBaseAdapter.setEmptyView(empty);
                } else {
                    mBaseAdapter.removeEmptyView();
                }
            }
        }, delayTime);
    }

    /**
     * 是否正在安装
     */
    public boolean isInstall() {
        return mBaseAdapter.isInstall();
    }

    /**
     * Three columns unless a subclass overrides this; the item decoration uses the same value.
     */
    public int getSpanCount() {
        return DEFAULT_SPAN_COUNT;
    }

    public long getTimeOutTime() {
        return DELAY_TIME_OUT;
    }

    /**
     * Passes connection events on to the overridable methods above; registerCallBacks adds it and
     * unregisterCallBacks removes it.
     */
    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
            BaseMultipleMarketFragment.this.onConnecting();
        }

        @Override
        public void onConnected() {
            BaseMultipleMarketFragment.this.onConnected();
        }

        @Override
        public void onDisconnected() {
            BaseMultipleMarketFragment.this.onDisconnected();
        }
    };
}
