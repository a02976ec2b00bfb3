/*
 * Opens the detail screen for one measurement type chosen by the "pageType" intent extra, which
 * defaults to 0. initDatas stores that value first, because both lookups switch on the field:
 * getTextResid gives the title and getTargetFragment gives the detail fragment. The fragment is
 * then added to R.id.fragment_container with the same pageType passed as an argument. When a title
 * exists, the title bar gains a calendar icon, and a click on the title layout is forwarded to the
 * fragment if it implements ICalendarView. showRightIcon lets other code hide or restore that
 * right-hand icon later.
 */
package com.valneza.steren.moudle.home.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valneza.steren.R;
import com.valneza.steren.base.BaseFragment;
import com.valneza.steren.base.LeftTitleActivity;
import com.valneza.steren.moudle.home.fragment.BloodSugarDetailsFragment;
import com.valneza.steren.moudle.home.fragment.BodyTemperatureDetailsFragment;
import com.valneza.steren.moudle.home.fragment.BpDetailsFragment;
import com.valneza.steren.moudle.home.fragment.EcgDetailsFragment;
import com.valneza.steren.moudle.home.fragment.HRDetailsFragment;
import com.valneza.steren.moudle.home.fragment.OxygenDetailsFragment;
import com.valneza.steren.moudle.home.fragment.PressureDetailsFragment;
import com.valneza.steren.moudle.home.fragment.SleepDetailsFragment;
import com.valneza.steren.moudle.home.fragment.StepDetailsFragment;
import com.valneza.steren.moudle.home.view.ICalendarView;

public class DetailsActivity extends LeftTitleActivity {

    private int pageType;
    private BaseFragment targetFragment;

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 0);
        // A result of 0 means the pageType has no title mapping, so the title, the calendar icon
        // and the click listener are all skipped. Every value from 0 to 9 has a title.
        if (getTextResid() != 0) {
            setTextTitle(getTextResid());
            titleLayout.setRightIcon(R.mipmap.icon_details_calendar);
            setVisibleRight(true);
            // The lambda reads targetFragment when the click happens, not when it is registered.
            // It therefore sees the fragment assigned below, even though the listener is set up
            // first.
            titleLayout.setOnClickListener(v -> {
                if (targetFragment != null && targetFragment instanceof ICalendarView) {
                    ((ICalendarView) targetFragment).showCalendarView();
                }
            });
        }
        targetFragment = getTargetFragment();
        // Hands the same pageType to the fragment under the key "pageType", so the fragment can
        // read which type it is showing.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        targetFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, targetFragment).commit();
    }

    /**
     * Applies one flag to both the right-hand area and its icon, so the two cannot end up in
     * different visibility states.
     */
    public void showRightIcon(boolean isVisible) {
        titleLayout.setVisibleRight(isVisible);
        titleLayout.setRightIconVisible(isVisible);
    }

    /**
     * Types 2 and 3 both use HRDetailsFragment and differ only in the getInstance argument: 1 for
     * type 2 and 0 for type 3. Any other value outside 0 to 9 returns null.
     */
    private BaseFragment getTargetFragment() {
        switch (pageType) {
            case 0:
                return new StepDetailsFragment();
            case 1:
                return new SleepDetailsFragment();
            case 2:
                return HRDetailsFragment.getInstance(1);
            case 3:
                return HRDetailsFragment.getInstance(0);
            case 4:
                return new BpDetailsFragment();
            case 5:
                return new OxygenDetailsFragment();
            case 6:
                return new BloodSugarDetailsFragment();
            case 7:
                return new PressureDetailsFragment();
            case 8:
                return new EcgDetailsFragment();
            case 9:
                return new BodyTemperatureDetailsFragment();
            default:
                return null;
        }
    }

    /**
     * Case 6 is listed after 8, but switch order has no effect on the result. Each case maps to
     * exactly one title string.
     */
    private int getTextResid() {
        switch (pageType) {
            case 0:
                return R.string.public_step_title;
            case 1:
                return R.string.homePage_sleep;
            case 2:
                return R.string.homePage_allDayHr;
            case 3:
                return R.string.homePage_heartRate;
            case 4:
                return R.string.homePage_bloodPressure;
            case 5:
                return R.string.homePage_bloodOxygen;
            case 7:
                return R.string.homePage_pressure;
            case 8:
                return R.string.homePage_electrocardiogram;
            case 6:
                return R.string.homePage_bloodSugar;
            case 9:
                return R.string.homePage_bodyTemperature;
            default:
                return 0;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_details;
    }
}
