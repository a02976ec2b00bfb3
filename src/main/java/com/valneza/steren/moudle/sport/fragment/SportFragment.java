/*
 * Shows the sport-start screen: a tab strip of sport types over a ViewPager of blank full-screen
 * image pages, plus a distance or time line and a count line that SportPresenter fills through
 * ISportView. The tab list comes from DataManager or the defaults in initDatas, and a
 * SportItemMessageEvent on EventBus replaces it. mSportTypeItems is the one list that the adapter,
 * the tab titles and the sport-type lookups all read. Tapping go runs toGoActivity, a chain of
 * permission and settings checks whose result launchers, registered in onAttach, re-enter the
 * chain. The chain ends in startSport, or, when a connected device reports isANT, in a
 * getExerciseMode query whose callback calls startSport.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.base.MvpBaseFragment;
import com.valneza.steren.bean.eventbus.SportItemMessageEvent;
import com.valneza.steren.bean.sport.SportTypeItem;
import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.sport.activity.GaoDeMapsActivity;
import com.valneza.steren.moudle.sport.activity.GoogleMapsActivity;
import com.valneza.steren.moudle.sport.activity.NoMapActivity;
import com.valneza.steren.moudle.sport.activity.RecordActivity;
import com.valneza.steren.moudle.sport.activity.SportManagerActivity;
import com.valneza.steren.moudle.sport.activity.SportPermissionActivity;
import com.valneza.steren.moudle.sport.presenter.SportPresenter;
import com.valneza.steren.moudle.sport.view.ISportView;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.GetExerciseModeCallBack;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.DeviceUtils;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.GooglePlayUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ScreenUtil;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.SportItemUtils;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.WindowPermissionCheck;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends MvpBaseFragment<ISportView, SportPresenter> implements ISportView {


    /**
     * Builds one page per entry in mSportTypeItems, so pages line up with tabs by index. getCount
     * reads the shared list live, so any change to that list must be followed by
     * notifyDataSetChanged, as updateTabView does.
     */
    final class MyPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = getDefaultView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mSportTypeItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself as its key
            // object.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSportTypeItems.get(position).getText();
        }
    }


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private MyPagerAdapter mPagerAdapter;
    /**
     * Cleared and refilled in place, never reassigned, so the adapter and every index lookup see
     * the same list; entry i is tab i and page i.
     */
    private List<SportTypeItem> mSportTypeItems = new ArrayList<>();

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.vp_sport)
    ViewPager vpSport;
    @BindView(R.id.img_sport_type_manager)
    ImageView imgSportTypeManager;


    //true 如果点了开始，去地图需要检查的权限和打开的配置等
    //false 只是切换tab顺便到地图请求，不需要检查任何权限和配置，因为没点击开始检查没有意义
    private boolean isRuning;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sport;
    }

    @Override
    protected SportPresenter createPresenter() {
        return new SportPresenter();
    }

    @Override
    protected void initViews() {
        // Rotating the pager 180 degrees around the Y axis mirrors its swipe direction so it
        // matches the tab strip laid out right to left.
        if (UiUtil.isRtl(getActivity())) {
            vpSport.setRotationY(180);
            tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded register in onAttach; the isRegistered check keeps a re-attach
        // from registering twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Launchers are registered here because registerForActivityResult must run before the
        // fragment is created. Each callback re-enters toGoActivity only if its setting now holds,
        // so backing out unchanged ends the chain.
        gpsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            boolean openLocationServer = AppUtil.isOpenLocationServer(getApplicationContext());
            if (openLocationServer) {
                toGoActivity();
            }
        });
        windowFlowLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (WindowPermissionCheck.checkPermission(getActivity())) {
                toGoActivity();
            }
        });
        batteryWhiteListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Goes on when the request returns RESULT_OK, or whenever DeviceUtils.isXiaoMi() is
            // true whatever the result; any other cancelled request ends the chain.
            if (result.getResultCode() == Activity.RESULT_OK || DeviceUtils.isXiaoMi()) {
                toGoActivity();
            }
        });
    }


    /**
     * Runs on the main thread. Clearing the listeners and nulling the adapter before setting it
     * again makes the pager rebuild all pages for the new count, and it leaves only one tab-sync
     * listener, the one added after it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SportItemMessageEvent event) {
        // The cast is unchecked; the event's message is taken to be a list of SportTypeItem.
        List<SportTypeItem> items = (List<SportTypeItem>) event.getMessage();
        updateTabView(items);
        vpSport.clearOnPageChangeListeners();
        vpSport.setAdapter(null);
        vpSport.setAdapter(mPagerAdapter);
        vpSport.setCurrentItem(0);
        // TabLayout 设置关联
        vpSport.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    protected void initDatas() {
        // A null or empty stored list falls back to the default sport items, so the first tab
        // exists when updateBackgroundResource(0) styles it.
        List<SportTypeItem> sportTypeItemList = DataManager.getSportTypeItemList();
        if (sportTypeItemList == null || sportTypeItemList.size() == 0) {
            sportTypeItemList = SportItemUtils.getDefaultSportTypeItemList(getActivity());
        }

        // 初始化 ViewPager
        mPagerAdapter = new MyPagerAdapter();
        // 初始化 TabLayout
        updateTabView(sportTypeItemList);
        // 初始化默认的tab背景
        updateBackgroundResource(0);
    }

    /**
     * 刷新tabLayout
     *
     * @param sportTypeItems
     */
    private void updateTabView(List<SportTypeItem> sportTypeItems) {
        // The adapter is notified right after the list changes so its page count matches the tabs
        // rebuilt below. Every new tab gets the unselected style from createTabView; the selected
        // look is applied separately by updateBackgroundResource.
        mSportTypeItems.clear();

        mSportTypeItems.addAll(sportTypeItems);
        mPagerAdapter.notifyDataSetChanged();

        // TabLayout 设置内容
        tabLayout.removeAllTabs();

        for (int i = 0; i < sportTypeItems.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = this.createTabView(i, sportTypeItems.get(i).getText());
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

        // 设置 TabLayout 滚动
        tabLayout.setScrollPosition(0, 0f, true);
    }

    /**
     * The explicit width and height override the MATCH_PARENT values passed to the constructor, so
     * each page is sized to the whole screen in pixels; FIT_XY stretches any drawable to fill it,
     * though none is set here.
     */
    final ImageView getDefaultView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = ScreenUtil.getScreenWidth(getActivity());
        layoutParams.height = ScreenUtil.getScreenHeight(getActivity());
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    @Override
    protected void initEvents() {
        // The tab listener moves the pager, and the pager listener moves the tabs, so the two stay
        // in step whichever one the user touches.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        vpSport.setAdapter(mPagerAdapter);
        vpSport.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }


    @OnClick({R.id.view_record, R.id.img_sport_type_manager, R.id.img_sport_type_setting, R.id.iv_go})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.img_sport_type_manager:
                toTargetActivity(SportManagerActivity.class);
                break;
            case R.id.img_sport_type_setting:
                toTargetActivity(SportPermissionActivity.class);
                break;

            case R.id.view_record:
                toTargetActivity(RecordActivity.class);
                break;

            case R.id.iv_go:
                // While the device is syncing, a start is refused with a toast and isRuning is
                // left as it was.
                if (SyncManager.getInstance().isSync()) {
                    ToastUtil.show(getActivity(), R.string.public_tip_synchronizedWait);
                    return;
                }
                // Setting isRuning lets toGoActivity go past the location steps to the overlay,
                // battery and device checks.
                isRuning = true;
                toGoActivity();
                break;

            default:
                break;
        }
    }

    @Override
    protected void lazyLoadData(boolean isVisibleToUser) {
        // Does nothing unless getApplication().isTargetPosition(1) holds.
        if (!getApplication().isTargetPosition(1)) {
            return;
        }

        // The double negation equals isConnected() && !isRD(). For example, connected with isRD
        // false gives !(false || false), which is true, so the manager icon shows; a disconnected
        // device hides it.
        UiUtil.setVisibility(imgSportTypeManager, !(!HBManager.getInstance().isConnected() || HBManager.getInstance().isRD()));
        mPresenter.lazyLoadData();
    }

    /**
     * 显示当次距离
     *
     * @param distanceStr
     */
    @Override
    public void setSportDistance(String distanceStr) {
        // The unit follows DataManager.isMetric; "3.25" becomes "3.25 " followed by the km or mi
        // string. Only distanceStr is passed as the span target, so the color_333333 and 3.8f
        // styling falls on the number and not on the unit.
        String unit = DataManager.isMetric() ? getString(R.string.public_unit_km) : getString(R.string.public_unit_mi);
        String finalStr = StringUtil.format("%s " + unit, distanceStr);
        CharSequence sequence = SpanStringUtil.createSpannableString(finalStr,
                getResources().getColor(R.color.color_333333), 3.8f, new String[]{distanceStr});

        UiUtil.setTextBebas(getResources(), tvDistance, sequence);
    }

    /**
     * 总数
     *
     * @param count
     */
    @Override
    public void setSportCount(String count) {
        // The count is put into the sports_sport_count string and shown in tvCount.
        String finalStr = getString(R.string.sports_sport_count, count);
        UiUtil.setText(tvCount, finalStr);
    }

    @Override
    public void setDistanceAndCount(String distance, String count) {
        // Posted to the UI thread so the presenter can call it from any thread. tvCount shows the
        // sport_best_record text with the selected tab's name.
        runOnUiThread(() -> {
            setSportDistance(distance);
            String text = mSportTypeItems.get(tabLayout.getSelectedTabPosition()).getText();
            UiUtil.setText(tvCount, getString(R.string.sport_best_record, text));
        });
    }

    @Override
    public int getCurrentSportType() {
        // Reads from a copy of the list, and returns -1 when no tab is selected (position -1) or
        // the position is beyond the list.
        List<SportTypeItem> typeItems = new ArrayList<>();
        typeItems.addAll(mSportTypeItems);
        // 运动
        int index = tabLayout.getSelectedTabPosition();
        if (index >= 0 && index < typeItems.size()) {
            return typeItems.get(index).getType();
        }
        return -1;
    }

    @Override
    public void setSportTime(int secondInt) {
        runOnUiThread(() -> {
            // Hours are not wrapped at 24. For example, 3725 seconds gives hour 1, minutes 3725/60
            // = 62, 62 % 60 = 2, seconds 5, which shows "01:02:05". Above 100 hours the hour field
            // is padded to three digits, so 363600 seconds shows "101:00:00".
            int hour = secondInt / 3600;
            String secondStr = "";
            if (hour > 100) {//超过100小时，时分秒展示变三位数
                secondStr = StringUtil.format("%03d:%02d:%02d", hour, secondInt / 60 % 60, secondInt % 60);
            } else {
                secondStr = StringUtil.format("%02d:%02d:%02d", hour, secondInt / 60 % 60, secondInt % 60);
            }
            // The whole time string is the span target, so all of it gets the large styling, and
            // it is shown in the same view the distance uses.
            CharSequence sequence = SpanStringUtil.createSpannableString(secondStr,
                    getResources().getColor(R.color.color_333333), 3.8f, new String[]{secondStr});
            UiUtil.setTextBebas(getResources(), tvDistance, sequence);
            //修改显示内容
            String text = mSportTypeItems.get(tabLayout.getSelectedTabPosition()).getText();
            UiUtil.setText(tvCount, getString(R.string.sport_best_record, text));
        });
    }


    /**
     * Checks run in a fixed order: location permission, location service, overlay permission,
     * battery optimization, and then the device state. Each failing step shows a dialog or a
     * settings screen and returns, and its callback calls this method again; the battery step goes
     * on when no settings screen can open. When a tab switch
     * rather than the start button brought us here, only the location steps apply.
     */
    private void toGoActivity() {
        // The list returned here is what gets requested; only an empty list lets the chain go on.
        List<String> granted = AppPermissionsManager.checkLocationPermissions(getApplicationContext(), true);//检查所有权限
        if (!granted.isEmpty()) {
            // The left button does nothing, so declining the dialog ends the chain.
            DialogUtil.showGetLocationInfoDialog(getActivity(), new BaseDialog.ICallBack() {
                @Override
                public void onRight() {
                    requestLocationPermission(granted);
                }

                @Override
                public void onLeft() {
                }
            });
            return;
        }

        if (!AppUtil.isOpenLocationServer(getApplicationContext())) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            gpsLauncher.launch(intent);
            return;
        }

        if (!isRuning) {
            //只是切换，最后走到这里返回，就不需要检查接下去的条件。
            return;
        }
        /**
         * 悬浮窗
         */
        if (!WindowPermissionCheck.checkPermission(getActivity())) {
            // The dialog's action opens this package's overlay settings page, and
            // windowFlowLauncher re-enters the chain when the user returns.
            DialogUtil.showOverlayDialog(getActivity(), (dialog, which) -> {
                Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                windowFlowLauncher.launch(overlayIntent);
            });
            return;
        }
        /**
         * 后台弹出界面、电池优化。
         */
        if (!AppUtil.isIgnoringBatteryOptimizations(getApplicationContext())) {
            // launch throws ActivityNotFoundException when no activity handles this intent. Then
            // the step is skipped and the chain goes on; otherwise it stops here.
            try {

                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + AppUtil.getPackageName(getActivity())));
                batteryWhiteListLauncher.launch(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A connected device that reports isANT is asked for its exercise mode once; isExerciseIng
        // blocks further queries until mGetExerciseModeCallBack or a disconnect clears it, so a
        // second tap meanwhile does nothing. Any other case starts the sport at once.
        if (HBManager.getInstance().isConnected() && HBManager.getInstance().isANT()) {
            if (!isExerciseIng) {//运动空闲中
                    /*
                       如果手表暂停了，重新进入需提示是否回去继续运动
                    */
                HBManager.getInstance().getExerciseMode();
                isExerciseIng = true;
            }
        } else {
            startSport();
        }
    }

    private void requestLocationPermission(List<String> permissions) {
        // A partial grant (all false) shows the denied dialog without going on; a refusal shows it
        // only when never is true, that is when the permission is permanently denied, and
        // otherwise stays silent.
        XXPermissions.with(getActivity())
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            toGoActivity();
                        } else {
                            DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_location, null, 0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        if (never) {
                            DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.sports_permission_denied_location, null, 0);
                        }
                    }
                });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Registers with the shared CallBackManager. deinitPresenter removes the same two
        // callbacks so the manager stops calling into this fragment.
        CallBackManager.getInstance().registerGetExerciseModeCallBack(mGetExerciseModeCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    @Override
    protected void deinitPresenter() {
        super.deinitPresenter();
        CallBackManager.getInstance().unregisterGetExerciseModeCallBack(mGetExerciseModeCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
    }

    /**
     * 检查通过后开始运动
     */
    private void startSport() {
        // tab 运动
        int index = tabLayout.getSelectedTabPosition();

        // The selected tab picks the sport, and its type travels to the next screen under the key
        // "sportType".
        SportTypeItem sportItem = mSportTypeItems.get(index);
        Map<String, Object> map = new HashMap<>();
        map.put("sportType", sportItem.getType());

        // Only types for which isSportNeedMap is true get a map screen; indoor running is excluded
        // and goes to NoMapActivity like the others.
        if (SportItemUtils.isSportNeedMap(sportItem.getType()) && sportItem.getType() != ExerciseTypeEnum.TYPE_INDOOR_RUNNING.getValue()) {
            // 是否连接google
            if (isGoogleMap()) {
                // 检查google服务是否有可用更新
                boolean isCanPlayMap = GooglePlayUtil.onCheckGooglePlayServices(getActivity());
                // If the Google Play services check fails, nothing opens and the start ends here.
                if (!isCanPlayMap) {
                    return;
                }
                map.put("mapType", AppConstant.MAP_GOOGLE);
                toTargetActivity(map, GoogleMapsActivity.class);
            } else {
                map.put("mapType", AppConstant.MAP_GAODE);
                toTargetActivity(map, GaoDeMapsActivity.class);
            }
        } else {
            // 需要到无地图界面
            toTargetActivity(map, NoMapActivity.class);
        }
    }

    /**
     * Only a disconnect matters here: it clears isExerciseIng so a later tap can query the device
     * again.
     */
    final ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            isExerciseIng = false;
        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onConnecting() {

        }
    };

    /**
     * True while a getExerciseMode request is pending; set in toGoActivity and cleared by the mode
     * callback or a disconnect.
     */
    private boolean isExerciseIng = false;

    /**
     * Clears the pending flag first. A device in STATE_EXIT starts the sport at once; in any other
     * state the user is asked whether to resume, where the right button starts the sport and the
     * left button does nothing.
     */
    final GetExerciseModeCallBack.ICallBack mGetExerciseModeCallBack = new GetExerciseModeCallBack.ICallBack() {
        @Override
        public void onSuccess(ExerciseMode mode) {
            isExerciseIng = false;
            if (mode.getState() == ExerciseStateEnum.STATE_EXIT) {
                //去运动页面

                startSport();
            } else {
                DialogUtil.showDeviceIsRunningRequestResume(getActivity(), new BaseDialog.ICallBack() {
                    @Override
                    public void onRight() {
                        startSport();
                    }

                    @Override
                    public void onLeft() {

                    }
                });
            }
        }
    };


    /**
     * Tabs without a custom view are only logged and skipped. Selecting a tab restyles it, asks
     * the presenter to reload its figures for the new sport, and moves the pager.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View tabView = tab.getCustomView();
            if (tabView == null) {
                LogUtil.e("tabView is null");
                return;
            }
            updateBackgroundResource(tab.getPosition());
            mPresenter.reloadDistanceAndCount();
            vpSport.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View tabView = tab.getCustomView();
            if (tabView == null) {
                LogUtil.e("tabView is null");
                return;
            }
            TextView tvTitle = tabView.findViewById(R.id.tv_title);
            ImageView iv_status = tabView.findViewById(R.id.iv_status);

            // Returns the tab to the unselected look at 23 sp; the width is measured again after
            // the size change because the paint now uses the smaller text size.
            tvTitle.setTextSize(23);
            tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
            TextPaint textPaint = tvTitle.getPaint();
            float width = Layout.getDesiredWidth(tvTitle.getText().toString(), 0, tvTitle.getText().length(), textPaint);
            // 根据内容的多少动态设置 TextView 宽度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvTitle.setLayoutParams(layoutParams);

            iv_status.setImageDrawable(getResources().getDrawable(R.drawable.shape_sport_tab_unselected));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private View createTabView(int position, String title) {
        // Built in the unselected style at 23 sp, with the title TextView sized to the exact
        // measured width of its text. The position argument is not read.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_view, null);
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        ImageView iv_status = tabView.findViewById(R.id.iv_status);
        tvTitle.setText(title);
        tvTitle.setTextSize(23);
        TextPaint textPaint = tvTitle.getPaint();
        float width = Layout.getDesiredWidth(tvTitle.getText().toString(), 0, tvTitle.getText().length(), textPaint);
        // 根据内容的多少动态设置 TextView 宽度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(layoutParams);

        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.shape_sport_tab_unselected));
        return tabView;
    }

    /**
     * 设置背景选中
     *
     * @param position
     */
    private void updateBackgroundResource(int position) {
        // Applies the selected look at 28 sp in color_app; the width is measured after setTextSize
        // so the TextView fits the larger text.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View tabView = tab.getCustomView();
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        ImageView iv_status = tabView.findViewById(R.id.iv_status);

        tvTitle.setTextSize(28);
        tvTitle.setTextColor(getResources().getColor(R.color.color_app));

        iv_status.setImageDrawable(getResources().getDrawable(R.drawable.shape_sport_tab_selected));
        TextPaint textPaint = tvTitle.getPaint();
        float width = Layout.getDesiredWidth(tvTitle.getText().toString(), 0, tvTitle.getText().length(), textPaint);
        // 根据内容的多少动态设置 TextView 宽度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setLayoutParams(layoutParams);
    }

    /**
     * 是否使用google地图
     * 非中国用google地图
     */
    private boolean isGoogleMap() {
        // Google Maps is used whenever App.isChina is false.
        return !App.isChina;
    }

    /**
     * Assigned in onAttach and launched by toGoActivity, each for the check it names.
     */
    private ActivityResultLauncher<Intent> gpsLauncher;
    private ActivityResultLauncher<Intent> windowFlowLauncher;
    private ActivityResultLauncher<Intent> batteryWhiteListLauncher;
}
