/*
 * Appends timestamped monitor lines to a text file in a monitor folder under the app cache
 * directory. init must run first: it records the app version and creates the folder, and logPrint
 * writes nothing until that folder exists. Each call opens the file in append mode, writes one
 * UTF-8 line, and closes it.
 */
package com.valneza.steren.monitor;

import android.content.Context;

import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.util.AppUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogMonitor {
    private static final String MONITOR_FILE_NAME = "monitor";
    private static File parentFile;
    private static String version;
    /**
     * Shared by every logPrint call; the English locale keeps the digits and format the same on
     * any device setting.
     */
    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Order matters: the version is read first so that every line logged after this call carries
     * it.
     */
    public static void init(Context context) {
        version = AppUtil.getVersionName(context);
        createLogMonitor();
    }

    public static void logPrintSimple(String informStr) {
        logPrint(informStr);
    }

    /**
     * For example, logPrint("a", null, 5) appends the timestamp, the monitor label, the version,
     * two spaces and then "a5", followed by a newline; null items are skipped.
     */
    public static void logPrint(Object... contents) {
        // Without init, or if the folder was deleted, the line is dropped without any error.
        if (parentFile == null || !parentFile.exists()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(df.format(new Date()));
        String informStr = "监控内容:";
        sb.append(informStr).append("app版本:").append(version).append("  ");
        for (Object content : contents) {
            if (null != content) {
                sb.append(content.toString());
            }
        }
        sb.append("\n");
        String fileName = StringUtil.format("%s.txt", MONITOR_FILE_NAME);
        OutputStreamWriter writer = null;
        try {
            // The true flag opens the file in append mode, so earlier lines are kept; each call
            // reopens and closes the file.
            writer = new OutputStreamWriter(new FileOutputStream(new File(parentFile, fileName), true), "utf8");
            BufferedWriter bw = new BufferedWriter(writer, 1024);
            bw.write(sb.toString());
            LogUtil.d("监控日志:" + sb.toString());
            bw.flush();
            bw.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void createLogMonitor() {
        // The trailing separator does not change the folder; mkdirs also creates any missing
        // parent folders.
        String monitorPath = AppConstant.APP_CACHE_DIR + File.separator + MONITOR_FILE_NAME + File.separator;
        parentFile = new File(monitorPath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
    }
}
