/*
 * Appends timestamped lines to files under the app's log directory, but only while
 * BuildVersionUtil.isInTest() returns true; otherwise the file write is skipped.
 */
package com.valneza.steren.util.test;

import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.util.BuildVersionUtil;
import com.valneza.steren.util.FileUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.TimeUtil;

import java.io.File;

public class TestLogUtil {

    private static final String TAG = "TestLogUtil--->>>";

    public static void writeLog(String path, String content) {
        if (BuildVersionUtil.isInTest()) {
            LogUtil.d(TAG + "写测试日志--->>>" + TimeUtil.getNowTime() + ",content = " + content);
            String logFile = AppConstant.getLogFile() + File.separator + path;
            try {
                // Write failures are caught and printed, so logging never throws to the caller.
                FileUtil.writeFile(logFile, TimeUtil.getNowTime() + "--->>>" + content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeLog(String content) {
        // This debug line is emitted even outside test mode; only the file write is gated.
        LogUtil.d("写入测试日志:" + content);
        writeLog("phoneLog.txt", content);
    }
}
