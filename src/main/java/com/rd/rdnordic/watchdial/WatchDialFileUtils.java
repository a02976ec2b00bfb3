/*
 * Lookup helpers over watch dial data: a file entry's bytes as a string by file name, a format
 * detail by its type, and the detail list of a data entry by location. Each returns the first
 * match in list order. A miss gives an empty string, null or a new empty list.
 */
package com.rd.rdnordic.watchdial;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdutils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class WatchDialFileUtils {
    public static String getFileDataByName(List<NordicFileEntryBean> fileInfos, String fileName) {
        if (!fileInfos.isEmpty()) {
            for (int i = 0; i < fileInfos.size(); i++) {
                // Names are compared with equals, so the match is exact and case-sensitive.
                if (fileInfos.get(i).getFileName().equals(fileName)) {
                    return ByteUtils.byteToString2(fileInfos.get(i).getDataBytes());
                }
            }
        }
        return "";
    }

    public static RuDialFormatBean.Detail findDetailByType(List<RuDialFormatBean.Detail> data, String name) {
        for (int i = 0; i < data.size(); i++) {
            RuDialFormatBean.Detail detail = data.get(i);
            if (detail.getType().equals(name)) {
                return detail;
            }
        }
        return null;
    }

    /**
     * 获取指定条件的List
     * @param watchDialFormatBean 手表表盘JSon格式bean
     * @param location 位置
     */
    public static List<RuDialFormatBean.Detail> getDetailsByLocation(RuDialFormatBean watchDialFormatBean, int location) {
        List<RuDialFormatBean.Detail> details = new ArrayList<>();

        if (watchDialFormatBean == null) {
            return details;
        }

        List<RuDialFormatBean.Data> dataList = watchDialFormatBean.getData();
        if (dataList == null) {
            return details;
        }

        if (dataList.isEmpty()) {
            return details;
        }

        for (int i = 0; i < dataList.size(); i++) {
            RuDialFormatBean.Data data = dataList.get(i);
            if (data.getLocation() == location) {
                // The entry's own detail list is returned as is, so it may be null even though
                // misses return an empty list.
                return data.getDetail();
            }
        }

        return details;
    }
}
