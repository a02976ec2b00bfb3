/*
 * Reassembles byte packets that start with sync byte 0x03 into one payload and hands it to
 * onParseFinished. A packet shorter than 20 bytes that arrives while no group is open is read as a
 * whole frame. Any other packet either opens a group, declaring total length, last-packet length
 * and type, or continues the open group as a numbered packet. The fields hold the open group's
 * state between appendBuffer calls. onParseFinished, onTypeError and onFailed each call
 * resetParam, so the next packet is read as a fresh start.
 */
package com.veldetra.sdk.util.parser.base;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.ByteDataConvertUtil;

public abstract class BaseMultiPackParser {

    /**
     * True while no multi-packet group is open; decides whether the next packet is read as a
     * header or as a numbered continuation.
     */
    protected boolean isFirstPackageData = true;                ///是否开始解析数据
    protected byte[] tempData;                                  ///用来复制的array
    /**
     * Number of the last accepted continuation packet; 0 right after the first packet of a group,
     * -1 after a reset.
     */
    protected int lastIndex = -1;                               ///最后的包数(也就是第几组索引包)
    protected byte dataType;                                    ///当前的数据类型
    /**
     * Bytes received so far for the open group, counting the 7 payload bytes carried by the first
     * packet.
     */
    protected int currentLength;                                ///当前数据的长度
    protected int lastPackageDataLen;                           ///最后一包的数据长度
    /**
     * Declared group size taken from the first packet, which is also the size of tempData; 1
     * before any use, -1 after a reset.
     */
    protected int dataLen = 1;                                  ///整组数据的长度

    public static final byte DATA_TYPE_NONE = 0x00;             ///空数据
    public static final byte DATA_TYPE_STEP = 0x01;             ///计步数据
    public static final byte DATA_TYPE_HR = 0x02;               ///心率数据
    public static final byte DATA_TYPE_SLEEP = 0x03;            ///睡眠数据
    public static final byte DATA_TYPE_SPORT = 0x04;            ///运动数据
    public static final byte DATA_TYPE_FUNCTION_LIST = 0x06;    ///功能列表

