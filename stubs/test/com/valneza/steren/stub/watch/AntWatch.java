package com.valneza.steren.stub.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Parcel;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.BitSet;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for an "ANT" watch (the com.veldetra.sdk kind): it answers the phone's frames in that
 * wire format. Plain frames are [class][id][length LE, 2 bytes][values]; the watch answers each with
 * [class][id | 0x80][length][status 1][values]. Frames of class 0xAA are [0xAA][id][data length LE]
 * [data][CRC-16 LE]; the function list goes out in the large-package form of class 3, and the address
 * book comes in parts that are answered once whole. The values it
 * reports (name, battery, firmware, function list) are the ones a run sets. With call audio it is
 * also a classic Bluetooth device: found by the phone's discovery, paired, then connecting the
 * headset (HFP) and A2DP profiles.
 */
public class AntWatch extends Watch {
    /** The name the watch list knows for this kind. */
    public static final String NAME = "SW10";

    private int battery = 80;
    private String firmware = "1.0";
    /** Flag-byte count, flag bytes, then TLVs: all of bytes 1 and 2, and a TLV 6 with 13 message types. */
    private byte[] functionList = {5, (byte) 0xFF, (byte) 0xFF, 0, 0, 0, 6, 2, (byte) 0xFF, 0x1F};
    /** The phone's headset and A2DP proxies, with call audio. */
    private BluetoothHeadset headset;
    private BluetoothA2dp a2dp;

    /** OTA (class 5): the packets a group holds, the file being received and the files received whole. */
    private static final int OTA_GROUP = 8;
    private final List<byte[]> otaFiles = new ArrayList<>();
    private byte[] otaFile;
    private final BitSet otaPackets = new BitSet();
    private int otaType;
    private int otaPacket;
    /** Address book (class 2, id 0x13): the payload being received, its length and the books received whole. */
    private ByteArrayOutputStream book;
    private int bookLength;
    private final List<byte[]> books = new ArrayList<>();

    /** The days' stored health data by data type and day (type << 8 | day; day 0 is today). */
    private final Map<Integer, byte[]> health = new HashMap<>();

    public AntWatch(String address) {
        this(address, NAME);
    }

