/*
 * Queues outgoing BLE payloads, splits them into chunks of at most mtuSize bytes, and writes them
 * one at a time to a GATT characteristic on the looper of the thread that built the object.
 * enqueue starts processing when the queue goes from empty to one item. processQueue writes the
 * head through sendBean: a failed write is retried after 300 ms, and a successful write waits for
 * onWriteComplete to remove the head and post the next send. The gatt and the default service and
 * characteristic come from onServicesDiscovered and setDefaultUuids. A 3 s QUIT watchdog drops a
 * head that sees no send attempt while items wait behind it.
 */
package com.rd.blelibrary.main;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.blelibrary.bean.BLESendBean;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BLE 数据发送队列：按 MTU 大小分包后依次写入特征值
 */
final class BleSender {
    /**
     * Held weakly; sendBean checks BLUETOOTH_CONNECT only while the context is still reachable.
     */
    private final WeakReference<Context> contextRef;
    private final SendHandler handler;
    /**
     * Delay before the head is retried after sendBean reports a failed write.
     */
    private final long timeoutMs = 300;
    /**
     * Copy-on-write list, so items can be appended from other threads while the handler reads and
     * removes the head; index 0 is the item being written.
     */
    private final CopyOnWriteArrayList<BLESendBean> queue = new CopyOnWriteArrayList<BLESendBean>();
    private BluetoothGatt gatt;

    private UUID serviceUuid;
    private UUID characteristicUuid;

    /**
     * Cached default service and characteristic resolved from serviceUuid and characteristicUuid,
     * used for beans that carry no UUIDs of their own.
     */
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattService service;
    /**
     * Maximum chunk length in bytes; it must be positive for the split loop in sendWithUuids to
     * advance.
     */
    private int mtuSize=20;

    public BleSender(Context context) {
        contextRef=new WeakReference<>(context);
        // Uses the caller's looper, so the constructing thread must have one, and all queue
        // processing runs on that thread.
        this.handler = new SendHandler(Looper.myLooper(),context);
    }

    /**
     * Replaces any pending SEND with one delayed by timeoutMs, so at most one SEND is queued.
     */
    private void scheduleNext() {
        if (handler != null) {
            handler.removeMessages(SendHandler.SEND);
            handler.sendEmptyMessageDelayed(SendHandler.SEND, timeoutMs);
        }
    }

    /**
     * Replaces any pending SEND with an immediate one.
     */
    private void postSend() {
        if (handler != null) {
            handler.removeMessages(SendHandler.SEND);
            handler.sendEmptyMessage(SendHandler.SEND);
        }
    }

    /**
     * Unlike reset, also forgets the cached service and characteristic, so they stay null until
     * they are resolved again.
     */
    public void release(){
        queue.clear();
        handler.removeCallbacksAndMessages(null);
        gatt = null;
        service = null;
        characteristic = null;
    }

