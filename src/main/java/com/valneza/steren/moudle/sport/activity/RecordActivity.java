/*
 * Lists stored sport records in a single-column tree adapter. Records load on a pool thread and
 * are posted to the UI thread. Tapping a record opens NewSingleRecordActivity with it.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.bean.MultipleSportData;
import com.valneza.steren.bean.multi.node.NodeTreeAdapter;
import com.valneza.steren.util.map.MultipleSportDataManager;
import com.valneza.steren.util.thread.GlobalThreadPools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends LeftTitleActivity {

    @BindView(R.id.listview)
    RecyclerView listView;

    private NodeTreeAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_record;
    }

    @Override
    protected void initDatas() {

        listView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        adapter = new NodeTreeAdapter(getResources(), data -> {
            Map<String, Object> map = new HashMap<>();
            // The key matches the extra name that NewSingleRecordActivity reads its record from.
            map.put("item", data);
            toTargetActivity(map, NewSingleRecordActivity.class);
        });
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        listView.setAdapter(adapter);

        // 加载空数据布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_item_record_empty, null, false);
        // The empty view shows until a non-empty list arrives.
        adapter.setEmptyView(emptyView);

        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List list = MultipleSportDataManager.getSportRecordList();
                // A null or empty result leaves the adapter untouched, so the empty view stays.
                if (list != null && list.size() > 0) {
                    runOnUiThread(() -> adapter.setList(list));
                }
            }
        });

    }

}
