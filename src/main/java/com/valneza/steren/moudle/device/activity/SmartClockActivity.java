/*
 * Shows the smart alarm clocks stored in DataManager and writes the list, or single deletes, to
 * the connected device. Stored or device-read clocks pass through filterSmartClock into the shared
 * smartClocks list, and updateSmartClock shows the empty view and an add footer while the device's
 * clock limit is not reached. Tapping a clock opens SmartClockItemActivity, long-press deletes one
 * clock, and save sends the whole list. Device replies arrive through the callbacks registered
 * with CallBackManager, which update the list, DataManager and a SmartClockMessageEvent before the
 * page closes. mDeletePosition tells a delete reply apart from a save reply.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.eventbus.SmartClockMessageEvent;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.adapter.SmartClockAdapter;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.GetSmartClockCallBack;
import com.valneza.steren.sdk.callback.MultiSetSmartClockCallBack;
import com.valneza.steren.sdk.callback.SetSmartClockCallBack;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.ClockUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能闹钟
 */

public class SmartClockActivity extends ProgressDialogActivity {
    /**
     * Request code for SmartClockItemActivity; onActivityResult only acts on results carrying it.
     */
    private static final int REQ_CODE_SMART_CLOCK = 0;
    private SmartClockAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_empty_view)
    View smartEmptyView;
    private View footerView;
    /**
     * Tracks whether footerView is attached, so addFooterView and removeFooterView never add or
     * remove it twice.
     */
    private boolean isShowAdd;
    /**
     * filterSmartClock clears and refills this instance instead of replacing it, so the instance
     * handed to the adapter in initDatas is the one later changed.
     */
    private List<SmartClock> smartClocks = new ArrayList<>();

    /**
     * Index of the clock whose delete awaits a device reply; -1 means none, and then
     * mSetSmartClockCallBack treats a success as one step of a save.
     */
    private int mDeletePosition = -1;
    /**
     * Hour and minute of the clock whose delete is pending, restored if the device rejects it.
     */
    private int mDeleteHour;
    private int mDeleteMinute;
    /**
     * Number of clocks sent by saveOnClickListener; mCurrentSavedCount counts success replies
     * toward it, e.g. with 3 sent the third onSuccess makes 3 >= 3 and finishes the page.
     */
    private int mSavedCount = 0;
    private int mCurrentSavedCount = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_smart_clock;
    }

    // 初始化数据
    @Override
    protected void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Runs before the adapter is built, so the list starts with valid entries only.
        filterSmartClock(DataManager.getSmartClocks());
        adapter = new SmartClockAdapter(smartClocks);
        recyclerView.setAdapter(adapter);
        // Inflated without attaching; it enters the list only through addFooterView.
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_smart_clock_footer, recyclerView, false);

        // Sets the empty view and footer for the initial clock count.
        updateSmartClock();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The editor gets a copy of the tapped clock with pageType 0, which selects the alarm
        // title; the edited clock comes back in onActivityResult. Items that are not SmartClock
        // are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof SmartClock) {
                SmartClock smartClock = (SmartClock) object;
                Map<String, Object> map = new HashMap<>();
                map.put("item", smartClock);
                map.put("pageType", 0);
                toTargetActivityForResult(map, SmartClockItemActivity.class, REQ_CODE_SMART_CLOCK);
            }
        });

        FunctionList functionList = DataManager.getFunctionList();
        // Long-press delete is only wired when a function list exists and reports clock editing.
        if (functionList != null && functionList.isSupportClockEdit()) {
            adapter.setOnItemLongClickListener((adapter, view, position) -> {
                DialogUtil.showDeleteClockDialog(this, new BaseDialog.ICallBack() {
                    @Override
                    public void onLeft() {
                    }

                    @Override
                    public void onRight() {
                        if (!HBManager.getInstance().isConnected()) {
                            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
                            return;
                        }

                        // RD devices lose the clock locally only; nothing is sent here, so the
                        // device learns of it through the list sent on save.
                        if (HBManager.getInstance().isRD()) {
                            SmartClockActivity.this.adapter.remove(smartClocks.get(position));
                            updateSmartClock();
                        } else {
                            // Other devices delete one clock: it is sent with hour and minute 255,
                            // the marker filterSmartClock drops, and stays in the list until
                            // mSetSmartClockCallBack.onSuccess removes it at mDeletePosition. The
                            // real time is kept so a failure can restore it.
                            mDeletePosition = position;
                            SmartClock smartClock = smartClocks.get(position);
                            mDeleteHour = smartClock.getHour();
                            mDeleteMinute = smartClock.getMinute();
                            smartClock.setMinute(255);
                            smartClock.setHour(255);
                            HBManager.getInstance().setSmartClock(smartClock);
                            showLoadingProgressDialog();
                        }
                    }
                });
                // Returning true consumes the long-press so no click follows.
                return true;
            });
        }

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new clock gets an id from ClockUtil based on the existing clocks, is enabled,
                // repeats on no day and takes the current time, e.g. 07:45 when tapped then. It
                // exists only locally until save sends it.
                SmartClock smartClock = new SmartClock();
                smartClock.setId(ClockUtil.getSmartClockId(smartClocks));
                smartClock.setEnable(true);
                smartClock.setRepeatMode(new boolean[]{false, false, false, false, false, false, false});
                // 获取当前时间
                Calendar calendar = Calendar.getInstance();
                smartClock.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                smartClock.setMinute(calendar.get(Calendar.MINUTE));

                smartClocks.add(smartClock);
                adapter.setNewInstance(smartClocks);
                // Adding may reach the device limit, in which case updateSmartClock drops the
                // footer.
                updateSmartClock();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        // Nothing is sent or cleared while disconnected; the user only sees a toast.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }

        // The counters are reset before sending so that replies from this save alone count toward
        // mSavedCount.
        if (smartClocks != null && !smartClocks.isEmpty()) {
            showProgressDialog(0);
            mCurrentSavedCount = 0;
            mSavedCount = smartClocks.size();
            HBManager.getInstance().setSmartClock(smartClocks);
        } else {
            // With no clocks, an empty list is broadcast and stored. RD devices are also sent the
            // empty list and the page stays open until mMultiSmartClockCallBack finishes it; other
            // devices finish at once.
            SmartClockMessageEvent.create(new ArrayList<>()).post2EventBus();
            if (isRDDevice()) {
                HBManager.getInstance().setSmartClock(new ArrayList<>());
            }
            DataManager.setSmartClocks(new ArrayList<>());
            if (!isRDDevice()) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_CODE_SMART_CLOCK:
                // The returned clock replaces the entry with the same id; if no id matches, the
                // list stays as it was.
                SmartClock smartClock = (SmartClock) data.getSerializableExtra("item");
                if (smartClocks != null && smartClocks.size() > 0) {
                    for (int i = 0; i < smartClocks.size(); i++) {
                        if (smartClocks.get(i).getId() == smartClock.getId()) {
                            smartClocks.set(i, smartClock);
                            break;
                        }
                    }
                }
                adapter.setNewInstance(smartClocks);
                runOnUiThread(() -> {
                    updateSmartClock();
                    adapter.notifyDataSetChanged();
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerCallBacks() {
        // These four registrations must stay paired with the unregistrations below.
        CallBackManager.getInstance().registerSetSmartClockCallBack(mSetSmartClockCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
        CallBackManager.getInstance().registerGetSmartClockCallBack(mGetSmartClockCallBack);
        CallBackManager.getInstance().registerMultiSetSmartClockCallBack(mMultiSmartClockCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetSmartClockCallBack(mSetSmartClockCallBack);
        CallBackManager.getInstance().unregisterGetSmartClockCallBack(mGetSmartClockCallBack);
        CallBackManager.getInstance().unregisterMultiSetSmartClockCallBack(mMultiSmartClockCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
    }

    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            dismiss();
        }

        @Override
        public void onConnecting() {
        }
    };

    private final GetSmartClockCallBack.ICallBack mGetSmartClockCallBack = new GetSmartClockCallBack.ICallBack() {
        @Override
        public void onSuccess(List<SmartClock> smartClocks) {
            // Device-read lists are applied only for RD devices, filtered the same way as the
            // stored list.
            if (HBManager.getInstance().isRD()) {
                filterSmartClock(smartClocks);
                adapter.setNewInstance(SmartClockActivity.this.smartClocks);
                adapter.notifyDataSetChanged();
                updateSmartClock();
            }
        }

        @Override
        public void onFail() {

        }
    };

    private final SetSmartClockCallBack.ICallBack mSetSmartClockCallBack = new SetSmartClockCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            // A delete reply: the clock is removed, the footer and empty view recomputed, the
            // pending index cleared, and the shorter list stored and broadcast.
            if (mDeletePosition != -1) {
                smartClocks.remove(mDeletePosition);
                adapter.setNewInstance(smartClocks);
                updateSmartClock();
                adapter.notifyDataSetChanged();
                mDeletePosition = -1;
                dismiss();
                DataManager.setSmartClocks(smartClocks);
                if (smartClocks != null) {
                    SmartClockMessageEvent.create(smartClocks).post2EventBus();
                }
            } else {
                // A save reply: e.g. with mSavedCount 2, the first success leaves the count at 1
                // and waits, the second reaches 2 and finishes.
                mCurrentSavedCount++;
                if (mCurrentSavedCount >= mSavedCount) {
                    if (smartClocks != null && !smartClocks.isEmpty()) {
                        SmartClockMessageEvent.create(smartClocks).post2EventBus();
                    }
                    showSetSuccessProgressDialog(() -> finish());
                }
            }
        }

        @Override
        public void onFail() {
            LogUtil.e(R.string.public_cmd_send_fail);
            // A rejected delete restores the saved hour and minute, so the clock no longer carries
            // the 255 marker.
            if (mDeletePosition != -1) {
                SmartClock smartClock = smartClocks.get(mDeletePosition);
                smartClock.setHour(mDeleteHour);
                smartClock.setMinute(mDeleteMinute);
                mDeletePosition = -1;
            }
            showSetFailProgressDialog();
        }
    };

    // 群发
    private final MultiSetSmartClockCallBack.ICallBack mMultiSmartClockCallBack = new MultiSetSmartClockCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            // RD devices store and broadcast the list even when empty, which the empty save relies
            // on; others broadcast only a non-empty list but store it in any case.
            if (isRDDevice()) {
                if (smartClocks != null) {
                    SmartClockMessageEvent.create(smartClocks).post2EventBus();
                    DataManager.setSmartClocks(smartClocks);
                }
                showSetSuccessProgressDialog(() -> finish());
                return;
            } else {
                if (smartClocks != null && !smartClocks.isEmpty()) {
                    SmartClockMessageEvent.create(smartClocks).post2EventBus();
                }
            }
            DataManager.setSmartClocks(smartClocks);
            showSetSuccessProgressDialog(() -> finish());
        }

        @Override
        public void onFail() {
            LogUtil.e(R.string.public_cmd_send_fail);
            showSetFailProgressDialog();
        }
    };

    /**
     * 过滤无效的闹钟
     */
    private void filterSmartClock(List<SmartClock> smartClocks) {
        // Cleared first, so the argument's entries fully replace the list; an entry is kept only
        // if hour and minute are not 255 and id is not -1.
        this.smartClocks.clear();
        for (SmartClock smartClock : smartClocks) {
            if (smartClock.getMinute() != 255 && smartClock.getHour() != 255 && smartClock.getId() != -1) {
                this.smartClocks.add(smartClock);
            }
        }
    }

    private void updateSmartClock() {
        // The footer shows while the count is below the device maximum; e.g. with a maximum of 5,
        // five clocks remove it and deleting one brings it back.
        int maxClock = HBManager.getInstance().getSupportMaxClockCount();
        int smartClockCount = smartClocks.size();

        smartEmptyView.setVisibility(smartClockCount > 0 ? View.GONE : View.VISIBLE);

        if (maxClock > smartClockCount) {
            addFooterView();
        } else {
            removeFooterView();
        }
    }

    private void addFooterView() {
        if (isShowAdd) return;
        isShowAdd = true;
        adapter.addFooterView(footerView);
    }

    private void removeFooterView() {
        if (!isShowAdd) return;
        isShowAdd = false;
        adapter.removeFooterView(footerView);
    }
}
