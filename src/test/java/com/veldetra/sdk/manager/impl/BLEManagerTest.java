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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The SDK's job end to end: scan a watch, connect it, write a command and get the frame it
 * notifies back to the app as a result.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the SDK's singletons keep the first adapter and connection of a sandbox.
@Config(instrumentedPackages = "com.veldetra.sdk")
public class BLEManagerTest {
    private static final String ADDRESS = "C0:11:22:33:44:77";

    @Test
    public void scansConnectsWritesAndRoutesTheReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BLEProtocolUtil.getInstance().init(app);
        BLEManager manager = BLEManager.getInstance();

        // the watch advertises; the scan reports it by name
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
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
        manager.connectDevice(found.get(0).getAddress());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt watch = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUIDConfig.UUID_SERVICE_NORDIC, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUIDConfig.UUID_WRITE_NORDIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUIDConfig.UUID_NOTIFY_NORDIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUIDConfig.UUID_CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        watch.addDiscoverableService(service);
        watch.allowCharacteristicNotification(notify);
        watch.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(100);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, watch.getLatestWrittenBytes());
        assertEquals(List.of("start", "connecting", "connected"), states);
        assertTrue(manager.isConnected());

        // a battery query leaves as its frame; the watch's reply reaches the result listener
        List<Object[]> results = new ArrayList<>();
        ListenerRouter.from(CommonListener.class).setCallBack((CommonCallBack) (group, code, data) -> results.add(new Object[]{group, code, data}));
        manager.getBatteryLevel();
        // the queue's poll thread hands the command to the main thread
        for (int i = 0; i < 100 && watch.getLatestWrittenBytes().length != 4; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertArrayEquals(new byte[]{0x00, 0x08, 0x04, 0x00}, watch.getLatestWrittenBytes());
        notify.setValue(new byte[]{0x00, (byte) 0x88, 0x06, 0x00, 0x01, 80});
        watch.getGattCallback().onCharacteristicChanged(gatt, notify);
        assertEquals(1, results.size());
        assertEquals(4, results.get(0)[0]);
        assertEquals((byte) 1, results.get(0)[1]);
        assertEquals(80, results.get(0)[2]);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
