package com.valneza.steren.util.notification;

import android.app.Notification;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.valneza.steren.keeplive.observer.delegate.ReceiverDelegate;
import com.valneza.steren.keeplive.observer.util.NotificationParser;
import com.valneza.steren.manager.PlayerManager;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.valneza.steren.util.test.TestLogUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Notification listener. It filters posted notifications, drops repeats and forwards the parsed
 * message. While it is alive it also acts as PlayerManager's music player through active media
 * notifications.
 */
public class NotifyService extends NotificationListenerService {

    /**
     * Pruning starts at this size and it sets the initial capacity. It is not a hard cap.
     */
    private final int CACHE_SIZE = 20;
    /**
     * 缓存周期
     */
    private final long CACHE_TIME = 15000;
    /**
     * 缓存过滤key
     */
    private final LinkedHashMap<String, Long> mCacheMap = new LinkedHashMap<>(CACHE_SIZE);


    private final LogUtil.Logger logger = LogUtil.Logger.getLogger(NotifyService.class);

    @Override
    public void onCreate() {
        super.onCreate();
        logger.d("notify start");
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Registered in onCreate and cleared in onDestroy, so PlayerManager never holds a
        // destroyed service.
        PlayerManager.getInstance().setMusicPlayer(mPlayerImpl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerManager.getInstance().setMusicPlayer(null);
        logger.d("notify destory");
    }

    /**
     * 监听服务断开连接
     */
    @Override
    public void onListenerDisconnected() {
        logger.d("onListenerDisconnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        logger.d("onNotificationPosted---RankingMap");
        String packageName = sbn.getPackageName();
        logger.d("过滤前：packageName = " + packageName);
        // The filter runs before the cache, so filtered notifications never take a cache slot.
        if (NotificationParser.isFilter(packageName)) {//  没开启
            TestLogUtil.writeLog("packageName = " + packageName + " 未开启 不推送..");
            logger.d("开关未开启");
            return;
        }

        // The key is package plus post time, so a second post from the same package at the same
        // millisecond counts as already handled.
        String key = generaKeyByStatusBarNotification(sbn);
        if (cacheKey(key, sbn.getPostTime())) {//已经处理过了
            logger.d("已经处理过了");
            return;
        }


        logger.d("开关已开启，正常获取消息");
        SmartMsg message = NotificationParser.handlerNotificationMsg(sbn, packageName);
        if (message != null) {
            logger.d("开始推送:" + message.getContent() + " package:" + message.getPackageName());
            ReceiverDelegate.getInstance().onNotificationChanged(message);
        }
    }


    /**
     * 缓存key；缓存已满时移除与当前时间相差超过缓存周期的项
     *
     * @param key           ----key
     * @param currentPostDt --当前通知时间
     * @return ----true  已处理过, false, 未处理过
     */
    private boolean cacheKey(String key, long currentPostDt) {
        // Pruning runs only once 20 entries exist, and entries within 15 s survive, so a burst can
        // grow the map past 20. Example: at current 100000, an entry at 84000 (16000 away) is
        // removed and one at 86000 stays. Because of abs, entries more than 15 s newer are removed
        // too.
        if (mCacheMap.size() >= CACHE_SIZE) {
            Iterator<String> iterator = mCacheMap.keySet().iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Unboxing is safe because only non-null values are ever put.
                long postDt = mCacheMap.get(next);
                if (Math.abs(postDt - currentPostDt) > CACHE_TIME) {
                    iterator.remove();//时间差超过时间差的移除
                }
            }
        }

        if (!mCacheMap.containsKey(key)) {
            logger.d("保存:缓存map  key:" + key + " value:" + currentPostDt);
            mCacheMap.put(key, currentPostDt);
            return false;
        }
        return true;
    }

    /**
     * 拼接缓存key
     *
     * @param sbn ----StatusBarNotification
     * @return
     */
    private String generaKeyByStatusBarNotification(StatusBarNotification sbn) {
        long when = sbn.getPostTime();
        return sbn.getPackageName() + ":" + when;
    }


    /**
     * 获取通知媒体播放器
     *
     * @return MediaController
     */
    private MediaController getCurrentPlayer() {
        MediaController controller = null;
        // MediaController and media session tokens need API 21.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            return null;
        }
        StatusBarNotification[] sbns = getActiveNotifications();
        // Newest first, so the most recently posted notification with a media session wins.
        Arrays.sort(sbns, mSBNComparator);
        for (StatusBarNotification sbn : sbns) {
            logger.d(TimeUtil.formatTime(sbn.getPostTime() / 1000, "yyyy-MM-dd HH:mm:ss"));
            Notification notification = sbn.getNotification();
            if (notification == null) {
                continue;
            }
            Bundle extras = notification.extras;
            if (extras == null) {
                continue;
            }
            logger.d("获取通知");
            MediaSession.Token token = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
            if (token == null) {
                continue;
            }
            try {
                controller = new MediaController(this, token);
            } catch (Exception e) {
                // A failed constructor ends the search; older media notifications are not tried.
                return null;
            }
            break;
        }
        return controller;
    }

