package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.MultiHealthData;

/**
 * Health data sync request (0x85): the HealthEnum type, answered per type by NewBaseMultiPackParser.
 */
public class HealthDataMultiPackage extends BaseMultiPackage {
    private final MultiHealthData healthData;

    public HealthDataMultiPackage(MultiHealthData healthData) {
        this.healthData = healthData;
    }

    @Override
    public byte[] getData() {
        // [data type][days or records to sync]
        return new byte[]{(byte) healthData.getType().getValue(), (byte) healthData.getCount()};
    }
}
