/*
 * Shows a leaderboard list for either the local board or the global board, loaded through
 * RankModel from offset 0 in pages of 100 rows. Tapping a tab label that is not already selected
 * clears the adapter, swaps the country field, restyles both tabs and requests the first page
 * again. Each fetch opens a progress dialog, and both the success and the failure callbacks close
 * it on the UI thread. A connection callback registered with CallBackManager clears stored data,
 * logs out and opens the login screen when the link drops while isRemoveBind is set.
 */
package com.valneza.steren.moudle.mine.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.login.activity.LoginActivity;
import com.valneza.steren.moudle.mine.adapter.RankAdapter;
import com.valneza.steren.network.bean.RankData;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.impl.RankModel;
import com.valneza.steren.network.inter.IRankModel;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.NetUtil;

import java.util.List;

public class RankActivity extends ProgressDialogActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.tv_local_rank)
    TextView tvLocalRank;
    @BindView(R.id.tv_global_rank)
    TextView tvGlobalRank;

    private RankAdapter adapter;
    //获取排行榜当前所选国家，默认中国
    private String country = LOCAL;
    private IRankModel rankMode;
    private static final String LOCAL = "China";
    /**
     * Passed as the country while the global tab is selected.
     */
    private static final String GLOBAL = "";
    //默认从第0条开始，每次获取100条数据
    private static final int DEF_START = 0;
    private static final int DEF_SIZE = 100;
    /**
     * Progress dialog timeout passed to showProgressDialog, in milliseconds (30 seconds).
     */
    private static final long DELAY_MILLIS = 30000L;
    //解绑成功之后，返回登录界面
    private boolean isRemoveBind;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initDatas() {
        // The model, adapter and list wiring must exist before getRank runs, because its callback
        // writes into the adapter.
        rankMode = new RankModel();
        adapter = new RankAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        // Styles the tabs for the default local board before the first request goes out.
        setSelected();
        getRank(DEF_START);
    }

    @Override
    protected void registerCallBacks() {
        // Registration and unregistration pass the same connectCallback instance, so the manager
        // can match it for removal.
        CallBackManager.getInstance().registerConnectCallback(connectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterConnectCallback(connectCallback);
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 分段加载排行榜数据
     * 每次加载100条，调用一次rank接口
     */
    private void getRank(Integer start) {
        // With no network the method returns before the dialog is shown, so nothing loads; after a
        // tab switch the list stays empty.
        if(!NetUtil.isConnected(getApplicationContext())){
            return;
        }
        // The dialog stays up for at most DELAY_MILLIS; both callbacks below also dismiss it.
        showProgressDialog(R.string.public_loading, DELAY_MILLIS);
        // With start 0 the log reads start = 0, end = 100.
        LogUtil.d("获取排行榜数据,start = " + start + ",end = " + (start + DEF_SIZE));
        // Asks for DEF_SIZE rows of the current country from offset start; rows are appended to
        // the adapter, so callers clear it before requesting offset 0 again.
        rankMode.get(country, start, DEF_SIZE, new SingleRespCallBack<List<RankData>>() {
            @Override
            public void onSuccess(final List<RankData> rankData) {
                // Adapter updates and dismiss are posted with runOnUiThread, so they run on the UI
                // thread whatever thread the model calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty page leaves the list untouched, but the dialog is still
                        // dismissed.
                        if(rankData != null && rankData.size() > 0){
                            adapter.addDatas(rankData);
                            adapter.notifyDataSetChanged();
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is closed and the error is logged; the list keeps
                        // what it already showed.
                        dismiss();
                    }
                });
                LogUtil.d("获取排行榜数据--->>>失败--->>> = " + errorCode + ",errorMsg = " + errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_global_rank, R.id.tv_local_rank})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_local_rank:
                //国内排行榜
                if (country == GLOBAL) {
                    // Clearing first keeps rows from the two boards from mixing, since getRank
                    // appends.
                    adapter.clearData();
                    country = LOCAL;
                    getRank(DEF_START);
                    setSelected();
                }
                break;
            case R.id.tv_global_rank:
                //全球排行榜
                if (country == LOCAL) {
                    adapter.clearData();
                    country = GLOBAL;
                    setSelected();
                    getRank(DEF_START);
                }
                break;
        }
    }

    /**
     * 设置排行榜状态 国内 or 全球
     */
    private void setSelected() {
        // The active tab gets bold text, the accent color and its selected background; the other
        // tab gets normal weight, the dark text color and its default background.
        switch (country) {
            case LOCAL:
                tvLocalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvGlobalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvLocalRank.setTextColor(getResources().getColor(R.color.color_13ABC3));
                tvGlobalRank.setTextColor(getResources().getColor(R.color.color_333333));
                tvLocalRank.setBackgroundResource(R.drawable.rect_bg_local_rank);
                tvGlobalRank.setBackgroundResource(R.drawable.rect_bg_global_rank_default);
                break;
            case GLOBAL:
                tvLocalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvGlobalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvLocalRank.setTextColor(getResources().getColor(R.color.color_333333));
                tvGlobalRank.setTextColor(getResources().getColor(R.color.color_13ABC3));
                tvLocalRank.setBackgroundResource(R.drawable.rect_bg_local_rank_default);
                tvGlobalRank.setBackgroundResource(R.drawable.rect_bg_global_rank);
                break;
        }
    }

    private ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {
            if (isRemoveBind) {
                // The flag is cleared first, so a later disconnect event does not repeat the
                // logout.
                isRemoveBind = false;
                //设备已解绑，退出登录跳转到登录界面
                DataManager.clearData();
                // Stored data is cleared and the user logged out before the login screen opens and
                // ActivityManager removes its activities.
                DataManager.logout();
                toTargetActivity(LoginActivity.class);
                ActivityManager.getInstance().removeAll();
            }
        }
    };
}
