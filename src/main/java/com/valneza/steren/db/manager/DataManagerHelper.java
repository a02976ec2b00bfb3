/*
 * Keeps one shared instance of each data manager in a static map keyed by its concrete class, and
 * fills that map on the first lookup.
 */
package com.valneza.steren.db.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 数据库数据解析Helper
 */
public class DataManagerHelper {

    private final static Map<Class<? extends BaseDataManager>, BaseDataManager> dataManagerImpl = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends BaseDataManager> T from(Class<T> clazz) {
        // The map is empty only before the first call, so initImplMap runs on that first call and
        // later calls go straight to the lookup.
        if (dataManagerImpl.isEmpty()) {
            initImplMap();
        }
        // A class that initImplMap never registered gives null.
        return (T) dataManagerImpl.get(clazz);
    }

    private static void initImplMap() {
        //初始化所有impl
        addImpl(new BloodOxygenDataManager());
        addImpl(new BloodPressureDataManager());
        addImpl(new BloodSugarDataManager());
        addImpl(new BodyTemperatureDataManager());
        addImpl(new EcgDataManager());
        addImpl(new Hr24HourDataManager());
        addImpl(new HrSingleDataManager());
        addImpl(new PressureDataManager());
        addImpl(new SleepDataManager());
        addImpl(new StepDataManager());
    }

    @SuppressWarnings("unchecked")
    private static void addImpl(BaseDataManager impl) {
        // The key is the runtime class, so a lookup must pass that exact class; passing
        // BaseDataManager.class finds nothing.
        dataManagerImpl.put(impl.getClass(), impl);
    }
}
