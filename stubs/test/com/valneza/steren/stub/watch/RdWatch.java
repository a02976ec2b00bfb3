package com.valneza.steren.stub.watch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import com.realsil.sdk.dfu.utils.GattDfuAdapter;

/**
 * Stand-in for an "RD" watch (the com.rd.blelibrary / com.rd.rdnordic kind): it reads the phone's
 * frames [0xED][flags][0][CRC-8 of data][length, 2 bytes BE][data = type, id, values] and answers the
 * watch-info and battery queries in the same framing, with the values a run sets; it reports its
 * firmware complete and ends a history sync at once (it stores no records); it acknowledges each
 * contact of an address book push. Beside its own service it offers the upgrade service of the
 * Realtek DFU stand-in and keeps each firmware image whose size and CRC-32 check out.
 */
public class RdWatch extends Watch {
    /** The name the watch list knows for this kind. */
    public static final String NAME = "SW20";

    private int battery = 80;
    private String firmware = "V1.0";
    /** Feature bits 23..0 of the watch-info answer (weather, dial, address book, SpO2, BP, ...). */
    private int features = 0xFFFF00;
    /** The protocol version of the watch-info answer (4 bytes BE, e.g. 0x02000002); 0 = none told. */
    private int agreement;
    private byte[] pending = new byte[0];
    /** Dial push (type 3, id 0x32): the data of a command split over frames, the file under way and the dials received whole. */
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private ByteArrayOutputStream dial;
    private int dialFrames;
    private int dialSize;
    private long dialCrc;
    private final List<byte[]> dials = new ArrayList<>();
    /** Firmware upgrade: the image under way, its announced size, and the images received whole. */
    private ByteArrayOutputStream image;
    private int imageSize;
    private final List<byte[]> images = new ArrayList<>();
    /** Stored history records by their message id (0x0A class), in the order they were added. */
    private final Map<Integer, ByteArrayOutputStream> history = new LinkedHashMap<>();

    public RdWatch(String address) {
        this(address, NAME);
    }

    public RdWatch(String address, String name) {
        super(address, name,
                UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E"),
                UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E"),
                UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E"));
    }

    public RdWatch setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    /** The firmware text of the watch-info answer, e.g. "SW20_V1.2_A_B". */
    public RdWatch setFirmware(String firmware) {
        this.firmware = firmware;
        return this;
    }

    /** The 24 feature bits of the watch-info answer, bit 23 first (weather). */
    public RdWatch setFunctionList(int features) {
        this.features = features;
        return this;
    }

    /** The protocol version the watch-info answer tells, e.g. 0x02000002 (version 2: menstrual cycle). */
    public RdWatch setAgreementVersion(int agreement) {
        this.agreement = agreement;
        return this;
    }

    /** A step record: the slot's time, steps, distance in metres and calories in tenths of a kcal. */
    public RdWatch addSteps(long millis, int steps, int distance, int calorieTenths) {
        return record(0x03, millis, steps >> 8, steps, distance >> 8, distance, calorieTenths >> 8, calorieTenths);
    }

    /** A sleep record: the time a sleep mode (0 awake, 1 light, 2 deep) starts. */
    public RdWatch addSleep(long millis, int mode) {
        return record(0x04, millis, mode);
    }

    public RdWatch addHeartRate(long millis, int bpm) {
        return record(0x05, millis, bpm);
    }

    public RdWatch addBloodPressure(long millis, int systolic, int diastolic) {
        return record(0x07, millis, systolic, diastolic);
    }

    public RdWatch addOxygen(long millis, int percent) {
        return record(0x08, millis, percent);
    }

    /** A temperature record: whole degrees and tenths. */
    public RdWatch addTemperature(long millis, int degrees, int tenths) {
        return record(0x11, millis, degrees, tenths);
    }

    /** Adds a record: the time (year - 2000, month, day, hour, minute, second) and its values. */
    private RdWatch record(int id, long millis, int... values) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        ByteArrayOutputStream records = history.get(id);
        if (records == null) {
            records = new ByteArrayOutputStream();
            history.put(id, records);
        }
        records.write(c.get(Calendar.YEAR) - 2000);
        records.write(c.get(Calendar.MONTH) + 1);
        records.write(c.get(Calendar.DAY_OF_MONTH));
        records.write(c.get(Calendar.HOUR_OF_DAY));
        records.write(c.get(Calendar.MINUTE));
        records.write(c.get(Calendar.SECOND));
        for (int value : values) {
            records.write(value);
        }
        return this;
    }

