/*
 * Base activity that runs a fixed startup sequence and then hands off to subclass hooks. onCreate
 * first applies any stored app language, then registers with ActivityManager and sets the status
 * bar. Unless isLauncher() is true, it inflates the layout, binds views, subscribes to EventBus,
 * and calls the presenter, dialog, view, data and event hooks in that order. onDestroy undoes
 * these steps. The class also builds Intents from parameter maps for navigation and results, and
 * recreates itself when a language-change event arrives.
 */
package com.valneza.steren.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.steren.bean.eventbus.LanguageChangeEvent;
import com.valneza.steren.bean.eventbus.MessageEvent;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.device.adapter.AppLanguageAdapter;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.LanguageChangeUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StatusBarUtil;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Title: BaseActivity
 * @desc: 虚基类Activity 实现setContentView ， init UI、 init Data以及释放资源等方法
 */
public abstract class BaseActivity extends CustomAdaptActivity {
    /**
     * Log prefix built from the runtime subclass name, so every subclass's log lines carry its own
     * name.
     */
    protected final String TAG = getClass().getSimpleName() + "--->>>>>>";

    private Activity activity;
    private Unbinder unbinder;

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language override runs only after local data is initialised; an empty stored
        // language, or FOLLOW_SYSTEM, leaves the system locale in place.
        if (AppLocalData.getInstance().isInit()) {
            LanguageChangeUtil.restartApp(this);
            String appLocalLanguage = AppLocalData.getInstance().getAppLocalLanguage();
            if (!TextUtils.isEmpty(appLocalLanguage)) {
                AppLanguageAdapter.Language language = AppLanguageAdapter.Language.stringToLanguage(appLocalLanguage);
                //跟随系统
                if (language != AppLanguageAdapter.Language.FOLLOW_SYSTEM) {
                    Locale locale = new Locale(language.getCode(), language.getCountry());
                    Configuration config;
                    DisplayMetrics metrics;
                    Resources resources = getResources();
                    metrics = resources.getDisplayMetrics();
                    config = resources.getConfiguration();
                    // Layout direction is set on the configuration and also on the decor view, so
                    // right-to-left locales flip a window that already exists.
                    config.setLayoutDirection(locale);
                    config.locale = locale;

                    getWindow().getDecorView().setLayoutDirection(config.getLayoutDirection());
                    resources.updateConfiguration(config, metrics);
                    // Density adaptation is applied again after updateConfiguration, so the
                    // AutoSize scaling stays in effect on the updated resources.
                    AutoSize.autoConvertDensity(this, getSizeInDp(), isBaseOnWidth());
                }
            }
        }
        ActivityManager.getInstance().addActivity(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // A launcher subclass stops here, so it gets no layout, view binding, EventBus
        // subscription or init hooks.
        if (isLauncher()) {
            return;
        }

        activity = this;

        // The layout must be inflated before ButterKnife.bind, because binding looks up views in
        // the inflated content.
        setContentView(getLayoutRes());

        if (null == unbinder)
            unbinder = ButterKnife.bind(this);

        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Presenter and progress dialog are set up before initViews, so the view, data and event
        // hooks can use them.
        initPresenter();
        initProgressDialog();

        initViews();
        initDatas();
        initEvents();

    }


    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Always passes true, so the task moves to the back even when this activity is not the
        // task root.
        return super.moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        deinitProgressDialog();

        if (null != unbinder)
            unbinder.unbind();

        unbinder = null;

        activity = null;

        ActivityManager.getInstance().remove(this);

