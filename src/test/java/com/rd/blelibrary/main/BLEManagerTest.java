package com.rd.blelibrary.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import app.config.BleConstants;
import com.rd.blelibrary.listener.BLEListener;
import com.rd.blelibrary.utils.BLEManagerUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The RD watch path through the BLE layer: connect, discover services, enable notifications,
 * write a frame and receive a notified one.
 */
@RunWith(RobolectricTestRunner.class)
// the SDK on its own, without the app that the application class starts
@Config(application = Application.class)
public class BLEManagerTest {
    // the RD watches' service and characteristics (RDRealTekBase)
    private static final UUID SERVICE = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID WRITE = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NOTIFY = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final String ADDRESS = "C0:11:22:33:44:55";

    @Test
    public void connectsThenWritesAndReceivesFrames() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BLEManagerUtils.getInstance().init(app);
        BLEManager manager = BLEManager.getInstance();
        List<Integer> states = new ArrayList<>();
        List<byte[]> received = new ArrayList<>();
        manager.addBLEListener(new BLEListener() {
            @Override
            public void onConnectChange(BluetoothDevice device, int newState) {
                states.add(newState);
            }

            @Override
            public void onReceiveData(BluetoothDevice device, UUID characteristicUUID, byte[] data) {
                if (NOTIFY.equals(characteristicUUID)) received.add(data);
            }
        });
        manager.setMtuSize(244).setDefUUID(SERVICE, WRITE).addNotificationUUID(SERVICE, NOTIFY);

        assertTrue(manager.connect(ADDRESS, "RD watch"));
        idle(200);
        BluetoothGatt gatt = manager.getConnectedBluetoothGatt();
        ShadowBluetoothGatt watch = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleConstants.DESC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        watch.addDiscoverableService(service);
        watch.allowCharacteristicNotification(notify);
        watch.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(5000);

        assertEquals(List.of(1, 2, 3), states);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                notify.getDescriptor(BleConstants.DESC).getValue());
        byte[] frame = {(byte) 0xAB, 0x00, 0x04, (byte) 0xFF, 0x31, 0x0A, 0x01};
        assertTrue(manager.sendData(frame));
        idle(100);
        assertArrayEquals(frame, watch.getLatestWrittenBytes());

        byte[] pushed = {(byte) 0xAB, 0x00, 0x05, (byte) 0xFF, 0x51, 0x11, 0x00, 0x64};
        notify.setValue(pushed);
        watch.getGattCallback().onCharacteristicChanged(gatt, notify);
        assertEquals(1, received.size());
        assertArrayEquals(pushed, received.get(0));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
