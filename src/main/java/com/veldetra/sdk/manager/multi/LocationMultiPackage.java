package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.QiblaLocation;

/**
 * Phone location for the Qibla compass (0x8b). QiblaLocation carries no field yet (no caller fills one), so the request holds no parameter: [count=0].
 */
public class LocationMultiPackage extends BaseMultiPackage {
    private final QiblaLocation location;

    public LocationMultiPackage(QiblaLocation location) {
        this.location = location;
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