    public AntWatch(String address, String name) {
        super(address, name,
                UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E"),
                UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"),
                UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E"));
    }

    public AntWatch setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    /** The firmware version, e.g. "1.2": its text answers the version query, its first two numbers the product info. */
    public AntWatch setFirmware(String firmware) {
        this.firmware = firmware;
        return this;
    }

    /** The function list as the watch sends it: flag-byte count, the flag bytes, then TLV entries. */
    public AntWatch setFunctionList(byte... functionList) {
        this.functionList = functionList;
        return this;
    }

    /**
     * Gives the watch classic Bluetooth for call audio: it accepts the phone's pairing, and the
     * phone's headset and A2DP profiles hand out one proxy each from now on, which list the watch
     * once it connects them. Set before the phone first connects.
     */
    public AntWatch withCallAudio() {
        shadowOf(getDevice()).setCreatedBond(true);
        // major class wearable, wrist watch; service audio
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x200704);
        parcel.setDataPosition(0);
        shadowOf(getDevice()).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, headset);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        return this;
    }

    /** Answers a running classic discovery of the phone: the system reports the watch found. */
    public void discover() {
        if (!BluetoothAdapter.getDefaultAdapter().isDiscovering()) return;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, getDevice())
                .putExtra(BluetoothDevice.EXTRA_NAME, getName())
                .putExtra(BluetoothDevice.EXTRA_CLASS, getDevice().getBluetoothClass()));
    }

    /**
     * Completes the pairing the phone asked for: the watch is among the adapter's bonded devices
     * and the system says so; then the watch connects the headset profile and A2DP, each reported
     * by the system. Nothing happens unless the watch has call audio and the phone asked for a bond.
     */
    public void completePairing() {
        if (headset == null || getDevice().getBondState() != BluetoothDevice.BOND_BONDED) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(getDevice());
        shadowOf(adapter).setBondedDevices(bonded);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, getDevice())
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        shadowOf(headset).addConnectedDevice(getDevice());
        profileConnected(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        shadowOf(a2dp).addDevice(getDevice(), BluetoothProfile.STATE_CONNECTED);
        profileConnected(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
    }

    private void profileConnected(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, getDevice())
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
    }

    /**
     * A day's steps as the watch stores them: 48 half-hour counts (their sum is the day's
     * steps), the day's calories and its distance in metres.
     */
    public AntWatch setSteps(int day, int[] halfHours, int calories, int distance) {
        byte[] data = new byte[108];
        int total = 0;
        for (int i = 0; i < 48 && i < halfHours.length; i++) {
            data[2 * i] = (byte) halfHours[i];
            data[2 * i + 1] = (byte) (halfHours[i] >> 8);
            total += halfHours[i];
        }
        int[] totals = {total, calories, distance};
        for (int t = 0; t < 3; t++) {
            for (int b = 0; b < 4; b++) {
                data[96 + 4 * t + b] = (byte) (totals[t] >> (8 * b));
            }
        }
        health.put(1 << 8 | day, data);
        return this;
    }

    /** A day's heart rate: one reading per five minutes from midnight, 0 where none was taken. */
    public AntWatch setHeartRate(int day, int... readings) {
        byte[] data = new byte[288];
        for (int i = 0; i < readings.length && i < 288; i++) {
            data[i] = (byte) readings[i];
        }
        health.put(2 << 8 | day, data);
        return this;
    }

    /**
     * A night's sleep: one state a minute (0 awake, 1 light, 2 deep) from the given minute after
     * noon of the day before; the other minutes of the noon-to-noon day hold no record.
     */
    public AntWatch setSleep(int day, int fromNoon, int... states) {
        byte[] data = new byte[360];
        Arrays.fill(data, (byte) 0xFF);
        for (int i = 0; i < states.length && fromNoon + i < 1440; i++) {
            int minute = fromNoon + i;
            int shift = 2 * (minute % 4);
            data[minute / 4] = (byte) ((data[minute / 4] & ~(3 << shift)) | (states[i] << shift));
        }
        health.put(3 << 8 | day, data);
        return this;
    }

    @Override
    byte[] answer(byte[] frame) {
        if (frame.length < 2) return null;
        int cls = frame[0] & 0xFF;
        int id = frame[1] & 0xFF;
        if (cls == 0xAA) return answerPack(frame, id);
        if (cls == 0x01 && id == 0x1E) {
            // exercise mode: status 0, no workout running on the watch
            return new byte[]{1, (byte) 0x9E, 5, 0, 0};
        }
        if (cls == 0x00) {
            switch (id) {
                case 0x00:
                    return reply(cls, id, text(getName()));
                case 0x02:
                    return reply(cls, id, text(firmware));
                case 0x06:
                    return reply(cls, id, mac());
                case 0x08:
                    return reply(cls, id, battery);
                case 0x0E:
                    int[] v = versions();
                    return reply(cls, id, 1, 0, 1, 0, v[0], v[1], v[0], v[1], 0, 0, 0, 0);
                default:
                    break;
            }
        }
        if (cls == 0x01 && id == 0x3A) {
            // the switch of its classic Bluetooth: on with call audio
            return reply(cls, id, headset != null ? 1 : 0);
        }
        if (cls == 0x05) return answerOta(frame, id);
        if (cls == 0x02 && id == 0x13) return answerBook(frame);
        if (cls == 0x03) {
            if (id == 0x04) {
                sendFunctionList();
                return null;
            }
            // a health sync [3][0][6][0][type][day] or an exercise sync [3][2][6][0][4][count]
            int type = frame.length > 5 ? frame[4] & 0xFF : 0;
            byte[] data = id == 0x00 && type > 0 ? health.get(type << 8 | frame[5] & 0xFF) : null;
            if (data != null) {
                sendLarge(id, type, data);
                return null;
            }
            // nothing stored: a whole package of that type too short to hold records
            return new byte[]{3, (byte) (id | 0x80), 6, 0, 1, (byte) type};
        }
        return reply(cls, id);
    }

    /** Each file an OTA transfer (class 5) brought whole, in order. */
    public List<byte[]> getOtaFiles() {
        return otaFiles;
    }

    /**
     * The OTA frames ([5][id][length LE][values][CRC-16]): no transfer under way at the status
     * query, the phone's packet length at the exchange, the group size at the start; each data
     * packet is kept, each group check passes (0, the next group) and, once the file is whole, the
     * check is answered 1 (the end) and then the watch tells the result (0, the type, the length).
     */
    private byte[] answerOta(byte[] frame, int id) {
        switch (id) {
            case 0x00:
                return reply(5, id, 180, 0, 180, 0);
            case 0x02:
                otaType = frame[4];
                otaFile = new byte[(frame[5] & 0xFF) | (frame[6] & 0xFF) << 8 | (frame[7] & 0xFF) << 16];
                otaPackets.clear();
                otaPacket = Math.min(180, (frame[9] & 0xFF) | (frame[10] & 0xFF) << 8);
                return reply(5, id, 0, otaPacket, otaPacket >> 8, OTA_GROUP, 0, 10, 0);
            case 0x04:
                // [packet number LE, 4 bytes][data]
                int length = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
                int packet = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8 | (frame[6] & 0xFF) << 16;
                if (otaFile != null) {
                    System.arraycopy(frame, 8, otaFile, packet * otaPacket, length - 10);
                    otaPackets.set(packet);
                }
                return null;
            case 0x05:
                if (otaFile != null && otaPackets.cardinality() * otaPacket >= otaFile.length) {
                    otaFiles.add(otaFile);
                    later(reply(5, id, 1));
                    later(reply(5, 0x06, 0, otaType, otaFile.length, otaFile.length >> 8, 0, 0));
                    otaFile = null;
                    return null;
                }
                return reply(5, id, 0);
            case 0x06:
                return null;
            default:
                return reply(5, id, 0);
        }
    }

    /** Each address book (its payload) a send brought whole, in order. */
    public List<byte[]> getAddressBooks() {
        return books;
    }

    /**
     * The address book comes in parts: first [2][0x13][payload length LE, 4 bytes][0][type][4 bytes]
     * [length of the last part][payload], then [2][0x13][part number LE][payload]; the watch
     * answers once the payload is whole.
     */
    private byte[] answerBook(byte[] frame) {
        if (book == null) {
            bookLength = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8 | (frame[4] & 0xFF) << 16;
            book = new ByteArrayOutputStream();
            book.write(frame, 13, frame.length - 13);
        } else {
            book.write(frame, 4, frame.length - 4);
        }
        if (book.size() < bookLength) return null;
        books.add(book.toByteArray());
        book = null;
        return reply(2, 0x13);
    }

    /** [class][id | 0x80][length LE][1][values]. */
    private static byte[] reply(int cls, int id, int... values) {
        byte[] out = new byte[5 + values.length];
        out[0] = (byte) cls;
        out[1] = (byte) (id | 0x80);
        out[2] = (byte) out.length;
        out[3] = (byte) (out.length >> 8);
        out[4] = 1;
        for (int i = 0; i < values.length; i++) {
            out[5 + i] = (byte) values[i];
        }
        return out;
    }

    /** The answer to a 0xAA frame: a setting is acknowledged, a query or sync finds nothing stored. */
    private static byte[] answerPack(byte[] frame, int id) {
        int code = id & 0x7F;
        byte[] data;
        if (code == 0x03) {
            // one parameter set, its id, result 0 (done)
            data = new byte[]{1, at(frame, 5), at(frame, 6), 0};
        } else if (code == 0x04) {
            // status 1, the type asked for, no records
            data = new byte[]{1, at(frame, 5), at(frame, 6), 0, 0};
        } else if (code == 0x05) {
            // the data type asked for, no records
            data = new byte[]{at(frame, 4), 0};
        } else {
            data = new byte[]{0, 0};
        }
        return pack(code, data);
    }

    private static byte at(byte[] frame, int index) {
        return index < frame.length - 2 ? frame[index] : 0;
    }

    /** [0xAA][code][data length LE][data][CRC-16 LE]. */
    public static byte[] pack(int code, byte[] data) {
        byte[] out = new byte[4 + data.length + 2];
        out[0] = (byte) 0xAA;
        out[1] = (byte) code;
        out[2] = (byte) data.length;
        out[3] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, out, 4, data.length);
        int crc = crc16(Arrays.copyOf(out, out.length - 2));
        out[out.length - 2] = (byte) crc;
        out[out.length - 1] = (byte) (crc >> 8);
        return out;
    }

    /** CRC-16 (polynomial 0xA001, start 0xFFFF) as the 0xAA frames carry it. */
    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * The function list in class 3's large-package form: a first notification with the data length
     * (4 bytes LE), the data type 6, the length of the last part and the first 7 data bytes, then
     * parts [3][0x84][part number LE][16 data bytes].
     */
    private void sendFunctionList() {
        byte[] data = functionList;
        if (data.length < 13) {
            // filled with an entry of a type no phone reads, up to the shortest list
            ByteArrayOutputStream padded = new ByteArrayOutputStream();
            padded.write(data, 0, data.length);
            padded.write(0xFE);
            int fill = 13 - data.length - 2;
            padded.write(fill);
            padded.write(new byte[fill], 0, fill);
            data = padded.toByteArray();
        }
        sendLarge(0x04, 6, data);
    }

    /**
     * Data of one type in class 3's large-package form, as the answer to command id: a first
     * notification with the data length, the type, the length of the last part and the first 7
     * data bytes, then parts [3][id | 0x80][part number LE][16 data bytes].
     */
    private void sendLarge(int id, int type, byte[] data) {
        int rest = data.length - 7;
        int last = rest % 16 == 0 ? 16 : rest % 16;
        byte[] first = new byte[20];
        first[0] = 3;
        first[1] = (byte) (id | 0x80);
        first[2] = (byte) data.length;
        first[3] = (byte) (data.length >> 8);
        first[7] = (byte) type;
        first[12] = (byte) last;
        System.arraycopy(data, 0, first, 13, 7);
        later(first);
        int part = 1;
        for (int from = 7; from < data.length; from += 16, part++) {
            int size = Math.min(16, data.length - from);
            byte[] frame = new byte[4 + size];
            frame[0] = 3;
            frame[1] = (byte) (id | 0x80);
            frame[2] = (byte) part;
            frame[3] = (byte) (part >> 8);
            System.arraycopy(data, from, frame, 4, size);
            later(frame);
        }
    }

    private int[] versions() {
        String[] numbers = firmware.split("\\.");
        int major = numbers.length > 0 ? Integer.parseInt(numbers[0].replaceAll("\\D", "0")) : 0;
        int minor = numbers.length > 1 ? Integer.parseInt(numbers[1].replaceAll("\\D", "0")) : 0;
        return new int[]{major, minor};
    }

    private int[] mac() {
        String[] parts = getAddress().split(":");
        int[] mac = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            mac[i] = Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    private static int[] text(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i];
        }
        return values;
    }
}
