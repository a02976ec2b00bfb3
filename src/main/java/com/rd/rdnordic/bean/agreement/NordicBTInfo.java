/*
 * Parses the watch's classic Bluetooth info from a frame of at least 38 elements. Element 2 equal
 * to 1 means connected and element 3 is the IC type. Elements 4 to 9 form the MAC address, and
 * elements 10 to 29 hold the name, which is passed to ByteUtils.hex2String with UTF-8 and trimmed.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class NordicBTInfo extends NordicBean {

    /**
     * 是否经典蓝牙已连接
     */
    private boolean btConnect = false;

    /**
     * 蓝牙IC模组类型
     */
    private int typeIc = 0;

    /**
     * 经典蓝牙地址
     */
    private String macAddress = "";

    /**
     * 经典蓝牙名称
     */
    private String name = "";

    public boolean isBtConnect() {
        return btConnect;
    }

    public int getTypeIc() {
        return typeIc;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    ///<解析手表经典蓝牙信息>
    public NordicBTInfo(int[] arr) {
        super(NordicBeanEnum.BTInfo);
        // Shorter frames keep the defaults false, 0 and empty strings, even though only indices up
        // to 29 are read.
        if (arr.length < 38) return;
        btConnect = arr[2] == 1;
        typeIc = arr[3];
        macAddress = readMacAddress(arr, 4);
        // Each int is narrowed to its low 8 bits; the trim also removes trailing zero characters
        // left over from a short name in the 20-byte field.
        byte[] name_bytes = new byte[20];
        for (int i = 10; i < 30; i++) {
            name_bytes[i - 10] = (byte) arr[i];
        }
        name = ByteUtils.hex2String(name_bytes, StandardCharsets.UTF_8).trim();
        LogUtils.e("oo- NordicBTInfo isBtConnect:" + btConnect + "  typeIc:" + typeIc + "  macAddress:" + macAddress + "  name:" + name);
    }

    /**
     * Formats six elements starting at head, last to first, as colon-separated uppercase hex. For
     * example, elements 0x11 to 0x66 give 66:55:44:33:22:11. Returns an empty string when fewer
     * than six elements remain.
     */
    private String readMacAddress(int[] arr, int head) {
        if (arr.length < head + 6)
            return "";
        StringBuilder macAddressString = new StringBuilder(arr.length);

        for (int i = head + 5; i >= head; i--) {
            int address_temp = arr[i];
            //倒着读取地址
            if (i == head) {
                macAddressString.append(String.format(Locale.ENGLISH, "%02X", address_temp));
            } else {
                macAddressString.append(String.format(Locale.ENGLISH, "%02X:", address_temp));
            }
        }
        return macAddressString.toString();
    }


}
