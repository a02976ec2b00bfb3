/*
 * Decodes one sport record from a fixed binary layout into SportData: start time, end time, mode,
 * heart rate, duration, steps, calories and distance. An optional GPS trailer follows these
 * fields. When present, the trailer is split into blocks. Each block has a 12-byte header with a
 * base point, and the 4-byte offset points after it are turned into timestamped coordinates added
 * to the same SportData.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SportDataParser extends DataParser<SportData> {


    public SportDataParser(boolean push) {
        super(CmdConstant.SYNC_SPORT,push);
    }

    public SportDataParser(boolean push,int day){
        super(CmdConstant.SYNC_SPORT,push,day);
    }

    /**
     * Field offsets: start date and time at 0-7 (byte 4 unread), mode 8, heart rate 9, duration
     * 10-11, steps 12-15, end date and time at 16-23 (byte 20 unread), calories 24-27, distance
     * 28-31.
     */
    @Override
    public SportData parseToData(byte[] valueData) {
        int startYear = ByteDataConvertUtil.bytesToInt(valueData, 0, 2);
        int startMon = ByteDataConvertUtil.bytesToInt(valueData, 2, 1);
        int startDay = ByteDataConvertUtil.bytesToInt(valueData, 3, 1);
        int startHour = ByteDataConvertUtil.bytesToInt(valueData, 5, 1);
        int startMin = ByteDataConvertUtil.bytesToInt(valueData, 6, 1);
        int startSec = ByteDataConvertUtil.bytesToInt(valueData, 7, 1);

        int endYear = ByteDataConvertUtil.bytesToInt(valueData, 16, 2);
        int endMon = ByteDataConvertUtil.bytesToInt(valueData, 18, 1);
        int endDay = ByteDataConvertUtil.bytesToInt(valueData, 19, 1);
        int endHour = ByteDataConvertUtil.bytesToInt(valueData, 21, 1);
        int endMin = ByteDataConvertUtil.bytesToInt(valueData, 22, 1);
        int endSec = ByteDataConvertUtil.bytesToInt(valueData, 23, 1);

        int sportMode = ByteDataConvertUtil.bytesToInt(valueData, 8, 1);
        int sportHr = ByteDataConvertUtil.bytesToInt(valueData, 9, 1);
        int duration = ByteDataConvertUtil.bytesToInt(valueData, 10, 2);
        int sportStep = ByteDataConvertUtil.bytesToInt(valueData, 12, 4);

        int sportCalories = ByteDataConvertUtil.bytesToInt(valueData, 24, 4);
        int sportDistance = ByteDataConvertUtil.bytesToInt(valueData, 28, 4);

        SportData sportData = new SportData();
        Calendar calendar = Calendar.getInstance();
        // Milliseconds are cleared once, because Calendar.set with six fields does not touch them;
        // both start and end are then whole seconds, including the end time that reuses this
        // calendar.
        calendar.set(Calendar.MILLISECOND, 0);
        // Calendar months are zero-based, so the stored month is reduced by one.
        calendar.set(startYear, startMon - 1, startDay, startHour, startMin, startSec);
        sportData.setStartDate(calendar.getTime().getTime());

        calendar.set(endYear, endMon - 1, endDay, endHour, endMin, endSec);
        sportData.setEndDate(calendar.getTime().getTime());

        sportData.setSportType(sportMode);
        sportData.setSportHR(sportHr);
        sportData.setSportTime(duration);
        sportData.setSportStep(sportStep);
        sportData.setSportCalories(sportCalories);
        sportData.setSportDistance(sportDistance);

        // The GPS trailer starts at byte 32 with a 2-byte length that counts the 3 bytes of
        // interval and block count plus the block data.
        if (valueData.length > 32) {
            //包含GPS
            int dataLength = ByteDataConvertUtil.bytesToInt(valueData, 32, 2);
            // The trailer is used only when its length matches the array exactly. For example,
            // dataLength 15 requires a 49-byte array and gives 12 bytes of block data starting at
            // offset 37.
            if (dataLength >= 3 && dataLength + 34 == valueData.length) {
                LogUtil.d("经度:数据长度:" + dataLength);
                int timeInterval = ByteDataConvertUtil.bytesToInt(valueData, 34, 1);
                int gpsNum = ByteDataConvertUtil.bytesToInt(valueData, 35,2);
                byte[] gpsData = new byte[dataLength - 3];
                System.arraycopy(valueData, 37, gpsData, 0, gpsData.length);
                parseGpsData(gpsData,sportData,timeInterval,gpsNum);

            }
        }

        return sportData;
    }

    /**
     * Each block holds a 2-byte seconds offset from the start date, a 4-byte base latitude, a
     * 4-byte base longitude and a 2-byte point count, then that many 4-byte points. dataCount
     * advances by 12 plus 4 per point, and the loop stops early when a header or its points would
     * run past the array.
     */
    private void parseGpsData(byte[] valueData,SportData sportData,int timeInterval,int gpsNum){

        // Base coordinates use a sign bit plus magnitude: a raw value of 2^31 + 5 is read as -5.
        long negative = (long) Math.pow(2, 31);
        int dataCount = 0;

        for (int i = 0; i < gpsNum; i++) {
            if (dataCount + 12 > valueData.length) {
                break;
            }
            List<SportData.SportGps> sportGpsList = new ArrayList<>();

            int interval = ByteDataConvertUtil.bytesToInt(valueData, dataCount, 2);
            long start = sportData.getStartDate() + (interval * 1000L);

            LogUtil.d("开始时间" + TimeUtil.formatTime(new Date(sportData.getStartDate()), "yyyy/MM/dd HH:mm:ss") + " 间隔时间:" + interval);

            long latStart = ByteDataConvertUtil.byteToLong(new byte[]{valueData[dataCount + 2], valueData[dataCount + 3], valueData[dataCount + 4], valueData[dataCount + 5]});
            if (latStart > negative) {
                latStart = -(latStart - negative);
            }

            long lonStart = ByteDataConvertUtil.byteToLong(new byte[]{valueData[dataCount + 6], valueData[dataCount + 7], valueData[dataCount + 8], valueData[dataCount + 9]});
            if (lonStart > negative) {
                lonStart = -(lonStart - negative);
            }

            int pointNum = ByteDataConvertUtil.bytesToInt(valueData, dataCount + 10, 2);
            // Limits the point count to what fits after the header. With a 20-byte array and a
            // block at 0, at most (20 - 0 - 12) / 4 = 2 points are accepted.
            if (pointNum < 0 || pointNum > (valueData.length - dataCount - 12) / 4) {
                break;
            }

            for (int j = 0; j < pointNum; j++) {
                int gpsIndex = dataCount + 12 + (j * 4);
                LogUtil.d("经度:数据索引:" + gpsIndex);
                int latOffset = ByteDataConvertUtil.bytesToInt(valueData, gpsIndex, 2);
                // Offsets use the same sign-and-magnitude form in 16 bits: raw 0x8003 becomes -3.
                if (latOffset > (0x8000)) {
                    latOffset = latOffset - 32768;
                    latOffset = -latOffset;
                }

                int lonOffset = ByteDataConvertUtil.bytesToInt(valueData, gpsIndex + 2, 2);
                if (lonOffset > (0x8000)) {
                    lonOffset = lonOffset - 32768;
                    lonOffset = -lonOffset;
                }
                long latitude;
                long longitude;
                if (latStart > 0) {
                    latitude = latStart + latOffset;
                } else {
                    // For a negative base, the offset is added to the magnitude before the sign is
                    // restored: base -5000000 with offset 3 gives -5000003, which the division
                    // below turns into -5.000003.
                    latitude = -(Math.abs(latStart) + latOffset);
                }

                if (lonStart > 0) {
                    longitude = lonStart + lonOffset;
                } else {
                    longitude = -(Math.abs(lonStart) + lonOffset);
                }

                // Coordinates are stored as integers scaled by one million, so dividing by 1000000
                // restores the decimal value.
                double lat = new BigDecimal(latitude).doubleValue() / 1000000D;
                double lon = new BigDecimal(longitude).doubleValue() / 1000000D;
                LogUtil.d("经度:" + lat+"  纬度:"+lon);

                SportData.SportGps sportGps = new SportData.SportGps();

                // Point j is timeInterval * j seconds after the block start. With a block interval
                // of 60, timeInterval 5 and j 2, the point is the start date plus 70000 ms;
                // startTimeStamp is kept in seconds and timeOffset in milliseconds.
                long dataTimeStamp = start + timeInterval * j * 1000L;
                sportGps.startTimeStamp = dataTimeStamp / 1000;
                sportGps.timeOffset = timeInterval * j * 1000;
                sportGps.latitude = lat;
                sportGps.longitude = lon;
                sportGpsList.add(sportGps);
            }

            // A block whose count is zero adds nothing, so SportData receives only non-empty point
            // lists.
            if (!sportGpsList.isEmpty()) {
                sportData.addGpsList(sportGpsList);
            }
            dataCount += 12;
            dataCount += pointNum*4;
        }



    }


}