    /**
     * Keeps the cached service and characteristic; writes fail until onServicesDiscovered supplies
     * a new gatt.
     */
    public void reset(){
        gatt=null;
        queue.clear();
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * SEND writes the head and QUIT drops it first; messages are ignored once the context has been
     * collected.
     */
    private class SendHandler extends Handler {
        static final int SEND = 2301;
        static final int QUIT = 2302;
        WeakReference<Context> contextRef;

        SendHandler(Looper looper, Context context) {
            super(looper);
            contextRef = new WeakReference<>(context);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (contextRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case SEND:
                    BleSender.this.processQueue();
                    break;
                case QUIT:
                    BleSender.this.dropHeadAndProcess();

            }
        }
    }

    /**
     * The first item into an empty queue triggers an immediate send, while later items only arm
     * the 3 s QUIT watchdog, because the running chain of SEND messages and write callbacks
     * reaches them in turn.
     */
    private void enqueue(BLESendBean bleSendBean) {
        queue.add(bleSendBean);
        if (queue.size() == 1) {
            postSend();
        } else {
            if (!handler.hasMessages(SendHandler.QUIT)) {
                handler.sendEmptyMessageDelayed(SendHandler.QUIT, 3000);
            }
        }
    }

    /**
     * 把原始数据分包加入队列进行发送
     *
     * @param data 原始数据
     * @return boolean  data为null或者长度为0会返回false，其他true.
     */
    public boolean send(byte[] data) {
        return sendWithUuids(null,null,data);
    }

    /**
     * 把原始数据自定义uuid分包加入队列进行发送
     *
     * @param serviceUuid        服务uuid
     * @param characteristicUuid 特征uuid
     * @param data               原始数据
     * @return boolean  data为null或者长度为0会返回false，其他true.
     */
    public boolean sendWithUuids(UUID serviceUuid,UUID characteristicUuid, byte[] data) {
        if (data == null) {
            return false;
        }
        int dataLen = data.length;
        if (dataLen == 0) {
            return false;
        }
        // Small payloads are queued whole; null UUIDs make sendBean use the cached defaults.
        if (dataLen <= mtuSize) {
            BLESendBean bean = new BLESendBean();
            bean.setServiceUUID(serviceUuid);
            bean.setCharacteristicUUID(characteristicUuid);
            bean.setData(data);//最后一条
            enqueue(bean);
        } else {
            // Example: 45 bytes with mtuSize 20 gives chunks of 20, 20 and 5, and the last chunk
            // takes the remainder dataLen - i.
            for (int i = 0; i < dataLen; i = i + mtuSize) {
                int size = i + mtuSize < dataLen ? mtuSize : dataLen - i;
                byte[] bytes = new byte[size];
                System.arraycopy(data, i, bytes, 0, bytes.length);
                BLESendBean bean = new BLESendBean();
                bean.setServiceUUID(serviceUuid);
                bean.setCharacteristicUUID(characteristicUuid);
                bean.setData(bytes);
                enqueue(bean);
            }
        }
        return true;
    }

    /**
     * 正式发送数据
     */
    private void processQueue() {
        // The head stays queued while it is written; it is removed by onWriteComplete on success,
        // by the resend check, or by QUIT.
        if (queue.size() > 0) {
            //取出第一条数据
            BLESendBean bleSendBean = queue.get(0);
            // Null or empty beans are discarded and the next one is tried at once.
            if(bleSendBean==null){
                dropHeadAndProcess();
                return;
            }
            if (!bleSendBean.haveData()) {
                dropHeadAndProcess();
                return;
            }
            // isReSendIndexMaxAndAdd is consulted on every attempt, including the first; when it
            // returns true the head is dropped without a write.
            if (bleSendBean.isReSendIndexMaxAndAdd()) {//重发次数已达上限，丢弃！
                queue.remove(0);//丢掉
                processQueue();
            } else {
                // sendBean returns true on failure; after a successful write nothing is scheduled
                // here, and the next step waits for onWriteComplete.
                if (sendBean(bleSendBean)) {//发送未成功，延时重试
                    scheduleNext();
                }
            }

        }
    }

    /**
     * Affects only data passed to send afterwards; chunks already queued keep their size.
     */
    public void setMtuSize(int mtuSize) {
        this.mtuSize = mtuSize;
        LogUtils.d("BLESend mtuSize:" + mtuSize);
    }

    /**
     * The defaults serve beans without UUIDs and are also the fallback target when a write is
     * rejected in sendBean.
     */
    public void setDefaultUuids(UUID defServiceUuid,UUID defCharacteristicUuid){
       this.serviceUuid=defServiceUuid;
       this.characteristicUuid=defCharacteristicUuid;
       // Re-resolves only when a characteristic is already cached and differs from the new
       // default; if gatt is null the call only logs.
       if(characteristic!=null&&!characteristic.getUuid().equals(defCharacteristicUuid)){
           //重新指定了默认的特征,但没有初始化进characteristic和service对象
           onServicesDiscovered(gatt);
       }
    }

    /**
     * A non-success status keeps the head, so the next SEND writes it again; either way sending
     * continues at once.
     */
    public void onWriteComplete( int status,BluetoothGattCharacteristic characteristic) {
        if (status == BluetoothGatt.GATT_SUCCESS) {//发送成功
            if (queue.size() > 0) {
                queue.remove(0);//发送成功后移除
            }
        }
        postSend();//继续发送
    }

    /**
     * Stores the gatt even when defaults are missing; the cache is updated only if both default
     * UUIDs are set, and characteristic is left unchanged when the service is not found.
     */
    public void onServicesDiscovered(BluetoothGatt gatt) {
        if(gatt==null){
            LogUtils.e("BLESend onServicesDiscovered gatt == null!");
            return;
        }
        this.gatt = gatt;
            if (serviceUuid != null && characteristicUuid != null) {
                    service = gatt.getService(serviceUuid);
                    if (service != null) {
                        characteristic = service.getCharacteristic(characteristicUuid);
                    }
            }else {
                LogUtils.e("BLESend onServicesDiscovered defServiceUuid != null || defCharacteristicUuid != null");
            }
    }

    /**
     * 蓝牙发送数据
     * @param bleSendBean 发送Bean
     * @return boolean
     */
    private boolean sendBean(BLESendBean bleSendBean) {
        // Each attempt disarms the QUIT watchdog, so it fires only after 3 s with no attempt.
        if (handler.hasMessages(SendHandler.QUIT)) {
            handler.removeMessages(SendHandler.QUIT);
        }
        // Every early exit returns true, which processQueue treats as a failed write and retries
        // after timeoutMs.
        if (gatt == null) {
            LogUtils.e("Error! LostWriteDataSync() mGatt == null！");
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (contextRef != null && contextRef.get() != null && !PermissionUtils.checkPermission(contextRef.get(), Manifest.permission.BLUETOOTH_CONNECT)) {
                LogUtils.e("Error! LostWriteDataSync() BLUETOOTH_CONNECT 权限异常！");
                return true;
            }
        }

        boolean flag = false;
                try {
                    BluetoothGattService bleGattService;
                    BluetoothGattCharacteristic bleGattCharacteristic;
                    LogUtils.d("bleSendBean haveAvailableUUID: " + bleSendBean.haveAvailableUUID());
                    boolean isOnly = true;//标记，是不是只用一个uuid写通知
                    // Beans with their own UUIDs are looked up on the gatt each time; isOnly
                    // becomes false when that characteristic differs from the cached default,
                    // which only suppresses the data log below.
                    if (bleSendBean.haveAvailableUUID()) {
                        bleGattService = gatt.getService(bleSendBean.getServiceUUID());
                        // If the service is not found this call throws, and the catch below
                        // reports a failed write.
                        bleGattCharacteristic = bleGattService.getCharacteristic(bleSendBean.getCharacteristicUUID());
                        if (characteristic == null || !characteristic.getUuid().equals(bleSendBean.getCharacteristicUUID())) {
                            isOnly = false;
                        }
                    } else {
                        bleGattService = service;
                        bleGattCharacteristic = characteristic;
                    }

                if (bleGattService == null) {
                    LogUtils.e("Error! LostWriteDataSync() service == null！");
                    return true;
                }
                if (bleGattCharacteristic == null) {
                    LogUtils.e("Error! LostWriteDataSync() characteristic == null！");
                    return true;
                }
                //写数据。
                bleGattCharacteristic.setValue(bleSendBean.getData());
                // Write without response: the write is not acknowledged at the ATT level by the
                // peer.
                bleGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE); //无应答写法
                flag = gatt.writeCharacteristic(bleGattCharacteristic);
                // When the write is rejected and defaults are set, the same data is tried once on
                // the default characteristic, which is cached if that write is accepted.
                if (!flag) {
                    LogUtils.d("oo- BLE发送数据 ->NORD status: " + flag);
                    //再次重新发送一次！
                    if (serviceUuid != null && characteristicUuid != null) {//如果有默认的
                        bleGattService = gatt.getService(serviceUuid);
                        bleGattCharacteristic = bleGattService.getCharacteristic(characteristicUuid);
                        bleGattCharacteristic.setValue(bleSendBean.getData());
                        bleGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                        flag = gatt.writeCharacteristic(bleGattCharacteristic);
                        if (flag) {
                            service = bleGattService;
                            characteristic = bleGattCharacteristic;
                        }
                        LogUtils.d("oo- BLE发送数据 Again->NORD status: " + flag);
                    }
                }

                // The data log is skipped for one fixed default service and characteristic pair,
                // and for beans whose own characteristic differs from the cached one.
                if (!(serviceUuid!=null&&characteristicUuid!=null&&serviceUuid.equals(UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"))&&characteristicUuid.equals(UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb")))) {
                    if (isOnly) {
                        LogUtils.d("oo- BLE发送数据 ->NORD:" + ByteUtils.byteToString(bleSendBean.getData()) + " " + flag);
                    }
                }
            } catch (Exception e) {
                // Any exception counts as a failed write and is retried like one.
                e.printStackTrace();
                return true;
            }

        // flag holds the result of writeCharacteristic; it is inverted so that true means retry.
        return !flag;//写入成功返回false，否则返回true以便延时重试
    }

    /**
     * Used for QUIT and for null or empty beans; removes the head if there is one and continues
     * with the next.
     */
    private void dropHeadAndProcess() {
        if (queue.size() > 0) {
            queue.remove(0);//删除无响应的队首数据
        }
        processQueue();
    }

}
