/*
 * Parses calibration data. A nonzero byte 0 marks data as present and byte 1 is the number. From
 * byte 2 onward, each 4-byte group becomes a BSCalibrationRate: upper limit, lower limit and value
 * are divided by ten, and dataType is taken raw.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

import java.util.ArrayList;
import java.util.List;

public class NordicBSCalibrationBean extends NordicBean {
    private boolean check = false;
    private int number;
    private List<BSCalibrationRate> list = new ArrayList<>();

    public NordicBSCalibrationBean(byte[] arr) {
        super(NordicBeanEnum.BSCalibration);
        // Empty input, a zero first byte or fewer than 22 bytes leave check false, number 0 and
        // the list empty.
        if (arr.length > 0) {
            if (arr[0] == 0) {
                return;
            }
        } else {
            return;
        }
        if (arr.length < 22) {
            return;
        }
        check = true;
        number = arr[1];

        // The loop stops when fewer than 4 bytes remain. A 22-byte frame yields 5 entries from
        // bytes 2 to 21, and a 25-byte frame still yields 5, ignoring the last 3 bytes. A byte of
        // 75 becomes 7.5, and bytes above 127 turn negative because they are signed.
        for (int i = 2; i + 3 < arr.length; i = i + 4) {
            list.add(new BSCalibrationRate(
                    arr[i] / 10f,
                    arr[i + 1] / 10f,
                    arr[i + 2],
                    arr[i + 3] / 10f
            ));
        }
    }

    public List<BSCalibrationRate> getList() {
        return list;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setList(List<BSCalibrationRate> list) {
        this.list = list;
    }

    public class BSCalibrationRate {
        private int dataType;

        private String type;

        private float upperLimit;//上限

        private float lowerLimit;//下限

        private float value;//标定

        /**
         * The parameter order upper, lower, dataType, value matches the byte order i to i+3 used
         * by the parser above.
         */
        public BSCalibrationRate(float upperLimit, float lowerLimit, int dataType, float value) {
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
            this.dataType = dataType;
            this.value = value;
        }

        public int getDataType() {
            return dataType;
        }

        public float getLowerLimit() {
            return lowerLimit;
        }

        public String getType() {
            return type;
        }

        public float getUpperLimit() {
            return upperLimit;
        }

        public float getValue() {
            return value;
        }
    }
}
