/*
 * Runs the home screen: a two-column grid of cards whose data list the presenter owns, plus a
 * footer that opens card editing. Lifecycle events become HomeActionDelegate states (Create,
 * Pause, Hidden, Showing, Destroy), and dialogs are routed through that delegate. The presenter
 * drives the screen back through the HomeView methods: sync status text, a progress dialog while
 * syncing, navigation by card type or parameter map, list refreshes and the Bluetooth enable
 * request. Tapping the refresh icon starts a sync.
 */
package com.valneza.steren.moudle.home.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.base.MvpProgressDialogFragment;
import com.valneza.steren.bean.HomeCardBase;
import com.valneza.steren.component.GridDecoration;
import com.valneza.steren.moudle.device.activity.PhysiologicalNewActivity;
import com.valneza.steren.moudle.home.activity.DetailsActivity;
import com.valneza.steren.moudle.home.activity.EditCardActivity;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.moudle.home.adapter.HomeAdapter;
import com.valneza.steren.moudle.home.delegate.BaseActionDelegate;
import com.valneza.steren.moudle.home.delegate.HomeActionDelegate;
import com.valneza.steren.moudle.home.presenter.HomePresenter;
import com.valneza.steren.moudle.home.view.HomeView;
import com.valneza.steren.moudle.sport.activity.RecordActivity;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.permission.XxPermissionsUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Map;

