package com.valneza.steren.moudle.device.activity;

import com.valneza.steren.db.DataManager;

/**
 * The menstrual-cycle screen opened from the home card and the more-functions list: the cycle
 * settings of {@link PhysiologicalSettingActivity}.
 */
public class PhysiologicalNewActivity extends PhysiologicalSettingActivity {

    /** Both callers open it without extras: it edits the stored cycle, last period included, for the watch. */
    @Override
    protected void initDatas() {
        if (!getIntent().hasExtra(PHYSIOLOGICAL_KEY)) {
            getIntent().putExtra(PHYSIOLOGICAL_KEY, DataManager.getPhysiologicalCycle()).putExtra(IS_SET_MENSTRUATION_DATE, true);
        }
        super.initDatas();
    }
}
