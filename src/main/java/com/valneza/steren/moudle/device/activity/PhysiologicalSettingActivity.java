/*
 * Edits a menstrual-cycle settings object received through the intent and returns it to the
 * caller. initDatas reads the Physiological extra and shows the last-period row only when
 * IS_SET_MENSTRUATION_DATE is true. initEvents fills each row from the model. Each row click opens
 * a picker in PhysiologicalSettingDialogDelegate, and the picker's callback updates both the row
 * text and the model. Nothing is stored until saveOnClickListener sets the result, adds a default
 * period record when the list is empty and persists through DataManager; only when the last-period
 * row is visible does it also send the settings to the device.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.BLETitleActivity;
import com.valneza.steren.bean.Physiological;
import com.valneza.steren.calendar.CalendarDate;
import com.valneza.steren.calendar.LogUtil;
import com.valneza.steren.calendar.MenstruationRecord;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.TitleLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.delegeta.PhysiologicalSettingDialogDelegate;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ui.UiUtil;

import java.util.Calendar;

/**
 * 生理期模式
 */
public class PhysiologicalSettingActivity extends BLETitleActivity {

    @BindView(R.id.title_layout)
    protected TitleLayout titleLayout;
    @BindView(R.id.item_last_menstrual_period)
    protected ItemLayout itemLastMenstrualPeriod;//上次经期
    @BindView(R.id.item_period_days)
    protected ItemLayout itemPeriodDays;//经期天数
    @BindView(R.id.item_cycle_days)
    protected ItemLayout itemCycleDays;//周期天数
    @BindView(R.id.item_menstruation_start_reminder)
    protected ItemLayout itemMenstruationStartReminder;//经期开始前提醒
    @BindView(R.id.item_bracelet_reminder)
    protected MsgItemLayout itemBraceletReminder;//手环提醒
    @BindView(R.id.item_remind_time)
    protected ItemLayout itemRemindTime;//提醒时间

    /**
     * Intent extra key used both for the incoming settings and for the result handed back on save.
     */
    public static final String PHYSIOLOGICAL_KEY = "PHYSIOLOGICAL_KEY";
    /**
     * Boolean extra. When it is absent it counts as false, which hides the last-period row and
     * skips the device update on save.
     */
    public static final String IS_SET_MENSTRUATION_DATE = "IS_SET_MENSTRUATION_DATE";//设置经期开始的日期

    /**
     * The single model shared by the pickers, the bracelet switch and save; every edit writes into
     * it directly.
     */
    private Physiological physiological;

