/*
 * Stand-in of the app's backend (the real one can't be had): the health records users upload
 * through sync/update, kept in memory, and the step rank computed from them.
 */
package com.valneza.steren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Per user, per type: records keyed by their timeStamp (epoch seconds). A record sent again for
 * the same day replaces the stored one. Records are kept as sent.
 */
class HealthStore {
    /** The RespSync list names; "<type>Data" pairs with TimeStampParam's "<type>TimeStamp". */
    static final String[] TYPES = {"step", "sleep", "heartRate", "bloodPressure", "bloodOxygen",
            "bloodSugar", "ecg", "pressure", "temperature"};

    private final Map<String, Map<String, TreeMap<Long, JsonObject>>> records = new HashMap<>();

    private TreeMap<Long, JsonObject> of(String userName, String type) {
        Map<String, TreeMap<Long, JsonObject>> byType = records.get(userName);
        if (byType == null) {
            byType = new HashMap<>();
            records.put(userName, byType);
        }
        TreeMap<Long, JsonObject> byTime = byType.get(type);
        if (byTime == null) {
            byTime = new TreeMap<>();
            byType.put(type, byTime);
        }
        return byTime;
    }

    /**
     * Stores the lists of a RespSync body. Returns false, storing nothing, when a record has no
     * timeStamp.
     */
    boolean put(String userName, JsonObject respSync) {
        for (String type : TYPES) {
            JsonArray list = listOf(respSync, type);
            for (JsonElement e : list) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("timeStamp")) return false;
            }
        }
        for (String type : TYPES) {
            for (JsonElement e : listOf(respSync, type)) {
                JsonObject record = e.getAsJsonObject();
                of(userName, type).put(record.get("timeStamp").getAsLong(), record);
            }
        }
        return true;
    }

    private static JsonArray listOf(JsonObject respSync, String type) {
        JsonElement list = respSync.get(type + "Data");
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    /** TimeStampParam: the latest record time of each type, 0 where there is none. */
    JsonObject timeStamps(String userName) {
        JsonObject t = new JsonObject();
        for (String type : TYPES) {
            TreeMap<Long, JsonObject> byTime = of(userName, type);
            t.addProperty(type + "TimeStamp", byTime.isEmpty() ? 0L : byTime.lastKey());
        }
        return t;
    }

    /**
     * RespSync of the records at or after each given time (the last day may have grown since),
     * with the latest times.
     */
    JsonObject since(String userName, Map<String, Long> from) {
        JsonObject resp = new JsonObject();
        for (String type : TYPES) {
            JsonArray list = new JsonArray();
            Long start = from.get(type + "TimeStamp");
            for (JsonObject record : of(userName, type).tailMap(start == null ? 0L : start, true).values()) {
                list.add(record);
            }
            resp.add(type + "Data", list);
        }
        resp.add("timeStamp", timeStamps(userName));
        return resp;
    }

    void remove(String userName) {
        records.remove(userName);
    }

    /**
     * RankData list: each user of the given country ("" = all) with the steps of their latest
     * uploaded day, most steps first, numbered from 1, then the page [start, start + size).
     */
    JsonArray rank(Accounts accounts, String country, int start, int size) {
        List<JsonObject> rows = new ArrayList<>();
        for (String userName : records.keySet()) {
            TreeMap<Long, JsonObject> steps = of(userName, "step");
            if (steps.isEmpty()) continue;
            if (!country.isEmpty() && !country.equalsIgnoreCase(accounts.country(userName))) continue;
            JsonElement value = steps.lastEntry().getValue().get("steps");
            JsonObject row = new JsonObject();
            row.addProperty("steps", value == null || value.isJsonNull() ? 0 : value.getAsInt());
            row.addProperty("nickName", accounts.nickName(userName));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("steps").getAsInt() != a.get("steps").getAsInt()
                ? Integer.compare(b.get("steps").getAsInt(), a.get("steps").getAsInt())
                : a.get("nickName").getAsString().compareTo(b.get("nickName").getAsString()));
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < rows.size() && i < start + size; i++) {
            rows.get(i).addProperty("rank", i + 1);
            page.add(rows.get(i));
        }
        return page;
    }
}
