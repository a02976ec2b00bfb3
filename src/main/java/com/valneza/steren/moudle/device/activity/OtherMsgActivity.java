/*
 * Lists the apps whose messages can be pushed. The list view gets an adapter over an empty list at
 * once. A pooled background thread then loads the app list from the package manager, logs each
 * entry and hands it to the adapter on the UI thread.
 */
package com.valneza.steren.moudle.device.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.AppInfo;
import com.valneza.steren.moudle.device.adapter.OtherMsgAdapter;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.MusicPlayerUtil;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他消息推送
 */
public class OtherMsgActivity extends LeftTitleActivity {


    @BindView(R.id.listview)
    ListView listView;

    /**
     * Starts empty so the adapter has a list before loading finishes; the worker thread later
     * points this field at the loaded list.
     */
    private List<AppInfo> list = new ArrayList<>();

    private OtherMsgAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_other_msg;
    }

    @Override
    protected void initDatas() {
        adapter = new OtherMsgAdapter(getApplicationContext(), list);
        listView.setAdapter(adapter);


        // Loading runs off the main thread so querying the package manager does not block the UI.
        GlobalThreadPools.getInstance()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        list = MusicPlayerUtil.getAppList(getPackageManager(), getPackageName());

                        for (AppInfo appInfo : list) {

                            LogUtil.d("app:名称:" + appInfo.getAppName() + "  app 包名:" + appInfo.getPackageName());

                        }
                        // Adapter changes and notifications must run on the UI thread. The loaded
                        // apps reach the adapter through addDatas, not through the reassigned field.
                        OtherMsgActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addDatas(list);
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }
                });

    }

}
