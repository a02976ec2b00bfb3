/*
 * Hosts four tab pages in one container and switches between them by hiding the current fragment
 * and adding or showing the chosen one. initDatas fills fragments in tab order 0 to 3, reusing
 * fragments that the FragmentManager restored under their class-name tag and creating the rest.
 * OnClickChangePage updates the four tab views, records the index through App.setPosition, and
 * calls changeFragment; onSaveInstanceState writes that recorded index back for the next
 * recreation. On a start without a saved index, it also re-enables notifications and tries to
 * reconnect the bound device, asking for Bluetooth permissions first when any are missing. Leaving
 * requires two back presses within 3 seconds.
 */
package com.valneza.steren.moudle.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.App;
import com.valneza.steren.R;
import com.valneza.steren.base.BaseActivity;
import com.valneza.steren.component.TabLayout;
import com.valneza.steren.moudle.device.fragment.DeviceFragment;
import com.valneza.steren.moudle.home.fragment.HomeFragment;
import com.valneza.steren.moudle.mine.fragment.MineFragment;
import com.valneza.steren.moudle.sport.fragment.SportFragment;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ShareActionUtil;
import com.valneza.steren.util.notification.CheckNotification;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.ui.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_home_page)
    TabLayout tabHomePage;
    @BindView(R.id.tab_sport)
    TabLayout tabSport;
    @BindView(R.id.tab_device_page)
    TabLayout tabDevicePage;
    @BindView(R.id.tab_mine_page)
    TabLayout tabMinePage;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a bare Fragment that matches no tab, so the first changeFragment call always
     * performs a transaction.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Holds the time of the last back press that showed the toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastTime;
    private final String KEY_ITEM_INDEX = "KEY_ITEM_INDEX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the saved index is restored and no "pageType" extra is present, the same index is
        // applied again below. changeFragment then returns early, because that fragment is already
        // current.
        if (null != savedInstanceState && savedInstanceState.keySet().contains(KEY_ITEM_INDEX)) {
            int index = savedInstanceState.getInt(KEY_ITEM_INDEX);
            OnClickChangePage(index);
        } else {
            CheckNotification.reEnabledNotification(this);
            reconnectDevice();
        }
        // Applied after any restored tab, so a "pageType" extra decides the final tab. Without one
        // the restored tab stays, and a fresh start shows tab 0. OnClickChangePage needs fragments
        // already filled by initDatas.
        int pageType = getIntent().getIntExtra("pageType", null != savedInstanceState ? savedInstanceState.getInt(KEY_ITEM_INDEX) : 0);
        OnClickChangePage(pageType);

        // Asked on every creation, whether restored or not. The grant result is not acted on.
        XXPermissions.with(getActivity()).unchecked().permission("android.permission.POST_NOTIFICATIONS").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {

            }
        });
    }

    @Override
    protected void initDatas() {
        // Looks fragments up by the same tag that changeFragment gives them when adding, so
        // fragments restored after recreation are reused instead of added a second time.
        Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        if (homeFragment == null) {
            fragments.add(new HomeFragment());
        } else {
            fragments.add(homeFragment);
        }

        Fragment sportFragment = getSupportFragmentManager().findFragmentByTag(SportFragment.class.getSimpleName());
        if (sportFragment == null) {
            fragments.add(new SportFragment());
        } else {
            fragments.add(sportFragment);
        }
        Fragment deviceFragment = getSupportFragmentManager().findFragmentByTag(DeviceFragment.class.getSimpleName());
        if (deviceFragment == null) {
            fragments.add(new DeviceFragment());
        } else {
            fragments.add(deviceFragment);
        }

        Fragment mineFragment = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
        if (mineFragment == null) {
            fragments.add(new MineFragment());
        } else {
            fragments.add(mineFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the index held by App, which OnClickChangePage set last, rather than a field of
        // this activity.
        int position = ((App) getApplication()).getPosition();
        outState.putInt(KEY_ITEM_INDEX, position);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.tab_home_page, R.id.tab_sport, R.id.tab_device_page, R.id.tab_mine_page})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tab_home_page:
                OnClickChangePage(0);
                break;
            case R.id.tab_sport:
                OnClickChangePage(1);
                break;
            case R.id.tab_device_page:
                OnClickChangePage(2);
                break;
            case R.id.tab_mine_page:
                OnClickChangePage(3);
                break;
        }
    }

    /**
     * position must be between 0 and 3. The switch ignores other values, but fragments.get in
     * changeFragment would throw for them, so any "pageType" extra given to this activity must
     * stay in that range.
     */
    private void OnClickChangePage(int position) {
        ((App) getApplication()).setPosition(position);
        switch (position) {
            case 0:
                tabHomePage.setSelected();
                tabSport.setUnSelected();
                tabDevicePage.setUnSelected();
                tabMinePage.setUnSelected();
                break;
            case 1:
                tabHomePage.setUnSelected();
                tabSport.setSelected();
                tabDevicePage.setUnSelected();
                tabMinePage.setUnSelected();
                break;
            case 2:
                tabHomePage.setUnSelected();
                tabSport.setUnSelected();
                tabDevicePage.setSelected();
                tabMinePage.setUnSelected();
                break;
            case 3:
                tabHomePage.setUnSelected();
                tabSport.setUnSelected();
                tabDevicePage.setUnSelected();
                tabMinePage.setSelected();
                break;
            default:
                break;
        }
        changeFragment(position);
    }

    /**
     * Reconnects at once when no Bluetooth connect permission is missing. Otherwise it asks for
     * the missing permissions only when a device is bound, and reconnects only if all are granted.
     * A partial grant is only logged. A denial shows a toast and opens the permission settings
     * page through XXPermissions.
     */
    public void reconnectDevice() {
        ArrayList<String> unGrantedPermission = AppPermissionsManager.isBluetoothConnectPermissionValid(this);
        if (unGrantedPermission.isEmpty()) {
            //权限都同意了，则重连
            HBManager.getInstance().reconnectDevice();
        } else {
            OnPermissionCallback permissionCallback = new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        HBManager.getInstance().reconnectDevice();
                    } else {
                        LogUtil.d(TAG + "权限部分申请完成");
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    LogUtil.d(TAG + "权限onDenied完成");
                    ToastUtil.show(getActivity(), R.string.sports_permission_denied);
                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                }
            };

            if (HBManager.getInstance().isBindDevice()) {
                if (!unGrantedPermission.isEmpty()) {
                    XXPermissions.with(getActivity()).permission(unGrantedPermission).request(permissionCallback);
                }
            }
        }
    }

    private void changeFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (currentFragment == fragment) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first visit to a tab its fragment is added with its class-name tag, the tag
        // initDatas looks up. Later visits only show it again.
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss avoids an exception when a tab switch happens after the
            // state has been saved.
            transaction.hide(currentFragment).add(R.id.view_content, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with lastTime at 0, a press at 10000 ms shows the toast and sets lastTime to
        // 10000. A press at 12000 ms is 2000 ms later, which is under 3000, so the task goes to
        // the background. A press at 14000 ms instead would show the toast again.
        if (currentTimeMillis - lastTime >= 3000) {
            lastTime = currentTimeMillis;
            ToastUtil.show(getApplicationContext(), R.string.public_onclick_again);
        } else {
            // Sends the task to the background without finishing this activity.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the device tab receives permission results, and only while it is the current tab.
        if (currentFragment != null && currentFragment instanceof DeviceFragment)
            ((DeviceFragment) currentFragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.clear();
        ShareActionUtil.dismissShareDialog();
    }
}
