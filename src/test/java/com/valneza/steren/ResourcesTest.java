package com.valneza.steren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the code puts on its resources: lists it indexes, texts it takes apart, attributes it
 * reads by position and the assets its parsers read.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private int len(int arrayId) {
        return res.getStringArray(arrayId).length;
    }

    @Test
    public void measurementLevelsCoverEveryStatusTheCodeYields() {
        // {text, desc, icon, statuses MeasureUtil returns}; the legend reads desc and icon at each
        // text index, the detail pages read the icon at the status
        int[][] levels = {
                {R.array.arr_text_hr, R.array.arr_desc_hr, R.array.arr_icon_hr, 5},
                {R.array.arr_text_pressure, R.array.arr_desc_pressure, R.array.arr_icon_pressure, 4},
                {R.array.arr_text_ecg, R.array.arr_desc_ecg, R.array.arr_icon_ecg, 3},
                {R.array.arr_text_body_temperature, R.array.arr_desc_body_temperature_fahrenheit, R.array.arr_icon_body_temperature, 3},
                {R.array.arr_text_body_temperature, R.array.arr_desc_body_temperature, R.array.arr_icon_body_temperature, 3},
                {R.array.arr_text_blood_sugar, R.array.arr_desc_blood_sugar, R.array.arr_icon_blood_sugar, 3},
                {R.array.arr_text_blood_oxygen, R.array.arr_desc_blood_oxygen, R.array.arr_icon_blood_oxygen, 2},
                {R.array.arr_text_blood_presssure, R.array.arr_desc_blood_presssure, R.array.arr_icon_blood_presssure, 1}};
        for (int[] level : levels) {
            TypedArray icons = res.obtainTypedArray(level[2]);
            int rows = Math.max(len(level[0]), level[3]);
            assertTrue(len(level[1]) >= len(level[0]));
            assertTrue(icons.length() >= rows);
            for (int i = 0; i < rows; i++) assertNotEquals(0, icons.getResourceId(i, 0));
            icons.recycle();
        }
        TypedArray guide = res.obtainTypedArray(R.array.arr_guide_page);
        assertEquals(3, len(R.array.arr_guide_page_title));
        assertEquals(3, len(R.array.arr_guide_page_desc));
        assertNotEquals(0, guide.getResourceId(2, 0));
        assertNotEquals(0, res.obtainTypedArray(R.array.arr_indicator).getResourceId(1, 0));
    }

    @Test
    public void indexedListsHoldTheSlotsTheCodeReads() {
        assertEquals(Arrays.asList("Sun", "Sat"), Arrays.asList(res.getStringArray(R.array.arr_week)[0], res.getStringArray(R.array.arr_week)[6]));
        assertEquals(7 + 2, len(R.array.arr_clock));
        assertEquals("Sun", res.getStringArray(R.array.arr_clock)[0]);
        assertEquals(12, len(R.array.arr_month));
        assertEquals(10, len(R.array.ar_know_title));
        assertEquals(3, len(R.array.arr_question_type));
        assertEquals(5, len(R.array.arr_dail_edit_content));
        assertEquals(6, len(R.array.arr_ant_dail_edit_time));
        assertEquals(5, len(R.array.arr_ant_dail_edit_time_circle));
        assertEquals(8, len(R.array.arr_multi_sport_type));
        assertEquals(25, len(R.array.arr_ant_multi_sport_type));
        assertEquals(3, len(R.array.arr_status));
        assertEquals(4, len(R.array.arr_desc));
        assertEquals(4, len(R.array.arr_desc_bp));
        assertEquals(4, len(R.array.arr_show_style));
        assertEquals(3, len(R.array.arr_wear_style));
        // slot 0 of the _zh list is the system language, then one slot per watch language
        assertEquals(len(R.array.arr_smartwatch_language_ant) + 1, len(R.array.arr_smartwatch_language_ant_zh));
        assertEquals(6, len(R.array.arr_background_run));
        assertEquals(Arrays.asList(3, 4, 4, 2, 4), Arrays.asList(len(R.array.arr_background_run_samsumg),
                len(R.array.arr_background_run_vivo), len(R.array.arr_background_run_oppo),
                len(R.array.arr_background_run_huawei), len(R.array.arr_background_run_mi)));
        int[][] know = {{R.array.ar_know_type_step, R.array.ar_know_desc_step}, {R.array.ar_know_type_sleep, R.array.ar_know_desc_sleep},
                {R.array.ar_know_type_hr, R.array.ar_know_desc_hr}, {R.array.ar_know_type_bp, R.array.ar_know_desc_bp},
                {R.array.ar_know_type_bo, R.array.ar_know_desc_bo}, {R.array.ar_know_type_blood_sugar, R.array.ar_know_desc_blood_sugar},
                {R.array.ar_know_type_pressure, R.array.ar_know_desc_pressure}, {R.array.ar_know_type_ecg, R.array.ar_know_desc_ecg},
                {R.array.ar_know_type_body_temperature, R.array.ar_know_desc_body_temperature},
                {R.array.arr_know_type_physiological, R.array.arr_know_desc_physiological}};
        for (int[] pair : know) assertEquals(len(pair[0]), len(pair[1]));
    }

    @Test
    public void textsHoldWhatTheirReadersLookFor() {
        // SmartMsgActivity links the part after the line break; the first-run dialog links both titles
        assertTrue(res.getString(R.string.device_error_msg).indexOf('\n') > 0);
        String privacy = res.getString(R.string.privacy_content);
        assertTrue(privacy.contains(res.getString(R.string.mine_about_userAgreement)));
        assertTrue(privacy.contains(res.getString(R.string.mine_about_privacyPolicy)));
        // the mile unit is cut out of the distance format; unit swaps look for "(", "/" and ")"
        assertEquals(res.getString(R.string.public_unit_mi),
                res.getString(R.string.homePage_detail_stepType_details_distance_mi).replaceAll("%s", "").replaceAll("\\s", ""));
        assertEquals("Avg pace (min/km)\n5'30''", res.getString(R.string.sports_mapView_avg_pace, "5'30''"));
        assertTrue(res.getString(R.string.sports_mapView_min_pace, "5'30''").matches(".*5'30''.*\\(min/km\\)"));
        assertEquals("7 h 30 min", res.getString(R.string.homePage_sleep_format, "7", "30"));
        assertEquals("Sync failed at 45%", res.getString(R.string.public_tip_synchronizationFail, 45));
        assertEquals("98%", res.getString(R.string.homePage_blood_oxygen_format, "98"));
        assertEquals("Account amy has been deleted permanently.",
                res.getString(R.string.public_account) + "amy" + res.getString(R.string.public_has_logout_forever));
    }

    @Test
    public void attributesSitAtTheIndexesTheViewsRead() throws Exception {
        // each row: styleable, then its attrs in the index order its view reads
        String[][] views = {
                {"CircleProgressBar", "cpb_max", "cpb_min", "cpb_progress", "cpb_backColor", "cpb_progressColor", "cpb_progressWidth"},
                {"custom_about", "about_about", "about_desc", "about_title"},
                {"custom_bar", "bar_bgColor", "bar_count", "bar_end", "bar_start", "bar_valueColor"},
                {"custom_base_item", "base_bgColor", "base_titleMarginBottom", "base_titleGravity", "base_valueGravity", "base_valueColor", "base_valueSize", "base_title", "base_titleColor"},
                {"custom_countdown_button", "cd_againText", "cd_finishColor", "cd_finishText", "cd_startColor", "cd_startFormat", "cd_seconds"},
                {"custom_date_tab", "date_bgDefault", "date_bgSelected", "date_textDefaultColor", "date_textSelectedColor"},
                {"custom_lock_screen", "lock_bgColor", "lock_icon", "lock_iconPressed"},
                {"custom_progress", "progress_bgColor", "progress_width", "progress_isText", "progress_defColor", "progress_color", "progress_style"},
                {"custom_round", "round_barWidth", "round_bgColor", "round_icon", "round_type"},
                {"custom_sleep", "sleep_awakeColor", "sleep_bgColor", "sleep_deepColor", "sleep_lightColor", "sleep_strokeWidth"},
                {"custom_sport_chart", "chart_bgColor", "chart_count", "chart_end", "chart_max", "chart_middle", "chart_min", "chart_spiltColor", "chart_start", "chart_textColor", "chart_textSize", "chart_unit", "chart_valueColor"},
                {"details_chart", "details_lineColor", "details_noDataColor", "details_noDataSize", "details_noDataText", "details_textColor", "details_textSize"},
                {"dialog_picker", "picker_left", "picker_right", "picker_text"},
                {"item", "item_icon", "item_lineEnabled", "item_rightEnabled", "item_text", "item_rightColor", "item_textColor"},
                {"msg_item", "msg_icon", "msg_showLine", "msg_showTopLine", "msg_closeTipText", "msg_closeTipColor", "msg_time", "msg_timeColor", "msg_timeSize"},
                {"notice_item", "notice_icon", "notice_showLine", "notice_time", "notice_timeColor"},
                {"tab_layout", "tab_iconDefault", "tab_iconSelected", "tab_selected", "tab_text", "tab_textDefault", "tab_textSelected"},
                {"title", "title_bottomVisible", "title_textColor", "title_icon", "title_finishOnClick", "title_leftText", "title_leftVisible", "title_rightVisible", "title_text"}};
        for (String[] view : views) {
            int[] styleable = (int[]) R.styleable.class.getField(view[0]).get(null);
            assertEquals(view[0], view.length - 1, styleable.length);
            for (int i = 1; i < view.length; i++) {
                assertEquals(view[0] + "." + view[i], R.attr.class.getField(view[i]).getInt(null), styleable[i - 1]);
            }
        }
    }

    @Test
    public void assetsHaveTheShapeTheirReadersParse() throws Exception {
        for (JsonElement watch : read("smart_watch.json").getAsJsonArray()) {
            JsonObject w = watch.getAsJsonObject();
            assertTrue(Arrays.asList("ANT", "RD").contains(w.get("company").getAsString()));
            assertTrue(w.get("name").getAsString().length() > 0);
            assertTrue(JsonParser.parseString(w.get("functionList").getAsString()).getAsJsonObject().has("smsSwitch"));
        }
        for (JsonElement country : read("json_country.json").getAsJsonArray()) {
            for (String key : new String[]{"en", "name", "pinyin", "shortName", "tel"}) {
                assertTrue(country.getAsJsonObject().get(key).getAsString().length() > 0);
            }
        }
        List<String> dial = Arrays.asList(res.getAssets().list("249"));
        assertTrue(dial.contains("dialinfo.json") && dial.contains("dialformat.json"));
        assertTrue(dial.stream().anyMatch(name -> name.endsWith(".bmp")));
        assertTrue(read("249/dialinfo.json").getAsJsonObject().getAsJsonArray("widget").size() > 0);
        assertNotNull(Typeface.createFromAsset(res.getAssets(), "fonts/BEBAS-1.ttf"));
        assertNotNull(Typeface.createFromAsset(res.getAssets(), "fonts/DIN-Condensed-Bold-2.ttf"));
        try (InputStream sound = res.openRawResource(R.raw.no_notice)) {
            assertTrue(sound.read() >= 0);
        }
    }

    private JsonElement read(String asset) throws Exception {
        try (InputStream in = res.getAssets().open(asset)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
