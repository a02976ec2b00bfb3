package com.valneza.steren.moudle.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.launcher.task.manager.TaskManager;
import com.valneza.steren.sdk.manager.SyncManager;
import com.valneza.steren.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 25 to 33: each details page shows what the sync stored, summed and averaged over the day,
 * the week and the month, and its empty state for a day without data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sandbox.DetailsActivityTest")
public class DetailsActivityTest {
    private static final long HOUR = 3600;

    @Before
    public void setUp() {
        WatchRuns.runUntil(() -> TaskManager.getInstance().isEmpty());
    }

    /** The page the Home card of the type opens. */
    static Activity open(int pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pageType", pageType);
        Activity page = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        WatchRuns.idle(500);
        return page;
    }

    /** Clicks a view of the page (a date tab) and lets the page refresh. */
    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        WatchRuns.idle(500);
    }

    /** The texts the page shows, in view order, joined by "|". */
    static String shown(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        StringBuilder out = new StringBuilder("|");
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append(text.toString().replace('\n', ' ')).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** A day of heart rate as the sync stores it: 288 five-minute readings, these from 01:00 on. */
    private static String fiveMinutes(int... readings) {
        int[] day = new int[288];
        System.arraycopy(readings, 0, day, 12, readings.length);
        return java.util.Arrays.toString(day).replace(" ", "");
    }

    private static long today(long offsetSeconds) {
        return TimeUtil.getTodayTimestamp() + offsetSeconds;
    }

    /**
     * What a sync stored: today's and yesterday's steps, a night, a day of heart rate and today's
     * readings. Every test stores it: the pages' data managers keep the database of the sandbox's
     * first test, so that one must have stored it too.
     */
    private static void store() {
        SyncManager sync = SyncManager.getInstance();
        sync.saveStepData(4234, 3200, 3.2f, 1.9f, 160, today(0), "[0,0,0,0,0,0,0,0,3000,0,1234,0,0,0,0,0,0,0,0,0,0,0,0,0]");
        sync.saveStepData(1000, 800, 0.8f, 0.4f, 40, TimeUtil.getTimeStamp(1), "[0,0,0,0,0,0,0,0,1000,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]");
        sync.saveSleepData(400, 150, 250, 20, today(0), "[100-1,150-2,20-0,150-1,1320,390]");
        sync.save24HourHRData(67, 71, 64, today(0), fiveMinutes(64, 71));
        sync.saveHRData(72, 72, 72, today(8 * HOUR), "");
        sync.saveBpData(121, 79, today(8 * HOUR), "");
        sync.saveBpData(135, 85, today(9 * HOUR), "");
        sync.saveBoData(97, today(8 * HOUR), "");
        sync.saveBoData(94, today(9 * HOUR), "");
        sync.saveBloodSugarData(5.6f, today(8 * HOUR), "");
        sync.savePressureData(40, today(8 * HOUR), "");
        sync.saveEcgData(75, today(8 * HOUR), "");
        sync.saveBodyTemperature(36.6f, today(8 * HOUR), "");
    }

    /**
     * Opens the page of the type and checks what it shows for today, this week and this month;
     * returns the page on the month view.
     */
    private static Activity check(int pageType, String day, String week, String month) {
        store();
        Activity page = open(pageType);
        String shown = shown(page);
        assertTrue(shown, shown.contains(day));
        click(page, R.id.tv_week);
        shown = shown(page);
        assertTrue(shown, shown.contains(week) && shown.contains(TimeUtil.formatTime(TimeUtil.getWeekStartTimeStamp(0), "yyyy/MM/dd")));
        click(page, R.id.tv_month);
        shown = shown(page);
        assertTrue(shown, shown.contains(month) && shown.contains(TimeUtil.formatTime(TimeUtil.getTodayTimestamp(), "yyyy/MM/") + "01-"));
        return page;
    }

    @Test
    public void stepsAreSummedAndAveragedOverTheDaysWithData() {
        // today 4234 of the 10000 goal; with yesterday's 1000 in the same week or month, 5234 in all, 2617 a day
        long yesterday = TimeUtil.getTimeStamp(1);
        String week = yesterday >= TimeUtil.getWeekStartTimeStamp(0) ? "|2617 steps|Daily average|200 kcal|" : "|4234 steps|Daily average|160 kcal|";
        String month = yesterday >= TimeUtil.getMonthStartTimeStamp(0) ? "|2617 steps|Daily average|200 kcal|" : "|4234 steps|Daily average|160 kcal|";
        Activity page = check(0, "|10000 steps|Step goal|160 kcal|", week, month);
        assertTrue(shown(page).contains(month.startsWith("|2617") ? "|4.00 km|" : "|3.20 km|"));
    }

    @Test
    public void sleepShowsTheNightsStages() {
        check(1, "|0 h 20 min|Awake|2 h 30 min|Deep sleep|4 h 10 min|Light sleep|6 h 40 min", "|Sleep|", "|Sleep|");
    }

    @Test
    public void heartRateShowsTheRangeOfTheDayAndTheLastReading() {
        check(2, "|64 - 71 bpm", "|64 - 71 bpm", "|64 - 71 bpm");
        check(3, "|08:00|72 bpm|", "|72 bpm", "|72 bpm");
    }

    /** A day of heart rate with fewer readings than a full day's shows them too. */
    @Test
    // A sandbox of its own, so the pages read this day alone (one under sandbox.DetailsActivityTest would be the class's).
    @Config(instrumentedPackages = "sandbox.DetailsActivityShortDayTest")
    public void aShortDayOfHeartRateShowsItsRange() {
        SyncManager.getInstance().save24HourHRData(72, 74, 70, today(0), "[70,72,74]");
        String shown = shown(open(2));
        assertTrue(shown, shown.contains("|70 - 74 bpm|Average heart rate|72 bpm|"));
    }

    @Test
    public void bloodPressureShowsTheHighestSystolicOverTheLowestDiastolic() {
        check(4, "|09:00|135/85 mmHg|", "|135/79 mmHg", "|135/79 mmHg");
    }

    @Test
    public void bloodOxygenShowsItsRange() {
        check(5, "|09:00|94%|", "|97-94 %", "|97-94 %");
    }

    @Test
    public void bloodSugarShowsTheReading() {
        check(6, "|08:00|5.6 mmol/L|", "|5.6 mmol/L", "|5.6 mmol/L");
    }

    @Test
    public void stressShowsTheReading() {
        check(7, "|08:00|40|", "|40", "|40");
    }

    @Test
    public void ecgShowsTheReading() {
        check(8, "|08:00|75 bpm|", "|75 bpm", "|75 bpm");
    }

    @Test
    public void bodyTemperatureShowsTheReading() {
        check(9, "|08:00|36.6 \u2103|", "|36.6 \u2103", "|36.6 \u2103");
    }

    /** Two days back, where nothing was stored: "--" for the readings, no sleep. */
    @Test
    public void aDayWithoutDataIsEmpty() {
        store();
        for (int type = 1; type <= 9; type++) {
            Activity page = open(type);
            click(page, R.id.view_prev);
            click(page, R.id.view_prev);
            String shown = shown(page);
            assertTrue(shown, shown.contains(TimeUtil.formatTime(TimeUtil.getTimeStamp(2), "yyyy/MM/dd") + "|"));
            assertTrue(shown, type == 1 ? shown.contains("|Light sleep|0 h 0 min|") : shown.contains("|--"));
            page.finish();
            WatchRuns.idle(500);
        }
    }

    /** The activity the page started last, built as the system would. */
    static Activity next(Activity page, Class<? extends Activity> type) {
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(type, started).setup().get();
        WatchRuns.idle(500);
        return next;
    }

    /** Job 34: the latest-reading row opens today's readings of the kind. */
    @Test
    public void todaysReadingsAreListed() {
        store();
        Activity page = open(4);
        click(page, R.id.layout_manual_measure_record);
        String shown = shown(next(page, TodayDataActivity.class));
        assertTrue(shown, shown.contains("(2)|") && shown.contains("|135/85 mmHg|09:00|121/79 mmHg|08:00|"));
    }

    /** Job 35: the "i" of a page explains its metric. */
    @Test
    public void theMetricIsExplained() {
        store();
        Activity page = open(5);
        click(page, R.id.iv_know);
        String shown = shown(next(page, KnowActivity.class));
        String[] titles = page.getResources().getStringArray(R.array.ar_know_type_bo);
        assertTrue(shown, shown.startsWith("|" + page.getResources().getStringArray(R.array.ar_know_title)[4] + "|" + titles[0] + "|"));
        assertTrue(shown, shown.contains("|" + titles[titles.length - 1] + "|"));
    }
}
