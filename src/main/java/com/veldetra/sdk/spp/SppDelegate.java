package com.veldetra.sdk.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.veldetra.sdk.protocol.parser.EventParseHandler;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * SPP link over an RFCOMM socket to the paired watch. The socket is opened on its own thread and
 * the result reported on the main thread; the read thread cuts the stream into frames by their
 * length field (bytes 2-3, little-endian, whole frame) and hands them to the OTA parser.
 */
public class SppDelegate implements ISppDelegate {
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(SppDelegate.class);

    /** The standard Serial Port Profile service UUID. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice mDevice;
    private final CallBack mCallBack;
    private volatile BluetoothSocket mSocket;
    private Thread mReadThread;

    public SppDelegate(BluetoothDevice device, CallBack callBack) {
        this.mDevice = device;
        this.mCallBack = callBack;
    }

    @Override
    public void connect() {
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                // Kept before connecting, so release can close a connection still being made.
                mSocket = socket;
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                socket.connect();
                logger.d("spp连接成功:" + mDevice.getAddress());
                HandlerUtil.runOnMainThread(mCallBack::onSppConnectSuccess);
            } catch (IOException | SecurityException e) {
                logger.e("spp连接失败:" + e);
                // Released while connecting: the attempt was dropped on purpose.
                if (socket != null && mSocket != socket) return;
                release();
                HandlerUtil.runOnMainThread(mCallBack::onSppConnectFail);
            }
        }, "SppConnect").start();
    }

    @Override
    public boolean isConnected() {
        BluetoothSocket socket = mSocket;
        return socket != null && socket.isConnected();
    }

    @Override
    public void startReadThread() {
        final BluetoothSocket socket = mSocket;
        if (socket == null || (mReadThread != null && mReadThread.isAlive())) {
            return;
        }
        mReadThread = new Thread(() -> {
            byte[] buffer = new byte[0];
            byte[] read = new byte[1024];
            try {
                InputStream in = socket.getInputStream();
                int n;
                while ((n = in.read(read)) > 0) {
                    byte[] joined = Arrays.copyOf(buffer, buffer.length + n);
                    System.arraycopy(read, 0, joined, buffer.length, n);
                    buffer = handleFrames(joined);
                }
            } catch (IOException e) {
                logger.d("spp读取结束:" + e);
            }
        }, "SppRead");
        mReadThread.start();
    }

    /**
     * Passes every complete frame of the buffer on and returns the bytes of an unfinished one.
     */
    static byte[] handleFrames(byte[] buffer) {
        int offset = 0;
        while (buffer.length - offset >= EventParseHandler.BYTE_LEN_MIN) {
            int len = ByteDataConvertUtil.bytesToInt(buffer, offset + 2, 2);
            if (len < EventParseHandler.BYTE_LEN_MIN) {
                // Not a frame header: the rest cannot be cut, so it is dropped.
                logger.e("spp丢弃数据:" + ByteDataConvertUtil.bytesToHexString(Arrays.copyOfRange(buffer, offset, buffer.length)));
                return new byte[0];
            }
            if (buffer.length - offset < len) {
                break;
            }
            EventParseHandler.handleOtaEventBytes(Arrays.copyOfRange(buffer, offset, offset + len));
            offset += len;
        }
        return Arrays.copyOfRange(buffer, offset, buffer.length);
    }

    @Override
    public void writeByte(byte[] data) {
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            logger.e("spp未连接,无法写入");
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            logger.e("spp写入失败:" + e);
        }
    }

    @Override
    public void release() {
        BluetoothSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                logger.e("spp关闭失败:" + e);
            }
        }
    }

    /**
     * Result of connect, on the main thread.
     */
    public interface CallBack {
        void onSppConnectSuccess();

        void onSppConnectFail();
    }
}
