package com.veldetra.sdk.protocol;

import com.veldetra.sdk.callback.impl.poster.ByteDataPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.protocol.parser.EventParseHandler;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

/**
 * Where the connection hands over the frames it writes and the notifications it receives.
 */
public class SystemEventWrapper {

    /**
     * With mReplyDataCallBack set, every frame goes to ByteDataPoster, flagged as read from the
     * device when it was received (isSend false).
     */
    public static void onDebugCallBack(boolean isSend, byte[] data) {
        if (BLEProtocolUtil.getInstance().getBLEProtocolConfig().mReplyDataCallBack) {
            EventPoster.from(ByteDataPoster.class).onData(data, !isSend);
        }
    }

    /**
     * Parses one notification from the device. A frame that is too short for its parser is
     * logged and dropped, so a bad notification cannot break the Bluetooth callback thread.
     */
    public static void onSystemEventCallBack(byte[] data) {
        try {
            EventParseHandler.handleEventBytes(data);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            LogUtil.e("dropped a malformed frame: " + ByteDataConvertUtil.bytesToHexString(data) + " (" + e + ")");
        }
    }
}
