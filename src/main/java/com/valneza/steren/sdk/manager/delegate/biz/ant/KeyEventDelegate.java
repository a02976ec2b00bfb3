/*
 * Routes key events from the device to phone-side actions: ringing for find-phone, exercise state
 * callbacks, a sport-data sync when exercise ends, rejecting calls, and entering or leaving camera
 * mode. init installs a no-op ringtone callback and registers mKeyEventCallBack with the
 * KeyEventListener router, and release releases that router. The isSyncSport flag is shared
 * between exit events and the sync's completion hook, so only one sport sync started here runs at
 * a time. Event codes with no case fall through the switch and do nothing.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.CmdConstant;
import com.valneza.steren.manager.RingtoneManager;
import com.valneza.steren.moudle.device.activity.PictureControlActivity;
import com.valneza.steren.moudle.sport.activity.GaoDeMapsActivity;
import com.valneza.steren.moudle.sport.activity.GoogleMapsActivity;
import com.valneza.steren.moudle.sport.activity.NoMapActivity;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CameraCallBack;
import com.valneza.steren.sdk.callback.ExerciseStateCallBack;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.sdk.manager.sync.biz.IHealthCallBack;
import com.valneza.steren.sdk.manager.sync.common.ant.SportSync;
import com.valneza.steren.sdk.manager.sync.data.HealthDataHandler;
import com.valneza.steren.util.ActivityManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.PhoneCallUtil;
import com.hjq.permissions.XXPermissions;

/**
 * Handles key events sent by the device.
 */
public class KeyEventDelegate extends BaseDelegate {

    @Override
    public void init() {
        super.init();
        // Both ringtone notifications are left empty, so playback start and finish trigger no
        // further action here.
        RingtoneManager.getInstance().setCallback(new RingtoneManager.CallBack() {
            @Override
            public void onRingtone() {
            }

            @Override
            public void onRingtoneFinished() {
            }
        });
        ListenerRouter.from(KeyEventListener.class).setCallBack(mKeyEventCallBack);
    }

    @Override
    public void release() {
        super.release();
        // Calls release on the router rather than setting the callback to null as the measure and
        // music delegates do.
        ListenerRouter.from(KeyEventListener.class).release();
    }

    /**
     * True from the moment an exit event starts a SportSync until its completion hook runs. It is
     * cleared only in doOnComplete, so until then every later exit event skips the sync.
     */
    private boolean isSyncSport = false;

