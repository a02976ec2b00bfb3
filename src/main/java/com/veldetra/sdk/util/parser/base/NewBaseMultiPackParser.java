/*
 * Parses packets framed by sync byte 0xAA and a trailing 2-byte CRC16, either as a single frame or
 * as a numbered multi-packet group, and posts the decoded records through CommonPoster.
 * appendBuffer checks the CRC first. It then either sends a single frame to the query or health
 * parser, or appends a group packet's payload to tempData until the last numbered packet arrives.
 * At that point it checks the total length and passes the joined buffer to parsePackageByMultiple.
 * formatCmdId maps the command byte and subtype to a DataParserFactory type and a result code for
 * every parse path. One shared instance holds the group state, so packets of only one group can be
 * collected at a time, and resetParam clears that state after completion or failure.
 */
package com.veldetra.sdk.util.parser.base;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.version.v2.DataParser;
import com.veldetra.sdk.util.parser.version.v2.DataParserFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NewBaseMultiPackParser {

    /**
     * These values are command bytes read from frame byte 1, except DATA_TYPE_QUERY_CLOCK, which
     * is a subtype compared inside command 0x04.
     */
    public static final byte DATA_TYPE_QUERY = 0x04;             ///通用查询
    public static final byte DATA_TYPE_QUERY_CLOCK = 0x05;             ///智能闹钟
    public static final byte DATA_TYPE_HEALTH = 0x05;             ///健康数据同步
    public static final byte DATA_TYPE_NONE = 0x00;             ///空数据

    /**
     * Subtypes within the health command; HR and sleep items use a 2-byte length field, the other
     * subtypes 1 byte.
     */
    public static final byte DATA_SYNC_TYPE_STEP = 0x01;             ///计步数据
    public static final byte DATA_SYNC_TYPE_HR = 0x02;               ///心率数据
    public static final byte DATA_SYNC_TYPE_SLEEP = 0x03;            ///睡眠数据
    public static final byte DATA_SYNC_TYPE_EXERCISE = 0x04;         ///运动数据
    private static final LogUtil.Logger logger = LogUtil.Logger.getLogger(NewBaseMultiPackParser.class);
    protected byte[] tempData;                                  ///用来复制的array
    /**
     * Set when any packet of the current group fails its CRC, and kept until reset, so a bad
     * middle packet fails the group when its last packet arrives.
     */
    private boolean isCrcFailed = false;
    /**
     * Bytes of group payload appended to tempData so far, also used as the offset for the next
     * copy.
     */
    private int dataLength = 0;

    public static NewBaseMultiPackParser getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private NewBaseMultiPackParser() {

    }

    /**
     * 添加数据到解析器
     */
    public void appendBuffer(byte[] response) {
        if (null == response || response.length == 0) {
            return;
        }
        int iSyn = ByteDataConvertUtil.bytesToInt(response, 0, 1);////0.帧同步，固定值0xAA
        if (iSyn != 0xAA) {
            onTypeError();
            return;
        }
        //从第4个字节拿整形
        int multipleAndCmd = response[3] & 0xff;
        int cmd = ByteDataConvertUtil.bytesToInt(response, 1, 1);
        // Bytes 4-5 give the group's packet count and bytes 6-7 this packet's number; the last
        // packet has both equal.
        int totalIndex = ByteDataConvertUtil.bytesToInt(response, 4, 2);
        int packageIndex = ByteDataConvertUtil.bytesToInt(response, 6, 2);
        //拷贝出data

        byte[] datas = new byte[response.length - 2];
        // datas is the frame without its trailing CRC; the CRC is computed over it, and the
        // parsers later read it.
        System.arraycopy(response, 0, datas, 0, datas.length);

        byte[] crc = new byte[2];
        System.arraycopy(response, response.length - 2, crc, 0, 2);

        //crc校验
        byte crcValue[] = CrcUtil.getCrc16(datas);
        boolean crcStatus = Arrays.equals(crcValue, crc);
        if (!crcStatus) {
            logger.e("解析新协议多包出错,crc校验失败");
            isCrcFailed = true;
            // A failed CRC fails at once for a single frame or for the last packet. A middle
            // packet only marks the group, so the failure shows up at the group's end.
            if (multipleAndCmd == 0 || packageIndex == totalIndex) {
                onFailed();
            }
            return;
        }

        try {
            //多包数据
            if (multipleAndCmd > 0) {
                logger.d("开始接收数据...");
                if (tempData == null) {
                    // The buffer is sized once per group as BLEManager's getMaxPackageCount()
                    // value times the group's packet count.
                    tempData = new byte[BLEManager.getInstance().getMaxPackageCount() * totalIndex];
                }
                // Each packet's payload follows an 8-byte header and is appended in arrival order;
                // packet numbers do not decide where it is placed.
                System.arraycopy(datas, 8, tempData, this.dataLength, datas.length - 8);
                logger.d("原始数据长度," + datas.length + " 复制数据长度 " + (datas.length - 8));
                this.dataLength += (datas.length - 8);
                if (packageIndex == totalIndex) {
                    logger.d("接收数据完成,开始处理");
                    //crc校验
                    if (isCrcFailed) {
                        logger.e("解析新协议多包出错,crc校验失败");
                        onFailed();
                        return;
                    }
                    int dl = datas[2] & 0xff;
                    // Declared total: byte 2 is the low byte and byte 3 minus 0x80 the high byte,
                    // so bytes 0x2C and 0x81 give 0x12C = 300, which must equal the appended byte
                    // count.
                    dl = dl | ((multipleAndCmd - 0x80) << 8);//总长度
                    if (this.dataLength != dl) {
                        onFailed();
                        logger.d("数据总长度:" + dl + "  dataLength:" + this.dataLength);
                        logger.e("解析新协议多包出错,文件长度不对");
                        return;
                    }
                    byte[] finalBuff = new byte[this.dataLength];
                    // Trims the buffer to the bytes actually received before parsing.
                    System.arraycopy(tempData, 0, finalBuff, 0, finalBuff.length);
                    parsePackageByMultiple(finalBuff, cmd);
                    // State is cleared after parsing whatever parsePackageByMultiple did,
                    // including when it already reset on an error.
                    resetParam();
                    logger.d("接收多包数据完成,开始回调");
                }
            }
            //单包数据
            else {
                //crc校验
                if (isCrcFailed) {
                    logger.e("解析新协议多包出错,crc校验失败");
                    onFailed();
                    return;
                }
                logger.d("接收单包数据完成,开始处理");
                parsePackageBySingle(datas, cmd);
                logger.d("接收单包数据完成,开始回调");
            }
        } catch (Exception e) {
            // Any exception during assembly or parsing drops the group without posting a result.
            logger.d("解析出错,error");
            resetParam();
        }
    }

    /**
     * 多包数据解析
     */
    private void parsePackageByMultiple(byte[] data, int cmdId) {
        // The joined group payload begins with a subtype byte and an item count.
        int type = ByteDataConvertUtil.bytesToInt(data, 0, 1);
        int count = ByteDataConvertUtil.bytesToInt(data, 1, 1);

        // Only health data is parsed from a multi-pack; other commands post no result.
        Result result = formatCmdId(cmdId, type);
        if (result.type == null || cmdId != DATA_TYPE_HEALTH) {
            onTypeError();
            return;
        }
        List dataList = new ArrayList<>();
        //如果是健康数据同步指令的包
        if (cmdId == DATA_TYPE_HEALTH) {
            //有数据需要解析的
            int currentIndex = 2;
            // Each item is a type byte, a length field of 1 byte (2 for HR and sleep), then that
            // many data bytes. A length value of 0xFF means the real length is the 4 bytes after
            // the first length byte, and the field then takes 5 bytes. Example for the step
            // subtype: 01 02 0A 03 11 22 33 0B 00 gives one record from 11 22 33, and the
            // zero-length item 0B is skipped.
            for (int i = 0; i < count; i++) {
                int itemBeyondSize = 1;
                if (type == DATA_SYNC_TYPE_HR || type == DATA_SYNC_TYPE_SLEEP) {
                    itemBeyondSize = 2;
                }
                int dataType = ByteDataConvertUtil.bytesToInt(data, currentIndex, 1);//数据类型
                currentIndex += 1;
                int dataLength = ByteDataConvertUtil.bytesToInt(data, currentIndex, itemBeyondSize);//数据长度

                if (dataLength == 0xFF) {
                    dataLength = ByteDataConvertUtil.bytesToInt(data, currentIndex + 1, 4);
                    itemBeyondSize = 5;
                }
                currentIndex += itemBeyondSize;
                if (dataLength == 0) {
                    continue;
                }
                // An item that claims more bytes than remain stops parsing and posts nothing, even
                // for items already decoded.
                if (dataLength < 0 || dataLength > data.length - currentIndex) {
                    logger.e("解析新协议多包出错,数据长度不对");
                    onFailed();
                    return;
                }
                int endIndex = currentIndex + dataLength;
                //获取要解析的数据
                byte[] dataByte = new byte[dataLength];
                System.arraycopy(data, currentIndex, dataByte, 0, dataByte.length);
                result = formatCmdId(cmdId, type);
                if (dataLength != 0) {
                    byte[] finalBytes = dataByte;
                    // The parser is chosen per item from the subtype's factory type plus the
                    // item's own type byte.
                    dataList.add(DataParserFactory.createParser(result.type, false, dataType).parseToData(finalBytes));
                }
                currentIndex = endIndex;
            }
        }
        //通用指令
        EventPoster.from(CommonPoster.class).onResult(result.resultType, (byte) 1, dataList);
    }

    /**
     * 单包数据解析
     *
     * @param data
     * @param cmdId
     */
    private void parsePackageBySingle(byte[] data, int cmdId) {
        //如果是通用类的那个指令的包
        switch (cmdId) {
            // Single frames are decoded only for the query and health commands; any other command
            // byte posts nothing.
            case DATA_TYPE_QUERY:
                parseByQuery(data, cmdId);
                break;
            case DATA_TYPE_HEALTH:
                parseByHealth(data, cmdId);
                break;
        }
    }

    /**
     * 通用查询类型
     *
     * @param response
     * @param cmdId
     */
    private void parseByQuery(byte[] response, int cmdId) {
        //数据区长度
        int length = ByteDataConvertUtil.bytesToInt(response, 2, 2);
        //当前指令状态
        int status = ByteDataConvertUtil.bytesToInt(response, 4, 1);

        // Layout: bytes 2-3 give the data length, byte 4 a status and bytes 5-6 the subtype. The
        // length counts everything after the first 4 bytes of the CRC-stripped frame.
        int type = ByteDataConvertUtil.bytesToInt(response, 5, 2);
        if (response.length != length + 4) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }

        Result result = formatCmdId(cmdId, type);
        DataParserFactory.Type parserType = result.type;
        int spType = result.resultType;

        if (parserType == null) {
            onTypeError();
            return;
        }
        List dataList = new ArrayList<>();
        // Bytes 7-8 give the body length, which must equal the frame length minus the 9 bytes
        // before the body; a zero body posts an empty list.
        int responseBodyLen = ByteDataConvertUtil.bytesToInt(response, 7, 2);
        //如果没有数据返回
        if (responseBodyLen == 0) {
            EventPoster.from(CommonPoster.class).onResult(spType, (byte) 1, dataList);
            return;
        } else if (responseBodyLen != (response.length - 2 - 2 - 1 - 2 - 2)) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }
        //当前数据有几条记录
        int countByType = ByteDataConvertUtil.bytesToInt(response, 9, 1);
        //0条， 返回空list
        if (countByType == 0) {
            // Zero records posts an empty immutable list.
            EventPoster.from(CommonPoster.class).onResult(spType, (byte) 1, Collections.emptyList());
            return;
        }
        //每条数据多长
        int itemDataSize = ByteDataConvertUtil.bytesToInt(response, 10, 1);
        //有数据需要解析的
        int currentIndex = 1;
        //1.先把数据长度、数据条数拿出去
        byte[] dataends = new byte[response.length - 10];
        // dataends starts at the record-size byte (frame byte 10), so record i begins at dataends
        // index i*(size+1)+1. With size 4, records sit at frame bytes 11-14, 16-19 and so on, and
        // each record after the first is preceded by one byte that is not read.
        System.arraycopy(response, 10, dataends, 0, dataends.length);

        //开始做数据解析
        DataParser parser = DataParserFactory.createParser(parserType, false);
        for (int i = 0; i < countByType; i++) {
            //2.获取单条数据长度
            byte[] data = new byte[itemDataSize];
            System.arraycopy(dataends, i * itemDataSize + i + currentIndex, data, 0, itemDataSize);
            //3.开始解析
            dataList.add(parser.parseToData(data));
        }
        LogUtil.d("解析单包数据完成,数据长度：" + dataList.size());
        EventPoster.from(CommonPoster.class).onResult(spType, (byte) 1, dataList);
    }

    /**
     * 健康类型指令
     *
     * @param response
     * @param cmdId
     */
    private void parseByHealth(byte[] response, int cmdId) {
        LogUtil.d("解析数据:" + ByteDataConvertUtil.bytesToHexString(response));
        // Layout: bytes 2-3 give the data length, counting everything after byte 3, byte 4 the
        // subtype and byte 5 the item count. Items start at byte 6 in the same type, length and
        // data format used for group payloads.
        int length = ByteDataConvertUtil.bytesToInt(response, 2, 2);
        int type = ByteDataConvertUtil.bytesToInt(response, 4, 1);
        if (response.length != length + 4) {
            LogUtil.d("解析数据长度不对");
            onFailed();
            return;
        }
        Result result = formatCmdId(cmdId, type);
        DataParserFactory.Type parserType = result.type;
        int spType = result.resultType;

        if (parserType == null) {
            onTypeError();
            return;
        }
        int dataCount = ByteDataConvertUtil.bytesToInt(response, 5, 1);
        //0条， 返回空list
        if (dataCount == 0) {
            EventPoster.from(CommonPoster.class).onResult(spType, (byte) 1, Collections.emptyList());
            return;
        }
        // Items are read from a copy that starts at byte 6, so the offsets below are relative to
        // that copy.
        int currentIndex = 6;
        byte[] dataEnds = new byte[response.length - currentIndex];
        System.arraycopy(response, currentIndex, dataEnds, 0, dataEnds.length);
        //判断之后的数据
        currentIndex = 0;
        List dataList = new ArrayList<>();
        for (int i = 0; i < dataCount; i++) {
            int itemBeyondSize = 1;
            if (type == DATA_SYNC_TYPE_HR || type == DATA_SYNC_TYPE_SLEEP) {
                itemBeyondSize = 2;
            }
            //先获取后面几条数据
            int dataType = ByteDataConvertUtil.bytesToInt(dataEnds, currentIndex, 1);//数据类型
            currentIndex += 1;
            int dataLength = ByteDataConvertUtil.bytesToInt(dataEnds, currentIndex, itemBeyondSize);//数据长度

            if (dataLength == 0xFF) {
                dataLength = ByteDataConvertUtil.bytesToInt(dataEnds, currentIndex + 1, 4);
                itemBeyondSize = 5;
            }
            currentIndex += itemBeyondSize;
            //当前数据长度为空
            if (dataLength == 0) {
                continue;
            }
            // An overrun fails the frame and discards the records decoded so far.
            if (dataLength < 0 || dataLength > dataEnds.length - currentIndex) {
                LogUtil.d("解析数据长度不对");
                onFailed();
                return;
            }
            //通用的方法
            byte[] data = new byte[dataLength];
            System.arraycopy(dataEnds, currentIndex, data, 0, dataLength);
            dataList.add(DataParserFactory.createParser(parserType, false, dataType)
                    .parseToData(data));
            //偏移量
            currentIndex += dataLength;
        }
        LogUtil.d("解析单包数据完成,数据长度：" + dataList.size());
        EventPoster.from(CommonPoster.class).onResult(spType, (byte) 1, dataList);
    }

    /**
     * 格式化硬件cmdId为内部开发的dataType
     *
     * @param cmdId
     */
    private Result formatCmdId(int cmdId, int type) {
        // An unmatched command or subtype leaves a null parser type and result code -1, which the
        // callers treat as a type error.
        DataParserFactory.Type parserType = null;
        int spType = -1;
        switch (cmdId) {
            case DATA_TYPE_QUERY:
                // Within the query command, only subtype 0x05 is mapped, to the smart clock
                // parser.
                if (type == DATA_TYPE_QUERY_CLOCK) {
                    parserType = DataParserFactory.Type.TYPE_SMART_CLOCK;
                    spType = CmdConstant.Multi.GET_SMART_CLOCK;
                }

                break;
            case DATA_TYPE_HEALTH:
                switch (type) {
                    case DATA_SYNC_TYPE_STEP:
                        parserType = DataParserFactory.Type.TYPE_STEP;
                        spType = CmdConstant.Multi.GET_STEP;
                        break;
                    case DATA_SYNC_TYPE_HR:
                        parserType = DataParserFactory.Type.TYPE_HR;
                        spType = CmdConstant.Multi.GET_HR;
                        break;
                    case DATA_SYNC_TYPE_SLEEP:
                        parserType = DataParserFactory.Type.TYPE_SLEEP;
                        spType = CmdConstant.Multi.GET_SLEEP;
                        break;
                    case DATA_SYNC_TYPE_EXERCISE:
                        parserType = DataParserFactory.Type.TYPE_EXERCISE;
                        spType = CmdConstant.Multi.GET_SPORT_DATA;
                        break;
                }
                break;
        }

        return new Result(parserType, spType);
    }

    /**
     * Both error handlers clear group state before logging, so a later packet starts a new group.
     */
    public void onTypeError() {
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("NewBaseMultiPackParser:解析类型出错");
    }

    public void onFailed() {
        resetParam();
        BLEProtocolUtil.getInstance().writeFile("NewBaseMultiPackParser:解析失败");
    }

    /**
     * 重置参数
     */
    public void resetParam() {
        // Clears only the accumulation state; the shared instance itself stays.
        dataLength = 0;
        tempData = null;
        isCrcFailed = false;
    }

    public class Result {
        public DataParserFactory.Type type;
        public int resultType;

        public boolean isSuccess() {
            // Success needs both a parser type and a result code.
            return type != null && resultType != -1;
        }

        public Result(DataParserFactory.Type type, int resultType) {
            this.type = type;
            this.resultType = resultType;
        }
    }

    /**
     * The holder class creates the single instance the first time getInstance is called.
     */
    private static final class SingletonHolder {
        private static final NewBaseMultiPackParser INSTANCE = new NewBaseMultiPackParser();
    }
}
