package com.veldetra.sdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON helpers for the beans the SDK keeps in SDKLocalData.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * Parses json into cls. Empty or malformed json gives null, so callers treat a missing and a
     * broken stored value alike.
     */
    public static <T> T parserJsonToArrayBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
