package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Sub-command data of a 0xAA frame, the part after [0xAA][cmdId] that NewMultiPackCmd frames.
 * Parameters travel as [count] then per parameter [paramId, 2 bytes LE][value length, 2 bytes
 * LE][value], the layout of the device's 0x09 parameter reports; a list value is [item count] then
 * per item [item length][item bytes], as the 0x09 clock list is read.
 */
public abstract class BaseMultiPackage {

    public abstract byte[] getData();

    /**
     * One parameter: [count=1][paramId][value length][value].
     */
    protected static byte[] singleParam(int paramId, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        writeLE(out, paramId, 2);
        writeLE(out, value.length, 2);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    /**
     * A list value: [item count] then every item as [item length][item].
     */
    protected static byte[] listValue(List<byte[]> items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(items.size());
        for (byte[] item : items) {
            out.write(item.length);
            out.write(item, 0, item.length);
        }
        return out.toByteArray();
    }

    protected static void writeLE(ByteArrayOutputStream out, int value, int len) {
        byte[] bytes = ByteDataConvertUtil.intToBytes(value, len);
        out.write(bytes, 0, len);
    }
}
