/*
 * Singleton hook at the end of a multi-packet transfer. Once the inherited accumulation hands over
 * a complete Result, it notifies an optional listener and passes the Result to a freshly created
 * parser chosen by its data type. It then calls the inherited resetParam(). Data types outside the
 * five handled cases skip the parsing step and only reach the reset.
 */
package com.veldetra.sdk.util;

import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.version.v1.HRDataParser;
import com.veldetra.sdk.util.parser.version.v1.SleepDataParser;
import com.veldetra.sdk.util.parser.version.v1.SportDataParser;
import com.veldetra.sdk.util.parser.version.v1.StepDataParser;
import com.veldetra.sdk.util.parser.version.v2.FunctionListParser;

/**
 * 多包数据累加上后返回解析
 * 解析
 */
public class MultiPackParseUtil extends BaseMultiPackParser {
    /**
     * Holds a single optional listener; setCallBack replaces any previous one, and null turns
     * notification off.
     */
    private CallBack mCallBack;

    public static MultiPackParseUtil getInstance() {
        return MultiPackParseUtil.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static final class SingletonHolder {
        private static final MultiPackParseUtil INSTANCE = new MultiPackParseUtil();
    }

    private MultiPackParseUtil() {
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onParseFinished(Result result) {
        // Logs the inherited dataType field, whereas the switch below dispatches on
        // result.getDataType().
        LogUtil.d("BaseMultiPackParser: 类型" + (int) dataType);
        if (mCallBack != null) {
            // Fires before the type-specific parser has run.
            mCallBack.onLargeDataFinished();
        }
        switch (result.getDataType()) {
            case DATA_TYPE_STEP:
                new StepDataParser().onParseFinished(result);
                LogUtil.d("BaseMultiPackParser: " + "步数解析完成");
                break;
            case DATA_TYPE_HR:
                new HRDataParser().onParseFinished(result);
                LogUtil.d("BaseMultiPackParser: " + "心率解析完成");
                break;
            case DATA_TYPE_SLEEP:
                new SleepDataParser().onParseFinished(result);
                LogUtil.d("BaseMultiPackParser: " + "睡眠解析完成");
                break;
            case DATA_TYPE_SPORT:
                new SportDataParser().onParseFinished(result);
                break;
            case DATA_TYPE_FUNCTION_LIST:
                new FunctionListParser().onParseFinished(result);
                LogUtil.d("BaseMultiPackParser: " + "功能列表解析完成");
                break;
            default:
                break;
        }
        // Runs only after dispatch returns normally; if a parser throws, this reset is skipped.
        resetParam();
    }

    public interface CallBack {
        void onLargeDataFinished();
    }


}
