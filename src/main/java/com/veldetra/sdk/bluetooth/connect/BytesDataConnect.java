/*
 * Turns BaseCmd objects into GATT characteristic writes and matches device replies against them,
 * so that commands go out one at a time. Commands enter through addCmdData, which either acts at
 * once (connection priority, OTA command 4) or stamps them with the time and puts them in a
 * DataSender queue. The sender calls handledCmd, which writes the bytes, sets mIsSendingCmdData
 * and starts a main-thread timeout. While that flag is set, the sender is told to wait for a
 * response. A reply in callOnCharacteristicChanged, or the timeout firing, clears the flag; for
 * multi-packet replies, clearing waits until MultiPackParseUtil calls back.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldetra.sdk.BuildConfig;
import com.veldetra.sdk.bean.ConnectionPriorityCmd;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.config.ConfigListener;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.protocol.SystemEventWrapper;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.data.ContactCmd;
import com.veldetra.sdk.protocol.data.MessageCmd;
import com.veldetra.sdk.protocol.data.MultiPackCmd;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.protocol.data.PhoneCmd;
import com.veldetra.sdk.protocol.data.PhoneOffCmd;
import com.veldetra.sdk.queue.CallBack;
import com.veldetra.sdk.queue.DataSender;
import com.veldetra.sdk.queue.IProvider;
import com.veldetra.sdk.util.BluetoothUtil;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.TimeUtil;
import com.veldetra.sdk.util.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

abstract class BytesDataConnect extends BaseConnect {
    private static final String TAG = "数据处理--->>>";

    /**
     * Message code for the no-reply timeout, used both by the timeout handler and by
     * receiverDeviceData's removeMessages.
     */
    private static final int WHAT_SEND_NO_ANSWER_TIMEOUT = 1;
    /**
     * 如果发送命令给设备没有给出反应
     */
    private static final long TIME_SEND_TIMEOUT_MSG = 2000;
    /**
     * Lock taken by receiverDeviceData so that two incoming packets update the handling flags one
     * after the other.
     */
    private final Object object = new Object();
    private LogUtil.Logger logger = LogUtil.Logger.getLogger(BytesDataConnect.class);

    protected BytesDataConnect() {
        // The sender's three hooks link the queue to this class. execute hands each dequeued
        // command to handledCmd, isCanSendCmd checks the connection and the write characteristic,
        // and waitForResponse reports mIsSendingCmdData.
        mSender = new DataSender<BaseCmd>() {

            @Override
            public void execute(BaseCmd data, IProvider<BaseCmd> provider) {
                handledCmd(data);
            }

            @Override
            public boolean isCanSendCmd(BaseCmd baseCmd) {
                return BytesDataConnect.this.isCanSendCmd();
            }

            @Override
            public boolean waitForResponse() {
                return mIsSendingCmdData;
            }
        };
        // Queue add and remove events are ignored; only a cleared queue is logged.
        mSender.setCallBack(new CallBack<BaseCmd>() {
            @Override
            public void onQueueAdded(BaseCmd data) {
            }

            @Override
            public void onQueueRemoved(BaseCmd data) {
            }

            @Override
            public void onQueueClear() {
                logger.d("onQueueClear:");
            }
        });
    }

    /**
     * Returns false when the link is not connected and ready, or when no write characteristic is
     * known yet; writeBytes repeats these checks before each write.
     */
    protected boolean isCanSendCmd() {
        if (!this.isConnectedAndReady()) {
            LogUtil.e(TAG + "[BytesDataConnect] send(), isConnectedAndReady = false. send failed");
            return false;
        }

        BluetoothGattCharacteristic characteristic = this.getWriteGattCharacteristic();
        if (characteristic == null) {
            return false;
        }

        return (characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
    }

    private boolean isHandledOnMainThread = false;

    /**
     * Bound to the main looper, so timeout handling runs on the main thread whichever thread sent
     * the command.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SEND_NO_ANSWER_TIMEOUT:
                    // If a reply is still being processed, the wait is extended in 2000 ms steps,
                    // at most MAX_HAND_DELAY_COUNT (3) times. For example, a command with timeout
                    // delay d is released after d if no reply arrives, or after d + 6000 ms if
                    // reply handling is still running through all three extensions.
                    if (isHandledOnMainThread && mHandlingDelay < MAX_HAND_DELAY_COUNT) {
                        //如果正在处理 需要延时继续等待
                        mHandler.sendEmptyMessageDelayed(WHAT_SEND_NO_ANSWER_TIMEOUT, TIME_SEND_TIMEOUT_MSG);
                        mHandlingDelay++;
                    } else {
                        // Giving up clears the sending flag so the sender may move on, and resets
                        // the extension count for the next command.
                        mIsSendingCmdData = false;
                        mHandlingDelay = 0;
                    }

                    break;
                default:
                    break;
            }
        }

    };
    /**
     * True from a successful write until a reply, the timeout or a failure clears it; the
     * DataSender reads it through waitForResponse.
     */
    private boolean mIsSendingCmdData = false;
    private int mHandlingDelay = 0;
    private final int MAX_HAND_DELAY_COUNT = 3;

    /**
     * Runs for each command the sender dequeues. A null command, or one older than
     * mCommandAliveTime, clears the sending flag and returns without writing. For example, with an
     * alive time of 10000 ms, a command queued 12000 ms ago is dropped.
     */
    private void handledCmd(BaseCmd cmd) {
        if (cmd == null) {
            logger.d("队列数据为空 103行");
            mIsSendingCmdData = false;
            return;
        }
        logger.d("开始执行cmd:" + cmd.getCmdId() + " key" + cmd.getKey());
        long maxTime = BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandAliveTime;
        long time = System.currentTimeMillis() - cmd.getAddTaskTime();
        if (time >= maxTime) {
            logger.d("队列执行时间超出最大时间不处理");
            mIsSendingCmdData = false;
            return;
        }
        mIsSendingCmdData = true;
        // The timeout is the configured mCommandTimeOutDelay, except for MessageCmd, which uses
        // the fixed 2000 ms TIME_SEND_TIMEOUT_MSG.
        long delay = BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandTimeOutDelay;
        boolean isSuccess;

        if (cmd instanceof MessageCmd) {
            delay = TIME_SEND_TIMEOUT_MSG;
        }
        // Multi-packet commands are written packet by packet in sendMultiPackCmd; all other
        // commands are a single write of getData().
        if (cmd instanceof MultiPackCmd) {
            isSuccess = sendMultiPackCmd(((MultiPackCmd) cmd));
        } else {
            isSuccess = writeBytes(cmd.getData());
        }
        if (BLEManager.getInstance().isDebug()) {
            LogUtil.i(TAG + "[BytesDataConnect] send => " + ByteDataConvertUtil.bytesToHexString(cmd.getData()));
        }

        // Only a successful write starts the timeout. From here the command is released either by
        // a reply in receiverDeviceData or by the timeout handler.
        if (isSuccess) {
            logger.d("写入数据成功 115 发送未响应延迟信息");
            logger.d("写入数据成功:" + ByteDataConvertUtil.bytesToHexString(cmd.getData()));
            SystemEventWrapper.onDebugCallBack(true, cmd.getData());
            mIsSendingCmdData = true;
            mHandler.sendEmptyMessageDelayed(WHAT_SEND_NO_ANSWER_TIMEOUT, delay);
        } else {
            logger.e("写入数据失败 118");
            logger.e("写入数据失败:" + ByteDataConvertUtil.bytesToHexString(cmd.getData()));
            mIsSendingCmdData = false;
            LogUtil.e(TAG + "[BytesDataConnect] send failed ( " + ByteDataConvertUtil.bytesToHexString(cmd.getData()) + ")");

            // The failure listener is called only while the link is still connected and ready, so
            // failures on a lost connection are not reported to it.
            if (this.isConnectedAndReady() && ConfigListener.mConfigCmdFailListener != null) {
                ConfigListener.mConfigCmdFailListener.onCmdSendFailed(cmd);
            }
        }
    }

    /**
     * 处理多包发送协议
     *
     * @param multiPackCmd 多包命令
     * @return 是否全部发送成功
     */
    private boolean sendMultiPackCmd(MultiPackCmd multiPackCmd) {
        // Returns true when every packet was written. Packets given up while Bluetooth is off
        // leave the result unchanged.
        List<byte[]> data = multiPackCmd.getMultiPackData();
        String msg = "";
        // The length line is logged only in debug builds and only when there is at least one
        // packet; the size comes from bytesToInt on the first packet with arguments 2 and 4.
        if (data.size() > 0 && BuildConfig.DEBUG) {
            //计算长度
            int size = ByteDataConvertUtil.bytesToInt(data.get(0), 2, 4);
            if (multiPackCmd instanceof ContactCmd) {
                msg = "通讯录";
            } else if (multiPackCmd instanceof MessageCmd) {
                msg = "通知消息";
            } else if (multiPackCmd instanceof PhoneCmd) {
                msg = "电话消息";
            } else {
                msg = "多包";
            }

            BLEProtocolUtil.getInstance().writeBlueFile(TimeUtil.formatTime() + " APP发送" + msg + "到设备 --->>>  " + "长度:" + size);
        }
        boolean result = true;
        // Retry counter shared by all packets of this command and not reset between packets, so 10
        // failed writes in total, not per packet, end the send with false.
        int count = 0;
        for (byte[] bytes : data) {
            if (!result) {
                break;
            }
           while (true) {
               boolean isSuccess = writeBytes(bytes);

               try {
                   // Each attempt is followed by a 10 ms pause on the calling thread; after a
                   // failed attempt there is a further 300 ms wait before the retry.
                   Thread.sleep(10);
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
               if (!isSuccess) {
                   if (BluetoothUtil.isBluetoothOpened()) {
                       logger.d("写入数据失败,开始重试" + ByteDataConvertUtil.bytesToHexString(bytes));
                       if (count<10){
                           count++;
                           try {
                               Thread.sleep(300);
                           } catch (InterruptedException e) {
                               e.printStackTrace();
                           }

                       }else {
                           result = false;
                           break;
                       }

                   } else {
                       // With Bluetooth off, the packet is given up without setting result to
                       // false, and the loop moves on to the next packet.
                       break;
                   }
               }else {
                   break;
               }
           }
        }
        return result;
    }

    /**
     * Writes one byte array to the write characteristic through the current GATT. It needs a
     * connected, ready link and a known characteristic, and the characteristic must have WRITE or
     * WRITE_NO_RESPONSE; otherwise it returns false without writing. The value is set on the
     * characteristic before the property check, so a rejected call still leaves the new bytes in
     * the characteristic.
     */
    private boolean writeBytes(byte[] data) {
        if (!this.isConnectedAndReady()) {
            LogUtil.e(TAG + "[BytesDataConnect] send(), isConnectedAndReady = false. send failed");
            return false;
        }

        BluetoothGattCharacteristic characteristic = this.getWriteGattCharacteristic();
        BluetoothGatt gatt = this.getGatt();
        if (characteristic == null) {
            return false;
        }

        if ((characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            characteristic.setValue(data);
            if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic.properties error!");
                return false;
            }

            // Tells only whether the write was started; completion comes later through
            // callOnCharacteristicWrite.
            boolean isSuccess = gatt.writeCharacteristic(characteristic);
            if (!isSuccess) {
                LogUtil.e(TAG + "[BytesDataConnect] send(), writeCharacteristic() error!");
            }

            return isSuccess;
        } else {
            LogUtil.e(TAG + "[BytesDataConnect] send(), characteristic error!");
            return false;
        }
    }

    /**
     * Handles every notified value. Realtime reports go to the debug and system-event callbacks
     * and the method returns at once, leaving the send state untouched, so they do not count as a
     * reply. Any other packet goes to the same callbacks first and then, under the lock, counts as
     * the reply to the pending command.
     */
    private void receiverDeviceData(byte[] tempDatas) {

        if (Utils.isDeviceRealtimeReporting(tempDatas)) {
            SystemEventWrapper.onDebugCallBack(false, tempDatas);
            SystemEventWrapper.onSystemEventCallBack(tempDatas);
            return;
        }
        SystemEventWrapper.onDebugCallBack(false, tempDatas);

        SystemEventWrapper.onSystemEventCallBack(tempDatas);
        synchronized (object) {
            try {
                // Set while the reply is processed, so a timeout that fires meanwhile extends the
                // wait instead of releasing the next command.
                isHandledOnMainThread = true;
                logger.d("我正在处理中....");
                logger.d("收到数据 262行  移除未响应延迟信息");
                logger.d("收到数据:" + ByteDataConvertUtil.bytesToHexString(tempDatas));
                if (BLEManager.getInstance().isDebug()) {
                    LogUtil.i(TAG + "[BytesDataConnect] receive <= " + ByteDataConvertUtil.bytesToHexString(tempDatas));
                }
                // A single-packet reply releases the pending command at once: the flag is cleared
                // and the pending timeout is cancelled.
                if (!Utils.isLargePackage(tempDatas)) {
                    mIsSendingCmdData = false;
                    this.mHandler.removeMessages(WHAT_SEND_NO_ANSWER_TIMEOUT);
                    isHandledOnMainThread = false;
                    mHandlingDelay = 0;
                    logger.d("处理完成了..");
                } else {
                    logger.d("处理多包 等待..");
                    // For a large packet, the release waits for MultiPackParseUtil's callback.
                    // isHandledOnMainThread stays true until then, so the timeout can be extended
                    // up to three times in the meantime.
                    MultiPackParseUtil.getInstance().setCallBack(
                            () -> {
                                mIsSendingCmdData = false;
                                mHandler.removeMessages(WHAT_SEND_NO_ANSWER_TIMEOUT);
                                isHandledOnMainThread = false;
                                mHandlingDelay = 0;
                                logger.d("处理完成了..");
                            }
                    );
                }
            } catch (Exception e) {
                // An exception writes the full stack trace to the log file and clears both flags,
                // but leaves any pending timeout in place.
                BLEProtocolUtil.getInstance().writeBlueFile("处理接收蓝牙数据出现异常:" + printThrowable(e));
                isHandledOnMainThread = false;
                mIsSendingCmdData = false;
            }


        }
    }



    /**
     * Builds one string from the exception's stack trace followed by the trace of each cause,
     * following getCause until it returns null.
     */
    private String printThrowable(Throwable cause) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        cause.printStackTrace(printWriter);
        Throwable throwable = cause.getCause();
        while (throwable != null) {
            throwable.printStackTrace(printWriter);
            throwable = throwable.getCause();
        }
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * Created in the constructor; every queued command passes through it.
     */
    private DataSender<BaseCmd> mSender;

    /**
     * Entry point for outgoing commands; null is ignored.
     */
    public void addCmdData(BaseCmd cmdData) {
        if (cmdData == null) {
            return;
        }
        // Connection priority requests go straight to the GATT and are never queued; with no GATT
        // they are dropped.
        if (cmdData instanceof ConnectionPriorityCmd) {

            if (getGatt() != null) {
                getGatt().requestConnectionPriority(((ConnectionPriorityCmd) cmdData).getConnectionPriority());
            }
            return;
        }
        // An OtaCmd with id 4 is written at once, skipping the queue, the age check and the reply
        // timeout, and the write result is not checked.
        if (cmdData instanceof OtaCmd&&cmdData.getCmdId()==4) {
            writeBytes(cmdData.getData());
            return;
        }
        // The add time set here is what handledCmd compares against mCommandAliveTime.
        cmdData.setAddTaskTime(System.currentTimeMillis());

        // OtaCmd, PhoneCmd and PhoneOffCmd go through addCmd with true, MessageCmd goes through
        // addCmd2Last with true, and every other command goes through the plain addCmd.
        if (cmdData instanceof OtaCmd) {
            mSender.addCmd(cmdData,true);
        }else if (cmdData instanceof PhoneCmd||cmdData instanceof PhoneOffCmd){
            mSender.addCmd(cmdData,true);
        }else if ( cmdData instanceof MessageCmd){
            mSender.addCmd2Last(cmdData,true);
        } else {
            mSender.addCmd(cmdData);
        }
    }

    /**
     * Stops polling the queue, clears the sending flag and removes every pending message,
     * including any pending timeout.
     */
    private void destroy() {
        this.mSender.cancelPoll();
        mIsSendingCmdData = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /*==========================BaseConnect start==========================*/

    @Override
    protected void callOnConnectedAndReady(String connectedDeviceAddress) {
    }

    /**
     * Only logs the bytes of a completed write; the pending command keeps waiting for a notified
     * reply or the timeout.
     */
    private void deviceResponseOnLastSend(byte[] bytes) {
        if (BLEManager.getInstance().isDebug()) {
            LogUtil.i(TAG + "[BytesDataConnect] onDeviceResponseOnLastSend( " + ByteDataConvertUtil.bytesToHexString(bytes) + ")");
        }
        logger.d("特征写入数据数据 262行  移除未响应延迟信息");
        logger.d("特征写入数据成功:" + ByteDataConvertUtil.bytesToHexString(bytes));

    }

    @Override
    protected void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Write completions only reach the log; they do not release the pending command.
        deviceResponseOnLastSend(characteristic.getValue());
    }

    @Override
    protected void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every notification from the device enters receiverDeviceData here.
        receiverDeviceData(characteristic.getValue());
    }

    /*==========================BaseConnect end==========================*/
}
