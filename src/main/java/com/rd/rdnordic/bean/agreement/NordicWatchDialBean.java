/*
 * Decodes the watch-face info reply: screen width and height, shape, a face-count byte that also
 * carries a sort/delete flag, optional version and screen-angle bytes, and a list of face IDs. A
 * 32-bit mask at bytes 10 to 13 marks each following 16-bit ID as custom or system, and the IDs
 * are sorted into two lists accordingly. Parsing stops early, with a log line, when the payload is
 * too short or carries no ID data.
 */
package com.rd.rdnordic.bean.agreement;

import android.util.Log;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取表盘信息
 */


public class NordicWatchDialBean extends NordicBean {
    private int     width           = 0;
    private int     height          = 0;
    private int     shape           = 0;
    private int     version         = 0;
    private int     screenAngleType = 0;
    private int     watchDialNum    = 0;
    private boolean supportDeleteSort       = false;//是否支持排序和删除
    private final List<Integer> systemWatchIds = new ArrayList<>();
    private final List<Integer> customWatchIds = new ArrayList<>();

    /**
     * @param value >=8
     */
    public NordicWatchDialBean(int[] value) {
        super(NordicBeanEnum.WatchDial);
        if (value.length < 8) {
            Log.e("NordicWatchDialBean", "oo- 表盘信息错误！");
            return;
        }

        // Width and height are 16-bit, high byte first; e.g. 0x01 and 0x68 give 360.
        width = value[2] << 8 & 0xff00 | value[3] & 0xff;
        height = value[4] << 8 & 0xff00 | value[5] & 0xff;

        LogUtils.d("NordicWatchDialBean width: " + width + " height: " + height);


        shape = value[6] & 0xff;
        int dialNumByte = value[7] & 0xff;
        // A zero face-count byte ends parsing before version, angle and IDs are read.
        if (dialNumByte == 0x00) {
            return;
        }
        // 0xff keeps the count at 0 and sort/delete false but lets parsing continue, and later
        // custom IDs are then kept even when they are 0xffff. Any other value gives the flag from
        // bit 0x40 and the count from the low five bits, 0 to 31.
        if (dialNumByte != 0xff) {
            supportDeleteSort = (value[7] & 0x40) == 0x40; // 0x40位为1，支持表盘排序和删除
            watchDialNum = value[7] & 0x1f;
            String.valueOf(watchDialNum);
        }

        if (value.length >= 9) {
            version = value[8] & 0xff;
        }
        if (value.length >= 10) {
            screenAngleType = value[9] & 0xff;
        }
        if (value.length < 14) {
            Log.e("NordicWatchDialBean", "oo- 无表盘ID信息！");
            return;
        }

        // ids is the custom-face mask from bytes 10 to 13; a zero mask ends parsing with both
        // lists empty.
        long ids = ByteUtils.intsToIntBig4(value, 10, 4);
        if (ids == 0) {
            Log.e("NordicWatchDialBean", "oo- 无自定义表盘ID信息，旧设备！");
            return;
        }
        // Bytes from 14 on are 2-byte IDs, so an odd remainder rejects them all.
        int length = value.length - 14;
        if (length % 2 != 0) {
            Log.e("NordicWatchDialBean", "oo- 表盘ID信息错误！");
            return;
        }
        length = length / 2;
        int id;
        for (int i = 0; i < length; i++) {

            id = ((value[i * 2 + 14] << 8) & 0xff00) | (value[i * 2 + 15] & 0xff);
            //id是自定义表盘
            if (StringUtils.B2b(ids, 31 - i)) {
                if (dialNumByte == 0xff) {
                    customWatchIds.add(id);
                } else {
                    if (id != 0xffff) {
                        customWatchIds.add(id);
                    }
                }
            } else {//id是系统表盘
                // System IDs of 0 or 0xffff are skipped.
                if (id > 0 && id != 0xffff) {
                    systemWatchIds.add(id);
                }
            }
        }


    }

    /**
     * Returns the final list itself, not a copy; the same holds for getSystemWatchIds.
     */
    public List<Integer> getCustomWatchIds() {
        return customWatchIds;
    }

    public int getHeight() {
        return height;
    }

    public int getScreenAngleType() {
        return screenAngleType;
    }

    public int getShape() {
        return shape;
    }

    public List<Integer> getSystemWatchIds() {
        return systemWatchIds;
    }

    public int getVersion() {
        return version;
    }

    public int getWatchDialNum() {
        return watchDialNum;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSupportDeleteSort() {
        return supportDeleteSort;
    }
}