    private KeyEventCallBack mKeyEventCallBack = new KeyEventCallBack() {
        @Override
        public void onKeyEvent(byte keyEvent) {
            switch (keyEvent) {
                case CmdConstant.KEY_FIND_PHONE: // find phone
                    LogUtil.d("\u5bfb\u627e\u624b\u673a");
                    RingtoneManager.getInstance().playRingtone();
                    break;
                case CmdConstant.KEY_FIND_PHONE_END: // stop finding phone
                    LogUtil.d("\u7ed3\u675f\u5bfb\u627e\u624b\u673a");
                    RingtoneManager.getInstance().stopRingtone();
                    break;
                case CmdConstant.KEY_EXERCISE_STATE_START: // exercise started
                    ExerciseStateCallBack.onStart();
                    break;
                case CmdConstant.KEY_EXERCISE_STATE_RESUME: // exercise resumed
                    ExerciseStateCallBack.onResume();
                    break;
                case CmdConstant.KEY_EXERCISE_STATE_PAUSE: // exercise paused
                    ExerciseStateCallBack.onPause();
                    break;
                case CmdConstant.KEY_EXERCISE_STATE_EXIT: // exercise ended
                    // No sync starts while SyncManager reports a sync in progress or while either
                    // map sport activity is on top; the empty branch then falls through to onExit.
                    if (SyncManager.getInstance().isSync() || ActivityManager.isTopActivity(GoogleMapsActivity.class, GaoDeMapsActivity.class)) {

                    } else {
                        if (isSyncSport) {
                            // No second sport sync starts, but ExerciseStateCallBack.onExit() still
                            // fires for this end event.
                            ExerciseStateCallBack.onExit();
                            return;
                        } else {
                            isSyncSport = true;
                        }
                        // Example: on the first exit event, with no sync running and no map screen
                        // on top, isSyncSport becomes true, this SportSync is built and started,
                        // and onExit follows. A second exit before completion only triggers
                        // onExit.
                        SportSync sportSync = new SportSync();
                        sportSync.init();
                        sportSync.setCallback(new IHealthCallBack<SportData>() {
                            @Override
                            public void onData(SportData data) {
                                // Each sport record received is handed to HealthDataHandler.
                                HealthDataHandler.addSportData(data);
                            }

                            @Override
                            public void onFail() {
                                // A failure calls onNext, the same call used on timeout, rather
                                // than ending the sync here.
                                sportSync.onNext();
                            }
                        });
                        // The timeout is 30 * 1000, i.e. 30000, and also calls onNext. Completion
                        // clears isSyncSport and releases the sync so the next exit event can
                        // start a fresh one.
                        sportSync.setTimeOutDuration(30 * 1000).doOnTimeOut(() -> {
                            sportSync.onNext();
                        }).doOnSyncProgress(() -> {
                        }).doOnComplete(() -> {
                            isSyncSport = false;
                            sportSync.release();
                        });
                        sportSync.startSync();
                    }
                    // Every path through this case fires onExit exactly once per exit event.
                    ExerciseStateCallBack.onExit();
                    break;
                case CmdConstant.KEY_CALL_OFF: // incoming call: hang up
                    LogUtil.d("\u6765\u7535\u63a7\u5236-\u6302\u65ad");
                    // Rejects the ringing call through PhoneCallUtil, using the application from
                    // HBManager as context.
                    PhoneCallUtil.rejectCall(HBManager.getInstance().getApplication());
                    break;
                case CmdConstant.KEY_CALL_ON: // incoming call: answer
                    LogUtil.d("\u6765\u7535\u63a7\u5236-\u63a5\u542c");
                    // Answering is only logged; no call action is taken.
                    break;
                case CmdConstant.KEY_CAMERA_CONTROL: // take photo
                    LogUtil.d("\u62cd\u7167\u63a7\u5236");
                    CameraCallBack.onTakePhoto();
                    break;
                case CmdConstant.KEY_CAMERA_ENTER: // enter photo mode
                    // Returns without CameraCallBack.onEnter when the photo screen or any sport
                    // screen is already on top, and likewise while a sync runs.
                    if (ActivityManager.isTopActivity(PictureControlActivity.class, GaoDeMapsActivity.class, GoogleMapsActivity.class, NoMapActivity.class)) {
                        LogUtil.d("\u8fd0\u52a8\u4e2d \u4e0d\u8fdb\u5165\u62cd\u7167\u6a21\u5f0f");
                        return;
                    }
                    if (SyncManager.getInstance().isSync()) {
                        LogUtil.d("\u540c\u6b65\u4e2d \u4e0d\u8fdb\u5165\u62cd\u7167\u6a21\u5f0f");
                        return;
                    }
                    Activity topActivity = ActivityManager.getInstance().lastElement();
                    // With no tracked activity, the camera check and screen launch are skipped,
                    // but onEnter below still fires.
                    if (topActivity != null) {
                        // the device has no camera
                        if (!topActivity.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                            LogUtil.e("\u4e0d\u652f\u6301\u62cd\u7167");
                            return;
                        }
                        // Requests the CAMERA permission via XXPermissions and opens
                        // PictureControlActivity from the request's result callback, so the screen
                        // opens only once that callback runs.
                        XXPermissions.with(topActivity)
                                .permission(Manifest.permission.CAMERA)
                                .request((permissions, allGranted) -> PictureControlActivity.openByDeviceController(topActivity));
                        LogUtil.d("\u8fdb\u5165\u62cd\u7167\u6a21\u5f0f");
                    }
                    CameraCallBack.onEnter();
                    break;
                case CmdConstant.KEY_CAMERA_EXIT: // exit photo mode
                    LogUtil.d("\u9000\u51fa\u62cd\u7167\u6a21\u5f0f");
                    CameraCallBack.onExit();
                    break;
            }
        }
    };
}
