package com.valneza.steren.moudle.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.valneza.steren.Backend;
import com.valneza.steren.R;
import com.valneza.steren.bean.PersonInfo;
import com.valneza.steren.component.PersonInfoItemLayout;
import com.valneza.steren.component.wheel.WheelPicker;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.manager.CountryManager;
import com.valneza.steren.moudle.home.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile: the pickers' values are saved to the stored profile in both units. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final Backend server = new Backend();

    @Before
    public void setUp() throws Exception {
        AppLocalData.getInstance().setServerUrl(server.baseUrl());
        AppLocalData.getInstance().setAgreed(true);
    }

    @Test
    public void profileFromTheMineTabIsSaved() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("pageType", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        main.findViewById(R.id.view_person_info).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("pageType", 0));
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, next).setup().get();
        idle(500);

        info.findViewById(R.id.item_nickname).performClick();
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class, edit).setup().get();
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Robin");
        nickname.findViewById(R.id.view_right).performClick();
        shadowOf(info).receiveResult(edit, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        idle(100);
        pick(info, R.id.item_sex, 1);
        pick(info, R.id.item_age, 30);
        pick(info, R.id.item_height, 180 - 30);
        pick(info, R.id.item_weight, 72 - 10);
        info.findViewById(R.id.view_right).performClick();

        PersonInfo saved = DataManager.getPersonInfo();
        assertEquals("Robin", saved.getNickName());
        assertEquals(1, saved.getSex());
        assertEquals(30, saved.getAge());
        assertEquals(180, saved.getHeight());
        assertEquals(72, saved.getWeight());
        assertEquals(30, DataManager.getConfigInfo().getAge());
        assertTrue(info.isFinishing());
    }

    /** Job: Profile -> Country -> pick -> Save keeps the key, shows it on reopening and keeps it on a later save. */
    @Test
    public void pickedCountryIsSavedAndKept() {
        Intent open = new Intent(app, PersonInfoActivity.class).putExtra("pageType", 1);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, open).setup().get();
        idle(500);
        info.findViewById(R.id.item_country).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(CountryActivity.class.getName(), pick.getComponent().getClassName());
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        idle(100);
        ListView list = country.findViewById(R.id.recyclerView);
        int canada = CountryManager.getPositonByCountryName(app, "Canada");
        list.performItemClick(null, canada, canada);
        country.findViewById(R.id.view_right).performClick();
        shadowOf(info).receiveResult(pick, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("Canada", ((PersonInfoItemLayout) info.findViewById(R.id.item_country)).getText());
        info.findViewById(R.id.view_right).performClick();
        assertEquals("Canada", DataManager.getPersonInfo().getCountry());

        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class, open).setup().get();
        idle(500);
        assertEquals("Canada", ((PersonInfoItemLayout) again.findViewById(R.id.item_country)).getText());
        again.findViewById(R.id.item_country).performClick();
        idle(100);
        assertEquals("Canada", shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra("countryEn"));
        again.findViewById(R.id.view_right).performClick();
        assertEquals("Canada", DataManager.getPersonInfo().getCountry());
    }

    /** Ranges and units of the pickers, a cancelled pick, and the first-run page that leads on to the tabs. */
    @Test
    public void imperialPickersStoreBothUnitsAndFirstRunLeadsToTheTabs() {
        DataManager.setMetric(false);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        idle(500);
        WheelPicker<?> height = open(info, R.id.item_height);
        assertEquals(11, height.getDataList().get(0));
        assertEquals(100, height.getDataList().get(height.getDataList().size() - 1));
        height.setCurrentPosition(70 - 11);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle(100);
        WheelPicker<?> weight = open(info, R.id.item_weight);
        assertEquals(22, weight.getDataList().get(0));
        assertEquals(551, weight.getDataList().get(weight.getDataList().size() - 1));
        weight.setCurrentPosition(160 - 22);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle(100);
        // A slip: the age wheel is turned and then cancelled, so the age stays.
        int age = DataManager.getPersonInfo().getAge();
        open(info, R.id.item_age).setCurrentPosition(99);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        idle(100);

        info.findViewById(R.id.view_right).performClick();
        PersonInfo saved = DataManager.getPersonInfo();
        assertEquals(70, saved.getHeightBritish());
        assertEquals(160, saved.getWeightBritish());
        assertEquals(178, saved.getHeight());
        assertEquals(73, saved.getWeight());
        assertEquals(age, saved.getAge());
        assertFalse(AppLocalData.getInstance().getFirstLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void pick(Activity activity, int item, int position) {
        open(activity, item).setCurrentPosition(position);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        idle(100);
    }

    private static WheelPicker<?> open(Activity activity, int item) {
        activity.findViewById(item).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.picker);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
