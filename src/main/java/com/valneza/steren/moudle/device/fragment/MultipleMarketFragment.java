/*
 * Abstract base for paged list fragments. It holds the bound RecyclerView and SmartRefreshLayout,
 * a page counter with page size 15, a more-data flag and the entity list. showLoadingDialog arms a
 * 20-second timeout and posts a progress dialog. dismissLoadingDialog cancels that timeout and
 * closes the dialog. If the timeout fires first, the subclass's setNoData runs. initEmptyLayout
 * builds the empty view with an underlined retry label and must run before regetListener.
 */
package com.valneza.steren.moudle.device.fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogFragment;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.sdk.timer.CommonTimeoutTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public abstract class MultipleMarketFragment extends ProgressDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int page;
    int size = 15;
    View empty;

    TextView tvReget;
    //常规任务管理
    CommonTimeoutTask commonTimeoutTask;

    boolean isMoreData = true;

    List<QuickMultipleEntity> multipleEntities = new ArrayList<>();

    void showLoadingDialog() {
        // Only the first page (page 0) shows the dialog and arms the timeout, so loading later
        // pages shows no spinner.
        if (this.page > 0) return;
        if (commonTimeoutTask == null)
            commonTimeoutTask = new CommonTimeoutTask();

        // If nothing stops the task within 20 * 1000 ms = 20 s, setNoData runs instead.
        commonTimeoutTask.startTimeOutTask(new Runnable() {
            @Override
            public void run() {
                setNoData();
            }
        }, 20 * 1000);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(R.string.public_tip_connecting);

            }
        });
    }

    void dismissLoadingDialog() {
        if (commonTimeoutTask != null)
            commonTimeoutTask.stopTimeOutTask();
        dismiss();
    }

    public abstract boolean isInstall();

    protected abstract void setNoData();

    void initEmptyLayout() {
        empty = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_empty_dail, null, false);
        tvReget = empty.findViewById(R.id.tv_reget);
        tvReget.getPaint().setAntiAlias(true);//抗锯齿
        tvReget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    /**
     * tvReget is set only by initEmptyLayout, so calling this first would hit a null field.
     */
    void regetListener(@Nullable View.OnClickListener listener) {
        tvReget.setOnClickListener(listener);
    }
}
