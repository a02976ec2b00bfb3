/*
 * Turns music-control key events from the device into player actions. init sets
 * mMusicEventCallBack on the MusicEventListener router and release clears it with null. For the
 * track and play/pause keys, MusicPlayCallBack is notified first and PlayerManager acts second.
 * Event codes with no case do nothing.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import com.veldetra.sdk.callback.biz.MusicEventCallBack;
import com.veldetra.sdk.callback.impl.listener.MusicEventListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.CmdConstant;
import com.valneza.steren.manager.PlayerManager;
import com.valneza.steren.sdk.callback.MusicPlayCallBack;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.util.LogUtil;

/**
 * Handles music control events sent by the device.
 */
public class MusicDelegate extends BaseDelegate {
    @Override
    public void init() {
        super.init();
        ListenerRouter.from(MusicEventListener.class).setCallBack(mMusicEventCallBack);
    }

    @Override
    public void release() {
        super.release();
        ListenerRouter.from(MusicEventListener.class).setCallBack(null);
    }

    private MusicEventCallBack mMusicEventCallBack = new MusicEventCallBack() {
        @Override
        public void onKeyEvent(byte keyEvent) {
            switch (keyEvent) {
                // Entering music control is only logged; no callback or player call follows.
                case CmdConstant.KEY_MUSIC_OPEN: // enter music control
                    LogUtil.d("\u8fdb\u5165\u97f3\u4e50\u63a7\u5236");
                    break;
                case CmdConstant.KEY_MUSIC_PREV: // previous track
                    LogUtil.d("\u4e0a\u4e00\u66f2");
                    MusicPlayCallBack.onPrevious();
                    PlayerManager.getInstance().previous();
                    break;
                case CmdConstant.KEY_MUSIC_PLAY_OR_PAUSE: // play/pause
                    LogUtil.d("\u64ad\u653e/\u8d5e\u505c");
                    MusicPlayCallBack.onPlayOnPause();
                    PlayerManager.getInstance().playOrPause();
                    break;
                case CmdConstant.KEY_MUSIC_NEXT: // next track
                    LogUtil.d("\u4e0b\u4e00\u66f2");
                    MusicPlayCallBack.onNext();
                    PlayerManager.getInstance().next();
                    break;
                case CmdConstant.KEY_MUSIC_UP: // volume up
                    // Volume keys act only while PlayerManager reports isCanAdjustBandMusicVolume
                    // as true. Otherwise the key is dropped with no log, callback or volume
                    // change.
                    if (PlayerManager.getInstance().isCanAdjustBandMusicVolume()) {
                        LogUtil.d("\u97f3\u91cf\u52a0");
                        MusicPlayCallBack.onVolumeUp();
                        PlayerManager.getInstance().volumeUp();
                    }
                    break;
                case CmdConstant.KEY_MUSIC_DOWN: // volume down
                    if (PlayerManager.getInstance().isCanAdjustBandMusicVolume()) {
                        LogUtil.d("\u97f3\u91cf\u51cf");
                        MusicPlayCallBack.onVolumeDown();
                        PlayerManager.getInstance().volumeDown();
                    }
                    break;
            }
        }
    };
}
