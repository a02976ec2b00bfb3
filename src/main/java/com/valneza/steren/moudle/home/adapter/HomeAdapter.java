/*
 * Builds the home screen list from QuickMultipleEntity rows of two view types. Type 1 carries a
 * HomeCardStep and fills the step, distance and calorie texts plus the animated progress ring.
 * Type 2 carries a HomeCardData summary card handled by its page type. Each type 2 card first
 * resets shared views to default visibility. It then either fills a placeholder built from the
 * "--" marker and a unit when its value text is empty, or shows the value itself. Page type 11
 * also gets a toggle image whose click flips the card's selected flag and rebinds the whole list.
 */
package com.valneza.steren.moudle.home.adapter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valneza.steren.R;
import com.valneza.steren.bean.HomeCardData;
import com.valneza.steren.bean.HomeCardStep;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.component.HomeTopRingChart;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.manager.HomeDataManager;
import com.valneza.steren.util.SpanStringUtil;
import com.valneza.steren.util.StringUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    /**
     * Placeholder shown in place of each missing number. It is also passed as a separate argument
     * next to every placeholder string built from it.
     */
    private final String EMPTY_VALUE = "--";
    /**
     * Color resource and scale handed to every SpanStringUtil.createSpannableString call for
     * placeholder values. Both are fixed in the constructor.
     */
    private int colorResId;
    private float fontScale;
    /**
     * Static, so one value is shared by every HomeAdapter instance. setCycleStatusTag overwrites
     * it on each bind of a page type 11 card and on each toggle click.
     */
    public static boolean isSelected= false;

    public HomeAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(1, R.layout.list_item_home_text);
        addItemType(2, R.layout.list_item_home_img);
        colorResId = R.color.color_333333;
        fontScale = 2.0f;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        switch (helper.getItemViewType()) {
            case 1: {
                // A type 1 row whose payload is not a HomeCardStep is left untouched.
                if (item.getT() instanceof HomeCardStep) {
                    HomeCardStep stepData = (HomeCardStep) item.getT();

                    //计算步数进度
                    String step = String.format("%s/%d ", stepData.getStep(), DataManager.getTargetConfig().getStep());
                    // 获取第一个文本视图并设置文本
                    SpannableString stepSpan = HomeDataManager.getStepSpannableString(getContext().getResources(), step);
                    // The text passed in is the step count, a slash and the daily target from
                    // DataManager, followed by a space. For example, step "3500" with target 8000
                    // gives "3500/8000 ".
                    helper.setText(R.id.tv_step_step, stepSpan);

                    //距离
                    String distance = stepData.getDistance() + " ";
                    // 获取第二个文本视图并设置文本
                    SpannableString distanceSpan = HomeDataManager.getDistanceSpannableString(getContext().getResources(), distance);
                    helper.setText(R.id.tv_step_distance, distanceSpan);

                    //卡路里
                    String calories = stepData.getCalories() + " ";
                    // 获取第三个文本视图并设置文本
                    SpannableString calorieSpan = HomeDataManager.getCalorieSpannableString(getContext().getResources(), calories);
                    helper.setText(R.id.tv_step_calories, calorieSpan);

                    //绘制步数环
                    HomeTopRingChart lzProgress = helper.getView(R.id.lz_progress);
                    // Progress is a percentage, so 75 becomes 0.75 for the ring. An empty ring
                    // animates in 300 ms and any other value in 900 ms.
                    float amplitude = stepData.getProgress() / 100f;
                    if (amplitude == 0.0f) {
                        lzProgress.animationProgress(amplitude, 300L);
                    } else {
                        lzProgress.animationProgress(amplitude, 900L);
                    }

                    // The ring is marked valid only when the step text parses to an integer above
                    // zero. Zero, a negative count or non-numeric text leaves it false, and the
                    // parse error is swallowed.
                    boolean dataValid = false;
                    try {
                        if (Integer.parseInt(stepData.getStep()) > 0)
                            dataValid = true;
                    } catch (NumberFormatException ignored) {
                    }
                    lzProgress.setDataValid(dataValid);
                    // The ring's own text is built from the raw step string, separately from the
                    // step and target text above.
                    SpannableString ringText = HomeDataManager.getStepSpannableString2(getContext().getResources(), stepData.getStep());
                    lzProgress.setData(ringText);
                }
                break;
            }
            case 2: {
                Resources resources = getContext().getResources();
                // Returning here has the same effect as the break, because nothing follows the
                // outer switch.
                if (!(item.getT() instanceof HomeCardData)) {
                    return;
                }
                HomeCardData cardData = (HomeCardData) item.getT();
                // Views are recycled across page types, so every bind resets the defaults: cycle
                // toggle hidden, image and value shown, date hidden. Page type 11 changes these
                // again in setCycleStatusTag.
                helper.setGone(R.id.img_cycle_status , true);
                helper.setText(R.id.tv_type, cardData.getTitleId());

                //默认显示图片和数值，隐藏日期
                helper.setGone(R.id.iv_img, false);
                helper.setGone(R.id.tv_date, true);
                helper.setGone(R.id.tv_value, false);

                // isValid is true when the value's text is empty. In that case most page types
                // show a placeholder and their _invalid icon; otherwise they show their _valid
                // icon, and the value is written after the switch.
                boolean isValid = cardData.getValue().toString().equals("");
                switch (cardData.getPageType()) {
                    case 1: {//睡眠
                        if (isValid) {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_sleep_data_invalid);
                            // Yields "--", the hour unit, "--" and the minute unit separated by
                            // spaces, and both "--" markers are passed along with it.
                            String format = StringUtil.format("%s %s %s %s", EMPTY_VALUE,
                                    resources.getString(R.string.public_unit_hour), EMPTY_VALUE, resources.getString(R.string.public_unit_minute));
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE, EMPTY_VALUE));
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_sleep_data_valid);
                        }
                        break;
                    }
                    case 2:  //心率
                    case 3: { //全天心率
                        if (isValid) {
                            String format = StringUtil.format("%s %s", EMPTY_VALUE, resources.getString(R.string.public_unit_bpm));
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_hr_allday_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_hr_allday_data_valid);
                        }
                        break;
                    }
                    case 4://血压
                        if (isValid) {
                            // Blood pressure has two readings, so its placeholder is "--/--"
                            // followed by the mmHg unit, and that whole pair is passed as the
                            // marker.
                            String format = StringUtil.format("%s %s", EMPTY_VALUE + "/" + EMPTY_VALUE, resources.getString(R.string.public_unit_mmhg));
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE + "/" + EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_bloodpressure_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_bloodpressure_data_valid);
                        }
                        break;
                    case 5://血氧
                        if (isValid) {
                            String format = StringUtil.format("%s %s", EMPTY_VALUE, "%");
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_bo_data_invalidicon);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_bo_data_validicon);
                        }
                        break;
                    case 6: {//血糖
                        if (isValid) {
                            String format = StringUtil.format("%s %s", EMPTY_VALUE, "mmol");
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_bloodsugar_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_bloodsugar_data_valid);
                        }
                        break;
                    }
                    case 7: {//压力
                        if (isValid) {
                            // Pressure is the only page type that sets the bare marker, with no
                            // unit and no span.
                            helper.setText(R.id.tv_value, EMPTY_VALUE);
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_pressure_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_pressure_data_valid);
                        }
                        break;
                    }
                    case 8: {//心电
                        if (isValid) {
                            String format = StringUtil.format("%s %s", EMPTY_VALUE, resources.getString(R.string.public_unit_bpm));
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_ecg_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_ecg_data_valid);
                        }
                        break;
                    }
                    case 9: {//体温
                        if (isValid) {
                            // The unit follows the temperature setting: position 0 gives degrees
                            // Celsius, and any other position gives degrees Fahrenheit.
                            String value = DataManager.getTempPosition() == 0 ? "\u00b0C" : "\u2109";
                            String format = StringUtil.format("%s %s", EMPTY_VALUE, value);
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_body_temperature_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_body_temperature_valid);
                        }
                        break;
                    }
                    case 10: {//运动
                        if (isValid) {
                            // The distance unit follows the metric setting: kilometres when
                            // metric, miles otherwise.
                            String value = DataManager.isMetric() ? resources.getString(R.string.public_unit_km) : resources.getString(R.string.public_unit_mi);
                            String format = StringUtil.format("%s %s", EMPTY_VALUE, value);
                            helper.setText(R.id.tv_value, SpanStringUtil.createSpannableString(resources, colorResId, format, fontScale, EMPTY_VALUE));
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_sport_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_sport_data_valid);
                        }
                        break;
                    }
                    case 11: {//生理周期
                        // Both texts are cleared first. setCycleStatusTag then decides whether
                        // they are shown and replaces the icon chosen just above.
                        helper.setText(R.id.tv_value, "");
                        helper.setText(R.id.tv_date, "");
                        if (isValid) {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_physiological_data_invalid);
                        } else {
                            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_physiological_data_valid);
                        }
                        setCycleStatusTag(helper, cardData);
                        break;
                    }
                }

                // Non-empty values are written after the switch. Page type 11 shows its value in
                // tv_date and keeps tv_value empty; every other page type shows it in tv_value.
                // Page types outside 1 to 11 reach only this step.
                if (!isValid) {
                    if (cardData.getPageType() == 11) {
                        helper.setText(R.id.tv_date, cardData.getValue());
                        helper.setText(R.id.tv_value, "");
                    } else {
                        helper.setText(R.id.tv_value, cardData.getValue());
                    }
                }
            }
            break;
        }
    }

    /**
     * Shows the cycle toggle image for a page type 11 card and applies its selected state. When
     * the card is not selected, date and value are hidden and the _invalid icon is used. When it
     * is selected, both are shown with the _valid icon, whether or not the value text is empty.
     */
    private void setCycleStatusTag(BaseViewHolder helper, HomeCardData cardData) {

        helper.setGone(R.id.img_cycle_status, false);

        isSelected = cardData.isSelected();

        helper.setImageResource(R.id.img_cycle_status, isSelected ? R.mipmap.icon_cycle_open : R.mipmap.icon_cycle_close);

        // A new listener replaces the old one on each bind and captures this card, so a click
        // flips the card currently bound to the row. notifyDataSetChanged then rebinds every row
        // so the new state is drawn.
        helper.getView(R.id.img_cycle_status).setOnClickListener(v -> {

            cardData.setSelected(!cardData.isSelected());
            isSelected = cardData.isSelected();
            notifyDataSetChanged();

        });

        if (!isSelected) {
            helper.setGone(R.id.tv_date, true);
            helper.setGone(R.id.tv_value, true);
            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_physiological_data_invalid);
        } else {
            helper.setGone(R.id.tv_date, false);
            helper.setGone(R.id.tv_value, false);
            helper.setImageResource(R.id.iv_img, R.mipmap.icon_home_list_physiological_data_valid);
        }
    }

}
