/*
 * Lets the user pick a dial display style from four list rows and send it to the connected device.
 * The saved index preselects a row, and tapping a row only moves mPosition. Saving sends the style
 * and waits for the registered callback. On success the index is stored and the screen closes; on
 * failure a fail dialog is shown and nothing is stored.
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
import com.valneza.steren.sdk.bean.base.constans.ShowStyleEnum;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ShowStyleCallBack;
import com.valneza.steren.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘样式设置界面
 * ================================================
 */
public class ShowStyleActivity extends ProgressDialogActivity {

    @BindView(R.id.listview)
    ListView listView;
    /**
     * Index of the selected row in getDatas. The same number is what AppLocalData stores and
     * returns.
     */
    private int mPosition;

    private WearStyleAdapter adapter;
    /**
     * The stored index is applied after the list is built, so the last saved style starts out
     * highlighted.
     */
    @Override
    protected void initDatas() {
        adapter = new WearStyleAdapter(getApplicationContext(),getDatas());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition  = position;

                adapter.setSelected(position);
            }
        });
        mPosition = AppLocalData.getInstance().getShowStyle();
        adapter.setSelected(mPosition);
    }

    /**
     * The index is written to local data only from the success dialog's completion runnable, so a
     * failed save leaves the stored style unchanged.
     */
    private ShowStyleCallBack.ICallBack mShowStyleCallBack = new ShowStyleCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            showSetSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    AppLocalData.getInstance().setShowStyle(mPosition);
                    finish();
                }
            });
        }

        @Override
        public void onFail() {
            showSetFailProgressDialog();
        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerShowStyleCallBack(mShowStyleCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterShowStyleCallBack(mShowStyleCallBack);
    }

    /**
     * Checks the connection first, so no request is sent without a device. Rows 1 to 3 all send
     * the same VERTICAL value and differ only in the index that onSuccess stores.
     */
    @Override
    protected void saveOnClickListener() {
        if (!HBManager.getInstance().isConnected()){
            ToastUtil.show(this.getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        showLoadingProgressDialog(new Runnable() {
            @Override
            public void run() {
                // The first entry is the horizontal screen; the watch shows the others upright.
                HBManager.getInstance().setShowStyle(mPosition == 0 ? ShowStyleEnum.HORIZONTAL : ShowStyleEnum.VERTICAL);
            }
        });
    }

    /**
     * Row order matters: the positions here are the indexes saved in AppLocalData and tested in
     * saveOnClickListener.
     */
    private List<WearStyle> getDatas(){
        List<WearStyle>  datas = new ArrayList<>();
        datas.add(new WearStyle(R.mipmap.icon_show_style_hor,getString(R.string.device_horizontalScreen)));
        datas.add(new WearStyle(R.mipmap.icon_show_style_ver,getString(R.string.device_show_style_ver_en)));
        datas.add(new WearStyle(R.mipmap.icon_show_style_ver,getString(R.string.device_show_style_ver_cn)));
        datas.add(new WearStyle(R.mipmap.icon_show_style_ver,getString(R.string.device_not_set_up)));

        return datas;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_show_style;
    }
}
