/*
 * Abstract fragment base that turns the lifecycle into ordered hooks: onCreate calls
 * initPresenter, onCreateView inflates getLayoutRes, onViewCreated binds ButterKnife views and
 * then runs initProgressDialog, initViews, initDatas and initEvents, onDestroyView calls
 * onReleaseView before unbinding, and onDestroy runs deinitProgressDialog then deinitPresenter.
 * The presenter lives from onCreate to onDestroy, so it survives view recreation. The launch,
 * finish, receiver and UI-thread helpers return quietly instead of touching a missing host
 * activity.
 */
package com.valneza.steren.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.steren.App;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.LogUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public abstract class BaseFragment extends CustomAdaptFragment {

    /**
     * ButterKnife binding of the current view, or null when none; this lets onViewCreated skip a
     * second bind, and lets a view recreated after onDestroyView bind again.
     */
    private Unbinder unbinder;

    protected final String TAG = getClass().getSimpleName() + "--->>>>";

    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());

    protected App getApplication() {
        return App.getInstance();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        logger.d("onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d(TAG + "onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * The dialog is set up before views, data and events, so any of those steps may already show
     * it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d(TAG + "onViewCreated()");
        // Non-null here means a view was created again without onDestroyView; this is only logged,
        // and the existing binding is kept.
        if (unbinder != null) {
            LogUtil.e(TAG + "onViewCreated() 重复创建多次");
        }
        if (unbinder == null && getLayoutRes() > 0) {
            unbinder = ButterKnife.bind(this, view);
        }
        // 初始化加载框
        initProgressDialog();
        // 初始化控件
        initViews();
        // 初始化数据
        initDatas();
        // 初始化事件
        initEvents();
    }

    /**
     * onReleaseView runs while the bound views are still set; ButterKnife's unbind then resets
     * those fields to null, so subclasses must not use them afterward.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG + "onDestroyView()");
        onReleaseView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Releases in reverse order of set-up: the dialog first, then the presenter created in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG + "onDestroy()");
        deinitProgressDialog();
        deinitPresenter();
    }

    protected void initViews() {}
    protected void deinitProgressDialog() {}
    protected void initProgressDialog() {}
    protected void deinitPresenter() {}
    protected void initPresenter() {}
    protected void initEvents() {}
    protected void onReleaseView() {}

    protected abstract int getLayoutRes();

    protected abstract void initDatas();


    protected Context getApplicationContext() {
        return App.getInstance().getApplicationContext();
    }

    protected void registerCallBacks() {}

    protected void unregisterCallBacks() {}

    /**
     * Registers on the host activity's context; does nothing when the activity is missing or
     * finishing, or when either argument is null.
     */
    protected void registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        if (!isActivityAlive() || receiver == null || intentFilter == null) {
            return;
        }
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Requires only an activity, not a running one, so removal still works while it finishes; the
     * receiver must be registered there, because Context.unregisterReceiver throws
     * IllegalArgumentException otherwise.
     */
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        if (getActivity() == null || receiver == null) {
            return;
        }
        getActivity().unregisterReceiver(receiver);
    }

    protected void toTargetActivity(Class<? extends AppCompatActivity> activity) {
        if (!isTargetActivityValid(activity)) {
            return;
        }
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    protected void toTargetActivity(Map<String, Object> params, Class<? extends AppCompatActivity> activity) {
        if (!isTargetActivityValid(activity)) {
            return;
        }
        Intent intent = getNewIntent(params);
        intent.setClass(getActivity(), activity);
        startActivity(intent);
    }

    protected void toTargetActivityForResult(Map<String, Object> params, Class<? extends AppCompatActivity> activity, int requestCode) {
        if (!isTargetActivityValid(activity)) {
            return;
        }
        Intent intent = getNewIntent(params);
        intent.setClass(getActivity(), activity);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Null params yield an intent with no extras, since getNewIntent skips a null map.
     */
    protected void toTargetActivityForResult(Class<? extends AppCompatActivity> activity, int requestCode) {
        toTargetActivityForResult(null, activity, requestCode);
    }

    /**
     * Finishes the host right after starting the target, so the host is removed from the back
     * stack.
     */
    protected void toTargetActivityFinish(Class<? extends AppCompatActivity> activity) {
        if (!isTargetActivityValid(activity)) {
            return;
        }
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
        getActivity().finish();
    }

    protected void toTargetActivityFinish(Map<String, Object> params, Class<? extends AppCompatActivity> activity) {
        if (!isTargetActivityValid(activity)) {
            return;
        }
        Intent intent = getNewIntent(params);
        intent.setClass(getActivity(), activity);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The runnable is dropped, not queued, when the activity is missing or finishing.
     */
    protected void runOnUiThread(final Runnable runnable) {
        if (!isActivityAlive()) {
            return;
        }
        getActivity().runOnUiThread(runnable);

    }

    protected void finish() {
        if (!isActivityAlive()) {
            return;
        }
        getActivity().finish();
    }

    protected boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    protected boolean isTargetActivityValid(Class<? extends AppCompatActivity> activity) {
        return isActivityAlive() && activity != null;
    }

    /**
     * Copies each map entry into a fresh intent by runtime type. Integer, Float, Long, String and
     * Byte use their typed putExtra overloads; any other Serializable value (Boolean, Double,
     * lists) is stored as Serializable; a Bundle is stored as a Bundle; null or other values are
     * dropped. Example: {"id": 3, "on": true} yields an int extra id=3 and a Serializable extra
     * on=true.
     */
    private Intent getNewIntent(Map<String, Object> params) {
        Intent intent = new Intent();
        if (params != null && params.size() > 0) {
            Set<String> keys = params.keySet();
            for(String key : keys){
                Object val = params.get(key);
                if (val instanceof Integer) {
                    intent.putExtra(key, (int)val);
                } else if (val instanceof Float) {
                    intent.putExtra(key, (float)val);
                } else if (val instanceof Long) {
                    intent.putExtra(key, (long)val);
                } else if (val instanceof String) {
                    intent.putExtra(key, (String)val);
                } else if (val instanceof Byte) {
                    intent.putExtra(key, (byte)val);
                } else if (val instanceof Serializable) {
                    intent.putExtra(key, (Serializable)val);
                } else if (val instanceof Bundle) {
                    intent.putExtra(key, (Bundle)val);
                }
            }
        }
        return intent;
    }

    protected boolean isRDDevice() {
        return HBManager.getInstance().isRD();
    }

    protected boolean isANTDevice() {
        return HBManager.getInstance().isANT();
    }

}