    @Override
    protected void initDatas() {
        // The launcher must supply this extra. A null model makes the loop below and every later
        // field read throw.
        physiological = (Physiological) getIntent().getSerializableExtra(PHYSIOLOGICAL_KEY);

        for (MenstruationRecord dayInfo : physiological.getDates()){
            LogUtil.log("设置读取本地经期,",dayInfo);
        }

        // The row's visibility doubles as the mode flag that initEvents and saveOnClickListener
        // read later.
        UiUtil.setVisibility(itemLastMenstrualPeriod,getIntent().getBooleanExtra(IS_SET_MENSTRUATION_DATE,false));

        itemBraceletReminder.setTimeMarginLeft(0);
        mDelegate = new PhysiologicalSettingDialogDelegate(this);

        // The switch writes straight into the model, which is why the matching case in onBindClick
        // does nothing.
        itemBraceletReminder.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                physiological.setBraceletReminder(isChecked);
            }
        });
    }

    @Override
    protected void saveOnClickListener() {
        super.saveOnClickListener();

        // The result is set before persisting; the finish call at the end delivers it to the
        // caller.
        Intent intent = new Intent();
        intent.putExtra(PHYSIOLOGICAL_KEY, physiological);
        setResult(RESULT_OK, intent);

        // With no recorded periods, a first record is built from the last-period date and the
        // period length, so the stored list is not left empty.
        if (physiological.getDates().isEmpty()) {
            MenstruationRecord record = new MenstruationRecord();
            record.node.start = new CalendarDate(physiological.getLastYear(), physiological.getLastMonth(), physiological.getLastDay());
            // The end is inclusive: a period length of 5 gives an end 4 days after the start,
            // covering 5 days.
            record.node.end = record.node.start.increase(physiological.getPeriodDays() - 1);
            physiological.addDate(record);
        }

        // The settings are persisted locally in both modes, whereas the device is only updated in
        // the branch below.
        DataManager.setPhysiologicalCycle(physiological);

        if (itemLastMenstrualPeriod.getVisibility() == View.VISIBLE){//修改经期-最后一次月经日期，要把数据传递给设备
            HBManager.getInstance().setPhysiological(physiological);
        }

        finish();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // In date-setting mode the last-period date starts at today rather than at the stored
        // value.
        if (itemLastMenstrualPeriod.getVisibility() == View.VISIBLE){
            Calendar calendar = Calendar.getInstance();
            physiological.setLastYear(calendar.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so adding 1 stores January as 1, matching the 1-based
            // month shown in the row text.
            physiological.setLastMonth(calendar.get(Calendar.MONTH) + 1);
            physiological.setLastDay(calendar.get(Calendar.DATE));
        }
        // Month and day are zero-padded, so month 3 and day 7 show as 03 and 07.
        itemLastMenstrualPeriod.setRightText(StringUtil.format("%d/%02d/%02d", physiological.getLastYear(),
                physiological.getLastMonth(), physiological.getLastDay()));

        itemPeriodDays.setRightText(StringUtil.format("%d%s", physiological.getPeriodDays(), getString(R.string.public_unit_day)));

        itemCycleDays.setRightText(StringUtil.format("%d%s", physiological.getCycleDays(), getString(R.string.public_unit_day)));

        // The string resource takes the reminder lead time, in days, as its format argument.
        itemMenstruationStartReminder.setRightText(getString(R.string.homePage_detail_physiologicalType_settingadvanceDay_xxx, physiological.getMenstruationStarReminder()));

        // Hour 8 and minute 5 show as 08:05.
        itemRemindTime.setRightText(StringUtil.format("%02d:%02d", physiological.getRemindHour(), physiological.getRemindMinute()));

        itemBraceletReminder.setChecked(physiological.isBraceletReminder());
    }

    /**
     * Created in initDatas and released in onDestroy, so onDestroy depends on initDatas having
     * run.
     */
    private PhysiologicalSettingDialogDelegate mDelegate;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDelegate.release();
    }

    /**
     * Each picker opens with the model's current value preselected. Its callback refreshes the row
     * text and writes the choice back into the model, leaving persistence to save.
     */
    @OnClick({R.id.item_last_menstrual_period, R.id.item_period_days, R.id.item_cycle_days, R.id.item_menstruation_start_reminder, R.id.item_bracelet_reminder, R.id.item_remind_time})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.item_last_menstrual_period:
                mDelegate.showYearDialog(physiological.getLastYear(),
                        physiological.getLastMonth(), physiological.getLastDay(), new PhysiologicalSettingDialogDelegate.YearDialogCallBack() {
                            @Override
                            public void onSelect(int startYear, int YearIndex, int startMonth, int monthIndex, int startDay, int dayIndex) {
                                itemLastMenstrualPeriod.setRightText(StringUtil.format("%d/%02d/%02d", startYear, startMonth, startDay));

                                // The three date parts are written one at a time; the index
                                // arguments from the picker are not used here.
                                physiological.setLastDay(startDay);
                                physiological.setLastMonth(startMonth);
                                physiological.setLastYear(startYear);
                            }
                        });
                break;
            case R.id.item_period_days:
                mDelegate.showPeriodDaysDialog(physiological.getPeriodDays(), new PhysiologicalSettingDialogDelegate.SingleDialogSelectPicker<Integer>() {
                    @Override
                    public void onSelect(Integer model, int position) {
                        itemPeriodDays.setRightText(StringUtil.format("%d%s", model, getString(R.string.public_unit_day)));
                        physiological.setPeriodDays(model);
                    }
                });
                break;
            case R.id.item_cycle_days:
                mDelegate.showCycleDaysDialog(physiological.getCycleDays(), new PhysiologicalSettingDialogDelegate.SingleDialogSelectPicker<Integer>() {
                    @Override
                    public void onSelect(Integer model, int position) {
                        itemCycleDays.setRightText(StringUtil.format("%d%s", model, getString(R.string.public_unit_day)));
                        physiological.setCycleDays(model);
                    }
                });
                break;
            case R.id.item_menstruation_start_reminder:
                mDelegate.showMenstruationStartReminderDialog(physiological.getMenstruationStarReminder(), new PhysiologicalSettingDialogDelegate.SingleDialogSelectPicker<Integer>() {
                    @Override
                    public void onSelect(Integer model, int position) {
                        itemMenstruationStartReminder.setRightText(getString(R.string.homePage_detail_physiologicalType_settingadvanceDay_xxx, model));
                        physiological.setMenstruationStarReminder(model);
                    }
                });
                break;
            // The toggle is handled by the check listener set in initDatas.
            case R.id.item_bracelet_reminder:
                break;
            case R.id.item_remind_time:
                mDelegate.showRemindTimeDialog(physiological.getRemindHour(),
                        physiological.getRemindMinute(), new PhysiologicalSettingDialogDelegate.TimeDialogSelectPicker() {
                            @Override
                            public void onSelect(Integer hour, int hourIndex, Integer minute, int minuteIndex) {
                                itemRemindTime.setRightText(StringUtil.format("%02d:%02d", hour, minute));

                                physiological.setRemindHour(hour);
                                physiological.setRemindMinute(minute);
                            }
                        }
                );
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_physiological_setting;
    }
}
