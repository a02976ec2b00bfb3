/*
 * Decodes OTA upgrade responses, event type 5, by sub-type and hands the fields read from fixed
 * packet offsets to OtaStatusPoster callbacks through EventPoster rather than postResult. The
 * handled steps are the packet-size exchange, start, stop, upgrade notification, a group check
 * carrying a list of CRC values, and a resume query that reports either the point to continue from
 * or that no upgrade is in progress. Unlisted sub-types are only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.callback.impl.poster.OtaStatusPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * OTA 升级的返回 EventType为5
 */
public class DeviceOtaEventParser extends BaseEventParser {
    @Override
    public void handEventBytes(byte subEventType, byte[] subData) {
        super.handEventBytes(subEventType, subData);
        switch (subEventType) {

            case -128: { //分包信息交互
                int subcontractNum = ByteDataConvertUtil.bytesToInt(subData, 5, 2);
                int subcontractSize = ByteDataConvertUtil.bytesToInt(subData, 7, 2);
                // The count is read from bytes 5-6 and the size from bytes 7-8, but the callback
                // takes size first, so keep this argument order.
                EventPoster.from(OtaStatusPoster.class).onSubcontractingInfoExchange(subcontractSize, subcontractNum);
            }

            break;

            // Byte 5 is skipped here: version, size and total are each two bytes starting at
            // offsets 6, 8 and 10.
            case -126: {
                //开始升级
                int version = ByteDataConvertUtil.bytesToInt(subData, 6, 2);
                int size = ByteDataConvertUtil.bytesToInt(subData, 8, 2);
                int total = ByteDataConvertUtil.bytesToInt(subData, 10, 2);

                EventPoster.from(OtaStatusPoster.class).onStartUpgrade(version, size, total);
            }

            break;
            case -125: {
                //停止升级
                EventPoster.from(OtaStatusPoster.class).onStopUpgrade(subData[5]);
            }
            break;
            case -122: {
                //升级状态
                int result = ByteDataConvertUtil.bytesToInt(subData, 5, 1);
                EventPoster.from(OtaStatusPoster.class).onUpgradeNotification(result, ByteDataConvertUtil.bytesToInt(subData, 6, 1),
                        ByteDataConvertUtil.bytesToInt(subData, 7, 4));
            }
            break;

            case -123: {
                int status = ByteDataConvertUtil.bytesToInt(subData, 5, 1);
                // Only status 5 carries a CRC list; every other status is passed on with a count
                // of -1 and no array.
                if (subData[5] != 5) {
                    EventPoster.from(OtaStatusPoster.class).onGroupCheck(status, -1, null);
                } else {
                    int errorCount = ByteDataConvertUtil.bytesToInt(subData, 6, 4);
                    int[] crcs = null;
                    // The count must fit the bytes after offset 10 at four bytes each: a 22-byte
                    // packet allows (22 - 10) / 4 = 3 values, read at offsets 10, 14 and 18. A
                    // negative, oversized or unfitting count reports 0x04 with a count of 0 and
                    // stops.
                    if (errorCount < 0 || errorCount > 1000 || errorCount > (subData.length - 10) / 4) {   //包组数不对
                        EventPoster.from(OtaStatusPoster.class).onGroupCheck(0x04, 0, null);
                        return;
                    }
                    crcs = new int[errorCount];
                    for (int i = 0; i < errorCount; i++) {
                        crcs[i] = ByteDataConvertUtil.bytesToInt(subData, i * 4 + 10, 4);
                    }
                    EventPoster.from(OtaStatusPoster.class).onGroupCheck(status, errorCount, crcs);
                }
            }
            break;

            case -121: {
                int updateState = subData[5];
                // Only states 1 and 0 are handled; any other value posts nothing.
                switch (updateState) {

                    case 1:
                        outLog("OtaUpdate 升级中");
                        // Resume fields: largest packet size at bytes 10-11, packets per group at
                        // 12, current packet index at 14-17 with byte 13 skipped, and file length
                        // at 7-9.
                        int unit_size = ByteDataConvertUtil.bytesToInt(subData, 10, 2);
                        int pact_per_group = ByteDataConvertUtil.bytesToInt(subData, 12, 1);
                        int now_pact_indx = ByteDataConvertUtil.bytesToInt(subData, 14, 4);

                        int total_package = now_pact_indx / pact_per_group;

                        int code_size = ByteDataConvertUtil.bytesToInt(subData, 7, 3);
                        outLog("继续升级信息:单包最大字节数" + unit_size + "每组包数:" + pact_per_group + "包号:" + now_pact_indx + "文件长度:" + code_size);
                        EventPoster.from(OtaStatusPoster.class).onUpgradeChanged(unit_size, pact_per_group, now_pact_indx, code_size);
                        break;
                    case 0:
                        EventPoster.from(OtaStatusPoster.class).onUpgradeStatus(subData[5]);
                        outLog("OtaUpdate 无升级过程");
                        break;
                }

            }

            break;

            default:
                outLog("OTA未解析的code编码" + subEventType);
                break;
        }

    }
}
