/*
 * Stand-in of the app's backend (the real one can't be had): the data files it serves from its
 * folder (stubs/test-resources/server, on the test classpath as "server/"), chosen by the
 * request's parameters.
 */
package com.valneza.steren.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the JSON files once. A URL in them that starts with "/" is a path on this server and goes
 * out absolute, with the host the request came to (so 10.0.2.2 works from the emulator).
 */
class Fixtures {
    private static final String DIR = "server/";

    private final JsonArray watches = read("smart_watch.json");
    private final JsonArray apks = read("apk.json");
    private final JsonArray dials = read("dials.json");
    private final JsonArray covers = read("covers.json");
    private final JsonArray customDials = read("custom_dials.json");
    private final JsonArray firmware = read("firmware.json");
    private final JsonArray weather = read("weather.json");
    private final JsonArray cities = read("cities.json");
    private final JsonObject debugFirmware = JsonParser.parseString(text("debug_firmware.json")).getAsJsonObject();

    private static JsonArray read(String name) {
        try (InputStream in = open(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("missing data file " + DIR + name, e);
        }
    }

    private static String text(String name) {
        try {
            return new String(file(name), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("missing data file " + DIR + name, e);
        }
    }

    private static InputStream open(String name) {
        return Fixtures.class.getClassLoader().getResourceAsStream(DIR + name);
    }

    /** The bytes of a file of the folder, or null when there is none ("protocol/x.html", "files/y"). */
    static byte[] file(String name) throws IOException {
        if (name.contains("..") || name.endsWith("/")) return null;
        try (InputStream in = open(name)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** dcompany/get: the watch list, the same for every package. */
    JsonArray watches(String host) {
        return absolute(watches.deepCopy(), host);
    }

    /** apk/checkNewVersion: ApkBean of the package's latest version when newer than the caller's, else null. */
    JsonObject newerApk(String packageName, int versionCode, String host) {
        for (JsonElement e : apks) {
            JsonObject apk = e.getAsJsonObject();
            if (apk.get("packageName").getAsString().equals(packageName) && apk.get("versionCode").getAsInt() > versionCode) {
                JsonObject bean = new JsonObject();
                bean.add("versionName", apk.get("versionName"));
                bean.add("content", apk.get("content"));
                bean.add("url", apk.get("url"));
                return absolute(bean, host);
            }
        }
        return null;
    }

    /** online/getNew: ANTDailMarket {list} of page pageIndex (from 0) of the product's dials. */
    JsonObject dials(int productId, int projectId, int pageIndex, int pageSize, String host) {
        JsonArray all = forProduct(dials, productId, projectId);
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i >= 0 && i < all.size() && i < (pageIndex + 1) * pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject market = new JsonObject();
        market.add("list", absolute(page, host));
        return market;
    }

    /** online/getCover: the product's covers {url, previewUrl}. */
    JsonArray covers(int productId, int projectId, String host) {
        return absolute(forProduct(covers, productId, projectId), host);
    }

    /** online/getCustom: the product's CustomDail, or null. */
    JsonElement customDial(int productId, int projectId, String host) {
        JsonArray found = forProduct(customDials, productId, projectId);
        return found.size() == 0 ? null : absolute(found.get(0), host);
    }

    /** Copies of the entries for a product/project, without those two keys. */
    private static JsonArray forProduct(JsonArray entries, int productId, int projectId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("productId").getAsInt() == productId && o.get("projectId").getAsInt() == projectId) {
                JsonObject copy = o.deepCopy();
                copy.remove("productId");
                copy.remove("projectId");
                found.add(copy);
            }
        }
        return found;
    }

    /**
     * ota/getNewVersionByAddress: FirmwareUpdateInfo {type, version, url} of each file type (1
     * firmware, 2 image, 3 font) whose version is newer than the device's. An entry for the
     * device's address wins over one for any address ("").
     */
    JsonArray firmware(int productId, int projectId, String address, Map<Integer, String> current, String host) {
        JsonObject[] best = new JsonObject[4];
        for (JsonElement e : forProduct(firmware, productId, projectId)) {
            JsonObject o = e.getAsJsonObject();
            String forAddress = o.get("address").getAsString();
            if (!forAddress.isEmpty() && !forAddress.equalsIgnoreCase(address)) continue;
            int type = o.get("type").getAsInt();
            if (best[type] == null || !forAddress.isEmpty()) best[type] = o;
        }
        JsonArray updates = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            if (best[type] != null && isNewer(best[type].get("version").getAsString(), current.get(type))) {
                best[type].remove("address");
                updates.add(best[type]);
            }
        }
        return absolute(updates, host);
    }

    /** test/getList: the names {name} of the debug firmware, for a tester's name and password only; null otherwise. */
    JsonArray debugDevices(String username, String password) {
        boolean tester = false;
        for (JsonElement e : debugFirmware.getAsJsonArray("testers")) {
            JsonObject t = e.getAsJsonObject();
            tester |= t.get("username").getAsString().equals(username) && t.get("password").getAsString().equals(password);
        }
        if (!tester) return null;
        JsonArray names = new JsonArray();
        for (JsonElement e : debugFirmware.getAsJsonArray("firmware")) {
            JsonObject name = new JsonObject();
            name.add("name", e.getAsJsonObject().get("name"));
            if (!names.contains(name)) names.add(name);
        }
        return names;
    }

    /** test/getListByName: FirmwareUpdateInfo {type, version, url} of each debug file under that name. */
    JsonArray debugFirmware(String name, String host) {
        JsonArray files = new JsonArray();
        for (JsonElement e : debugFirmware.getAsJsonArray("firmware")) {
            JsonObject file = e.getAsJsonObject().deepCopy();
            if (file.remove("name").getAsString().equals(name)) files.add(file);
        }
        return absolute(files, host);
    }

    /** Compares the digit runs of two versions in turn ("V1.10" > "1.9"); no version is oldest. */
    static boolean isNewer(String version, String than) {
        if (than == null || than.trim().isEmpty()) return true;
        Matcher a = Pattern.compile("\\d+").matcher(version);
        Matcher b = Pattern.compile("\\d+").matcher(than);
        while (true) {
            boolean hasA = a.find();
            boolean hasB = b.find();
            if (!hasA || !hasB) return hasA;
            int c = Long.compare(Long.parseLong(a.group()), Long.parseLong(b.group()));
            if (c != 0) return c > 0;
        }
    }

    /**
     * weather/getWeatherTest: Weather {city, list} of the nearest place in weather.json, its days
     * dated from today on ("yyyy-MM-dd"). A day: code (0 sunny, 1 cloudy, 2 overcast, 3 rain,
     * 4 snow), temperature, low, max (°C), quality (air index), humidity (%), uv, windDir (0-7 from
     * north), windSpeed (m/s).
     */
    JsonObject weather(double longitude, double latitude) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : weather) {
            JsonObject place = e.getAsJsonObject();
            double dLat = place.get("latitude").getAsDouble() - latitude;
            double dLon = (place.get("longitude").getAsDouble() - longitude) * Math.cos(Math.toRadians(latitude));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = place;
            }
        }
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement d : nearest.getAsJsonArray("days")) {
            JsonObject entry = d.getAsJsonObject().deepCopy();
            entry.addProperty("date", format.format(day.getTime()));
            list.add(entry);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject result = new JsonObject();
        result.add("city", nearest.get("city"));
        result.add("list", list);
        return result;
    }

    /** weather/getCity: the cities whose name, region or country contains the text, ignoring case. */
    JsonArray cities(String text) {
        String t = text.toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            if ((c.get("name").getAsString() + "\n" + c.get("adm1").getAsString() + "\n"
                    + c.get("country").getAsString()).toLowerCase().contains(t)) {
                found.add(c);
            }
        }
        return found;
    }

    /** Makes every string value starting with "/" (a path here) an absolute http URL. */
    private static <T extends JsonElement> T absolute(T element, String host) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) absolute(e, host);
        } else if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
                    entry.setValue(new JsonPrimitive("http://" + host + v.getAsString()));
                } else {
                    absolute(v, host);
                }
            }
        }
        return element;
    }
}
