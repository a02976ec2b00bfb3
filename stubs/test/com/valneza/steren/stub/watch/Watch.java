package com.valneza.steren.stub.watch;

import static org.robolectric.Shadows.shadowOf;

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
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for a watch (a device) on Robolectric's Bluetooth shadows: it advertises its name to the
 * running LE scans, accepts each GATT connection the phone opens to its address with one service
 * (a write and a notify characteristic), keeps every frame the phone writes and lets a run push the
 * frames a watch sends. AntWatch and RdWatch speak the two kinds' wire formats.
 */
public abstract class Watch {
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final String name;
    private final UUID serviceUuid;
    private final UUID writeUuid;
    private final UUID notifyUuid;
    private final List<byte[]> written = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notify;
    private boolean connected;
    private boolean reachable = true;

    Watch(String address, String name, UUID service, UUID write, UUID notify) {
        this.name = name;
        this.serviceUuid = service;
        this.writeUuid = write;
        this.notifyUuid = notify;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** The frame the watch answers to one the phone wrote (whole frames only), or null. */
    abstract byte[] answer(byte[] frame);

    /** Further services the watch offers beside its own (none unless a kind adds some). */
    List<BluetoothGattService> services() {
        return new ArrayList<>();
    }

    /** A value the phone wrote to a characteristic of a further service. */
    void received(UUID characteristic, byte[] value) {
    }

    /** Splits what arrives on the write characteristic into whole frames; null while a frame is incomplete. */
    List<byte[]> frames(byte[] write) {
        List<byte[]> one = new ArrayList<>();
        one.add(write);
        return one;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /** Whether a phone holds a GATT connection to the watch. */
    public boolean isConnected() {
        return connected;
    }

    /** Every frame the phone wrote, in order. */
    public List<byte[]> getWritten() {
        return written;
    }

    /** The frames written whose first bytes are the given ones. */
    public List<byte[]> getWritten(int... head) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] frame : written) {
            boolean match = frame.length >= head.length;
            for (int i = 0; match && i < head.length; i++) {
                match = (frame[i] & 0xFF) == head[i];
            }
            if (match) found.add(frame);
        }
        return found;
    }

    /** Reports the watch's advertisement, with its name, to each running LE scan. */
    public void advertise() {
        if (!reachable) return;
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(2);
        record.write(0x01);
        record.write(0x06);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -60, 0);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Sends a frame to the phone on the notify characteristic, as the watch does. */
    public void push(byte[] frame) {
        if (!connected) return;
        notify.setValue(frame);
        phone.onCharacteristicChanged(gatt, notify);
    }

    /** Sends a frame to the phone once the main looper runs, after what is in hand now. */
    public void later(byte[] frame) {
        main.post(() -> push(frame));
    }

    /** The watch goes out of range (false): the link drops and no connection is accepted until it is back (true). */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
        if (!reachable && connected) {
            gatt.disconnect();
        }
    }

    /** Takes a new GATT connection of the phone: offers the service and reports connected. */
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic newNotify = new BluetoothGattCharacteristic(notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        newNotify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(newNotify);
        shadow.addDiscoverableService(service);
        for (BluetoothGattService more : services()) shadow.addDiscoverableService(more);
        shadow.allowCharacteristicNotification(newNotify);
        BluetoothGattCallback callback = shadow.getGattCallback();
        shadow.setGattCallback(new Relay(callback));
        if (!reachable) return;
        main.post(() -> {
            // a second link beside a live one (an upgrade's) leaves the frames on the first
            if (!connected) {
                gatt = newGatt;
                phone = callback;
                notify = newNotify;
                connected = true;
            }
            // the shadow reports the link up (and, from now on, its disconnect) to the phone
            newGatt.connect();
        });
    }

    /** Passes the shadow GATT's events to the phone's callback, reading the writes on the way. */
    private class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Relay(BluetoothGattCallback to) {
            this.to = to;
        }

        /** Whether the phone was last told that this link is up. */
        private boolean up;

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // the shadow reports each disconnect call; the link goes down once
                if (!up) return;
                if (g == gatt) connected = false;
            }
            up = newState == BluetoothProfile.STATE_CONNECTED;
            to.onConnectionStateChange(g, status, newState);
        }

        /**
         * The shadow reports the discovery inside the phone's discoverServices() call; a watch
         * answers it afterwards, once the phone has armed its discovery timeout.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> to.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            to.onCharacteristicWrite(g, characteristic, status);
            if (!characteristic.getUuid().equals(writeUuid)) {
                received(characteristic.getUuid(), value);
                return;
            }
            List<byte[]> whole = frames(value);
            if (whole == null) return;
            for (byte[] frame : whole) {
                written.add(frame);
                byte[] reply = answer(frame);
                if (reply != null) later(reply);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            to.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            to.onCharacteristicRead(g, characteristic, value, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            to.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            to.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            to.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            to.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            to.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            to.onPhyUpdate(g, txPhy, rxPhy, status);
        }
    }
}