    /**
     * The answer to a history request: each kind's records as one part (part 1 of 1), then, half a
     * second later (the phone hands the records on after 200 ms), the sync status "done".
     */
    private void sendHistory() {
        for (Map.Entry<Integer, ByteArrayOutputStream> entry : history.entrySet()) {
            byte[] records = entry.getValue().toByteArray();
            byte[] data = new byte[6 + records.length];
            data[0] = 0x0A;
            data[1] = (byte) (int) entry.getKey();
            data[3] = 1;
            data[5] = 1;
            System.arraycopy(records, 0, data, 6, records.length);
            later(frame(data));
        }
        byte[] done = frame(new byte[]{0x0A, 0x01, 0, 100});
        new Handler(Looper.getMainLooper()).postDelayed(() -> push(done), 500);
    }

    /** The frames written whose data starts with the given command type and id. */
    public List<byte[]> getCommands(int type, int id) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] frame : getWritten(0xED)) {
            if (frame.length >= 8 && (frame[6] & 0xFF) == type && (frame[7] & 0xFF) == id) found.add(frame);
        }
        return found;
    }

    /** Each dial file a push brought whole, its CRC-32 checked, in order. */
    public List<byte[]> getDials() {
        return dials;
    }

    /** Each firmware image an upgrade brought whole, its size and CRC-32 checked, in order. */
    public List<byte[]> getFirmwareImages() {
        return images;
    }

    @Override
    List<BluetoothGattService> services() {
        BluetoothGattService dfu = new BluetoothGattService(GattDfuAdapter.DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dfu.addCharacteristic(new BluetoothGattCharacteristic(GattDfuAdapter.DFU_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        List<BluetoothGattService> services = super.services();
        services.add(dfu);
        return services;
    }

    /** Upgrade frames: [1][size] starts an image, [2][bytes] adds to it, [3][CRC-32] ends it. */
    @Override
    void received(UUID characteristic, byte[] value) {
        int number = value.length >= 5 ? (int) big(value, 1, 4) : 0;
        if (value[0] == 1) {
            image = new ByteArrayOutputStream();
            imageSize = number;
        } else if (value[0] == 2 && image != null) {
            image.write(value, 1, value.length - 1);
        } else if (value[0] == 3 && image != null) {
            byte[] whole = image.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(whole);
            if (whole.length == imageSize && (int) crc.getValue() == number) images.add(whole);
            image = null;
        }
    }

    /** Joins the writes into whole frames; bytes before a frame head are dropped. */
    @Override
    List<byte[]> frames(byte[] write) {
        byte[] joined = Arrays.copyOf(pending, pending.length + write.length);
        System.arraycopy(write, 0, joined, pending.length, write.length);
        List<byte[]> frames = new ArrayList<>();
        int start = 0;
        while (start < joined.length) {
            if ((joined[start] & 0xFF) != 0xED) {
                start++;
                continue;
            }
            if (joined.length - start < 6) break;
            int length = ((joined[start + 4] & 0xFF) << 8) | (joined[start + 5] & 0xFF);
            if (joined.length - start < 6 + length) break;
            frames.add(Arrays.copyOfRange(joined, start, start + 6 + length));
            start += 6 + length;
        }
        pending = Arrays.copyOfRange(joined, start, joined.length);
        return frames;
    }

    @Override
    byte[] answer(byte[] frame) {
        if (frame.length < 8) return null;
        int type = frame[6] & 0xFF;
        int id = frame[7] & 0xFF;
        if (type == 0x01 && id == 0x03) {
            byte[] text = firmware.getBytes(StandardCharsets.US_ASCII);
            byte[] data = new byte[2 + text.length + 8];
            data[0] = 0x01;
            data[1] = 0x03;
            System.arraycopy(text, 0, data, 2, text.length);
            int at = 2 + text.length;
            data[at] = 3;
            data[at + 1] = (byte) (features >> 16);
            data[at + 2] = (byte) (features >> 8);
            data[at + 3] = (byte) features;
            for (int i = 0; i < 4; i++) {
                data[at + 4 + i] = (byte) (agreement >> (24 - 8 * i));
            }
            return frame(data);
        }
        if (type == 0x01 && id == 0x07) {
            // the firmware is complete
            return frame(new byte[]{0x01, 0x07, 1});
        }
        if (type == 0x0A && id == 0x01) {
            sendHistory();
            return null;
        }
        if (type == 0x04 && id == 0x0B) {
            return frame(new byte[]{0x04, 0x0B, (byte) battery});
        }
        if (type == 0x03 && id == 0x38 && frame.length > 10) {
            // a contact of an address book push [number from 1, 2 bytes][name length][number
            // length][texts]: acknowledged with its place in the book, from 0
            int place = ((frame[8] & 0xFF) << 8 | (frame[9] & 0xFF)) - 1;
            return frame(new byte[]{0x03, 0x38, 0, 0, (byte) (place >> 8), (byte) place});
        }
        if (type == 0x03 && id == 0x32) {
            // a command longer than a frame comes in frames flagged "more to come" (bit 7)
            command.write(frame, 8, frame.length - 8);
            if ((frame[1] & 0x80) != 0) return null;
            byte[] values = command.toByteArray();
            command.reset();
            return pushDial(values);
        }
        return null;
    }

    /**
     * The dial push: the header [0][0][frame count][file size][CRC-32][dial id] (big-endian) is
     * answered FFFF FFFD, each frame [index][length][data] with its index, the last with FFFF FFFF
     * when the file's CRC-32 matches (FFFF FFFE when not); an empty command stops the push.
     */
    private byte[] pushDial(byte[] values) {
        if (values.length == 0) {
            dial = null;
            return null;
        }
        int received;
        if (dial == null) {
            dialFrames = (values[2] & 0xFF) << 8 | (values[3] & 0xFF);
            dialSize = (int) big(values, 4, 4);
            dialCrc = big(values, 8, 4);
            dial = new ByteArrayOutputStream();
            received = 0xFFFD;
        } else {
            received = (int) big(values, 0, 2);
            dial.write(values, 4, (int) big(values, 2, 2));
            if (received == dialFrames - 1) {
                byte[] file = dial.toByteArray();
                dial = null;
                CRC32 crc = new CRC32();
                crc.update(file, 0, file.length);
                boolean whole = file.length == dialSize && crc.getValue() == dialCrc;
                if (whole) dials.add(file);
                received = whole ? 0xFFFF : 0xFFFE;
            }
        }
        return frame(new byte[]{0x03, 0x32, (byte) 0xFF, (byte) 0xFF, (byte) (received >> 8), (byte) received});
    }

    private static long big(byte[] bytes, int from, int count) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | (bytes[from + i] & 0xFF);
        }
        return value;
    }

    /** [0xED][0x40][0][CRC-8 of data][length BE][data]. */
    public static byte[] frame(byte[] data) {
        byte[] out = new byte[6 + data.length];
        out[0] = (byte) 0xED;
        out[1] = 0x40;
        out[3] = (byte) crc8(data);
        out[4] = (byte) (data.length >> 8);
        out[5] = (byte) data.length;
        System.arraycopy(data, 0, out, 6, data.length);
        return out;
    }

    /** CRC-8 (reflected polynomial 0xB8, start 0xFF) as the frames carry it. */
    static int crc8(byte[] data) {
        int crc = 0xFF;
        for (byte b : data) {
            crc = (crc ^ (b & 0xFF)) & 0xFF;
            for (int i = 0; i < 8; i++) {
                int lsb = crc & 1;
                crc >>= 1;
                if (lsb != 0) crc ^= 0xB8;
            }
        }
        return crc;
    }
}
