/*
 * Decodes a finished multi-packet exercise record into SportData and posts it under SYNC_SPORT, or
 * posts null when the result is empty. parseSport reads fixed offsets across bytes 0 to 31. The
 * start date-time sits at 0 to 7, then sport type, heart rate, duration and steps at 8 to 15. The
 * end date-time follows at 16 to 23, and calories and distance at 24 to 31. One Calendar turns
 * both date-times into epoch milliseconds.
 */
package com.veldetra.sdk.util.parser.version.v1;

import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

import java.util.Calendar;

public class SportDataParser implements IMultiPackParser {

    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        if (result.isEmpty()) {
            EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SPORT, (byte) 1, null);
        } else {
            parseSport(result.getData());
        }
    }

    public void parseSport(byte[] data) {
        // 开始时间
        int startYear = ByteDataConvertUtil.bytesToInt(data, 0, 2);
        // Byte 4 is skipped in the start date-time layout, just as byte 20 is skipped in the end
        // layout.
        int startMonth = ByteDataConvertUtil.bytesToInt(data, 2, 1);
        int startDay = ByteDataConvertUtil.bytesToInt(data, 3, 1);
        int startHour = ByteDataConvertUtil.bytesToInt(data, 5, 1);
        int startMinute = ByteDataConvertUtil.bytesToInt(data, 6, 1);
        int startSecond = ByteDataConvertUtil.bytesToInt(data, 7, 1);
        // 结束时间
        int endYear = ByteDataConvertUtil.bytesToInt(data, 16, 2);
        int endMonth = ByteDataConvertUtil.bytesToInt(data, 18, 1);
        int endDay = ByteDataConvertUtil.bytesToInt(data, 19, 1);
        int endHour = ByteDataConvertUtil.bytesToInt(data, 21, 1);
        int endMinute = ByteDataConvertUtil.bytesToInt(data, 22, 1);
        int endSecond = ByteDataConvertUtil.bytesToInt(data, 23, 1);

        // 运动类型
        int sportType = ByteDataConvertUtil.bytesToInt(data, 8, 1);
        // 心率
        int sportHR = ByteDataConvertUtil.bytesToInt(data, 9, 1);
        // 运动时长
        int sportTime = ByteDataConvertUtil.bytesToInt(data, 10, 2);
        // 步数
        int sportStep = ByteDataConvertUtil.bytesToInt(data, 12, 4);
        // 卡路里
        int calories = ByteDataConvertUtil.bytesToInt(data, 24, 4);
        // 距离
        int distance = ByteDataConvertUtil.bytesToInt(data, 28, 4);

        SportData sportData = new SportData();
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance holds the current time, and the six-field set call leaves
        // milliseconds untouched. Without this line both dates would carry a stray sub-second
        // part.
        calendar.set(Calendar.MILLISECOND, 0);
        // The month byte is 1-based and Calendar counts months from 0. Fields are read in the
        // default time zone.
        calendar.set(startYear, startMonth - 1, startDay, startHour, startMinute, startSecond);
        sportData.setStartDate(calendar.getTime().getTime());
        // Reuses the same calendar. Every field set for the start is overwritten, and milliseconds
        // are still 0, so the end time does not depend on the start.
        calendar.set(endYear, endMonth - 1, endDay, endHour, endMinute, endSecond);
        sportData.setEndDate(calendar.getTime().getTime());

        // The remaining values are stored as read, with no unit conversion.
        sportData.setSportType(sportType);
        sportData.setSportHR(sportHR);
        sportData.setSportTime(sportTime);
        sportData.setSportStep(sportStep);
        sportData.setSportCalories(calories);
        sportData.setSportDistance(distance);
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.SYNC_SPORT, (byte) 1, sportData);
    }
}