    /**
     * 获取可用的MediaController
     *
     * @return
     */
    private MediaController getAvailableMediaController() {
        MediaController controller = null;
        if (android.os.Build.VERSION.SDK_INT < 21) {
            return null;
        }
        controller = getCurrentPlayer();
        if (controller == null) {
            return null;
        }
        // A controller with no playback state is treated as unusable, so play and pause can read
        // getState without a null check.
        if (controller.getPlaybackState() == null) {
            return null;
        }
        return controller;
    }

    /**
     * Descending by post time. Equal times return 0 and keep their relative order, since
     * Arrays.sort on objects is stable.
     */
    final Comparator<StatusBarNotification> mSBNComparator
            = (a, b) -> {
        if (a.getPostTime() > b.getPostTime()) {
            return -1;
        } else if (a.getPostTime() < b.getPostTime()) {
            return 1;
        }
        return 0;
    };

    private final PlayerManager.MusicPlayer mPlayerImpl = new PlayerManager.MusicPlayer() {

        @Override
        public boolean play() {
            MediaController controller = getAvailableMediaController();
            if (controller == null) {
                return false;
            }
            PlaybackState state = controller.getPlaybackState();
            int stateInt = state.getState();
            // play is sent only if not already playing. It still returns true when nothing was
            // sent.
            if (stateInt != PlaybackState.STATE_PLAYING) {
                controller.getTransportControls().play();
            }
            return true;
        }

        @Override
        public boolean pause() {
            MediaController controller = getAvailableMediaController();
            if (controller == null) {
                return false;
            }
            PlaybackState state = controller.getPlaybackState();
            int stateInt = state.getState();
            if (stateInt != PlaybackState.STATE_PAUSED) {
                controller.getTransportControls().pause();
            }
            return true;
        }

        @Override
        public boolean next() {
            MediaController controller = getAvailableMediaController();
            if (controller == null) {
                return false;
            }
            // next and previous are always sent once a usable controller exists, whatever the
            // playback state.
            controller.getTransportControls().skipToNext();
            return true;
        }

        @Override
        public boolean previous() {
            MediaController controller = getAvailableMediaController();
            if (controller == null) {
                return false;
            }
            controller.getTransportControls().skipToPrevious();
            return true;
        }

        @Override
        public boolean volumeUp() {
            MediaController controller = getAvailableMediaController();
            if (controller == null) {
                return false;
            }
            controller.adjustVolume(AudioManager.ADJUST_RAISE, controller.getPlaybackInfo().getVolumeControl());
            return true;
        }

        @Override
        public boolean volumeDown() {
            MediaController controller = getAvailableMediaController();
            if (controller == null) {
                return false;
            }
            controller.adjustVolume(AudioManager.ADJUST_LOWER, controller.getPlaybackInfo().getVolumeControl());
            return true;
        }
    };

}
