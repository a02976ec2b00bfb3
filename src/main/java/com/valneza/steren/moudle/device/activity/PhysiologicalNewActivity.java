package com.valneza.steren.moudle.device.activity;

/**
 * The menstrual-cycle screen opened from the home card and the more-functions list: the cycle
 * settings of {@link PhysiologicalSettingActivity}.
 */
public class PhysiologicalNewActivity extends PhysiologicalSettingActivity {
}
