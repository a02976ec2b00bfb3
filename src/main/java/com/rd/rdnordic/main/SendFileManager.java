/*
 * Sends a file to the watch as a reply-driven exchange: sendFile or sendFileBytes stores the bytes
 * and asks the watch to start, and the watch's replies arrive at the nested WatchPushListener
 * registered by attach. On the start reply, the stored image is converted to the watch bitmap
 * format and a 13-byte header with frame count, size and CRC32 is pushed. After that, each
 * acknowledgement triggers the next 198-byte frame until the watch reports success or failure. All
 * transfer state lives in fields of the singleton, so attach must come before a send, and a second
 * send started mid-transfer overwrites the first one's state. Results reach the caller's listener
 * on the attached activity's UI thread.
 */
package com.rd.rdnordic.main;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.NordicFileStartBean;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;
import com.rd.rdnordic.listener.RDWatchPushFileListener;
import com.rd.rdnordic.listener.RuSendFileListener;
import com.rd.rdnordic.ruwatchdial.natives.RuWatchDialNative;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdnordic.utils.CrcUtils;

import java.lang.ref.WeakReference;

public class SendFileManager {

    private final String TAG = "RDNordicSendFile";
    /**
     * Each frame is 198 bytes: a 4-byte index and length prefix plus up to 194 bytes of file data,
     * which is the figure pushFileHeader uses as frameLength.
     */
    private static final int PACKET_SIZE = 194 + 4;
    public static final int TYPE_WATCH = 1;
    private static volatile SendFileManager instance = null;
    private WeakReference<AppCompatActivity> activityRef;


    private RuSendFileListener listener;
    private byte[] fileData = null;
    private int sendType = 0;
    /**
     * Latches after the first reported error so the listener hears only one failure per attempt;
     * onWatchPushDataStart clears it.
     */
    private boolean failed = false;  //上一条发送是否失败了
    private boolean started = false;
    private byte[] frameData = new byte[1];
    private int frameCount = 0;
    /**
     * Number of the next frame to send, counted from 1; it is set to 1 when the watch accepts the
     * header and raised after each frame.
     */
    private int sendIndex = 0;
    private int fileSize = 0;
    private int frameLength = 0;
    private WatchPushListener watchPushListener;

    private SendFileManager() {
    }


    /**
     * Keeps the activity only weakly, so callbacks are dropped once it is collected. It also
     * replaces any earlier push listener with a fresh one bound to this manager, so it must run
     * before sendFile for the watch's replies to have a receiver.
     */
    public void attach(AppCompatActivity activity, RuSendFileListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.watchPushListener = new WatchPushListener(this);
        BLEAgmHelper.getInstance().setWatchPushFileListener(watchPushListener);
    }


    /**
     * The file is read fully into memory and handed on, and the result is true whatever was read;
     * null or empty data is only reported later, as error 4 or 5, when buildFileEntry runs.
     */
    public boolean sendFile(int type, String filePath) {
        this.sendType = type;
        this.fileData = FileUtils.readFile2byte(filePath);
        return sendFileBytes(type, this.fileData);
    }


    /**
     * 发送文件字节
     */
    public boolean sendFileBytes(int type, byte[] fileData) {
        // Only records the data and sends the start command; no file bytes go out until the watch
        // replies through onWatchPushDataStart.
        this.sendType = type;
        this.fileData = fileData;
        RDNordicSendUtils.pushFileStart(sendType);
        return true;
    }

