/*
 * Shows a list of debug devices passed in through the intent. A tap stores that device's name in
 * DebugOTAManager and opens DebugFirmwareUpdateActivity. The list travels as a Serializable extra
 * under KEY_DATA, so callers launch the screen with start(). While the screen exists it keeps a
 * firmware OTA callback registered that only logs errors, results and progress, and removes it in
 * onDestroy.
 */
package com.valneza.steren.moudle.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.debug.DebugDeviceList;
import com.valneza.steren.debug.DebugOTAManager;
import com.valneza.steren.moudle.mine.adapter.DebugFirmwareAdapter;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.FirewareOtaCallBack;
import com.valneza.steren.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * 固件升级
 */
public class DebugActivity extends LeftTitleActivity {
    private static final String KEY_DATA = "KEY_DATA";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static void start(Context context, List<DebugDeviceList> list) {
        Intent intent = new Intent(context, DebugActivity.class);
        // The cast needs the runtime list to be Serializable, and its DebugDeviceList elements
        // must be serializable for the extra to be written.
        intent.putExtra(KEY_DATA, (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_test_debug;
    }

    @Override
    protected void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        List<DebugDeviceList> data = (List<DebugDeviceList>) getIntent().getSerializableExtra(KEY_DATA);
        // A missing or empty list closes the screen.
        if (data == null || data.isEmpty())
            finish();
        DebugFirmwareAdapter debugFirmwareAdapter = new DebugFirmwareAdapter(data);
        recyclerView.setAdapter(debugFirmwareAdapter);
        debugFirmwareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DebugDeviceList item = (DebugDeviceList) adapter.getItem(position);
                // The chosen device name is handed on through the DebugOTAManager singleton, not
                // as an intent extra, so the next screen reads it from there.
                DebugOTAManager.getInstance().setDeviceName(item.getName());
                toTargetActivity(DebugFirmwareUpdateActivity.class);
            }
        });

        // Paired with the removal in onDestroy so CallBackManager does not keep the callback after
        // the activity is gone.
        CallBackManager.getInstance().registerFirewareOtaCallBack(mFirewareOtaCallBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallBackManager.getInstance().unregisterFirewareOtaCallBack(mFirewareOtaCallBack);
    }

    /**
     * Field initializers run when the activity is constructed, before initDatas, so the callback
     * already exists when it is registered.
     */
    private FirewareOtaCallBack.ICallBack mFirewareOtaCallBack = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onStart(int command, int type, int battery) {

        }

        @Override
        public void onError(int code, String msg) {
            LogUtil.d("升级出错:" + msg);
        }

        @Override
        public void onStop(int result) {
            LogUtil.d("升级结果:" + result);
        }

        @Override
        public void onProgress(int progress) {
            LogUtil.d("升级进度:" + progress);
        }
    };
}
