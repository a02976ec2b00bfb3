package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.HealthEnum;

/**
 * Health records to fetch through the new multi-pack protocol: the kind and how many.
 */
public class MultiHealthData {
    private HealthEnum type;
    private int count;

    public HealthEnum getType() {
        return type;
    }

    public void setType(HealthEnum type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