public class HomeFragment extends MvpProgressDialogFragment<HomeView, HomePresenter> implements HomeView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_connection_status)
    TextView tvConnectionStatus;
    @BindView(R.id.image_view)
    ImageView imgRefreshView;


    private HomeAdapter adapter;
    private HomeActionDelegate mDelegate;
    private RefreshState mRefreshState;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    /**
     * Exposes the presenter to code outside the fragment.
     */
    public HomePresenter getHomePresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // The delegate is created here, so the lifecycle forwarding in the methods below relies on
        // initViews having run first.
        mDelegate = new HomeActionDelegate(this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // mGridDecoration is set by a field initializer, so it already exists when this runs, even
        // though it is declared at the end of the class.
        recyclerView.addItemDecoration(mGridDecoration);
        adapter = new HomeAdapter(mPresenter.getMultipleEntities());
        // Each card's span comes from the presenter's entity at that position. With two columns, a
        // span of 2 fills a whole row and a span of 1 takes half.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> mPresenter.getMultipleEntities().get(position).getSpanSize());
        recyclerView.setAdapter(adapter);

        View footerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_home, recyclerView, false);
        footerView.setOnClickListener(v -> toTargetActivity(EditCardActivity.class));
        adapter.setFooterView(footerView);
    }

    @Override
    protected void initDatas() {
        mDelegate.onViewStateChanged(BaseActionDelegate.State.Create);
    }

    @Override
    protected void initEvents() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter item wraps the card. getT unwraps it as a HomeCardBase before the
            // presenter decides where to navigate.
            HomeCardBase itemEntity = (HomeCardBase) adapter.getItem(position).getT();
            mPresenter.jumpToNextActivity(itemEntity, position);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onViewStateChanged(BaseActionDelegate.State.Pause);
    }

    @Override
    protected void lazyLoadData(boolean hidden) {
        super.lazyLoadData(hidden);
        // When the fragment is hidden, the delegate is told and nothing else runs.
        if (hidden) {
            mDelegate.onViewStateChanged(BaseActionDelegate.State.Hidden);
            return;
        }

        final int firstItemPos = 0;
        // Showing is reported only when the application says position 0 is the target, so it is
        // skipped while another position is current.
        if (!getApplication().isTargetPosition(firstItemPos)) {
            return;
        }
        mDelegate.onViewStateChanged(BaseActionDelegate.State.Showing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onViewStateChanged(BaseActionDelegate.State.Destroy);
    }

    @OnClick({R.id.image_view})
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.image_view) {
            toRefresh();
        }
    }

    private void toRefresh() {
        mPresenter.syncData();
    }

    @Override
    public void showNoticeDialog() {
        mDelegate.showNoticeDialog();
    }

    @Override
    public void setSyncStatus(int status) {
        // Codes 0, 1 and 2 map to connecting, connected and disconnected. Any other value leaves
        // the text unchanged.
        switch (status) {
            case 0:
                UiUtil.setText(tvConnectionStatus, R.string.public_tip_connecting);
                break;
            case 1:
                UiUtil.setText(tvConnectionStatus, R.string.device_connect);
                break;
            case 2:
                UiUtil.setText(tvConnectionStatus, R.string.device_disconnect);
                break;
        }
    }

    @Override
    public void setSyncProgress(int syncDataProgress) {
        // The doubled percent sign prints a literal %, so progress 45 reads as the sync label
        // followed by 45%.
        showLoadingWithText(true, true,
                StringUtil.format("%s %d%%", getString(R.string.public_tip_synchronousProgress), syncDataProgress));

    }

    @Override
    public void finishRefresh(boolean noData) {
        logger.d("结束更新....");
        // Closes the loading dialog opened by setSyncProgress.
        dismiss();

    }

    @Override
    public void jumpToNextActivity(int type) {
        // Type 10 opens the record screen and type 11 the physiological screen. Other types do
        // nothing.
        switch (type) {
            case 10:
                toTargetActivity(RecordActivity.class);
                break;
            case 11:
                toTargetActivity(PhysiologicalNewActivity.class);
                break;

        }
    }

    @Override
    public void jumpToNextActivity(Map<String, Object> params) {
        toTargetActivity(params, DetailsActivity.class);
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyNewData() {
        // Gives the adapter the presenter's current list before redrawing. This covers the case
        // where the presenter has swapped in a new list instead of changing the old one.
        adapter.setNewInstance(mPresenter.getMultipleEntities());
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered as a field so registration happens at construction, before the fragment is
     * created, as the activity result API requires. Any result, accepted or not, clears isOpenBle
     * so a later request can run.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                isOpenBle = false;
            });
    private boolean isOpenBle = false;

    @Override
    public void openBLE() {
        XxPermissionsUtil.requestBleConnectPermissions(getActivity(), (permissions, all) -> {
            // isOpenBle stops a second enable request from launching while one is still open.
            if (isOpenBle) {
                return;
            }
            isOpenBle = true;
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activityResultLauncher.launch(intent);
        });
    }


    @Override
    public void showIconConnected(boolean connect) {
        // Only a disconnect has an effect: it closes the delegate's dialog.
        if (!connect) {
            mDelegate.closeDialog();
        }
    }


    @Override
    public void showWeatherBackgroundHintDialog() {
        mDelegate.showWeatherBackgroundHintDialog();
    }

    @Override
    public void reconnectDevice() {
        try {
            // If the host is not a MainActivity, the cast throws and the exception is ignored.
            MainActivity activity = (MainActivity) getActivity();
            activity.reconnectDevice();
        } catch (ClassCastException e) {
            // not hosted by MainActivity, nothing to reconnect
        }

    }

    /**
     * Position 0 gets no offsets. Odd and even positions get mirrored sides, and right-to-left
     * layout swaps them again. In left-to-right layout, position 3 gets {false, true, true, false}
     * and position 4 gets {true, true, false, false}.
     */
    private final GridDecoration mGridDecoration = new GridDecoration(App.getInstance(), 15, 0) {
        @Override
        public boolean[] getItemSidesIsHaveOffsets(int position) {
            if (position <= 0) {
                return new boolean[]{false, false, false, false};
            }
            if (position % 2 != 0) {
                if (UiUtil.isRtl(getApplicationContext())) {
                    return new boolean[]{true, true, false, false};
                }
                return new boolean[]{false, true, true, false};
            } else {
                if (UiUtil.isRtl(getApplicationContext())) {
                    return new boolean[]{false, true, true, false};
                }
                return new boolean[]{true, true, false, false};
            }

        }
    };

    /**
     * Maps raw state codes onto an ordered level: -1 to 0; 0, 1, 2, 6 and 7 to 1; 3 to 2; 8 to 3.
     * Any other code keeps the default of 0.
     */
    private static final class RefreshState {
        private int state;

        public RefreshState(int state) {
            switch (state) {
                case 0:
                case 1:
                case 2:
                case 6:
                case 7:
                    this.state = 1;
                    break;
                case -1:
                    this.state = 0;
                    break;
                case 3:
                    this.state = 2;
                    break;
                case 8:
                    this.state = 3;
                    break;
            }
        }

        public static RefreshState from(int state) {
            return new RefreshState(state);
        }

        /**
         * True when this level is strictly above the other one, or when the other is null. For
         * example, from(8).isLarge(from(3)) compares 3 with 2 and returns true.
         */
        public boolean isLarge(RefreshState rs) {
            if (rs == null) {
                return true;
            }
            return !(this.state <= rs.state);
        }
    }
}
