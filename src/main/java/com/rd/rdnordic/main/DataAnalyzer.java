package com.rd.rdnordic.main;

import android.content.Context;

import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.AliAgentCertStateBean;
import com.rd.rdnordic.bean.agreement.AliAgentCertStateRespBean;
import com.rd.rdnordic.bean.agreement.AliAgentDataRespBean;
import com.rd.rdnordic.bean.agreement.NordicAddBookPushBean;
import com.rd.rdnordic.bean.agreement.NordicAlarmClockBean;
import com.rd.rdnordic.bean.agreement.NordicAliAgentBean;
import com.rd.rdnordic.bean.agreement.NordicAppActiveBean;
import com.rd.rdnordic.bean.agreement.NordicAskDebugBean;
import com.rd.rdnordic.bean.agreement.NordicAskDebugCompleteBean;
import com.rd.rdnordic.bean.agreement.NordicAtitudePressureBean;
import com.rd.rdnordic.bean.agreement.NordicBSAutoMonitorBean;
import com.rd.rdnordic.bean.agreement.NordicBSCalibrationBean;
import com.rd.rdnordic.bean.agreement.NordicBTInfo;
import com.rd.rdnordic.bean.agreement.NordicBatteryBean;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicBlePhoneCallBean;
import com.rd.rdnordic.bean.agreement.NordicBoBean;
import com.rd.rdnordic.bean.agreement.NordicBoPartBean;
import com.rd.rdnordic.bean.agreement.NordicBpBean;
import com.rd.rdnordic.bean.agreement.NordicBpPartBean;
import com.rd.rdnordic.bean.agreement.NordicBreatheBean;
import com.rd.rdnordic.bean.agreement.NordicBreathePartBean;
import com.rd.rdnordic.bean.agreement.NordicBreatheSetInfoBean;
import com.rd.rdnordic.bean.agreement.NordicBrightTimeListBean;
import com.rd.rdnordic.bean.agreement.NordicBsBean;
import com.rd.rdnordic.bean.agreement.NordicCameraBean;
import com.rd.rdnordic.bean.agreement.NordicFileStartBean;
import com.rd.rdnordic.bean.agreement.NordicFindPhoneBean;
import com.rd.rdnordic.bean.agreement.NordicFirmComBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRateBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean;
import com.rd.rdnordic.bean.agreement.NordicMenstrualCycleBean;
import com.rd.rdnordic.bean.agreement.NordicMetBean;
import com.rd.rdnordic.bean.agreement.NordicMusicBean;
import com.rd.rdnordic.bean.agreement.NordicSleepBean;
import com.rd.rdnordic.bean.agreement.NordicSportPartBean;
import com.rd.rdnordic.bean.agreement.NordicStepBean;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;
import com.rd.rdnordic.bean.agreement.NordicSyncBean;
import com.rd.rdnordic.bean.agreement.NordicTakeMedicineBean;
import com.rd.rdnordic.bean.agreement.NordicTempBean;
import com.rd.rdnordic.bean.agreement.NordicTempPartBean;
import com.rd.rdnordic.bean.agreement.NordicUnitBean;
import com.rd.rdnordic.bean.agreement.NordicWatchDialBean;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingPushBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.listener.BleAgmListener;
import com.rd.rdnordic.listener.RDWatchPushDialListener;
import com.rd.rdnordic.listener.RDWatchPushFileListener;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses what the watch notifies into beans. The watch frames its data as the phone does
 * (RDNordicSendUtils, PacketSender):
 * <pre>
 * 0xED | flags | 0x00 | CRC-8 of data | length high | length low | data (length bytes)
 * </pre>
 * flags is 0x40, plus 0x80 while more frames of the same message follow and 0x20 when a
 * receipt is asked for. data starts with the command type and id, so a bean reads its first
 * value at index 2; a message longer than one frame repeats the two command bytes in each frame,
 * and its payloads are joined. History parts carry their number and the part count (2 bytes
 * each, counted from 1) before their records.
 * <p>
 * A frame may come in several notifications and one notification may hold several frames. A
 * frame whose header is wrong or whose CRC fails is dropped, and reading goes on at the next
 * 0xED; an unfinished frame is dropped when a notification starts a new one. Each message is handed on as its bean: the last of a notification as the result of
 * {@link #parseData(byte[])}, earlier ones to the listener; a notification that completes no
 * message gives a plain NordicBean (NordicBeanEnum.NordicBean). The watch's answers to dial and
 * file pushes go to the push listeners.
 */
public class DataAnalyzer {
    private static final String TAG = DataAnalyzer.class.getSimpleName();
    private static final int HEAD = ProtocolCodes.CMD_LC_A & 0xFF;
    private static final int HEADER_LENGTH = 6;
    /**
     * The command bytes and the largest payload of one frame (RDNordicSendUtils.FRAME_LIMIT).
     */
    private static final int MAX_DATA_LENGTH = 2 + 198;
    private static final int FLAG_BASE = 0x40;
    private static final int FLAG_MORE = 0x80;

    private BleAgmListener bleAgmListener;
    private RDWatchPushDialListener watchPushDialListener;
    private RDWatchPushFileListener watchPushFileListener;
    /**
     * Bytes of a frame not yet complete.
     */
    private byte[] pending = new byte[0];
    /**
     * Messages still waiting for frames, by command (type << 8 | id).
     */
    private final Map<Integer, ByteArrayOutputStream> messages = new HashMap<>();

    public DataAnalyzer(Context context, BleAgmListener bleAgmListener) {
        this.bleAgmListener = bleAgmListener;
    }

    public synchronized NordicBean parseData(byte[] data) {
        // A notification that starts a frame ends an unfinished one: that one was cut short.
        if (pending.length > 0 && data.length >= 3 && isFrameStart(data, 0)) {
            LogUtils.e(TAG + " short frame " + ByteUtils.byteToString(pending));
            pending = new byte[0];
        }
        pending = ByteUtils.arrayCat(pending, data);
        NordicBean result = new NordicBean(NordicBeanEnum.NordicBean);
        int start = 0;
        while (start < pending.length) {
            if (!isFrameStart(pending, start)) {
                start = nextHead(pending, start + 1);
                continue;
            }
            if (pending.length - start < HEADER_LENGTH) break;
            int length = ((pending[start + 4] & 0xFF) << 8) | (pending[start + 5] & 0xFF);
            if (length < 2 || length > MAX_DATA_LENGTH) {
                LogUtils.e(TAG + " bad length " + length);
                start = nextHead(pending, start + 1);
                continue;
            }
            if (pending.length - start < HEADER_LENGTH + length) break;
            byte[] frameData = Arrays.copyOfRange(pending, start + HEADER_LENGTH, start + HEADER_LENGTH + length);
            if (ProtocolCodes.computeChecksum(frameData) != (pending[start + 3] & 0xFF)) {
                LogUtils.e(TAG + " bad CRC " + ByteUtils.byteToString(frameData));
                start = nextHead(pending, start + 1);
                continue;
            }
            boolean more = (pending[start + 1] & FLAG_MORE) != 0;
            start += HEADER_LENGTH + length;
            byte[] message = join(frameData, more);
            if (message == null) continue;
            NordicBean bean = toBean(message);
            // Only the last message of this notification is returned, so earlier ones go to the
            // listener directly.
            if (result.getBeanEnum() != NordicBeanEnum.NordicBean && bleAgmListener != null) {
                bleAgmListener.onAgmReceive(result);
            }
            result = bean;
        }
        pending = Arrays.copyOfRange(pending, start, pending.length);
        return result;
    }

    /**
     * The frame data added to its command's message; the whole message once the last frame has
     * come, else null.
     */
    private byte[] join(byte[] frameData, boolean more) {
        int command = ((frameData[0] & 0xFF) << 8) | (frameData[1] & 0xFF);
        ByteArrayOutputStream message = messages.remove(command);
        if (message == null) {
            if (!more) return frameData;
            message = new ByteArrayOutputStream();
            message.write(frameData, 0, 2);
        }
        message.write(frameData, 2, frameData.length - 2);
        if (more) {
            messages.put(command, message);
            return null;
        }
        return message.toByteArray();
    }

    /**
     * True where a frame header starts: the head byte, the 0x40 flag with no unknown flag bits
     * and a zero third byte.
     */
    private static boolean isFrameStart(byte[] buffer, int start) {
        if ((buffer[start] & 0xFF) != HEAD) return false;
        if (buffer.length - start < 3) return true;
        int flags = buffer[start + 1] & 0xFF;
        return (flags & FLAG_BASE) != 0 && (flags & 0x1F) == 0 && buffer[start + 2] == 0;
    }

    private static int nextHead(byte[] buffer, int from) {
        for (int i = from; i < buffer.length; i++) {
            if ((buffer[i] & 0xFF) == HEAD) return i;
        }
        return buffer.length;
    }

    /**
     * The bean of one whole message, data starting with its command type and id.
     */
    private NordicBean toBean(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xFF;
        }
        int type = values[0];
        int id = values[1];
        switch (type) {
            case 0x01:
                switch (id) {
                    case 0x03:
                        return new NordicWatchInfoBean(data);
                    case 0x05:
                        return new NordicWatchDialBean(values);
                    case 0x07:
                        return new NordicFirmComBean(values);
                    case 0x0C:
                        return new NordicBTInfo(values);
                    case 0x0D:
                        return new NordicBean(NordicBeanEnum.SetBleInfo);
                    case 0x10:
                        return new NordicBean(NordicBeanEnum.SingleWatchDial);
                    case 0x11:
                        return new NordicBean(NordicBeanEnum.Firmversion);
                    case 0x12:
                        return new AliAgentCertStateBean(data);
                    case 0x13:
                        return new AliAgentCertStateRespBean(data);
                    case 0x16:
                        return new NordicAskDebugBean(data);
                    case 0x17:
                        return new NordicAskDebugCompleteBean(data);
                }
                break;
            case 0x02:
                switch (id) {
                    case 0x01:
                        return new NordicWatchSettingBean(values);
                    case 0x02:
                        return new NordicWatchSettingPushBean(values);
                    case 0x05:
                        return new NordicUnitBean(values);
                    case 0x0B:
                        return new NordicAlarmClockBean(values);
                    case 0x13:
                        return new NordicMenstrualCycleBean();
                    case 0x16:
                        return new NordicBreatheSetInfoBean(values);
                    case 0x18:
                        return new NordicTakeMedicineBean(data);
                    case 0x19:
                        return new NordicBSAutoMonitorBean(data);
                    case 0x1A:
                        // This bean reads its payload without the command bytes.
                        return new NordicBSCalibrationBean(Arrays.copyOfRange(data, 2, data.length));
                    case 0xF2:
                        return new NordicBrightTimeListBean();
                }
                break;
            case 0x03:
                switch (id) {
                    case 0x32:
                        if (watchPushDialListener != null) {
                            watchPushDialListener.onWatchPushDial(toPushBean(values));
                        }
                        return new NordicBean(NordicBeanEnum.NordicBean);
                    case 0x33:
                        return new NordicBean(NordicBeanEnum.SupportNotificationApp);
                    case 0x37:
                        return new NordicBlePhoneCallBean(values);
                    case 0x38:
                        return new NordicAddBookPushBean(values);
                    case 0x39:
                        return new NordicBean(NordicBeanEnum.AddressBookGet);
                    case 0x42:
                        return new NordicBean(NordicBeanEnum.QrCodeAppList);
                    case 0x44:
                        NordicFileStartBean fileStartBean = new NordicFileStartBean(values);
                        if (watchPushFileListener != null) {
                            watchPushFileListener.onWatchPushDataStart(fileStartBean);
                        }
                        return fileStartBean;
                    case 0x45:
                        if (watchPushFileListener != null) {
                            watchPushFileListener.onWatchPushData(toPushBean(values));
                        }
                        return new NordicBean(NordicBeanEnum.NordicBean);
                    case 0x46:
                        return new NordicAtitudePressureBean(values);
                }
                break;
            case 0x04:
                switch (id) {
                    case 0x02:
                        return new NordicFindPhoneBean(values);
                    case 0x05:
                        return new NordicCameraBean(values);
                    case 0x07:
                        return new NordicMusicBean(values);
                    case 0x0B:
                        return new NordicBatteryBean(values);
                    case 0x12:
                        return new NordicAppActiveBean(values);
                    case 0x14:
                        return new NordicBean(NordicBeanEnum.BsMeaSure);
                }
                break;
            case 0x0A:
                byte[] records = data.length > 6 ? Arrays.copyOfRange(data, 6, data.length) : new byte[0];
                switch (id) {
                    case 0x01:
                        return new NordicSyncBean(values);
                    case 0x03:
                        return part(new NordicStepPartBean(records), values);
                    case 0x04:
                        return part(new NordicSleepBean(records), values);
                    case 0x05:
                        return part(new NordicHeartRatePartBean(records), values);
                    case 0x06:
                        return new NordicHeartRateBean(values);
                    case 0x07:
                        return part(new NordicBpPartBean(records), values);
                    case 0x08:
                        return part(new NordicBoPartBean(records), values);
                    case 0x09:
                        return new NordicBpBean(values);
                    case 0x0A:
                        return new NordicBoBean(values);
                    case 0x0B:
                        return new NordicStepBean(values);
                    case 0x0F:
                        return part(new NordicSportPartBean(records), values);
                    case 0x11:
                        return part(new NordicTempPartBean(records), values);
                    case 0x12:
                        return new NordicTempBean(values);
                    case 0x13:
                        return new NordicBean(NordicBeanEnum.EcgPart);
                    case 0x14:
                        return part(new NordicBreathePartBean(records), values);
                    case 0x15:
                        return new NordicBreatheBean(values);
                    case 0x18:
                        return new NordicBean(NordicBeanEnum.MetPart);
                    case 0x19:
                        return new NordicMetBean();
                    case 0x1A:
                        return new NordicBean(NordicBeanEnum.BsPart);
                    case 0x1B:
                        return new NordicBsBean();
                    case 0x1C:
                        // The watch has the agent data's last frame: the next one may go.
                        RDNordicSendUtils.notifySendData();
                        return new AliAgentDataRespBean(data);
                    case 0x1D:
                        return new NordicAliAgentBean(data, true);
                }
                break;
        }
        LogUtils.d(TAG + " unknown command " + ByteUtils.byteToString(new byte[]{data[0], data[1]}));
        return new NordicBean(NordicBeanEnum.NordicBean);
    }

    /**
     * Sets the part number (bytes 2-3) and the part count (bytes 4-5) of a history part. A part
     * too short to hold them keeps 0 for both.
     */
    private static NordicBean part(NordicBean bean, int[] values) {
        if (values.length >= 6) {
            bean.setIndex((int) ByteUtils.intsToIntBig4(values, 2, 2));
            bean.setMax((int) ByteUtils.intsToIntBig4(values, 4, 2));
        }
        return bean;
    }

    /**
     * The answer to a pushed frame: index (bytes 2-3) and received index (bytes 4-5). A short
     * answer gives 0 for what it lacks.
     */
    private static NordicWatchPushBean toPushBean(int[] values) {
        int index = values.length >= 4 ? (int) ByteUtils.intsToIntBig4(values, 2, 2) : 0;
        int receivedIndex = values.length >= 6 ? (int) ByteUtils.intsToIntBig4(values, 4, 2) : 0;
        return new NordicWatchPushBean(index, receivedIndex);
    }

    public void setWatchPushDialListener(RDWatchPushDialListener listener) {
        this.watchPushDialListener = listener;
    }

    public void cancelWatchPushDialListener() {
        this.watchPushDialListener = null;
    }

    public void setWatchPushFileListener(RDWatchPushFileListener listener) {
        this.watchPushFileListener = listener;
    }

    public void cancelWatchPushFileListener() {
        this.watchPushFileListener = null;
    }

    /**
     * Drops the listeners and whatever was half read.
     */
    public synchronized void onDestroy() {
        bleAgmListener = null;
        watchPushDialListener = null;
        watchPushFileListener = null;
        pending = new byte[0];
        messages.clear();
    }
}
