/*
 * Shows a settings screen for a connected device: four toggle rows and a three-column grid of
 * function tiles, built only from the functions the device reports as supported. A grid tap opens
 * another screen, asks the presenter to show a dialog, or sends a command through the presenter. A
 * toggle tap goes to the presenter, and the IMoreView setters let the presenter set each toggle's
 * checked state. The adapter is built in initDatas and only gets its click listener in initEvents,
 * so that order is required. The camera tile checks for camera hardware and asks for the camera
 * permission before opening its screen.
 */
package com.valneza.steren.moudle.device.activity;

import static android.content.pm.PackageManager.FEATURE_CAMERA;
import static com.valneza.steren.bean.FunctionListData.FunctionList.*;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.MvpTitleActivity;
import com.valneza.steren.bean.FunctionListData;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.SpacingItemDecoration;
import com.valneza.steren.moudle.device.adapter.MoreFunctionAdapter;
import com.valneza.steren.moudle.device.presenter.MorePresenter;
import com.valneza.steren.moudle.device.view.IMoreView;
import com.valneza.steren.sdk.manager.FunctionManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreFunctionActivity extends MvpTitleActivity<IMoreView, MorePresenter> implements IMoreView {

    /**
     * Passed as the request code to the dialog shown when the camera permission is permanently
     * denied.
     */
    private static final int REQUEST_CODE_CAMERA = 0x00;
    @BindView(R.id.item_wrist_bright)
    MsgItemLayout itemWristBright;
    @BindView(R.id.item_hr_detection)
    MsgItemLayout itemHrDetection;
    @BindView(R.id.item_pressure)
    MsgItemLayout itemPressure;
    @BindView(R.id.item_oxygen)
    MsgItemLayout itemOxygen;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initDatas and read by initEvents and by the item listener, so both depend on
     * initDatas having run first.
     */
    private MoreFunctionAdapter adapter;


    @Override
    protected MorePresenter createPresenter() {
        return new MorePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_more_function;
    }

    @Override
    protected void initDatas() {
        // The same 5 dp gap goes on all four sides of every tile, converted to pixels once.
        int px = SmartUtil.dp2px(5);
        recyclerView.addItemDecoration(new SpacingItemDecoration(px, px, px, px));
        recyclerView.setHasFixedSize(true);
        // Three tiles per row, and the grid's own vertical scrolling is turned off.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        adapter = new MoreFunctionAdapter();
        // The list holds only supported functions, so it can be empty, which leaves the grid
        // blank.
        adapter.setNewInstance(getMultiItemEntities());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter.setOnItemClickListener(onItemClickListener);
        itemHrDetection.setCheckListener((buttonView, isChecked) -> {
            // isPressed is true only while the user is touching the switch. A checked change made
            // from code, such as through setHrChecked, is dropped here and sends no command back;
            // the three listeners below follow the same rule.
            if (!buttonView.isPressed()) return;
            mPresenter.hrDetection(isChecked);
        });
        itemPressure.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            mPresenter.bpDetection(isChecked);
        });
        itemOxygen.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            mPresenter.boDetection(isChecked);
        });
        itemWristBright.setCheckListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
            mPresenter.wristBright(isChecked);
        });
    }

    /**
     * Finds the tapped tile by its position in the activity's adapter and branches on its function
     * type. Positions follow the filtered list, not the fixed order in getMultiItemEntities.
     */
    final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
            FunctionListData data = MoreFunctionActivity.this.adapter.getItem(i);
            switch (data.getFunctionList()) {
                case WEATHER:
                    toTargetActivity(WeatherInfoActivity.class);
                    break;
                case LANGUAGE:
                    toTargetActivity(LanguageActivity.class);
                    break;
                case DRINK_WATER:
                    toTargetActivity(DrinkWaterRemindActivity.class);
                    break;
                case FIND_DEVICE:
                    // While a sync is running, find-device is refused with a toast, and the return
                    // skips the presenter call.
                    if (SyncManager.getInstance().isSync()) {
                        ToastUtil.show(getActivity(), R.string.public_tip_synchronizedWait);
                        return;
                    }
                    mPresenter.findDevice();
                    break;
                case CAMERA:
                    // Goes through a hardware and permission check before the camera screen can
                    // open.
                    pictureControl();
                    break;
                case LONGSIT:
                    toTargetActivity(LongsitRemindActivity.class);
                    break;
                case MENSTRUAL_CYCLE:
                    toTargetActivity(PhysiologicalNewActivity.class);
                    break;
                case TIME_STYLE:
                    mPresenter.showTimeSyDialog(getActivity());
                    break;
                case BRIGHT_SCREEN:
                    mPresenter.showDisplayTimeDialog(getActivity());
                    break;
                case DND_MODE:
                    toTargetActivity(DndModeActivity.class);
                    break;
                case RESTART_DEVICE:
                    mPresenter.showRestartDeviceDialog(getActivity());
                    break;
                case FACTORY:
                    mPresenter.showFactoryDialog(getActivity());
                    break;
                case ADDRESS_BOOK:
                    toTargetActivity(AddressBookActivity.class);
                    break;
                case SOS_CONTACT:
                    toTargetActivity(SosContactActivity.class);
                    break;
                case SHUTDOWN:
                    mPresenter.showShutdownDialog(getActivity());
                    break;
                case UPGRAPTER:
                    toTargetActivity(FirmwareUpdateActivity.class);
                    break;
                // Function types not listed here do nothing when tapped.
                default:
                    break;
            }
        }
    };

    /**
     * ids and tempList are parallel arrays. The id at index i is checked with
     * FunctionManager.isSupportFunction, and if it is supported, the function at the same index is
     * added. For example, index 0 pairs 4 with WEATHER and index 4 pairs 35 with CAMERA; if only
     * 35 were supported, the result would be [CAMERA]. Both arrays must keep the same length and
     * order.
     */
    private List<FunctionListData> getMultiItemEntities() {
        List<FunctionListData> list = new ArrayList<>();
        Integer[] ids = new Integer[]{4, 16, 27, 19, 35, 18, 25, 11, 29, 23, 49, 36, 54, 61, 22, 44};
        List<FunctionListData.FunctionList> tempList = Arrays.asList(new FunctionListData.FunctionList[]{WEATHER, LANGUAGE, DRINK_WATER, FIND_DEVICE, CAMERA, LONGSIT, MENSTRUAL_CYCLE, TIME_STYLE,
                BRIGHT_SCREEN, DND_MODE, RESTART_DEVICE, FACTORY, ADDRESS_BOOK, SOS_CONTACT, SHUTDOWN, UPGRAPTER});
        List<Integer> idList = Arrays.asList(ids);
        for (int i = 0; i < idList.size(); i++) {
            if (FunctionManager.isSupportFunction(idList.get(i))) {
                list.add(new FunctionListData(tempList.get(i)));
            }
        }
        return list;
    }

    private void pictureControl() {
        // Without camera hardware, the permission is never requested and no screen opens; only an
        // error is logged.
        boolean checkCamera = getApplicationContext().getPackageManager().hasSystemFeature(FEATURE_CAMERA);
        if (checkCamera) {
            XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            toTargetActivity(PictureControlActivity.class);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never is true when the permission has been denied permanently, and
                            // only then is the explanatory dialog shown. An ordinary denial shows
                            // nothing.
                            if (never) {
                                DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_camera, null, REQUEST_CODE_CAMERA);
                            }
                        }
                    });
        } else {
            LogUtil.e("不支持拍照");

        }
    }

    @Override
    public void showDeviceUnConnect() {
        ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
    }

    /**
     * These four setters change the toggles without a press, so the isPressed guards in initEvents
     * keep the change from being sent back to the device.
     */
    @Override
    public void setWristBrightChecked(boolean checked) {
        UiUtil.setChecked(itemWristBright, checked);
    }

    @Override
    public void setHrChecked(boolean checked) {
        UiUtil.setChecked(itemHrDetection, checked);
    }

    @Override
    public void setBpChecked(boolean checked) {
        UiUtil.setChecked(itemPressure, checked);
    }

    @Override
    public void setBoChecked(boolean checked) {
        UiUtil.setChecked(itemOxygen, checked);
    }
}
