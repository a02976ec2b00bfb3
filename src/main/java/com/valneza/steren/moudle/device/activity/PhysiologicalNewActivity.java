package com.valneza.steren.moudle.device.activity;

import com.valneza.steren.db.DataManager;

/**
 * The menstrual-cycle screen opened from the home card and the more-functions list: the cycle
 * settings of {@link PhysiologicalSettingActivity}.
 */
public class PhysiologicalNewActivity extends PhysiologicalSettingActivity {

    /** Its callers pass nothing: the stored cycle is edited, its last period included. */
    @Override
    protected void initDatas() {
        if (!getIntent().hasExtra(PHYSIOLOGICAL_KEY)) {
            getIntent().putExtra(PHYSIOLOGICAL_KEY, DataManager.getPhysiologicalCycle());
            getIntent().putExtra(IS_SET_MENSTRUATION_DATE, true);
        }
        super.initDatas();
    }
}
