/*
 * Maps each watch sport record to a SportData and drops any record whose sport mode has no
 * ExerciseTypeEnum match. Distance, calories, steps, duration and average heart rate are copied
 * across. The start time is changed from milliseconds to seconds, and the end time is derived from
 * the duration. Output keeps the input order, without the skipped records.
 */
package com.valneza.steren.convert.health.rd;

import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.valneza.steren.convert.base.Convert;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;
import com.rd.rdnordic.bean.agreement.NordicSportPartBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportConvert implements Convert<List<NordicSportPartBean.SportData>, List<SportData>> {
    @Override
    public List<SportData> apply(List<NordicSportPartBean.SportData> sportPartDataList) {
        // Empty input returns a shared immutable empty list without logging.
        if (sportPartDataList.isEmpty()) {
            return Collections.emptyList();
        }
        for (NordicSportPartBean.SportData data : sportPartDataList) {
            // This only logs each record's raw date and its formatted form.
            LogUtil.d("运动数据:" + data.getSportDate() + "  日期:"+ TimeUtil.formatTime(data.getSportDate()/1000,"yyyy-MM-dd HH:mm:ss"));
        }
        List<SportData> sportDataList = new ArrayList<>();
        for (NordicSportPartBean.SportData part : sportPartDataList) {
            // -1 is mode2Type's marker for an unmapped mode; the call is repeated when the type is
            // set and gives the same value.
            if (mode2Type(part.getSportMode()) == -1) {
                continue;
            }

            SportData sportData = new SportData();
            // Distance, calories and steps are narrowed to int with these casts.
            sportData.setSportDistance((int) part.getDistance());
            sportData.setSportCalories((int) part.getCalorie());
            sportData.setSportStep((int) part.getStep());
            sportData.setSportTime(part.getSportTime());
            sportData.setSportHR(part.getAveHeartRate());
            sportData.setSportType(mode2Type(part.getSportMode()));
            // The watch date is in milliseconds; for example, 3,600,000 becomes a start of 3,600
            // seconds.
            sportData.setStartDate(part.getSportDate() / 1000);
            // Sport time is taken as minutes, and 60L keeps the product in long; for example, 45
            // minutes puts the end 2,700 seconds after the start.
            sportData.setEndDate(sportData.getStartDate() + part.getSportTime() * 60L);
            sportDataList.add(sportData);

        }
        return sportDataList;
    }

    /**
     * 适配 各种类型
     */
    private int mode2Type(int type) {
        // The enum stays null for any code not listed, such as 12 or 16, and that null turns into
        // -1 below.
        ExerciseTypeEnum exerciseType = null;
        switch (type) {
            // Codes 0 and 1 both map to fast walking.
            case 0:
            case 1:
                //走路
                exerciseType = ExerciseTypeEnum.TYPE_WALK_FAST;
                break;
            case 2:
                //跑步
                exerciseType = ExerciseTypeEnum.TYPE_RUN;
                break;
            case 3:
                //室内跑
                exerciseType = ExerciseTypeEnum.TYPE_INDOOR_RUNNING;
                break;
            case 4:
                //登山
                exerciseType = ExerciseTypeEnum.TYPE_MOUNTAINEERING;
                break;
            case 5:
                //乒乓球
                exerciseType = ExerciseTypeEnum.TYPE_TABLE_TENNIS;
                break;
            case 6:
                //篮球
                exerciseType = ExerciseTypeEnum.TYPE_BASKETBALL;
                break;
            case 7:
                //足球
                exerciseType = ExerciseTypeEnum.TYPE_FOOTBALL;
                break;
            case 8:
                //羽毛球
                exerciseType = ExerciseTypeEnum.TYPE_BADMINTON;
                break;
            case 9:
                //瑜伽
                exerciseType = ExerciseTypeEnum.TYPE_YOGA;
                break;
            case 10:
                //游泳
                exerciseType = ExerciseTypeEnum.TYPE_SWIMMING;
                break;
            case 11:
                //骑行
                exerciseType = ExerciseTypeEnum.TYPE_CYCLING;
                break;
            case 15:
                //跳绳
                exerciseType = ExerciseTypeEnum.TYPE_JUMP_ROPE;
                break;
            case 18:
                //网球
                exerciseType = ExerciseTypeEnum.TYPE_TENNIS;
                break;
            case 25:
                //舞蹈
                exerciseType = ExerciseTypeEnum.TYPE_DANCE;
                break;
            case 29:
                //仰卧起坐
                exerciseType = ExerciseTypeEnum.TYPE_SIT_UPS;
                break;
            case 35:
                //划船机
                exerciseType = ExerciseTypeEnum.TYPE_ROWING;
                break;
            case 47:
                //棒球
                exerciseType = ExerciseTypeEnum.TYPE_BASEBALL;
                break;
            case 49:
                //排球
                exerciseType = ExerciseTypeEnum.TYPE_VOLLEYBALL;
                break;
            case 51:
                //橄榄球
                exerciseType = ExerciseTypeEnum.TYPE_RUGBY;
                break;
            case 54:
                //曲棍球
                exerciseType = ExerciseTypeEnum.TYPE_HOCKEY;
                break;
            default:
                break;
        }
        // The value handed on is the enum's getValue, not the watch's own code.
        return exerciseType != null ? exerciseType.getValue() : -1;
    }
}
