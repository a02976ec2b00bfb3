/*
 * Lets the user choose which hand the device is worn on and sends that choice to the device. A
 * list offers left hand, right hand and not set. The tapped row index becomes mPosition, which is
 * also the value kept in AppLocalData. Saving sends a left or right hand value to the device. The
 * index is stored locally, and the screen closed, only after the device reports success.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.WearStyle;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.adapter.WearStyleAdapter;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.bean.base.constans.WearStyleEnum;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.HandWearCallBack;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 佩戴方式
 */
public class WearStyleActivity extends ProgressDialogActivity {

    @BindView(R.id.listview)
    ListView listView;
    private WearStyleAdapter adapter;
    /**
     * Row index into the list from getDatas, used both for sending and as the stored value.
     */
    private int mPosition;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wear_style;
    }

    @Override
    protected void initDatas() {
        adapter = new WearStyleAdapter(getApplicationContext(), getDatas());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                adapter.setSelected(position);
            }
        });
        // The stored index selects the matching row when the screen opens.
        mPosition = AppLocalData.getInstance().getWearStyle();
        adapter.setSelected(mPosition);
    }

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerHandWearCallBack(mHandWearCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterHandWearCallBack(mHandWearCallBack);
    }

    @Override
    protected void saveOnClickListener() {
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        // "Not set" goes to the watch as the right hand, its default.
        showLoadingProgressDialog(() -> HBManager.getInstance().setWearStyle(mPosition == 0 ? WearStyleEnum.HAND_LEFT : WearStyleEnum.HAND_RIGHT));
    }

    /**
     * On success the row index is saved rather than the hand value sent, so the not-set row stays
     * selected next time.
     */
    private HandWearCallBack.ICallBack mHandWearCallBack = new HandWearCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            showSetSuccessProgressDialog(() -> {
                AppLocalData.getInstance().setWearStyle(mPosition);
                finish();
            });
        }

        @Override
        public void onFail() {
            showSetFailProgressDialog();
        }
    };

    /**
     * Row order defines the stored indexes: 0 is left, 1 is right and 2 is not set. Reordering the
     * rows would change the meaning of saved values and of the mapping in saveOnClickListener. The
     * not-set row reuses the right-hand icon.
     */
    private List<WearStyle> getDatas(){
        List<WearStyle> list = new ArrayList<>();
        list.add(new WearStyle(R.mipmap.icon_hand_left, getString(R.string.device_hand_left)));
        list.add(new WearStyle(R.mipmap.icon_hand_right, getString(R.string.device_hand_right)));
        list.add(new WearStyle(R.mipmap.icon_hand_right, getString(R.string.device_not_set_up)));
        return list;
    }
}
