package com.rd.rdnordic.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import app.config.BleConstants;
import com.rd.blelibrary.utils.BLEManagerUtils;
import com.rd.rdnordic.RDNordicSendUtils;
import com.rd.rdnordic.bean.agreement.NordicBatteryBean;
import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicHeartRatePartBean;
import com.rd.rdnordic.bean.agreement.NordicStepPartBean;
import com.rd.rdnordic.bean.other.NordicNoDisturbingBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.listener.BleAgmListener;
import com.rd.rdnordic.platform.realtek.RDRealTekBase;
import com.valneza.steren.WatchRuns;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The RD protocol over the BLE layer: a setting leaves as the protocol's frame, and frames the
 * watch notifies reach the app's listener as beans.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the BLE layer's singletons keep the first connection of a sandbox.
@Config(instrumentedPackages = "com.rd.rdnordic")
public class BLEAgmHelperTest {
    private static final String ADDRESS = "C0:11:22:33:44:66";

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;
    private final List<NordicBean> received = new ArrayList<>();
    private final List<Integer> states = new ArrayList<>();

    @Test
    public void settingsLeaveAsFramesAndWatchFramesComeBackAsBeans() throws InterruptedException {
        ShadowBluetoothGatt watch = connect();
        NordicNoDisturbingBean dnd = new NordicNoDisturbingBean();
        dnd.setCheck(true);
        dnd.setStartHours(22);
        dnd.setStartMinutes(0);
        dnd.setEndHours(7);
        dnd.setEndMinutes(30);

        RDNordicSendUtils.setNoDisturbing(dnd);
        idle(100);

        // head, flags, 0, CRC-8 of the data, length 7, then type 2 id 8 and the five settings
        assertArrayEquals(new byte[]{(byte) 0xED, 0x40, 0x00, (byte) 0x9D, 0x00, 0x07,
                0x02, 0x08, 0x01, 0x16, 0x00, 0x07, 0x1E}, watch.getLatestWrittenBytes());

        // battery 87 %
        notifyWatch(DataAnalyzerTest.frame(0x40, 0x04, 0x0B, 87));
        // heart-rate part 1 of 2: 2024-03-09 07:30:00, 72 bpm
        notifyWatch(DataAnalyzerTest.frame(0x40, 0x0A, 0x05, 0, 1, 0, 2, 24, 3, 9, 7, 30, 0, 72));
        // steps part 2 of 2: 2024-03-09 08:00:00, 1234 steps, 900 m, 45.6 kcal
        notifyWatch(DataAnalyzerTest.frame(0x40, 0x0A, 0x03, 0, 2, 0, 2, 24, 3, 9, 8, 0, 0, 0x04, 0xD2, 0x03, 0x84, 0x01, 0xC8));

        assertEquals(3, received.size());
        assertEquals(87, ((NordicBatteryBean) received.get(0)).getBattery());

        NordicHeartRatePartBean heart = (NordicHeartRatePartBean) received.get(1);
        assertEquals(1, heart.getIndex());
        assertEquals(2, heart.getMax());
        assertEquals(72, heart.getList().get(0).getHeartRate());
        assertEquals(new GregorianCalendar(2024, 2, 9, 7, 30, 0).getTimeInMillis(), heart.getList().get(0).getWatchDate());

        NordicStepPartBean steps = (NordicStepPartBean) received.get(2);
        assertEquals(NordicBeanEnum.StepPart, steps.getBeanEnum());
        assertEquals(2, steps.getIndex());
        NordicStepPartBean.StepData slot = steps.getList().get(0);
        assertEquals(new GregorianCalendar(2024, 2, 9, 8, 0, 0).getTimeInMillis(), slot.getWatchDate());
        assertEquals(1234, slot.getStep());
        assertEquals(900, slot.getDistance());
        assertEquals(45.6f, slot.getCalorie(), 0.001f);

        List<Byte> writes = record(watch);
        // agent data of two frames: the second goes only once the watch has taken the first
        Thread sender = new Thread(() -> RDNordicSendUtils.sendAliAgentData(new byte[300]));
        sender.start();
        WatchRuns.runUntil(() -> writes.size() == 6 + 200);
        idle(500);
        assertEquals(6 + 200, writes.size());
        notifyWatch(DataAnalyzerTest.frame(0x40, 0x0A, 0x1C, 0));
        WatchRuns.runUntil(() -> writes.size() == 6 + 200 + 6 + 106);
        notifyWatch(DataAnalyzerTest.frame(0x40, 0x0A, 0x1C, 0));
        sender.join(5000);
        assertFalse(sender.isAlive());
    }

    /** Keeps each byte the phone writes from now on; the watch's frames still reach the phone. */
    private static List<Byte> record(ShadowBluetoothGatt watch) {
        List<Byte> writes = Collections.synchronizedList(new ArrayList<>());
        BluetoothGattCallback phone = watch.getGattCallback();
        watch.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                for (byte b : characteristic.getValue()) writes.add(b);
                phone.onCharacteristicWrite(g, characteristic, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                phone.onCharacteristicChanged(g, characteristic);
            }
        });
        return writes;
    }

    /**
     * Connects BLEAgmHelper to a shadow watch with the RD service, as BLEManagerTest does for
     * the BLE layer.
     */
    private ShadowBluetoothGatt connect() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BLEManagerUtils.getInstance().init(app);
        BLEAgmHelper helper = BLEAgmHelper.getInstance();
        helper.initBLEAgmHelper(app, new BleAgmListener() {
            @Override
            public void onAgmReceive(NordicBean nordicBean) {
                received.add(nordicBean);
            }

            @Override
            public void onConnectChange(int state) {
                states.add(state);
            }

            @Override
            public void setSuspendReConnect(boolean isSuspend) {
            }

            @Override
            public void setSuspendReConnect(boolean isSuspend, boolean authDisconnect) {
            }
        });
        assertTrue(helper.connectDevice(ADDRESS, "RD watch", BLEAgmHelper.PLATFORM_RU));
        idle(200);
        gatt = helper.getConnectedBluetoothGatt();
        ShadowBluetoothGatt watch = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(RDRealTekBase.SERVICE_UUID_DEF, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(RDRealTekBase.WRITE_CHAR_UUID_DEF,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(RDRealTekBase.NOTIFY_CHAR_UUID_DEF,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleConstants.DESC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        watch.addDiscoverableService(service);
        watch.allowCharacteristicNotification(notify);
        watch.getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(5000);
        assertEquals(List.of(1, 2, 3), states);
        return watch;
    }

    private void notifyWatch(byte[] value) {
        notify.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
