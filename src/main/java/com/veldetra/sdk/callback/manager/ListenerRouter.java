/*
 * Keeps a single shared instance of each listener type in a static map from the listener's class
 * to that instance. The static block builds the whole map once, when the class is initialized, and
 * nothing changes it afterwards, so all callers of from with the same class share one object.
 * printListenerInfo produces a debug string with one line per registered listener, made of its
 * simple class name and its getName result.
 */
package com.veldetra.sdk.callback.manager;

import com.veldetra.sdk.callback.base.listener.BaseListener;
import com.veldetra.sdk.callback.impl.listener.BloodSugarListener;
import com.veldetra.sdk.callback.impl.listener.BodyTemperatureListener;
import com.veldetra.sdk.callback.impl.listener.BtStatusListener;
import com.veldetra.sdk.callback.impl.listener.ByteDataListener;
import com.veldetra.sdk.callback.impl.listener.CommonListener;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.impl.listener.FirmWareOtaListener;
import com.veldetra.sdk.callback.impl.listener.KeyEventListener;
import com.veldetra.sdk.callback.impl.listener.MeasureListener;
import com.veldetra.sdk.callback.impl.listener.MusicEventListener;
import com.veldetra.sdk.callback.impl.listener.OtaStatusListener;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;
import com.veldetra.sdk.callback.impl.listener.RealHeartRateListener;
import com.veldetra.sdk.callback.impl.listener.ScanListener;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;

import java.util.Collection;
import java.util.HashMap;

public class ListenerRouter {

    /**
     * The map is unsynchronized, but it is only written inside the static initializer, and the JVM
     * publishes those writes to every thread before the class can be used.
     */
    private static final HashMap<Class<? extends BaseListener>, BaseListener> mRouter = new HashMap<Class<? extends BaseListener>, BaseListener>();

    static {
        // Lookups match these keys exactly, so a listener must be registered under its own
        // concrete class to be found by from.
        mRouter.put(BloodSugarListener.class, new BloodSugarListener());
        mRouter.put(BodyTemperatureListener.class, new BodyTemperatureListener());
        mRouter.put(BtStatusListener.class, new BtStatusListener());
        mRouter.put(ByteDataListener.class, new ByteDataListener());
        mRouter.put(CommonListener.class, new CommonListener());
        mRouter.put(ConnectListener.class, new ConnectListener());
        mRouter.put(FirmWareOtaListener.class, new FirmWareOtaListener());
        mRouter.put(KeyEventListener.class, new KeyEventListener());
        mRouter.put(MeasureListener.class, new MeasureListener());
        mRouter.put(MusicEventListener.class, new MusicEventListener());
        mRouter.put(OtaStatusListener.class, new OtaStatusListener());
        mRouter.put(RealDataListener.class, new RealDataListener());
        mRouter.put(RealHeartRateListener.class, new RealHeartRateListener());
        mRouter.put(ScanListener.class, new ScanListener());
        mRouter.put(SportInteractionListener.class, new SportInteractionListener());
    }

    public static <T extends BaseListener> T from(Class<T> className) {
        return (T) mRouter.get(className);
    }

    public static String printListenerInfo() {
        StringBuilder builder = new StringBuilder();
        Collection<BaseListener> values = mRouter.values();
        // Order follows HashMap iteration, not the registration order above, so consumers should
        // not rely on line order.
        for (BaseListener value : values) {
            builder.append(value.getClass().getSimpleName());
            builder.append(":");
            builder.append(value.getName());
            // Each entry ends with a newline, so the 15 registered listeners produce 15 lines of
            // the form SimpleName:name.
            builder.append("\n");
        }
        return builder.toString();
    }
}
