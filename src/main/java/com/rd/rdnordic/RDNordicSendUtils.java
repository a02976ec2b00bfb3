/*
 * Builds and sends command frames for a Nordic-based watch over BLE, one public static method per
 * command, each packing its arguments into a byte payload after a one-byte type and a one-byte id.
 * Payloads go through send(type, id, data), which splits anything longer than FRAME_LIMIT into
 * several frames. send(byte[], boolean, boolean) wraps each frame in a six-byte header with flags,
 * checksum and length, and hands it to BLEManager. sendAliAgentData is the paced path: it blocks
 * after each split frame until another thread calls notifySendData, and the two share the static
 * lock and isLocked fields. History-sync and sync-manager calls pass through to watchSyncHistory
 * and WatchSyncManager.
 */
package com.rd.rdnordic;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.rd.blelibrary.main.BLEManager;
import com.rd.rdnordic.bean.agreement.NordicWatchInfoBean;
import com.rd.rdnordic.bean.other.NordicAddressBookBean;
import com.rd.rdnordic.bean.other.NordicAtitudePressurePushBean;
import com.rd.rdnordic.bean.other.NordicAtitudePressureSettingBean;
import com.rd.rdnordic.bean.other.NordicAutoHeartBean;
import com.rd.rdnordic.bean.other.NordicAutoMonitorBsBean;
import com.rd.rdnordic.bean.other.NordicBreatheSetBean;
import com.rd.rdnordic.bean.other.NordicClockBean;
import com.rd.rdnordic.bean.other.NordicDrinkingBean;
import com.rd.rdnordic.bean.other.NordicHandBrightBean;
import com.rd.rdnordic.bean.other.NordicMenstrualBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.other.NordicNotifyBean;
import com.rd.rdnordic.bean.other.NordicPhoneSettingBean;
import com.rd.rdnordic.bean.other.NordicPhoneSportBean;
import com.rd.rdnordic.bean.other.NordicSedentaryBean;
import com.rd.rdnordic.bean.other.NordicTakeMedicineClockBean;
import com.rd.rdnordic.bean.other.NordicTakeMedicineSettingBean;
import com.rd.rdnordic.bean.other.NordicUserBean;
import com.rd.rdnordic.bean.other.NordicWeatherBean;
import com.rd.rdnordic.main.ProtocolCodes;
import com.rd.rdnordic.main.WatchSyncManager;
import com.rd.rdnordic.utils.AgreementVersionChecker;
import com.rd.rdnordic.utils.CrcUtils;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.RDUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.weather.RDArrayUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RDNordicSendUtils {
    private static final String TAG = RDNordicSendUtils.class.getSimpleName();
    /**
     * Largest payload, type and id bytes excluded, that goes in one frame; longer payloads are
     * split and sent as continued frames.
     */
    private static final int FRAME_LIMIT = 198;
    /**
     * Monitor shared by sendAliAgentData, which waits on it after each split frame, and
     * notifySendData, which wakes it.
     */
    private static Object lock = new Object();
    /**
     * True only while a sender is parked in lock.wait(), so notifySendData wakes nobody when no
     * frame is pending.
     */
    private static boolean isLocked = false;

    /**
     * Sends a bare two-byte command with no payload; unlike the three-argument overload it has no
     * empty check, so the frame always goes out.
     */
    private static void send(byte type, byte id) {
        send(new byte[]{type, id}, false, false);
    }

    private static void send(byte type, byte id, byte[] dataBuf) {
        // A null or empty payload sends nothing at all, so callers that need a bare command must
        // use the two-argument overload.
        if (dataBuf == null) return;
        if (dataBuf.length == 0) return;
        byte[] cmd = new byte[]{type, id};
        // Oversized payloads are cut with RDUtils.splitByteArr at FRAME_LIMIT and each piece is
        // sent with the same type and id in front. If a 400-byte payload splits as 198, 198 and 4,
        // three frames go out and only the last has the continuation flag cleared.
        if (dataBuf.length > FRAME_LIMIT) {
            List<byte[]> list = RDUtils.splitByteArr(dataBuf, FRAME_LIMIT);
            if (list == null) return;
            if (list.isEmpty()) return;
            for (int i = 0; i < list.size(); i++) {
                byte[] dataBytes = list.get(i);
                // An empty piece is skipped, but moreThanOneFrame is still worked out from the
                // list index, so a skipped last piece would leave the final sent frame flagged as
                // continued.
                if (dataBytes.length == 0) continue;
                boolean moreThanOneFrame = (i != (list.size() - 1));
                byte[] sendBuf = new byte[dataBytes.length + 2];
                System.arraycopy(cmd, 0, sendBuf, 0, 2);
                System.arraycopy(dataBytes, 0, sendBuf, 2, dataBytes.length);
                send(sendBuf, moreThanOneFrame, false);
            }
        } else {
            // Payload fits in one frame: prefix type and id and send with no continuation flag.
            byte[] sendBuf = new byte[dataBuf.length + 2];
            System.arraycopy(cmd, 0, sendBuf, 0, 2);
            System.arraycopy(dataBuf, 0, sendBuf, 2, dataBuf.length);
            send(sendBuf, false, false);
        }
    }

    // Sends each frame and waits for notifySendData() before the next one
    private synchronized static void sendAliAgentData(byte type, byte id, byte[] dataBuf) {
        // Same framing as send(type, id, data), but the whole method is synchronized on the class
        // so two paced transfers never interleave their frames.
        if (dataBuf == null) return;
        if (dataBuf.length == 0) return;
        byte[] cmd = new byte[]{type, id};
        if (dataBuf.length > FRAME_LIMIT) {
            List<byte[]> list = RDUtils.splitByteArr(dataBuf, FRAME_LIMIT);
            if (list == null) return;
            if (list.isEmpty()) return;
            for (int i = 0; i < list.size(); i++) {
                byte[] dataBytes = list.get(i);
                if (dataBytes.length == 0) continue;
                boolean moreThanOneFrame = (i != (list.size() - 1));
                byte[] sendBuf = new byte[dataBytes.length + 2];
                System.arraycopy(cmd, 0, sendBuf, 0, 2);
                System.arraycopy(dataBytes, 0, sendBuf, 2, dataBytes.length);
                // After each split frame the calling thread blocks until notifySendData runs on
                // another thread, so this must never be called from the thread that delivers that
                // notification.
                send(sendBuf, moreThanOneFrame, false);
                synchronized (lock) {
                    try {
                        // isLocked is set inside the monitor before wait(), which lets
                        // notifySendData tell whether a sender is waiting; a notifySendData that
                        // arrives before this point is dropped and the sender waits for the next
                        // one.
                        isLocked = true;
                        LogUtils.d(TAG + " wait");
                        lock.wait();
                        LogUtils.d(TAG + " wait notifyAll");
                    } catch (Exception e) {
                        // An interrupt or other exception ends the wait early; the loop then goes
                        // on with the next frame without having received an acknowledgement.
                        e.printStackTrace();
                        LogUtils.d(TAG + " wait Exception");
                        LogUtils.d(TAG + e.getMessage());
                    }
                    isLocked = false;
                }
            }
        } else {
            // A payload that fits in one frame is sent without waiting.
            byte[] sendBuf = new byte[dataBuf.length + 2];
            System.arraycopy(cmd, 0, sendBuf, 0, 2);
            System.arraycopy(dataBuf, 0, sendBuf, 2, dataBuf.length);
            send(sendBuf, false, false);
        }
    }

    private static int MTU = 20;

    /**
     * Wakes a sender blocked in sendAliAgentData and clears isLocked; when no sender is waiting it
     * does nothing, so extra calls are harmless.
     */
    public static void notifySendData() {
        synchronized (lock) {
            if (isLocked) {
                LogUtils.d(TAG + " notifyAll");
                lock.notifyAll();
                isLocked = false;
            }
        }
    }

    /**
     * Wraps the type, id and payload in the link header: 0xED, a flags byte, a zero byte, the
     * checksum of dataBuf, then dataBuf's length as two big-endian bytes, then dataBuf itself.
     */
    private static void send(byte[] dataBuf, boolean moreThanOneFrame, boolean hasReceipt) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            bo.write(0xED);
            // Bit 6 is always set; bit 7 marks a frame that more frames follow, and bit 5 asks for
            // a receipt. A continued frame without receipt gives 0x40 | 0x80 = 0xC0, and a last
            // frame gives 0x40.
            int flags = 1 << 6;
            flags = flags | (moreThanOneFrame ? (1 << 7) : (0 << 7));
            flags = flags | (hasReceipt ? (1 << 5) : (0 << 5));
            bo.write(flags);
            bo.write(0);
            // The checksum is computed over type, id and payload together, and only its low 8 bits
            // go in the header.
            byte checkByte = (byte) ProtocolCodes.computeChecksum(dataBuf);
            bo.write(checkByte);
            // Length is big-endian over two bytes: a 300-byte buffer writes 1 then 44.
            bo.write(dataBuf.length / 256);
            bo.write(dataBuf.length % 256);
            bo.write(dataBuf);
            BLEManager.getInstance().sendData(bo.toByteArray());
            bo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getBattery() {
        send((byte) 4, (byte) 11);
    }

    public static void getBTInfo() {
        send((byte) 1, (byte) 12);
    }

    public static void getWatchInfo() {
        send((byte) 1, (byte) 3);
    }

    public static void systemControl(int flag) {
        // The flag is cast to a byte, so only its low 8 bits reach the watch.
        send((byte) 1, (byte) 0x0B, new byte[]{(byte) flag});
    }

    public static void setBleInfo(String name, String address) {
        // Both name and address must be non-empty; otherwise the call is logged and dropped.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(address)) {
            LogUtils.e("setBleInfo() nameStr isEmpty || macStr isEmpty.");
            return;
        }
        // The address must be six colon-separated hex parts; any part that is not hex makes
        // Integer.parseInt throw NumberFormatException, which is not caught here.
        String[] macs = address.split(":");
        if (macs.length != 6) {
            LogUtils.e("setBleInfo() macs.length!=6");
            return;
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] macBytes = new byte[6];
        for (int i = 0; i < macs.length; i++) {
            macBytes[i] = (byte) Integer.parseInt(macs[i], 16);
        }
        // Payload layout is six MAC bytes, one name-length byte, then the UTF-8 name. For
        // "AA:BB:CC:DD:EE:FF" and name "Ab" that is 6 + 1 + 2 = 9 bytes, with data[6] = 2.
        byte[] data = new byte[macBytes.length + 1 + nameBytes.length];
        System.arraycopy(macBytes, 0, data, 0, macBytes.length);
        data[macBytes.length] = (byte) nameBytes.length;
        System.arraycopy(nameBytes, 0, data, macBytes.length + 1, nameBytes.length);
        send((byte) 1, (byte) 13, data);
    }

    public static void setPhoneSetting(NordicPhoneSettingBean nordicPhoneSettingBean) {
        // Fixed 12-byte payload: four single-byte settings followed by an 8-byte ASCII
        // language-code field.
        byte[] data = new byte[12];
        data[0] = (byte) nordicPhoneSettingBean.getLanguage();
        data[1] = (byte) nordicPhoneSettingBean.getTimeUnit();
        data[2] = (byte) nordicPhoneSettingBean.getBrightTime();
        data[3] = (byte) nordicPhoneSettingBean.getPhoneSystem();
        byte[] bytes = nordicPhoneSettingBean.getLanguageCode().getBytes(StandardCharsets.US_ASCII);
        // The code is copied into the 8-byte field: shorter codes leave the rest zero, longer
        // codes are cut after 8 bytes. "en" gives 'e', 'n' and six zeros.
        for (int i = 0; i < 8; i++) {
            int index = 4 + i;
            if (i < bytes.length) {
                data[index] = bytes[i];
            }
        }
        send((byte) 2, (byte) 3, data);
    }

    public static void setPhoneInfo(Context context) {
        int width;
        int height;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        byte[] data = new byte[]{};
        send((byte) 2, (byte) 0xF1, data);
    }

    public static void setUnit(int time, int unit) {
        send((byte) 2, (byte) 5, new byte[]{(byte) time, (byte) unit});
    }

    public static void setDate(Context context) {
        long current = System.currentTimeMillis();
        String[] dates = DateUtils.long2YMD(current).split("-");
        // The year is sent as an offset from 2000, so year 2000 + n becomes n.
        byte yearByte = (byte) (StringUtils.orInt(dates[0]) - 2000);
        byte monthByte = (byte) StringUtils.orInt(dates[1]);
        byte dayByte = (byte) StringUtils.orInt(dates[2]);
        // Hour, minute and second come from the "H:M:S" text form and are parsed back to numbers;
        // the last payload byte is 0 for a 24-hour clock and 1 for a 12-hour clock.
        String[] HMSAry = DateUtils.long2HMS(current).split(":");
        byte hourByte = (byte) StringUtils.orInt(HMSAry[0]);
        byte minuteByte = (byte) StringUtils.orInt(HMSAry[1]);
        byte secondByte = (byte) StringUtils.orInt(HMSAry[2]);
        boolean is24Hours = DateUtils.isTimeUnit24(context);
        send((byte) 2, (byte) 4, new byte[]{yearByte, monthByte, dayByte, hourByte, minuteByte, secondByte, (byte) (is24Hours ? 0 : 1)});
    }

    public static void syncData(NordicWatchInfoBean nordicWatchInfoBean) {
        // Sync work is handed to the WatchSyncManager singleton; nothing is sent from here
        // directly.
        WatchSyncManager.getInstance().syncWatchData(nordicWatchInfoBean);
    }

    public static void notifyDeviceReconnect() {
        send((byte) 4, (byte) 21);
    }

    public static void watchSync(Context context, NordicPhoneSettingBean nordicPhoneSettingBean) {
        // Initialises the sync manager with the context and phone settings; this is the only place
        // in the file that configures it.
        WatchSyncManager.getInstance().init(context, nordicPhoneSettingBean);
    }

    public static void getWatchSetting() {
        send((byte) 2, (byte) 0x01);
    }

    public static void setWeather(List<NordicWeatherBean> nordicWeatherBeans) {
        // An empty list sends nothing; each forecast takes 9 bytes, so 23 or more entries exceed
        // FRAME_LIMIT and go out split.
        if (nordicWeatherBeans.isEmpty()) return;
        byte[] weatherBytes = new byte[nordicWeatherBeans.size() * 9];
        for (int i = 0; i < nordicWeatherBeans.size(); i++) {
            NordicWeatherBean nordicWeatherBean = nordicWeatherBeans.get(i);
            int icon_type = nordicWeatherBean.getWeatherStatus();
            int temp_cur = nordicWeatherBean.getTmp();
            int temp_max = nordicWeatherBean.getTmpMax();
            int temp_min = nordicWeatherBean.getTmpMin();
            int humidity = nordicWeatherBean.getHumidity();
            int ultravioletStrength = nordicWeatherBean.getUv();
            int windDirection = nordicWeatherBean.getWindDir();
            int windForce = nordicWeatherBean.getWindSpeed();
            // Per-entry order is min, max, icon, current, a fixed zero byte, humidity, UV, wind
            // direction, wind speed. Temperatures are cast to signed bytes, so -5 goes as 0xFB.
            weatherBytes[9 * i] = (byte) temp_min;
            weatherBytes[9 * i + 1] = (byte) temp_max;
            weatherBytes[9 * i + 2] = (byte) icon_type;
            weatherBytes[9 * i + 3] = (byte) temp_cur;
            weatherBytes[9 * i + 4] = (byte) 0;
            weatherBytes[9 * i + 5] = (byte) humidity;
            weatherBytes[9 * i + 6] = (byte) ultravioletStrength;
            weatherBytes[9 * i + 7] = (byte) windDirection;
            weatherBytes[9 * i + 8] = (byte) windForce;
        }
        send((byte) 3, (byte) 48, weatherBytes);
    }

    public static void getDeviceSupportNotifyApp() {
        send((byte) 3, (byte) 51);
    }

    public static void setNotify(NordicNotifyBean nordicNotifyBean) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The first payload byte is the page id of the notification kind; the text follows it.
            byteArrayOutputStream.write(new byte[]{(byte) nordicNotifyBean.getNordicNotifyEnum().getPageId()});
            byte[] subBytes;
            // The text charset depends on the SDK level: from API 27 (O_MR1) it is little-endian
            // UTF-16 without a byte-order mark, below that the "Unicode" charset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                byteArrayOutputStream.write(nordicNotifyBean.getText().getBytes("UnicodeLittleUnmarked"));
            } else {
                byteArrayOutputStream.write(nordicNotifyBean.getText().getBytes("Unicode"));
            }
            subBytes = byteArrayOutputStream.toByteArray();
            // Long notifications are cut to exactly FRAME_LIMIT bytes, page-id byte included, so
            // this command is always sent as one frame.
            if (subBytes.length > FRAME_LIMIT) {
                subBytes = new byte[FRAME_LIMIT];
                System.arraycopy(byteArrayOutputStream.toByteArray(), 0, subBytes, 0, FRAME_LIMIT);
            }
            send((byte) 3, (byte) 0x31, subBytes);
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setUpgradeFirmwareVersion(String firmwareVersion) {
        // The first two characters are parsed in decimal as the high version byte and the rest as
        // the low byte, so "0312" sends 3 and 12. Input shorter than two characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String highVersion = firmwareVersion.substring(0, 2);
        String lowVersion = firmwareVersion.substring(2, firmwareVersion.length());
        byte[] versions = new byte[2];
        versions[0] = (byte) Integer.parseInt(highVersion);
        versions[1] = (byte) Integer.parseInt(lowVersion);
        send((byte) 1, (byte) 0x11, versions);
    }

    public static void getFirmwareComplete() {
        send((byte) 1, (byte) 7);
    }

    public static void sendMeasureBs(byte[] bsBytes) {
        // The raw bytes are passed through; null or empty input sends nothing.
        send((byte) 4, (byte) 0x14, bsBytes);
    }

    public static void pushWatchDial(byte[] bytes) {
        // Shares type and id with stopPushWatchDial, deleteWatchDial and sortWatchDial; the bare
        // two-byte form is what stopPushWatchDial sends.
        send((byte) 3, (byte) 0x32, bytes);
    }

    public static void stopPushWatchDial() {
        send((byte) 3, (byte) 0x32);
    }

    /**
     * 获得表盘列表
     */
    public static void getDialInfo() {
        // Bare request with no payload.
        send((byte) 1, (byte) 5);
    }

    public static void sendSportStopData(boolean longPressEndSport, int sportType, NordicPhoneSportBean nordicPhoneSportBean) {
        Calendar calendar = Calendar.getInstance();
        // The sport's start time is read in the device's default time zone through Calendar.
        calendar.setTime(new Date(nordicPhoneSportBean.getSportDate()));
        // 26-byte payload: end flag, two-digit year, month (Calendar months start at 0, hence +1),
        // day, hour, minute, second, sport type, then big-endian metrics. Time, pace and average
        // value take 2 bytes each, and distance, calories and steps take 4 bytes each.
        byte[] sportStart = new byte[]{
                (byte) (longPressEndSport ? 1 : 0),
                (byte) ((calendar.get(Calendar.YEAR) % 1000) % 100),
                (byte) (calendar.get(Calendar.MONTH) + 1),
                (byte) calendar.get(Calendar.DAY_OF_MONTH),
                (byte) calendar.get(Calendar.HOUR_OF_DAY),
                (byte) calendar.get(Calendar.MINUTE),
                (byte) calendar.get(Calendar.SECOND),
                (byte) sportType,
                (byte) ((nordicPhoneSportBean.getSportTime() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportTime() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportDistance() >> 24) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportDistance() >> 16) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportDistance() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportDistance() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportCalorie() >> 24) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportCalorie() >> 16) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportCalorie() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportCalorie() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportPace() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportPace() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportStep() >> 24) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportStep() >> 16) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportStep() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportStep() & 0xFF),
                (byte) ((nordicPhoneSportBean.getAveBp() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getAveBp() & 0xFF),
        };
        // A sport time of 3700 is written as 0x0E, 0x74 by the shifts above; values above 65535
        // lose their high bits in the 2-byte fields.
        send((byte) 3, (byte) 0x41, sportStart);
    }

    public static void sendSportData(int sportStateValue, int sportType, NordicPhoneSportBean nordicPhoneSportBean) {
        // 14-byte live-update payload: state, sport type, then time (2), distance (4), calories
        // (4) and pace (2), all big-endian, laid out as in sendSportStopData without the timestamp
        // and trailing fields.
        byte[] sportStart = new byte[]{
                (byte) sportStateValue,
                (byte) sportType,
                (byte) ((nordicPhoneSportBean.getSportTime() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportTime() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportDistance() >> 24) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportDistance() >> 16) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportDistance() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportDistance() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportCalorie() >> 24) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportCalorie() >> 16) & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportCalorie() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportCalorie() & 0xFF),
                (byte) ((nordicPhoneSportBean.getSportPace() >> 8) & 0xFF),
                (byte) (nordicPhoneSportBean.getSportPace() & 0xFF),
        };
        send((byte) 3, (byte) 0x40, sportStart);
    }

    public static void sendBSCalibrationBean(String s) {
        send((byte) 0x1A, (byte) 0);
    }

    public static void setBsCalibrationSetting(byte[] data) {
        send((byte) 2, (byte) 0x1A, data);
    }

    public static void setCamera(int cameraState) {
        // Only states 0 and 1 map to a command; any other value sends nothing.
        if (cameraState == 0) {
            send((byte) 4, (byte) 6);
        } else if (cameraState == 1) {
            send((byte) 4, (byte) 4);
        }
    }

    public static void findWatch() {
        send((byte) 4, (byte) 1);
    }

    //解绑
    public static void sendUnBind() {
        send((byte) 1, (byte) 0x0E);
    }

    public static void findPhoneCancel() {
        send((byte) 4, (byte) 3);
    }

    public static void phoneHangUp() {
        send((byte) 3, (byte) 0x35);
    }

    public static void phoneAnswer() {
        send((byte) 3, (byte) 0x36);
    }

    public static void getQrCodeAppList() {
        send((byte) 3, (byte) 0x42);
    }

    public static void sendQrCode(String qrCodeType, String qrCodeNextType,String name, String qrCode) {
        // Both type strings must be non-empty; they are parsed to numbers with StringUtils.orInt
        // and sent as single bytes.
        if (StringUtils.isEmpty(qrCodeType) || StringUtils.isEmpty(qrCodeNextType)) return;
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] qrCodeBytes = qrCode.getBytes(StandardCharsets.UTF_8);
        // Layout is type, next type, QR-code length, QR-code bytes, then the name bytes with no
        // length of their own, so the name runs to the end of the payload. The QR length is one
        // byte, so only its low 8 bits are kept.
        byte[] data = new byte[nameBytes.length + qrCodeBytes.length + 3];
        data[0] = (byte) StringUtils.orInt(qrCodeType);
        data[1] = (byte) StringUtils.orInt(qrCodeNextType);
        data[2] = (byte) qrCodeBytes.length;
        System.arraycopy(qrCodeBytes, 0, data, 3, qrCodeBytes.length);
        System.arraycopy(nameBytes, 0, data, qrCodeBytes.length + 3, nameBytes.length);
        send((byte) 3, (byte) 0x43, data);
    }

    public static void stopPushFile() {
        send((byte) 0x03, (byte) 0x45);
    }

    public static void pushFile(byte[] data) {
        // File content goes through the normal splitter, so large chunks become several continued
        // frames; a null or empty chunk sends nothing.
        send((byte) 0x03, (byte) 0x45, data);
    }

    public static void pushFileStart(int fileType) {
        // The file type is sent as one byte; pushFile and stopPushFile then use the next id.
        send((byte) 0x03, (byte) 0x44, new byte[]{(byte) fileType});
    }

    public static void deleteWatchDial(List<Integer> ids) {
        // Payload is the marker 0xFF 0xFB followed by each dial id as two big-endian bytes; ids
        // [258, 3] give FF FB 01 02 00 03. An empty list still sends the two marker bytes.
        byte[] bytes = new byte[ids.size() * 2 + 2];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFB;
        for (int i = 0; i < ids.size(); i++) {
            bytes[2 + i * 2] = (byte) ((ids.get(i) >> 8) & 0xFF);
            bytes[2 + i * 2 + 1] = (byte) (ids.get(i) & 0xFF);
        }
        send((byte) 0x03, (byte) 0x32, bytes);
    }

    public static void sortWatchDial(List<Integer> ids) {
        // Same layout as deleteWatchDial but with marker 0xFF 0xFA, so the order of ids in the
        // list is the order sent.
        byte[] bytes = new byte[ids.size() * 2 + 2];
        bytes[0] = (byte) 0xFF;
        bytes[1] = (byte) 0xFA;
        for (int i = 0; i < ids.size(); i++) {
            bytes[2 + i * 2] = (byte) ((ids.get(i) >> 8) & 0xFF);
            bytes[2 + i * 2 + 1] = (byte) (ids.get(i) & 0xFF);
        }
        send((byte) 0x03, (byte) 0x32, bytes);
    }

    public static void getHistorySleepData() {
        // Each getHistory*Data method is watchSyncHistory with the type code listed in its
        // Javadoc.
        watchSyncHistory(2);
    }

    public static void getRealBreathe() {
        send((byte) 0x0A, (byte) 0x15);
    }

    /**
     * 获得表盘更换信息
     */
    public static void getDialReplacedInfo(int type) {
        send((byte) 1, (byte) 0x10, new byte[]{});
    }

    public static void getHistoryBpData() {
        watchSyncHistory(5);
    }

    public static void getAddressBook(int index) {
        byte[] dataArr = new byte[1];
        dataArr[0] = (byte) index;
        // The index is sent as a single byte, so only values 0 to 255 are distinct.
        send((byte) 0x03, (byte) 0x39, dataArr);
    }

    public static void getHistoryHeartData() {
        watchSyncHistory(3);
    }

    public static void sendAliAgentData(byte[] dataArr) {
        // Prepends the data length as two big-endian bytes before the paced send, so 300 bytes of
        // data become a 302-byte payload starting 01 2C. That exceeds FRAME_LIMIT, so it is split
        // and each frame waits for notifySendData.
        byte[] data = new byte[2 + dataArr.length];
        data[0] = (byte) ((dataArr.length >> 8) & 0xFF);
        data[1] = (byte) (dataArr.length & 0xFF);
        System.arraycopy(dataArr, 0, data, 2, dataArr.length);
        sendAliAgentData((byte) 10, (byte) 0x1C, data);
    }

    public static void setBreathe(NordicBreatheSetBean nordicBreatheSetBean) {
        // An empty schedule sends nothing; otherwise the payload is the enable byte followed by
        // one hour/minute pair per entry, e.g. two entries give 5 bytes.
        if (nordicBreatheSetBean.getList().isEmpty()) return;
        byte[] breatheBytes = new byte[1 + nordicBreatheSetBean.getList().size() * 2];
        breatheBytes[0] = (byte) (nordicBreatheSetBean.isCheck() ? 1 : 0);
        for (int i = 0; i < nordicBreatheSetBean.getList().size(); i++) {
            NordicBreatheSetBean.Data data = nordicBreatheSetBean.getList().get(i);
            breatheBytes[1 + 2 * i] = (byte) data.getHour();
            breatheBytes[1 + 2 * i + 1] = (byte) data.getMinute();
        }
        send((byte) 2, (byte) 0x15, breatheBytes);
    }

    public static void setMenstrualCycleReminder(NordicMenstrualBean nordicMenstrualBean) {
        // Sent only when the agreement checker reports version-2 support; otherwise the call is
        // silently skipped.
        if (AgreementVersionChecker.getInstance().isVer2Supported() == false) return;

        // Keeps the last two digits of the year: the value mod 1000 and then mod 100 is the same
        // as the value mod 100.
        int startYear = nordicMenstrualBean.getStartYear() % 1000 % 100;
        byte[] menstrualBytes = new byte[]{
                (byte) (nordicMenstrualBean.isEnable() ? 1 : 0),
                (byte) startYear,
                (byte) nordicMenstrualBean.getStartMonth(),
                (byte) nordicMenstrualBean.getStartDay(),
                (byte) nordicMenstrualBean.getContinuousDay(),
                (byte) nordicMenstrualBean.getCycle(),
                (byte) nordicMenstrualBean.getMenBefRemindDay(),
                (byte) nordicMenstrualBean.getOvuBefRemindDay(),
                (byte) nordicMenstrualBean.getRemindHour(),
                (byte) nordicMenstrualBean.getRemindMinute(),
        };
        send((byte) 2, (byte) 0x12, menstrualBytes);
    }

    public static void getMenstrualCycleReminder() {
        // Gated on version-2 support in the same way as the setter.
        if (AgreementVersionChecker.getInstance().isVer2Supported() == false) return;
        send((byte) 2, (byte) 0x13);
    }

    public static void getHistoryTempData() {
        watchSyncHistory(7);
    }

    public static void phoneStart(String name) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The caller name uses the same SDK-dependent charset choice as setNotify, but it is
            // not truncated, so a long name is split into several frames.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                byteArrayOutputStream.write(name.getBytes("UnicodeLittleUnmarked"));
            } else {
                byteArrayOutputStream.write(name.getBytes("Unicode"));
            }
            send((byte) 3, (byte) 0x37, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void getHistoryBoData() {
        watchSyncHistory(6);
    }

    public static void getBreatheSet() {
        send((byte) 2, (byte) 0x16);
    }

    public static void sendAddressBook(List<NordicAddressBookBean> nordicAddressBookBeans) {
        // Each contact's name and number are turned into byte arrays once, kept in nameArr and
        // phoneArr for the per-contact frames sent later.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[][] nameArr = new byte[nordicAddressBookBeans.size()][];
        byte[][] phoneArr = new byte[nordicAddressBookBeans.size()][];
        for (int i = 0; i < nordicAddressBookBeans.size(); i++) {
            try {
                nameArr[i] = StringUtils.getCmdList(nordicAddressBookBeans.get(i).getPhoneName());
                phoneArr[i] = StringUtils.getCmdList(nordicAddressBookBeans.get(i).getPhoneNumber());
                byteArrayOutputStream.write(nameArr[i]);
                byteArrayOutputStream.write(phoneArr[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long crc32 = CrcUtils.computeCrc(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size());
        try {
            byteArrayOutputStream.reset();
            byteArrayOutputStream.write(new byte[]{});
            byteArrayOutputStream.write(new byte[]{});
            // The header frame carries the contact count as two big-endian bytes, so 300 contacts
            // give 01 2C; the empty writes around it add nothing.
            byteArrayOutputStream.write(new byte[]{
                    (byte) (nordicAddressBookBeans.size() >> 8),
                    (byte) (nordicAddressBookBeans.size() % 256),
            });
            byteArrayOutputStream.write(new byte[]{});
            send((byte) 3, (byte) 0x38, byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty list still sends the header with count 0, then stops.
        if (nordicAddressBookBeans.isEmpty()) return;
        // Entries are sent on a new thread, one frame every 100 ms, so this method returns before
        // they are delivered. The thread reuses the same stream, which is safe only because
        // nothing else touches it once the header is sent.
        new Thread(() -> {
            for (int i = 0; i < nordicAddressBookBeans.size(); i++) {
                try {
                    Thread.sleep(100);
                    byteArrayOutputStream.reset();
                    // Each entry frame is a 1-based two-byte index, one length byte each for name
                    // and number, then the name and number bytes.
                    byteArrayOutputStream.write((i + 1) >> 8 & 0xFF);
                    byteArrayOutputStream.write((i + 1) & 0xFF);
                    byteArrayOutputStream.write(new byte[]{
                            (byte) nameArr[i].length,
                            (byte) phoneArr[i].length,
                    });
                    byteArrayOutputStream.write(nameArr[i]);
                    byteArrayOutputStream.write(phoneArr[i]);
                    send((byte) 3, (byte) 0x38, byteArrayOutputStream.toByteArray());
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void setSedentary(NordicSedentaryBean nordicSedentaryBean) {
        // Warning time and step count are split into a high byte (/256) and a low byte (%256), so
        // a warning time of 300 goes as 1, 44.
        send((byte) 2, (byte) 0x0C, new byte[]{
                (byte) (nordicSedentaryBean.isCheck() ? 1 : 0),
                (byte) nordicSedentaryBean.getStartHours(),
                (byte) nordicSedentaryBean.getEndHours(),
                (byte) nordicSedentaryBean.getWeeks(),
                (byte) (nordicSedentaryBean.getWarnTime() / 256),
                (byte) (nordicSedentaryBean.getWarnTime() % 256),
                (byte) (nordicSedentaryBean.getWarnStep() / 256),
                (byte) (nordicSedentaryBean.getWarnStep() % 256),
        });
    }

    public static void setUser(NordicUserBean nordicUserBean) {
        // The last two step-goal bytes are its low 16 bits big-endian; a goal of 10000 gives 0, 0,
        // 39, 16.
        send((byte) 2, (byte) 7, new byte[]{
                (byte) nordicUserBean.getSex(),
                (byte) nordicUserBean.getAge(),
                (byte) nordicUserBean.getHeight_cm(),
                (byte) nordicUserBean.getWeight_kg(),
                (byte) (nordicUserBean.getStep_goal() / 16777216 % 100),
                (byte) (nordicUserBean.getStep_goal() / 65536 % 100),
                (byte) (nordicUserBean.getStep_goal() / 256 % 256),
                (byte) (nordicUserBean.getStep_goal() % 256),
        });
    }

    public static void getHistoryStepData() {
        watchSyncHistory(1);
    }

    public static void getHistorySportData() {
        watchSyncHistory(4);
    }

    public static void getAllHistoryData() {
        watchSyncHistory(0x0F);
    }

    public static void getHistoryEcgData() {
        watchSyncHistory(8);
    }

    public static void getHistoryBreatheData() {
        watchSyncHistory(9);
    }

    public static void getHistoryBsData() {
        watchSyncHistory(0x0A);
    }

    public static void getHistoryMetData() {
        watchSyncHistory(0x0B);
    }

    /**
     * @param type (1: 计步; 2: 睡眠; 3: 心率; 4: 运动; 5:血压; 6:血氧;
     *             7:温度; 8:ECG; 9:呼吸率; A:血糖; B:MET; F:全部数据)
     */
    private static void watchSyncHistory(int type) {
        // One byte selects what to sync, with the codes given in the Javadoc above; 0x0F asks for
        // all of them.
        send((byte) 0x0A, (byte) 0x01, new byte[]{(byte) type});
    }

    public static void setNoDisturbing(NordicNoDisturbingBean nordicNoDisturbingBean) {
        send((byte) 2, (byte) 8, new byte[]{
                (byte) (nordicNoDisturbingBean.isCheck() ? 1 : 0),
                (byte) nordicNoDisturbingBean.getStartHours(),
                (byte) nordicNoDisturbingBean.getStartMinutes(),
                (byte) nordicNoDisturbingBean.getEndHours(),
                (byte) nordicNoDisturbingBean.getEndMinutes(),
        });
    }

    public static void setHandBright(NordicHandBrightBean nordicHandBrightBean) {
        // Watches with version-1 support get the enable flag plus start and end times (5 bytes);
        // others get only the enable flag.
        if (AgreementVersionChecker.getInstance().isVer1Supported()) {
            send((byte) 2, (byte) 9, new byte[]{
                    (byte) (nordicHandBrightBean.isCheck() ? 1 : 0),
                    (byte) nordicHandBrightBean.getStartHours(),
                    (byte) nordicHandBrightBean.getStartMinutes(),
                    (byte) nordicHandBrightBean.getEndHours(),
                    (byte) nordicHandBrightBean.getEndMinutes(),
            });
        } else {
            send((byte) 2, (byte) 9, new byte[]{
                    (byte) (nordicHandBrightBean.isCheck() ? 1 : 0),
            });
        }
    }

    public static void setRemindModel(int value) {
        send((byte) 2, (byte) 10, new byte[]{
                (byte) value,
        });
    }

    public static void setDrinking(NordicDrinkingBean nordicDrinkingBean) {
        byte[] drinkingBytes = new byte[8];
        drinkingBytes[0] = (byte) (nordicDrinkingBean.isCheck() ? 1 : 0);
        drinkingBytes[1] = (byte) nordicDrinkingBean.getStartHours();
        drinkingBytes[2] = (byte) nordicDrinkingBean.getStartMinutes();
        drinkingBytes[3] = (byte) nordicDrinkingBean.getEndHours();
        drinkingBytes[4] = (byte) nordicDrinkingBean.getEndMinutes();
        drinkingBytes[5] = (byte) nordicDrinkingBean.getWeeks();
        // The reminder interval is sent as two big-endian bytes, so 90 becomes 0, 90.
        drinkingBytes[6] = (byte) (nordicDrinkingBean.getTimeInterval() / 256);
        drinkingBytes[7] = (byte) (nordicDrinkingBean.getTimeInterval() % 256);
        send((byte) 2, (byte) 0x0D, drinkingBytes);
    }

    public static void setAutoHeart(NordicAutoHeartBean nordicAutoHeartBean) {
        byte[] autoHeartBytes = new byte[6];
        autoHeartBytes[0] = (byte) (nordicAutoHeartBean.isCheck() ? 1 : 0);
        autoHeartBytes[1] = (byte) nordicAutoHeartBean.getStartHours();
        autoHeartBytes[2] = (byte) nordicAutoHeartBean.getStartMinutes();
        autoHeartBytes[3] = (byte) nordicAutoHeartBean.getEndHours();
        autoHeartBytes[4] = (byte) nordicAutoHeartBean.getEndMinutes();
        // Unlike setDrinking, the interval here is one byte, so values above 255 wrap.
        autoHeartBytes[5] = (byte) nordicAutoHeartBean.getTimeInterval();
        send((byte) 2, (byte) 0x0E, autoHeartBytes);
    }

    public static void setClock(ArrayList<NordicClockBean> nordicClockBeans) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The count byte is the full list size, but the payload always holds exactly five
            // 5-byte slots, 26 bytes in all; clocks past the fifth are not encoded.
            byteArrayOutputStream.write(new byte[]{
                    (byte) nordicClockBeans.size(),
            });
            for (int i = 0; i < 5; i++) {
                if (i < nordicClockBeans.size()) {
                    NordicClockBean nordicClockBean = nordicClockBeans.get(i);
                    byteArrayOutputStream.write(new byte[]{
                            (byte) nordicClockBean.getHours(),
                            (byte) nordicClockBean.getMinutes(),
                            (byte) (nordicClockBean.getWeeks() + (1 << 7)),
                            (byte) nordicClockBean.getClockLabel(),
                            (byte) (nordicClockBean.isClockCheck() ? 1 : 0),});
                } else {
                    // An unused slot: the hour and minute out of range, as the watch reports one.
                    byteArrayOutputStream.write(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
                }
            }
            send((byte) 2, (byte) 11, byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void watchSyncSportPart(int state) {
        // Each watchSync*Part method sends the same one-byte state with its own id on type 0x0A.
        send((byte) 0x0A, (byte) 0x0F, new byte[]{(byte) state});
    }

    public static void watchSyncEcgPart(int state) {
        send((byte) 0x0A, (byte) 0x13, new byte[]{(byte) state});
    }

    public static void watchSyncBreathePart(int state) {
        send((byte) 0x0A, (byte) 0x14, new byte[]{(byte) state});
    }

    public static void watchSyncSleepPart(int state) {
        send((byte) 0x0A, (byte) 0x04, new byte[]{(byte) state});
    }

    public static void watchSyncHeartPart(int state) {
        send((byte) 0x0A, (byte) 0x05, new byte[]{(byte) state});
    }

    public static void watchSyncStepPart(int state) {
        send((byte) 0x0A, (byte) 0x03, new byte[]{(byte) state});
    }

    public static void watchSyncTempPart(int state) {
        send((byte) 0x0A, (byte) 0x11, new byte[]{(byte) state});
    }

    public static void watchSyncBpPart(int state) {
        send((byte) 0x0A, (byte) 0x07, new byte[]{(byte) state});
    }

    public static void watchSyncBoPart(int state) {
        send((byte) 0x0A, (byte) 0x08, new byte[]{(byte) state});
    }

    public static void watchSyncMetPart(int state) {
        send((byte) 0x0A, (byte) 0x18, new byte[]{(byte) state});
    }

    public static void watchSyncBsPart(int state) {
        send((byte) 0x0A, (byte) 0x1A, new byte[]{(byte) state});
    }

    public static void askDebugData() {
        send((byte) 1, (byte) 0x16);
    }

    public static void sendAtitudePressureBean(NordicAtitudePressureSettingBean nordicAtitudePressureSettingBean) {
        // Fixed 12-byte payload: air pressure and altitude as two big-endian bytes each, then
        // longitude type, degrees, minutes and seconds, then latitude in the same order.
        byte[] atitudePressureBytes = new byte[12];
        atitudePressureBytes[0] = (byte) ((nordicAtitudePressureSettingBean.getAirPressure() >> 8) & 0xFF);
        atitudePressureBytes[1] = (byte) (nordicAtitudePressureSettingBean.getAirPressure() & 0xFF);
        atitudePressureBytes[2] = (byte) ((nordicAtitudePressureSettingBean.getAtitude() >> 8) & 0xFF);
        atitudePressureBytes[3] = (byte) (nordicAtitudePressureSettingBean.getAtitude() & 0xFF);
        atitudePressureBytes[4] = (byte) nordicAtitudePressureSettingBean.getLongitudeType();
        atitudePressureBytes[5] = (byte) nordicAtitudePressureSettingBean.getLongitudeDegree();
        atitudePressureBytes[6] = (byte) nordicAtitudePressureSettingBean.getLongitudeMin();
        atitudePressureBytes[7] = (byte) nordicAtitudePressureSettingBean.getLongitudeSec();
        atitudePressureBytes[8] = (byte) nordicAtitudePressureSettingBean.getLatitudeType();
        atitudePressureBytes[9] = (byte) nordicAtitudePressureSettingBean.getLatitudeDegree();
        atitudePressureBytes[10] = (byte) nordicAtitudePressureSettingBean.getLatitudeMin();
        atitudePressureBytes[11] = (byte) nordicAtitudePressureSettingBean.getLatitudeSec();
        send((byte) 3, (byte) 0x47, atitudePressureBytes);
    }

    public static void sendAtitudePressurePushBean(NordicAtitudePressurePushBean nordicAtitudePressurePushBean) {
        byte[] pushBytes = new byte[1];
        // One byte: 1 to start the push, 0 to stop it.
        pushBytes[0] = (byte) (nordicAtitudePressurePushBean.isStartPushing() ? 1 : 0);
        send((byte) 3, (byte) 0x46, pushBytes);
    }

    public static void setBrightTime(int brightTime) {
        send((byte) 2, (byte) 15, new byte[]{(byte) brightTime});
    }

    public static void getBrightTimeList() {
        send((byte) 2, (byte) 242);
    }

    public static void getAligentCertState() {
        send((byte) 1, (byte) 18);
    }

    public static void notifyAligentCertState(int state) {
        byte[] result = new byte[1];
        // The state is sent as one byte; only its low 8 bits survive.
        result[0] = (byte) state;
        send((byte) 1, (byte) 19, result);
    }

    public static void getRealMet() {
        send((byte) 10, (byte) 25);
    }

    public static void getRealStep() {
        send((byte) 10, (byte) 11);
    }

    public static void setMetSettingInfo(byte[] infoArr) {
        // The caller supplies the finished payload; null or empty sends nothing.
        send((byte) 2, (byte) 0x1C, infoArr);
    }

    public static void getAutoMonitorBs() {
        send((byte) 2, (byte) 25);
    }

    public static void setAutoMonitorBs(NordicAutoMonitorBsBean nordicAutoMonitorBsBean) {
        // Same six-byte layout as setAutoHeart: enable, start hour/minute, end hour/minute,
        // one-byte interval, sent on the id that getAutoMonitorBs reads.
        byte[] bytes = new byte[6];
        bytes[0] = (byte) (nordicAutoMonitorBsBean.isCheck() ? 1 : 0);
        bytes[1] = (byte) nordicAutoMonitorBsBean.getStartHours();
        bytes[2] = (byte) nordicAutoMonitorBsBean.getStartMinutes();
        bytes[3] = (byte) nordicAutoMonitorBsBean.getEndHours();
        bytes[4] = (byte) nordicAutoMonitorBsBean.getEndMinutes();
        bytes[5] = (byte) nordicAutoMonitorBsBean.getTimeInterval();
        send((byte) 2, (byte) 25, bytes);
    }

    public static void getTakeMedicineReminder() {
        // Gated on version-2 support; without it nothing is sent.
        if (AgreementVersionChecker.getInstance().isVer2Supported() == false) return;
        send((byte) 2, (byte) 24);
    }

    public static void setTakeMedicineClock(NordicTakeMedicineSettingBean nordicTakeMedicineSettingBean) {
        ArrayList<NordicTakeMedicineClockBean> nordicTakeMedicineClockBeans = nordicTakeMedicineSettingBean.getBeans();
        // Starts with enable and clock count; one block per clock is then appended in list order
        // with RDArrayUtils.addAll.
        byte[] takeMedicineSetting = new byte[]{
                (byte) (nordicTakeMedicineSettingBean.isEnable() ? 1 : 0),
                (byte) (nordicTakeMedicineSettingBean.getClockNum()),
        };
        // getClockNum must not exceed the size of getBeans(), or get(i) throws.
        for (int i = 0; i < nordicTakeMedicineSettingBean.getClockNum(); i++) {
            NordicTakeMedicineClockBean nordicTakeMedicineClockBean = nordicTakeMedicineClockBeans.get(i);
            // Clock times follow the length byte and the title
            int clockOffset = nordicTakeMedicineClockBean.getTitleLength() + 1;
            // Each block is a title-length byte, the title, then six hour/minute pairs. With a
            // title length of 4 the block is 17 bytes and the times sit at offsets 5 to 16.
            byte[] takeMedicineStartBytes = new byte[clockOffset + 12];
            takeMedicineStartBytes[0] = (byte) (nordicTakeMedicineClockBean.getTitleLength());
            byte[] title;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    title = nordicTakeMedicineClockBean.getTitle().getBytes("UnicodeLittleUnmarked");
                } else {
                    title = nordicTakeMedicineClockBean.getTitle().getBytes("Unicode");
                }
                // The encoded title must fit in getTitleLength bytes, and the clock list must hold
                // at most six entries; otherwise arraycopy or the index writes throw, and only
                // encoding errors are caught here.
                System.arraycopy(title, 0, takeMedicineStartBytes, 1, title.length);
                List<NordicTakeMedicineClockBean.ClockBean> nordicTakeClockBeans = nordicTakeMedicineClockBean.getList();
                int len = nordicTakeClockBeans.size();
                for (int j = 0; j < len; j++) {
                    NordicTakeMedicineClockBean.ClockBean clockBean = nordicTakeClockBeans.get(j);
                    takeMedicineStartBytes[clockOffset + 2 * j] = (byte) (clockBean.getHours());
                    takeMedicineStartBytes[clockOffset + 2 * j + 1] = (byte) (clockBean.getMinutes());
                }

                // Unused time slots are filled with 0xFF 0xFF, so every block has exactly six
                // pairs whatever the list size.
                for (int j = len; j < 6; j++) {
                    takeMedicineStartBytes[clockOffset + 2 * j] = (byte) (0xFF);
                    takeMedicineStartBytes[clockOffset + 2 * j + 1] = (byte) (0xFF);
                }
                takeMedicineSetting = RDArrayUtils.addAll(takeMedicineSetting, takeMedicineStartBytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        send((byte) 2, (byte) 23, takeMedicineSetting);
    }

    public static void sendAppActiveHeart(boolean mIsClick) {
        send((byte) 4, (byte) 18, new byte[]{});
    }

    public static void sendAppActiveBreathe(boolean mIsClick) {
        send((byte) 4, (byte) 18, new byte[]{});
    }

    public static void sendAppActiveBp(boolean mIsClick) {
        send((byte) 4, (byte) 18, new byte[]{});
    }

    public static void sendAppActiveBo(boolean mIsClick) {
        send((byte) 4, (byte) 18, new byte[]{});
    }

    public static void sendAppActiveTemp(boolean mIsClick) {
        send((byte) 4, (byte) 18, new byte[]{});
    }

    public static void setEcgStatus(boolean b) {
        send((byte) 4, (byte) 17, new byte[]{});
    }

}
