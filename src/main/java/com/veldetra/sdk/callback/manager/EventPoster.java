/*
 * Keeps one shared instance of each poster type in a static map keyed by its own class. The map is
 * filled once, in the static block, when the class is first initialized, and no method adds or
 * removes entries afterwards, so every caller asking for the same class gets the same object. from
 * looks an instance up by class. printListenerInfo walks the map and builds a text listing of each
 * instance's simple class name and its getName value.
 */
package com.veldetra.sdk.callback.manager;

import com.veldetra.sdk.callback.base.poster.BasePoster;
import com.veldetra.sdk.callback.impl.poster.BloodSugarPoster;
import com.veldetra.sdk.callback.impl.poster.BodyTemperaturePoster;
import com.veldetra.sdk.callback.impl.poster.BtStatusPoster;
import com.veldetra.sdk.callback.impl.poster.ByteDataPoster;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.impl.poster.ConnectPoster;
import com.veldetra.sdk.callback.impl.poster.FirmWareOtaPoster;
import com.veldetra.sdk.callback.impl.poster.KeyEventPoster;
import com.veldetra.sdk.callback.impl.poster.MeasurePoster;
import com.veldetra.sdk.callback.impl.poster.MusicEventPoster;
import com.veldetra.sdk.callback.impl.poster.OtaStatusPoster;
import com.veldetra.sdk.callback.impl.poster.RealDataPoster;
import com.veldetra.sdk.callback.impl.poster.RealHeartRatePoster;
import com.veldetra.sdk.callback.impl.poster.ScanPoster;
import com.veldetra.sdk.callback.impl.poster.SportInteractionPoster;

import java.util.Collection;
import java.util.HashMap;

public class EventPoster {

    /**
     * The HashMap has no locking, but it is written only during class initialization, whose writes
     * are visible to every thread that uses the class afterwards.
     */
    private static final HashMap<Class<? extends BasePoster>, BasePoster> mRouter = new HashMap<Class<? extends BasePoster>, BasePoster>();

    static {
        // Each key is the exact concrete class of its value, and lookups match only these keys;
        // asking with any other class, even a related one, yields null.
        mRouter.put(BloodSugarPoster.class, new BloodSugarPoster());
        mRouter.put(BodyTemperaturePoster.class, new BodyTemperaturePoster());
        mRouter.put(BtStatusPoster.class, new BtStatusPoster());
        mRouter.put(ByteDataPoster.class, new ByteDataPoster());
        mRouter.put(CommonPoster.class, new CommonPoster());
        mRouter.put(ConnectPoster.class, new ConnectPoster());
        mRouter.put(FirmWareOtaPoster.class, new FirmWareOtaPoster());
        mRouter.put(KeyEventPoster.class, new KeyEventPoster());
        mRouter.put(MeasurePoster.class, new MeasurePoster());
        mRouter.put(MusicEventPoster.class, new MusicEventPoster());
        mRouter.put(OtaStatusPoster.class, new OtaStatusPoster());
        mRouter.put(RealDataPoster.class, new RealDataPoster());
        mRouter.put(RealHeartRatePoster.class, new RealHeartRatePoster());
        mRouter.put(ScanPoster.class, new ScanPoster());
        mRouter.put(SportInteractionPoster.class, new SportInteractionPoster());
    }

    public static <T extends BasePoster> T from(Class<T> className) {
        return (T) mRouter.get(className);
    }

    public static String printListenerInfo() {
        StringBuilder builder = new StringBuilder();
        Collection<BasePoster> values = mRouter.values();
        // HashMap iteration follows hash order, not the put order above, so the listing's lines
        // may come out in any order.
        for (BasePoster value : values) {
            builder.append(value.getClass().getSimpleName());
            builder.append(":");
            builder.append(value.getName());
            builder.append("\n");
        }
        return builder.toString();
    }
}