    /**
     * 发送下一帧数据
     */
    private boolean sendNextFrame() {
        LogUtils.v( TAG + "sendData -> : sendIndex:" + sendIndex + "  frame:" + frameCount);
        // Frames are numbered 1 to frameCount; once sendIndex passes frameCount nothing is sent
        // and false is returned. With a 1000-byte file frameCount is 6, so the seventh call
        // returns false.
        if (sendIndex <= frameCount) {
            // The offset passed is the zero-based frame number sendIndex - 1; a null result
            // abandons this frame without notifying the listener.
            byte[] dataBytes = ByteUtils.copyBytesAndCheckCode(frameData, sendIndex - 1, frameLength);
            if (dataBytes == null) {
                LogUtils.e(TAG + " ---------->sendData()  dataBytes" + "==null");
                return false;
            }
            int len = dataBytes.length;
            // The prefix holds the frame number and the data length, each as a big-endian 16-bit
            // value; for frame 3 with a 194-byte block it is 00 03 00 C2.
            byte[] lenBytes = new byte[4];
            lenBytes[0] = (byte) ((sendIndex >> 8) & 0xFF);
            lenBytes[1] = (byte) (sendIndex & 0xFF);
            lenBytes[2] = (byte) ((len >> 8) & 0xFF);
            lenBytes[3] = (byte) (len & 0xFF);
            dataBytes = ByteUtils.arrayCat(lenBytes, dataBytes);
            RDNordicSendUtils.pushFile(dataBytes);
            // Incremented after sending, so sendIndex names the next frame to go out.
            sendIndex++;
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reports frameCount and the current sendIndex; nothing is posted if the activity has been
     * collected.
     */
    private void notifyProgress() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> {
                if (listener != null) {
                    listener.onSendFileProgress(frameCount, sendIndex);
                }
            });
        }
    }


    private void notifySuccess() {
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> {
                if (listener != null) {
                    listener.onSendFileSuccess();
                }
            });
        }
    }


    private void pushFileHeader(int type, NordicFileEntryBean entry) {
        // Does nothing unless onWatchPushDataStart has set started, which happens only after a
        // file entry was built.
        if (!started) return;

        frameLength = PACKET_SIZE - 4;
        fileSize = entry.getFileSize();
        // Frame count rounds up: a 1000-byte file with 194-byte frames gives 1000 / 194 = 5.15, so
        // 6 frames.
        frameCount = (int) Math.ceil(fileSize * 1.0 / frameLength);
        frameData = entry.getDataBytes();
        // Fewer than 2 converted bytes is reported as error 3, and no header is sent.
        if (frameData.length < 2) {
            notifyError(3);
            return;
        }

        // The CRC32 covers bytes 0 to fileSize of the converted data.
        long crc32 = CrcUtils.crc32(frameData, 0, fileSize);
        LogUtils.e(TAG + " WATCH_PUSH ------------> frame:" + frameCount
                + "  fileSize:" + fileSize
                + "  crc32:" + Integer.toHexString((int) crc32));
        // Header layout: two zero bytes, then the frame count as 16 big-endian bits, then file
        // size and CRC32 as 32 big-endian bits each, then the low byte of the transfer type. Only
        // the low 16 bits of frameCount fit.
        byte[] headerData = new byte[13];
        headerData[0] = (byte) 0;
        headerData[1] = (byte) 0;
        headerData[2] = (byte) ((frameCount >> 8) & 0xFF);
        headerData[3] = (byte) (frameCount & 0xFF);
        headerData[4] = (byte) ((fileSize >> 24) & 0xFF);
        headerData[5] = (byte) ((fileSize >> 16) & 0xFF);
        headerData[6] = (byte) ((fileSize >> 8) & 0xFF);
        headerData[7] = (byte) (fileSize & 0xFF);
        headerData[8] = (byte) ((crc32 >> 24) & 0xFF);
        headerData[9] = (byte) ((crc32 >> 16) & 0xFF);
        headerData[10] = (byte) ((crc32 >> 8) & 0xFF);
        headerData[11] = (byte) (crc32 & 0xFF);
        headerData[12] = (byte) (type & 0xFF);
        RDNordicSendUtils.pushFile(headerData);

    }


    /**
     * 停止发送
     */
    public boolean stopSending() {
        // Clears transfer state and detaches the push listener before telling the watch to stop,
        // so a reply that still arrives finds a cleared reference and is ignored; attach must be
        // called again before the next send.
        reset();
        RDNordicSendUtils.stopPushFile();
        return true;
    }

    public static SendFileManager getInstance() {
        // Double-checked locking on the volatile field creates the single shared manager lazily.
        if (instance == null) {
            synchronized (SendFileManager.class) {
                if (instance == null) {
                    instance = new SendFileManager();
                }
            }
        }
        return instance;
    }


    /**
     * Uses the bytes stored by the last send call. Null or empty data is reported as error 4 or 5
     * and returns null; the caller then raises error 6, which is only logged because failed is
     * already set.
     */
    private NordicFileEntryBean buildFileEntry(NordicFileStartBean bean) {
        byte[] imageData = fileData;
        if (imageData == null) {
            notifyError(4);
            return null;
        }

        if (imageData.length == 0) {
            notifyError(5);
            return null;
        }


        // The stored bytes go through ByteUtils.byteToString2 to the native converter together
        // with the reverse and compress flags from the start reply; its output becomes the entry's
        // data.
        byte[] bmpData = RuWatchDialNative.imageToWatchBmp(ByteUtils.byteToString2(imageData), bean.isReverse(), bean.isCompress());
        NordicFileEntryBean entry = new NordicFileEntryBean();
        entry.setFileName("");
        entry.setDataBytes(bmpData);
        return entry;
    }


    /**
     * Every error is logged, but only the first one since failed was last cleared reaches the
     * listener, on the UI thread.
     */
    private void notifyError(int errorCode) {
        LogUtils.e(TAG + " Error! code:" + errorCode);
        if (failed) return;
        failed = true;
        if (activityRef.get() != null) {
            activityRef.get().runOnUiThread(() -> {
                if (listener != null) {
                    listener.onSendFileFail();
                }
            });
        }
    }


    /**
     * Restores the idle state. frameData goes back to a one-byte array, and the listener's weak
     * reference is cleared so its later callbacks return early.
     */
    private void reset() {
        started = false;
        frameData = new byte[1];
        frameCount = 0;
        sendIndex = 0;
        fileSize = 0;
        frameLength = 0;
        BLEAgmHelper.getInstance().cancelWatchPushFileListener();
        if(watchPushListener != null) {
            watchPushListener.clearRef();
            watchPushListener = null;
        }

    }


    /**
     * Receives the watch's push replies and forwards them to the manager through a weak reference,
     * so a cleared or collected manager turns every callback into a no-op.
     */
    private static class WatchPushListener implements RDWatchPushFileListener {


        private final WeakReference<SendFileManager> sessionRef;

        private WatchPushListener(SendFileManager session) {
            this.sessionRef = new WeakReference<>(session);
        }

        public void clearRef() {
            sessionRef.clear();
        }

        @Override
        public void onWatchPushDataStart(NordicFileStartBean bean) {
            // The work runs on a new thread, so image conversion and the header send happen off
            // the thread that delivered the start reply.
            new Thread(() -> {
                SendFileManager session = sessionRef.get();
                if (session == null) return;
                session.failed = false;
                NordicFileEntryBean entry = null;
                // Only TYPE_WATCH data is converted; any other type leaves entry null and ends in
                // error 6.
                if (session.sendType == TYPE_WATCH) {
                    entry = session.buildFileEntry(bean);
                }
                if (entry == null) {
                    session.notifyError(6);
                    return;
                }
                // started must be set before pushFileHeader, which returns early otherwise.
                session.started = true;
                session.failed = false;
                session.pushFileHeader(session.sendType, entry);
            }).start();
        }

        @Override
        public void onWatchPushData(NordicWatchPushBean bean) {
            SendFileManager session = sessionRef.get();
            if (session == null) return;
            LogUtils.i(session.TAG + "onServiceEventMainThread -> : " + new Gson().toJson(bean));
            int index = bean.getIndex();
            int receiveIndex = bean.getReceivedIndex();
            // 0xFFFF with 0xFFFD acknowledges the header, so numbering restarts at frame 1.
            if (index == 0xFFFF && receiveIndex == 0XFFFD) {
                session.sendIndex = 1; //文件头发送成功
                session.sendNextFrame();
            } else if (index == 0xFFFF && receiveIndex < session.frameCount) {
                session.notifyProgress();//继续发送
                session.sendNextFrame();
            } else if (index == 0xFFFE && receiveIndex == 0) {
                LogUtils.i( session.TAG + " onServiceEventMainThread -> : "
                        + "单包失败！");
                session.notifyError(1);

            } else if (index == 0xFFFF && receiveIndex == 0xFFFE) {
                LogUtils.i( session.TAG + " onServiceEventMainThread -> : "
                        + "数据推送失败！");
                session.notifyError(2);

            } else if (index == 0xFFFF && receiveIndex == 0xFFFF) {
                LogUtils.i( session.TAG + " onServiceEventMainThread -> : "
                        + "数据推送成功！");
                session.notifySuccess();
            }


        }
    }
}
