package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.QiblaLocation;

/**
 * Phone location for the Qibla compass (0x8b). QiblaLocation holds no field yet (nothing in the
 * tree fills one), so the request carries no parameter: [count=0].
 */
public class LocationMultiPackage extends BaseMultiPackage {

    public LocationMultiPackage(QiblaLocation location) {
    }

    @Override
    public byte[] getData() {
        return new byte[]{0};
    }
}
