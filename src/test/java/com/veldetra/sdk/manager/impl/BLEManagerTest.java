package com.veldetra.sdk.manager.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.bluetooth.connect.UUIDConfig;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.biz.ScanCallBack;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.impl.listener.ScanListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The SDK's job end to end over Robolectric's Bluetooth: scan a watch, connect it, write commands
 * and get the frames it notifies back to the app; an OTA file leaves in the frames the upgrade
 * callback counts.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the SDK's singletons keep the first adapter and connection of a sandbox.
@Config(instrumentedPackages = "com.veldetra.sdk")
public class BLEManagerTest {
    private static final String ADDRESS = "C0:11:22:33:44:77";

    private final BLEManager manager = BLEManager.getInstance();
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private ShadowBluetoothGatt watch;
    private BluetoothGattCharacteristic notify;
    /** every frame written to the watch, in order */
    private final List<byte[]> written = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BLEProtocolUtil.getInstance().init(app);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void disconnect() {
        manager.disconnectDevice();
        idle(6000);
    }

    @Test
    public void scansConnectsWritesAndRoutesTheReply() throws Exception {
        // the watch advertises; the scan reports it once, by name
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Watch");
        List<BLEDevice> found = new ArrayList<>();
        ListenerRouter.from(ScanListener.class).setCallBack(new ScanCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFindDevice(BLEDevice bleDevice) {
                found.add(bleDevice);
            }

            @Override
            public void onFinished() {
            }
        });
        manager.startScanDevice();
        ScanResult advert = new ScanResult(device, ScanRecord.parseFromBytes(new byte[]{2, 1, 6}), -60, 0);
        // the shadow scanner reports nothing to an empty filter list: the scan's callback gets the advert
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
        }
        manager.stopScanDevice();
        assertEquals(1, found.size());
        assertEquals("Watch", found.get(0).getDeviceName());

        // connect: services, notifications and MTU lead to connected
        List<String> states = new ArrayList<>();
        ListenerRouter.from(ConnectListener.class).addListener(new ConnectCallback() {
            @Override
            public void onConnectStart() {
                states.add("start");
            }

            @Override
            public void onConnecting() {
                states.add("connecting");
            }

            @Override
            public void onConnectSuccess() {
                states.add("connected");
            }

            @Override
            public void onConnectFailed() {
                states.add("failed");
            }

            @Override
            public void onConnectBreak() {
                states.add("break");
            }
        });
        connect(found.get(0).getAddress());
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, watch.getLatestWrittenBytes());
        assertEquals(List.of("start", "connecting", "connected"), states);
        assertTrue(manager.isConnected());

        // a battery query leaves as its frame; the watch's reply reaches the result listener
        List<Object[]> results = new ArrayList<>();
        ListenerRouter.from(CommonListener.class).setCallBack((CommonCallBack) (group, code, data) -> results.add(new Object[]{group, code, data}));
        manager.getBatteryLevel();
        awaitWrites(1);
        assertArrayEquals(new byte[]{0x00, 0x08, 0x04, 0x00}, written.get(0));
        reply(0x00, 0x88, 0x01, 80);
        assertEquals(1, results.size());
        assertEquals(4, results.get(0)[0]);
        assertEquals((byte) 1, results.get(0)[1]);
        assertEquals(80, results.get(0)[2]);
        ListenerRouter.from(CommonListener.class).release();
        ListenerRouter.from(ConnectListener.class).release();
    }

    @Test
    public void otaSendsTheFileInCheckedGroups() throws Exception {
        connect(ADDRESS);
        List<String> events = new ArrayList<>();
        OtaUpdateCallBack callBack = new OtaUpdateCallBack() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(int errorCode) {
                events.add("fail " + errorCode);
            }

            @Override
            public void onProgress(int progress) {
                events.add(progress + "%");
            }
        };

        // an empty file is refused before anything is sent
        manager.startUpgradeFirmware(new byte[0], callBack);
        idle(1000);
        assertEquals(List.of("fail -2"), events);
        assertTrue(written.isEmpty());
        events.clear();

        byte[] file = new byte[100];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        manager.startUpgradeFirmware(file, callBack);
        idle(500);
        awaitWrites(1);
        assertEquals(0x07, written.get(0)[1]);
        reply(0x05, 0x87, 0x01, 0);                  // no upgrade in progress
        idle(500);
        awaitWrites(2);
        assertEquals(0x00, written.get(1)[1]);
        reply(0x05, 0x80, 0x01, 100, 0, 100, 0);     // lengths exchanged
        awaitWrites(3);
        assertEquals(0x02, written.get(2)[1]);
        assertEquals(100, ByteDataConvertUtil.bytesToInt(written.get(2), 5, 4));
        // the watch takes 20 bytes a packet, 2 packets a group: 5 packets in 3 groups
        reply(0x05, 0x82, 0x01, 0, 20, 0, 2, 0, 0, 0);
        awaitWrites(6);
        reply(0x05, 0x85, 0x01, 0);                  // group 1 checked
        awaitWrites(9);
        reply(0x05, 0x85, 0x01, 0);                  // group 2 checked
        awaitWrites(11);
        reply(0x05, 0x85, 0x01, 1);                  // last group: done
        reply(0x05, 0x86, 0x01, 0, 0, 0, 0, 0, 0);   // upgrade result: success
        idle(1500);
        assertEquals(List.of("start", "66%", "100%", "success"), events);

        // the data frames carry the file in order, each packet numbered
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        int packet = 0;
        for (byte[] frame : written) {
            if (frame[0] == 0x05 && frame[1] == 0x04) {
                assertEquals(packet++, ByteDataConvertUtil.bytesToInt(frame, 4, 4));
                sent.write(frame, 8, frame.length - 10);
            }
        }
        assertEquals(5, packet);
        assertArrayEquals(file, sent.toByteArray());
    }

    /**
     * Connects through the SDK while the shadow GATT plays the watch: it offers the Nordic service
     * and answers discovery, the notify descriptor write and the MTU request.
     */
    private void connect(String address) {
        manager.connectDevice(address);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        watch = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUIDConfig.UUID_SERVICE_NORDIC, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUIDConfig.UUID_WRITE_NORDIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(UUIDConfig.UUID_NOTIFY_NORDIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        watch.addDiscoverableService(service);
        watch.allowCharacteristicNotification(notify);
        watch.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(100);
        // from here every characteristic write is recorded on its way to the SDK's callback
        BluetoothGattCallback sdk = watch.getGattCallback();
        watch.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                written.add(characteristic.getValue().clone());
                sdk.onCharacteristicWrite(g, characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                sdk.onCharacteristicChanged(g, characteristic);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                sdk.onConnectionStateChange(g, status, newState);
            }
        });
    }

    /** The watch notifies [class][id][length LE][values...]. */
    private void reply(int cls, int id, int... values) {
        byte[] frame = new byte[4 + values.length];
        frame[0] = (byte) cls;
        frame[1] = (byte) id;
        frame[2] = (byte) frame.length;
        for (int i = 0; i < values.length; i++) {
            frame[4 + i] = (byte) values[i];
        }
        notify.setValue(frame);
        watch.getGattCallback().onCharacteristicChanged(gatt, notify);
        idle(0);
    }

    /** Waits for the queue's poll thread, which hands queued commands to the main thread. */
    private void awaitWrites(int count) throws InterruptedException {
        for (int i = 0; i < 500 && written.size() < count; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(count, written.size());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
