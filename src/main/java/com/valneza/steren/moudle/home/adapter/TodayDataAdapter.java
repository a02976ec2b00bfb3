/*
 * Lists today's measurement records as a header row (TITLE) followed by value rows (VALUE). Each
 * value row shows a time, a formatted reading and a status icon. The record's type code decides
 * how its value is cast and formatted, and which MeasureUtil rule turns it into a status index.
 * getStatus then looks that index up in an icon array specific to each measurement.
 */
package com.valneza.steren.moudle.home.adapter;

import android.content.res.TypedArray;

import com.valneza.steren.R;
import com.valneza.steren.bean.TodayDataValue;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.db.greendao.entity.BloodPressureEntity;
import com.valneza.steren.util.MeasureUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TempChangeUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/*
 * Description: 今日数据
 */
public class TodayDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type codes registered with their layouts in the constructor. Each row must report one
     * of these as its item type to be drawn with a matching layout.
     */
    public final static int TITLE = 0;
    public final static int VALUE = 1;

    public TodayDataAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TITLE, R.layout.list_item_today_data_title);
        addItemType(VALUE, R.layout.list_item_today_data_value);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity itemE) {
        switch (helper.getItemViewType()) {
            case VALUE:
                if (itemE instanceof TodayDataValue) {
                    TodayDataValue item = (TodayDataValue) itemE;
                    helper.setText(R.id.tv_time, item.getDate());
                    // Each type code expects a specific value class: 6, 5, 1 and 0 an Integer, 4 a
                    // BloodPressureEntity, and 3 and 2 a Float. Any other class makes the cast
                    // fail with ClassCastException.
                    switch (item.getType()) {
                        case 6:
                            helper.setText(R.id.tv_data, getData(R.string.homePage_heart_rate_format, item.getValue()));//单次心率
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_hr, MeasureUtil.getSingleHrStatus((Integer) item.getValue())));
                            break;
                        case 4: {//血压
                            BloodPressureEntity resultValue = (BloodPressureEntity) item.getValue();
                            // Shown as systolic over diastolic, so 120 and 80 give "120/80" inside
                            // the unit string. The status comes from the diastolic value alone.
                            String pressure = StringUtil.format("%d/%d", resultValue.getSbp(), resultValue.getDbp());
                            helper.setText(R.id.tv_data, this.getContext().getString(R.string.homePage_blood_pressure_unit, pressure));
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_blood_presssure, MeasureUtil.getBpStatus(resultValue.getDbp())));
                            break;
                        }
                        case 5://血氧
                            // No-break spaces are stripped from the formatted oxygen text, so the
                            // result contains none.
                            helper.setText(R.id.tv_data, getData(R.string.homePage_blood_oxygen_format, item.getValue()).replaceAll("\u00A0", ""));
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_blood_oxygen, MeasureUtil.getBoStatus((Integer) item.getValue())));
                            break;
                        case 3: {//体温
                            Float temp = (Float) item.getValue();
                            // Celsius readings go through the format resource; otherwise
                            // TempChangeUtil produces the Fahrenheit text. The status is always
                            // judged on the stored value.
                            helper.setText(R.id.tv_data, DataManager.isTempC() ? getData(R.string.public_body_temperature_format, temp) : TempChangeUtil.temp2Fahrenheit(temp.floatValue(), getContext().getResources()));
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_body_temperature, MeasureUtil.getBodyTemperatureStatus(temp)));
                            break;
                        }
                        case 2: {//血糖
                            Float sugar = (Float) item.getValue();
                            helper.setText(R.id.tv_data, getData(R.string.public_blood_sugar_format, sugar));
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_blood_sugar, MeasureUtil.getBloodSugarStatus(sugar)));
                            break;
                        }
                        case 1://心电
                            helper.setText(R.id.tv_data, getData(R.string.homePage_heart_rate_format, item.getValue()));//单次心率
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_ecg, MeasureUtil.getEcgStatus((Integer) item.getValue())));
                            break;
                        case 0://压力
                            // Pressure is shown as the bare number, with no format string or unit.
                            helper.setText(R.id.tv_data, String.valueOf(item.getValue()));
                            helper.setImageResource(R.id.img_status, getStatus(R.array.arr_icon_pressure, MeasureUtil.getPressureStatus((Integer) item.getValue())));
                            break;
                    }
                }
                break;
            // The header row uses the same view ids as value rows but fills them with column
            // titles.
            case TITLE:
                helper.setText(R.id.tv_time, R.string.homePage_detail_measurementRecord_time);
                helper.setText(R.id.tv_data, R.string.homePage_detail_measurementRecord_value);
                helper.setText(R.id.tv_status, R.string.homePage_detail_measurementRecord_state);
                break;
        }
    }


    /**
     * Formats the resource string with the value's String.valueOf form as its only argument. For
     * example, Integer 72 becomes "72".
     */
    private String getData(int id, Object value) {
        return getContext().getString(id, String.valueOf(value));
    }

    /**
     * Picks the drawable at index status in a typed-array resource; an entry with no resource id
     * gives 0. The array is recycled in the finally block, so it is released even if the lookup
     * throws.
     */
    private int getStatus(int array, int status) {
        TypedArray typedArray = this.getContext().getResources().obtainTypedArray(array);
        try {
            return typedArray.getResourceId(status, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
