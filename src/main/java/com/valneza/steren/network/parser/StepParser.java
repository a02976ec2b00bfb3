/*
 * Converts step records between StepData and StepEntity by copying steps, calories, distance,
 * timestamp and details. When converting to an entity, it reuses one already stored for the same
 * timestamp.
 */
package com.valneza.steren.network.parser;

import com.valneza.steren.db.greendao.DbHelper;
import com.valneza.steren.db.greendao.entity.StepEntity;
import com.valneza.steren.db.greendao.impls.StepImpl;
import com.valneza.steren.network.bean.StepData;

/**
 * 步数数据的转换。
 */
public class StepParser extends BaseParser<StepData, StepEntity> {


    @Override
    public StepData from(StepEntity step) {
        StepData steps = new StepData();
        steps.setSteps(step.getSteps());
        steps.setCalories(step.getCalories());
        steps.setDistance(step.getDistance());
        steps.setTimeStamp(step.getTimeStamp());
        steps.setDetails(step.getDetails());
        return steps;
    }

    @Override
    public StepEntity convert(StepData data) {
        // If the timestamp lookup returns null, a new entity is created. Otherwise the stored
        // entity's fields are overwritten.
        StepEntity step = DbHelper.from(StepImpl.class).queryByTime(data.getTimeStamp());
        if (null == step) {
            step = new StepEntity();
        }
        step.setSteps(data.getSteps());
        // Calories are narrowed to int, so a fractional value such as 12.9 would be stored as 12.
        step.setCalories((int) (data.getCalories()));
        step.setDistance(data.getDistance());
        step.setTimeStamp(data.getTimeStamp());
        step.setDetails(data.getDetails());
        return step;
    }
}