        deinitPresenter();
    }

    /**
     * 跳转到目标Activity
     */
    protected void toTargetActivity(Class<? extends AppCompatActivity> targetActivityClz) {
        if (null != targetActivityClz) {
            startActivity(new Intent(getApplicationContext(), targetActivityClz));
        }
    }

    protected void toTargetActivity(Map<String, Object> params, Class<? extends AppCompatActivity> targetActivityClz) {
        if (null != targetActivityClz) {
            Intent intent = getNewIntent(params);
            intent.setClass(getApplicationContext(), targetActivityClz);
            startActivity(intent);
        }
    }

    protected void toTargetActivityForResult(Map<String, Object> params, Class<? extends AppCompatActivity> targetActivityClz, int requestCode) {
        if (null != targetActivityClz) {
            Intent intent = getNewIntent(params);
            intent.setClass(getApplicationContext(), targetActivityClz);
            startActivityForResult(intent, requestCode);
        }
    }

    protected void toTargetActivityForResult(Class<? extends AppCompatActivity> targetActivityClz, int requestCode) {
        toTargetActivityForResult(null, targetActivityClz, requestCode);
    }

    protected void toTargetActivityFinish(Class<? extends AppCompatActivity> targetActivityClz) {
        toTargetActivity(targetActivityClz);
        finish();
    }

    protected void toTargetActivityFinish(Map<String, Object> params, Class<? extends AppCompatActivity> targetActivityClz) {
        toTargetActivity(params, targetActivityClz);
        finish();
    }

    protected void setResult(Map<String, Object> params) {
        // Always reports RESULT_OK and finishes right away, so callers cannot send any other
        // result code through this overload.
        setResult(RESULT_OK, getNewIntent(params));
        finish();
    }

    /**
     * Copies each map entry into a typed extra. Integer, Float, Long, String and Byte are checked
     * before Serializable; all of them are Serializable, so checking them later would store them
     * as Serializable extras. For example, {"id": 3} becomes an int extra readable with
     * getIntExtra. Null values and types matching no branch are skipped silently. A null or empty
     * map gives an Intent with no extras.
     */
    private Intent getNewIntent(Map<String, Object> params) {
        Intent intent = new Intent();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                Object obj = params.get(key);
                if (obj instanceof Integer) {
                    intent.putExtra(key, (int) obj);
                } else if (obj instanceof Float) {
                    intent.putExtra(key, (float) obj);
                } else if (obj instanceof Long) {
                    intent.putExtra(key, (long) obj);
                } else if (obj instanceof String) {
                    intent.putExtra(key, (String) obj);
                } else if (obj instanceof Byte) {
                    intent.putExtra(key, (byte) obj);
                } else if (obj instanceof Serializable) {
                    intent.putExtra(key, (Serializable) obj);
                } else if (obj instanceof Bundle) {
                    intent.putExtra(key, (Bundle) obj);
                }
            }
        }
        return intent;
    }

    /**
     * 进度条
     */
    protected void initProgressDialog() {

    }

    /**
     * 在onDestroy()中调用deinitProgressDialog()方法
     * 释放initProgressDialog()中new的资源
     */
    protected void deinitProgressDialog() {

    }

    protected void initPresenter() {

    }

    protected void deinitPresenter() {

    }

    protected void registerCallBacks() {

    }

    protected void unregisterCallBacks() {

    }

    protected abstract int getLayoutRes();

    protected void initViews() {

    }

    protected abstract void initDatas();

    protected void initEvents() {

    }


    protected boolean isLauncher() {
        return false;
    }

    /**
     * Every MessageEvent reaches this subscriber, but only LanguageChangeEvent instances act,
     * first recreating the activity and then flagging the next state save.
     */
    @Subscribe
    public void onLanguageChanged(MessageEvent messageEvent) {
        if (messageEvent instanceof LanguageChangeEvent) {
            onLanguageSwitchChanged((LanguageChangeEvent) messageEvent);
            isLanguageChangeEvent = true;
        }
    }


    boolean isLanguageChangeEvent = false;
    protected final String KEY_RECREATE = "KEY_RECREATE";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag limits the KEY_RECREATE marker to saves caused by a language change, and is
        // cleared so later ordinary saves do not carry it.
        if (isLanguageChangeEvent) {
            putBundleIfRecreate(outState);
            isLanguageChangeEvent = false;
        }

    }

    protected void onLanguageSwitchChanged(LanguageChangeEvent languageChangeEvent) {
        Log.e(TAG, "onLanguageSwitchChanged");
        recreate();
    }

    /**
     * Subclasses can override this to add more state to a language-triggered recreation, or check
     * KEY_RECREATE in the restored bundle.
     */
    protected void putBundleIfRecreate(Bundle outState) {
        outState.putBoolean(KEY_RECREATE, true);
    }

    protected void outDLog(String msg) {
        LogUtil.d(TAG + msg);
    }


    protected boolean isRDDevice() {
        return HBManager.getInstance().isRD();
    }

    protected boolean isANTDevice() {
        return HBManager.getInstance().isANT();
    }

}
