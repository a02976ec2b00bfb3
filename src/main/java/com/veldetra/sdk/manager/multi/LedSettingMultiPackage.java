package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MultiLedSetting;
import com.veldetra.sdk.bean.constans.LedColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the LED behaviour of several functions (0x83). No query or ack names its paramId; 30 is the first id after the known ones (MultiQueryEnum ends at 29).
 */
public class LedSettingMultiPackage extends BaseMultiPackage {
    private static final int PARAM_ID = 30;
    private final List<MultiLedSetting> ledSettings;

    public LedSettingMultiPackage(List<MultiLedSetting> ledSettings) {
        this.ledSettings = ledSettings;
    }

    @Override
    public byte[] getData() {
        // Each setting as the single-pack LED command: [function][colour bits][time][interval]
        List<byte[]> items = new ArrayList<>();
        for (MultiLedSetting setting : ledSettings) {
            int colors = 0;
            for (LedColor color : setting.getLedColors()) {
                colors |= 1 << color.ordinal();
            }
            items.add(new byte[]{(byte) setting.getLedFunction().getValue(), (byte) colors,
                    (byte) setting.getTime(), (byte) setting.getShotInterval()});
        }
        return singleParam(PARAM_ID, listValue(items));
    }
}
