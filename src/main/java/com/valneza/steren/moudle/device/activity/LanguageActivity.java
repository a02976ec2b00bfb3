/*
 * Lists the device languages from LocalLanguageMap, marking the current one. While connected,
 * tapping a row selects it in the adapter, shows a loading dialog, starts an 8-second timeout and
 * sends that language's device id with setDeviceLanguage. The SetLanguageCallBack reply cancels
 * the timeout. On success it posts a LanguageMessageEvent, saves the device id through
 * DataManager, shows a success dialog and closes the screen. A failure reply or the timeout shows
 * the failure dialog.
 */
package com.valneza.steren.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.eventbus.LanguageMessageEvent;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.adapter.LanguageAdapter;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.SetLanguageCallBack;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.common.LocalLanguageMap;
import com.valneza.steren.util.ui.ToastUtil;

public class LanguageActivity extends ProgressDialogActivity {

    @BindView(R.id.listview)
    ListView listView;
    private LanguageAdapter adapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_language;
    }

    @Override
    protected void initDatas() {
        adapter = new LanguageAdapter(getApplicationContext(),
                LocalLanguageMap.getCurrentSelectLanguage(), LocalLanguageMap.getSupportLanguages());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((p, v, pos, id) -> {
            if (!HBManager.getInstance().isConnected()) {
                ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);

                return;
            }
            LocalLanguageMap.LocalLanguage item = adapter.getItem(pos);
            // The selection changes in the adapter before the device replies, and onSuccess reads
            // the chosen language back from the adapter.
            adapter.setSelectLanguage(item.content);
            showLoadingProgressDialog(() -> {
                // The timeout is started inside the loading runnable, just before the command is
                // sent.
                postTimeOutRunnable();
                HBManager.getInstance().setDeviceLanguage(item.deviceId);
            });

        });

    }

    private void postTimeOutRunnable() {
        // If no callback arrives within 8000 ms, which is 8 seconds, mTimeOutRunnable shows the
        // failure dialog.
        CommonUtil.postDelayed(mTimeOutRunnable, 8000);
    }

    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showSetFailProgressDialog();
        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerSetLanguageCallBack(mSetLanguageCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterSetLanguageCallBack(mSetLanguageCallBack);
        // The timeout is also removed on unregister, so it cannot show a dialog after the screen
        // has stopped listening.
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }

    private SetLanguageCallBack.ICallBack mSetLanguageCallBack=new SetLanguageCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            LogUtil.i(R.string.public_cmd_send_success);
            CommonUtil.removeRunnable(mTimeOutRunnable);
            // The event is posted before local storage is updated, and it is posted even when the
            // lookup below finds no language.
            LanguageMessageEvent.create(adapter.getSelectLanguage()).post2EventBus();
            LocalLanguageMap.LocalLanguage lang = LocalLanguageMap.getLanguage(adapter.getSelectLanguage());
            // The device id is saved only when the selected content maps back to a known language.
            if(lang!=null)
                DataManager.setLanguage(lang.deviceId);

            showSetSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });

        }

        @Override
        public void onFail() {
            LogUtil.e(R.string.public_cmd_send_fail);
            CommonUtil.removeRunnable(mTimeOutRunnable);

            showSetFailProgressDialog();
        }
    };
}
