package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.MultiMeasureData;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.manager.multi.HealthDataMultiPackage;
import com.veldetra.sdk.manager.multi.MeasureMultiPackage;
import com.veldetra.sdk.manager.multi.ParamMultiPackage;
import com.veldetra.sdk.manager.multi.QueryEnumMultiPackage;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.NewMultiPackCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;

import java.util.List;

/**
 * 在获取和同步属性的时候使用此类
 */
public class MultiPackageQueryCmdWrapper extends BaseCmdWrapper {
    public static final byte CMD_CLASS = (byte) 0xaa;
    public static final byte CMD_ID_MEASURE = (byte) 0x86;
    public static final byte CMD_ID_HEALTH = (byte) 0x85;
    public static final byte CMD_ID_QUERY = (byte) 0x84;


    /**
     * < Item		Data Name   BYTE Bit		Description
     *     0			CMD Class	0xAA
     *     1			CMD ID		0x85 – Get / Sync Health Data
     *     2 - N 	Sub CMD Data	Sub CMD Data
     */
    public static WriteCmd syncHealthData(MultiHealthData multiHealthData) {
        // Class and ID go first, and everything after them comes from the package's getData.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_HEALTH,
                new HealthDataMultiPackage(multiHealthData).getData());
    }

    /**
     * < Item		Data Name   BYTE Bit		Description
     * 0			CMD Class	0xAA
     * 1			CMD ID		0x84 – Query Parameter
     * 2-N 		Sub CMD Data	Sub CMD Data
     */
    public static WriteCmd syncParam(MultiParamEnum multiParamEnum) {
        // syncParam and queryParam share ID 0x84. Only the sub-command data built by their package
        // classes tells a single-parameter request apart from a list query.
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_QUERY,
                new ParamMultiPackage(multiParamEnum).getData());
    }

    public static WriteCmd queryParam(List<MultiQueryEnum> multiQueryEnumList) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_QUERY,
                new QueryEnumMultiPackage(multiQueryEnumList).getData());
    }

    /**
     * This uses the measure ID 0x86, with the payload built by MeasureMultiPackage.
     */
    public static WriteCmd syncMeasure(MultiMeasureData multiMeasureData) {
        return new NewMultiPackCmd(CMD_CLASS, CMD_ID_MEASURE,
                new MeasureMultiPackage(multiMeasureData).getData());
    }
}
