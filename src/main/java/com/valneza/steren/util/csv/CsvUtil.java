/*
 * Stores GPS points and sport status records as comma-separated rows in app-specific external
 * storage and reads them back. GPS points go to a per-minute file under the gps directory, named
 * from the timestamp cut to the minute. Sport records all go to one sport.csv under the csv
 * directory. Every save first calls createFileAndColName, which writes the header row only when
 * the file does not exist yet, and then appendFileData adds one row. Every read goes through
 * getFileData, which drops that header, and getSportDataTime sums the sport records as start/stop
 * pairs.
 */
package com.valneza.steren.util.csv;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TimeUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * csv 工具类
 */

public class CsvUtil {

    private static final String DIRECTORY_GPS = "gps";

    private static final String DIRECTORY_SPORT = "csv";

    private static final String[] GPS_COLNAMES = new String[]{
            "latitude", "longitude"
    };

    private static final String[] SPORT_COLNAMES = new String[]{
            "time", "status"
    };

    /**
     * 创建CSV文件和列名
     *
     * @param colNames 列名
     */
    private static File createFileAndColName(String parent, String fileName, String[] colNames) {
        // An existing file is returned untouched, so the header is written once and later rows
        // follow it; a directory with this name fails isFile, and the writer then throws and null
        // is returned.
        File file = new File(parent, fileName);
        if (file.isFile()) return file;
        try {
            PrintWriter writer = new PrintWriter(file, "utf8");
            StringBuffer buffer = new StringBuffer();
            int j = colNames.length;
            // Joins the column names with commas and ends the row with CRLF, e.g.
            // {"latitude","longitude"} becomes latitude,longitude\r\n.
            for (int i = 0; i < j; i++) {
                if (i < j - 1) {
                    buffer.append(colNames[i] + ",");
                } else {
                    buffer.append(colNames[i] + "\r\n");
                }
            }
            writer.print(buffer.toString());
            writer.flush();
            writer.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 以行为单位追加写入文件数据
     */
    private static boolean appendFileData(File file, List<Object> dataList) {
        try {
            // Append mode keeps the header and earlier rows; each call adds one row at the end.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "utf8"), 1024);
            StringBuffer buffer = new StringBuffer();
            int j = dataList.size();
            // Values become text by string concatenation and are joined like the header, e.g.
            // [31.2, 121.5] becomes 31.2,121.5\r\n; an empty list writes nothing.
            for (int i = 0; i < j; i++) {
                if (i < j - 1) {
                    buffer.append(dataList.get(i) + ",");
                } else {
                    buffer.append(dataList.get(i) + "\r\n");
                }
            }
            bw.write(buffer.toString());
            bw.flush();
            bw.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取文件中的数据（跳过列名行）
     *
     * @return 数据行列表，读取失败时为 null
     */
    private static List<String> getFileData(String parent, String fileName) {
        // The path is built by plain concatenation, so parent must already end with a separator,
        // as both read methods ensure.
        try (BufferedReader br = new BufferedReader(new FileReader(parent + fileName))) {
            String line = "";
            int count = 0;
            List<String> dataList = new ArrayList<>();
            while ((line = br.readLine()) != null) {
                if (count > 0) {
                    dataList.add(line);
                }
                count++;
            }
            return dataList;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the file is missing or unreadable; callers treat null like an empty file.
        return null;
    }

    /**
     * 保存 GPS数据
     */
    public static void saveGpsData(Context context, long timeStamp, LatLng gps) {
        String parent = context.getExternalFilesDir(DIRECTORY_GPS).getPath() + File.separator;
        // The name keeps only the minute, so points saved within the same minute share one file,
        // and getGpsData must get a timestamp from that minute to read them.
        String fileName = StringUtil.format("%s.csv", TimeUtil.formatTime(timeStamp, "yyyy-MM-dd-HH-mm"));
        File file = createFileAndColName(parent, fileName, GPS_COLNAMES);
        if (file != null && file.isFile()) {
            appendFileData(file, Arrays.asList(new Object[]{gps.latitude, gps.longitude}));
        }
    }

    /**
     * 获取 GPS 数据
     */
    public static List<LatLng> getGpsData(Context context, long timeStamp) {
        String parent = context.getExternalFilesDir(DIRECTORY_GPS).getPath() + File.separator;
        String fileName = StringUtil.format("%s.csv", TimeUtil.formatTime(timeStamp, "yyyy-MM-dd-HH-mm"));
        List<String> dataList = getFileData(parent, fileName);
        List<LatLng> gpsList = new ArrayList<>();
        if (dataList == null || dataList.size() <= 0) return gpsList;
            for (String item : dataList) {
                LogUtil.i("获取GPS数据,item = " + item);
                // Each row must hold latitude then longitude as numbers, in the order saveGpsData
                // writes them, or parsing throws.
                String[] gpsSplit = item.split(",");
                LatLng gps = new LatLng(Double.parseDouble(gpsSplit[0]), Double.parseDouble(gpsSplit[1]));
                gpsList.add(gps);
            }


        return gpsList;
    }

    public static void saveSportData(Context context, int status) {
        String parent = context.getExternalFilesDir(DIRECTORY_SPORT).getPath() + File.separator;
        LogUtil.i("保存运动数据,parent = " + parent + ",fileName = " + "sport.csv");
        File file = createFileAndColName(parent, "sport.csv", SPORT_COLNAMES);
        if (file != null && file.isFile()) {
            SportData sportData = new SportData(status);
            appendFileData(file, Arrays.asList(new Object[]{sportData.getTimeStamp(), sportData.getStatus()}));
        }
    }

    private static List<SportData> getSportDatas(Context context) {
        String parent = context.getExternalFilesDir(DIRECTORY_SPORT).getPath() + File.separator;
        List<String> dataList = getFileData(parent, "sport.csv");
        List<SportData> list = new ArrayList<>();
        if (dataList == null || dataList.size() <= 0) return list;
            for (String item : dataList) {
                LogUtil.i("获取运动数据,item = " + item);
                String[] split = item.split(",");
                // Rows are read back as long time and int status, matching the order saveSportData
                // writes.
                SportData data = new SportData(Long.parseLong(split[0]), Integer.parseInt(split[1]));
                list.add(data);
            }

        return list;
    }

    public static int getSportDataTime(Context context) {
        List<SportData> list = getSportDatas(context);
        int sportTime = 0;
        if (list != null && list.size() > 0) {
            int size = list.size();
            // 记录成对出现：奇数下标与前一条的时间差为一段运动时长
            for (int i = 0; i < size; i++) {
                // Example: stored times 100, 160, 300, 420 give (160-100)+(420-300)=180.
                if (i > 0 && i % 2 == 1) {
                    sportTime += (int) (list.get(i).getTimeStamp() - list.get(i - 1).getTimeStamp());
                }
            }
            // 最后一段尚未结束，计到当前时间
            if (size % 2 == 1) {
                // Example: stored times 100, 160, 300 with a current time of 350 seconds give 60
                // plus 350-300, i.e. 110.
                sportTime += (int) (System.currentTimeMillis() / 1000 - list.get(size - 1).getTimeStamp());
            }
        }

        LogUtil.i("获取运动数据时长，sportTime = " + sportTime);
        return sportTime;
    }

    public static void deleteSportData(Context context) {
        String parent = context.getExternalFilesDir(DIRECTORY_SPORT).getPath() + File.separator;
        File file = new File(parent, "sport.csv");
        // Without the file, getSportDataTime returns 0, and the next saveSportData recreates it
        // with a fresh header.
        if (file.isFile()) {
            file.delete();
        }
        LogUtil.i("删除运动数据");
    }
}