    /**
     * 添加数据到解析器
     */
    public void appendBuffer(byte[] response) {
        if (null == response || response.length == 0) {
            return;
        }
        // Frames of four bytes or fewer are dropped without touching any state.
        if (response.length <= 4) {
            return;
        }
        int iSyn = ByteDataConvertUtil.bytesToInt(response, 0, 1);////0.帧同步，固定值0x03
        if (iSyn != 0x03) {
            onTypeError();
            return;
        }
        //单包数据
        if (isFirstPackageData && response.length < 20) {
            // For a whole frame, bytes 2-3 give its declared length, and the frame is delivered
            // unchanged only when that matches the received length; on a mismatch nothing is
            // delivered and no state changes.
            int iTotalLen = ByteDataConvertUtil.bytesToInt(response, 2, 2);////2.整 组 数 据 长度（目前解析所用到的数据） Byte[2-3]	1	02
            dataType = response[5];
            if (response.length == iTotalLen) {
                BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析单包完成 = " + lastPackageDataLen
                        + ",所有数据的长度 = " + iTotalLen + " 数据类型 :" + dataType);
                onParseFinished(new Result(dataType, response));
            }
        }
        //多包数据
        else {
            ////判断是否组开始的包数据
            if (isFirstPackageData) {
                BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:开始解析第一包");
                isFirstPackageData = false;
                ///所有数据的大小   [2，3，4，5]byte
                dataLen = ByteDataConvertUtil.bytesToInt(response, 2, 4);
                // Bytes 2-5 of the first packet give the full group size; a value outside 0..500
                // abandons the group before any buffer is allocated.
                if (dataLen < 0 || dataLen > 500) {  //这里说明第一包就接收错误了，就不继续往下走了
                    BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析出错了!!!");
                    isFirstPackageData = true;
                    return;
                }
                tempData = new byte[dataLen];
                ///解析最后一包数据
                ///最后一包数据的大小  [12]byte
                lastPackageDataLen = ByteDataConvertUtil.bytesToInt(response, 12, 1);
                BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:最后一包数据长度 = "
                        + lastPackageDataLen + ",所有数据的长度 = " + dataLen);
                // The first packet's payload starts at byte 13, so a 20-byte first packet places 7
                // bytes at tempData[0], matching currentLength = 7.
                arraycopy(response, 13, 0, response.length - 13, 0);
                lastIndex = 0; //设置组数包的起始位置
                dataType = response[7];
                currentLength = 7;  //加上开始的7个固定包
            } else {
                //分组包的顺序   2-3
                int index = ByteDataConvertUtil.bytesToInt(response, 2, 2);
                // Continuation numbers must strictly increase; a repeated or earlier number
                // abandons the whole group.
                BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:第" + index + "组...");
                //验证是否多个包的累加
                if (index <= lastIndex) {
                    onFailed();
                    return;
                } else {
                    lastIndex = index;
                }
                // Continuation n carries its payload after a 4-byte header and is placed after the
                // first packet's 7 bytes, 16 bytes per step: n = 2 lands at offset 7 + 16 = 23.
                arraycopy(response, 4, 7 + (index - 1) * 16, response.length - 4, index);
                // The expected number of continuations is ceil((dataLen - 7) / 16); for dataLen 40
                // that leaves 33 bytes, so 3 packets carrying 16, 16 and 1 bytes.
                int totalIndex;
                int s = dataLen - 7;
                if (s % 16 != 0) {
                    totalIndex = (dataLen - 7) / 16 + 1;
                } else {
                    totalIndex = (dataLen - 7) / 16;
                }
                //一共收到的数据总长度,减去分组的数据格式
                currentLength += (response.length - 4);
                //如果当前是最后一包数据
                if (index == totalIndex) {
                    //判断最后一包数据的长度
                    if ((response.length - 4) != lastPackageDataLen) {
                        // At the last number, both the final payload size and the running total
                        // must match what the first packet declared, or the group fails.
                        onFailed();
                        return;
                    }
                    //判断后所有数据的长度
                    if (dataLen != currentLength) {
                        onFailed();
                        return;
                    }
                    // Delivers tempData. resetParam then clears the field, but the Result keeps
                    // its own reference to the array.
                    onParseFinished(new Result(dataType, tempData));
                }
            }
        }
    }

    /**
     * The default completion handling only clears group state. It receives either a whole single
     * frame or the assembled group buffer.
     */
    public void onParseFinished(Result result) {
        resetParam();
    }

    public void onTypeError() {
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析类型出错");
    }

    public void onFailed() {
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:解析失败");
    }

    /**
     * array Copy
     *
     * @param response
     * @param offsetResponse
     * @param offset
     * @param length
     * @param index
     */
    private void arraycopy(byte[] response, int offsetResponse, int offset, int length, int index) {
        // Copies only when a group buffer exists. An out-of-range copy throws inside the try, is
        // printed and skipped, so that packet's bytes are lost while the counters still advance.
        try {
            if (tempData != null && tempData.length > 0) {
                System.arraycopy(response, offsetResponse, tempData, offset, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置参数
     */
    public void resetParam() {
        // Restores the idle state, so the next packet is taken as a fresh frame or group header.
        BLEProtocolUtil.getInstance().writeFile("BaseMultiPackParser:重置");
        isFirstPackageData = true;
        tempData = null;
        lastIndex = -1;
        dataType = 0;
        currentLength = 0;
        lastPackageDataLen = -1;
        dataLen = -1;
    }


    /**
     * Pairs the type byte read from the frame with the delivered bytes.
     */
    public class Result {
        private byte[] data;
        private int dataType;

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public Result(int dataType, byte[] data) {
            this.data = data;
            this.dataType = dataType;
        }

        /**
         * Treats fewer than 13 bytes as carrying no content.
         */
        public boolean isEmpty() {
            return data.length < 13;
        }
    }
}
