/*
 * Holds an upgrade image plus the split parameters set by callers, and cuts the image into
 * numbered packet groups. getNext builds the group chosen by mIndex, which counts from 1. Each
 * packet is a slice of data prefixed with a 4-byte global packet index by createBytes.
 * createValues trusts that totalGroup, packageCount, totalPkg, groupLen and lastLen match the data
 * length. reset returns the fields to empty values before the next image.
 */
package com.veldetra.sdk.ota;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * OTA升级包数据信息
 */
public class PackageInfo {

    private byte[] data; //升级数据实体
    private int fileType; //升级文件类型
    private int maxSendLen; //最大发送数据长度
    private int maxReceiveLen; //最大接受数据长度
    private int dataLength; //数据长度
    private int totalPkg; //数据包数
    private int packageCount; //组内包数
    private int totalGroup; //总组数
    private int lastLen; //最后一包长度
    /**
     * Group number counting from 1; the value 0 after reset makes getNext return an empty list.
     */
    private int mIndex = 0;
    /**
     * Used by createValues as the payload byte length of each packet.
     */
    private int groupLen = 0;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getMaxSendLen() {
        return maxSendLen;
    }

    public void setMaxSendLen(int maxSendLen) {
        this.maxSendLen = maxSendLen;
    }

    public int getMaxReceiveLen() {
        return maxReceiveLen;
    }

    public void setMaxReceiveLen(int maxReceiveLen) {
        this.maxReceiveLen = maxReceiveLen;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getTotalPkg() {
        return totalPkg;
    }

    public void setTotalPkg(int totalPkg) {
        this.totalPkg = totalPkg;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getTotalGroup() {
        return totalGroup;
    }

    public void setTotalGroup(int totalGroup) {
        this.totalGroup = totalGroup;
    }

    public int getLastLen() {
        return lastLen;
    }

    public void setLastLen(int lastLen) {
        this.lastLen = lastLen;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getGroupLen() {
        return groupLen;
    }

    public void setGroupLen(int groupLen) {
        this.groupLen = groupLen;
    }

    public List<byte[]> getNext() {
        return createValues(mIndex);
    }

    /**
     * 按照协议要求，将原生包组合到组里
     *
     * @param group 第几组
     * @return List<byte [ ]>, 每组的数据数组集合
     */
    private List<byte[]> createValues(int group) {
        // Converts to a 0-based group; any value outside 0..totalGroup-1 yields an empty list
        // rather than an exception.
        group -= 1;
        List<byte[]> lists = new ArrayList<>();
        if (group < totalGroup && group >= 0) {
            if (group == totalGroup - 1) {
                //最后一组数据
                int size = packageCount;
                // With totalPkg 10 and packageCount 4, the last group holds 10 % 4 = 2 packets;
                // with totalPkg 8 the remainder is 0, so it stays a full 4.
                if (totalPkg % packageCount != 0) {
                    size = totalPkg % packageCount;
                }
                // Byte offset of the group; for group index 2, packageCount 4 and groupLen 100 it
                // is 2*4*100 = 800.
                int startIndex = group * packageCount * groupLen;
                for (int k = 0; k < size; k++) {
                    byte[] b;
                    // Only the final packet of the final group uses lastLen, allowing a short
                    // tail.
                    if (k == size - 1) {
                        b = new byte[lastLen];
                    } else {
                        b = new byte[groupLen];
                    }
                    System.arraycopy(data, startIndex + k * groupLen, b, 0, b.length);
                    // Global packet index across groups; group index 2 with packageCount 4 gives
                    // packets 8, 9, and so on.
                    byte[] bytes = createBytes(packageCount * group + k, b);
                    lists.add(bytes);
                }
            } else {
                int groupStartIndex = group * packageCount * groupLen;
                for (int i = 0; i < packageCount; i++) {
                    byte[] data1 = new byte[groupLen];
                    System.arraycopy(data, groupStartIndex + groupLen * i, data1, 0, data1.length);
                    byte[] result = createBytes(packageCount * group + i, data1);
                    lists.add(result);
                }
            }
        }
        return lists;
    }

    /**
     * 拼接单条数据内容为 index + data
     *
     * @param index index
     * @param data  data
     * @return 完整数据包
     */
    private byte[] createBytes(int index, byte[] data) {
        byte[] indexBytes = ByteDataConvertUtil.intToBytes(index, 4);
        byte[] param = new byte[indexBytes.length + data.length];
        // Copies exactly 4 index bytes, matching the intToBytes length requested above.
        System.arraycopy(indexBytes, 0, param, 0, 4);
        System.arraycopy(data, 0, param, 4, data.length);
        return param;
    }

    public void reset() {
        // Data becomes an empty array rather than null, and fileType becomes -1.
        data = new byte[0];
        fileType = -1;
        maxSendLen = 0;
        maxReceiveLen = 0;
        dataLength = 0;
        totalPkg = 0;
        packageCount = 0;
        totalGroup = 0;
        mIndex = 0;
        groupLen = 0;
    }

    @Override
    public String toString() {
        // Prints the data length instead of its bytes, and "null" when no data is set.
        return "PackageInfo{" +
                "data=" + (data == null ? "null" : String.valueOf(data.length)) +
                ", fileType=" + fileType +
                ", maxSendLen=" + maxSendLen +
                ", maxReceiveLen=" + maxReceiveLen +
                ", dataLength=" + dataLength +
                ", totalPkg=" + totalPkg +
                ", packageCount=" + packageCount +
                ", totalGroup=" + totalGroup +
                ", lastLen=" + lastLen +
                ", mIndex=" + mIndex +
                ", groupLen=" + groupLen +
                '}';
    }

}
