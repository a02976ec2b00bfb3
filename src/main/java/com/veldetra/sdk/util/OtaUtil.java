/*
 * Builds the byte packages the SDK sends to the device: watch-face images, a prayer-time schedule,
 * a local music file, and sport and location assist data. Each packing method first writes a
 * type-specific head that ends in its own CRC over the head's earlier bytes. It then appends the
 * payload, computes a 64-byte OTA head over that head-plus-payload array, and prepends it. All
 * methods are static and share no state. The only ordering rule is that each outer head is built
 * after the inner bytes are final, because it stores their length and CRC. Packers that read files
 * go through readFile and return null when a read fails.
 */
package com.veldetra.sdk.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.AssistSupportSportInfo;
import com.veldetra.sdk.bean.HijriInfo;
import com.veldetra.sdk.bean.LocalMusicInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * OTA操作工具类
 */

public class OtaUtil {
    private static final String TAG = "";

    /**
     * 在数据前加上4个字节的整数
     */
    public static byte[] createBytes(int value, byte[] data) {
        // Prefixes data with the bytes that ByteDataConvertUtil.intToBytes(value, 4) returns. The
        // layout expects exactly four of them: the value fills indexes 0-3 and data starts at
        // index 4, so 10 bytes of data give a 14-byte result. Calls whose second argument is a
        // byte, such as createBytes(348, (byte) 0xff), resolve to the private fill overload
        // further down instead.
        byte[] valueBytes = ByteDataConvertUtil.intToBytes(value, 4);
        byte[] result = new byte[valueBytes.length + data.length];
        System.arraycopy(valueBytes, 0, result, 0, 4);
        System.arraycopy(data, 0, result, 4, data.length);
        return result;
    }

    /**
     * Loads the whole file into memory through FileUtil.readStream and returns that array. Any
     * IOException, including FileNotFoundException for a missing path, is printed and becomes
     * null. An empty result is only logged, so callers that check just for null go on with an
     * empty payload.
     */
    public static byte[] readFile(String file) {
        File f = new File(file);
        InputStream is = null;
        try {
            is = new FileInputStream(f);

            byte[] data = FileUtil.readStream(is);
            if (data != null && data.length != 0) {
                LogUtil.i(TAG + "文件读取成功");
            } else {
                LogUtil.i(TAG + "文件读取失败");
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 在线表盘头部：372字节文件头 + 1000字节图片信息头
    private static byte[] packOnlineFileHead(int mAdress, int heightOfBigImage, int widthOfBigImage, int heightOfSmallImage, int widthOfSmallImage) {
        /*************************************** 文件头部************************************************************************************* */
        byte[] fileheadCheck = new byte[372];
        // File head layout: bytes 0-7 zero, 8-9 the two-byte mAdress (both customOta overloads
        // pass 0), 10-19 zero, 20-21 big-image height, 22-23 big-image width, and 24-371 filled
        // with 0xFF. 24 + 348 ends exactly at 372.
        System.arraycopy(new byte[8], 0, fileheadCheck, 0, 8);
        System.arraycopy(ByteDataConvertUtil.intToBytes(mAdress, 2), 0, fileheadCheck, 8, 2);
        System.arraycopy(new byte[10], 0, fileheadCheck, 10, 10);
        // 大图
        System.arraycopy(ByteDataConvertUtil.intToBytes(heightOfBigImage, 2), 0, fileheadCheck, 20, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(widthOfBigImage, 2), 0, fileheadCheck, 22, 2);
        // The (byte) cast selects the fill overload of createBytes, not the overload that prefixes
        // an int.
        System.arraycopy(createBytes(348, (byte) 0xff), 0, fileheadCheck, 24, 348);

        /*****************************图片信息头**************************************************************** */
        byte[] bitmapTo = new byte[1000];
        // Image info block: bytes 0-3 zero, 4-7 the big-image offset, 8-999 filled with 0xFF. The
        // offset is 1372 (this 372-byte head plus the 1000-byte block) plus two bytes per
        // small-image pixel. A 100x120 small image gives 1372 + 24000 = 25372. That value is right
        // only if the small image data really has those dimensions.
        System.arraycopy(new byte[4], 0, bitmapTo, 0, 4);
        // 大图数据的偏移：头部 + 小图数据
        System.arraycopy(ByteDataConvertUtil.intToBytes(heightOfSmallImage * widthOfSmallImage * 2 + 1372, 4), 0, bitmapTo, 4, 4);
        System.arraycopy(createBytes(992, (byte) 0xff), 0, bitmapTo, 8, 992);

        // Joins the 372-byte head and the 1000-byte block into one 1372-byte array, the size the
        // offset constant above assumes.
        byte[] olBytes = new byte[1372];
        System.arraycopy(fileheadCheck, 0, olBytes, 0, 372);
        System.arraycopy(bitmapTo, 0, olBytes, 372, 1000);
        return olBytes;
    }

    /**
     * 真正的在线表盘由3部分组成：Head + Data +FileHead
     *
     * @param bigImage ，大图
     */
    public static byte[] customOta(Bitmap bigImage, int heightOfBigImage, int widthOfBigImage, int heightOfSmallImage, int widthOfSmallImage) {
        // Data A、 Head  B、在线表盘 小图片数据
        byte[] dataAnd = null;
        // Both thumbnails are cut from bigImage at the exact requested sizes, so the small data
        // length matches the offset written in the head. For a 100x120 small image and a 240x240
        // big image, the OTA head covers 1372 + 24000 + 115200 = 140572 bytes, and the returned
        // array is 64 bytes longer, 140636.
        byte[] headDataAnd = packOnlineFileHead(0, heightOfBigImage, widthOfBigImage, heightOfSmallImage, widthOfSmallImage);
        byte[] dataAndHeadA = packOnlineFileData(ThumbnailUtils.extractThumbnail(bigImage, widthOfSmallImage, heightOfSmallImage));
        // Missing or empty pixel data stops the whole package with null, so no partial watch face
        // is returned.
        if (dataAndHeadA == null || dataAndHeadA.length == 0) {
            return null;
        }
        // C、 在线表盘 大图片数据
        byte[] dataAndHeadB = packOnlineFileData(ThumbnailUtils.extractThumbnail(bigImage, widthOfBigImage, heightOfBigImage));
        if (dataAndHeadB == null || dataAndHeadB.length == 0) {
            return null;
        }

        // dataAnd is head, then small image, then big image. It is passed as both OTA arguments,
        // so the total-size and flash-size fields carry the same length and CRC.
        dataAnd = new byte[headDataAnd.length + dataAndHeadA.length + dataAndHeadB.length];
        System.arraycopy(headDataAnd, 0, dataAnd, 0, headDataAnd.length);
        System.arraycopy(dataAndHeadA, 0, dataAnd, headDataAnd.length, dataAndHeadA.length);
        System.arraycopy(dataAndHeadB, 0, dataAnd, headDataAnd.length + dataAndHeadA.length, dataAndHeadB.length);

        // File head伪造
        byte[] otaFileHead = packOtaFileHead(dataAnd, dataAnd);
        // The returned array repeats the same three parts after the 64-byte OTA head, so
        // everything after byte 63 equals dataAnd byte for byte.
        byte[] onLineData = new byte[otaFileHead.length + headDataAnd.length + dataAndHeadA.length + dataAndHeadB.length];
        System.arraycopy(otaFileHead, 0, onLineData, 0, otaFileHead.length);
        System.arraycopy(headDataAnd, 0, onLineData, otaFileHead.length, headDataAnd.length);
        System.arraycopy(dataAndHeadA, 0, onLineData, otaFileHead.length + headDataAnd.length, dataAndHeadA.length);
        System.arraycopy(dataAndHeadB, 0, onLineData, otaFileHead.length + headDataAnd.length + dataAndHeadA.length, dataAndHeadB.length);
        return onLineData;
    }

    /**
     * 真正的在线表盘由3部分组成：Head + Data +FileHead
     *
     * @param bigImage   ，大图
     * @param smallImage ，小图
     */
    public static byte[] customOta(Bitmap bigImage, Bitmap smallImage, int heightOfBigImage, int widthOfBigImage, int heightOfSmallImage, int widthOfSmallImage) {
        // Data A、 Head  B、在线表盘 小图片数据
        byte[] dataAnd = null;
        byte[] headDataAnd = packOnlineFileHead(0, heightOfBigImage, widthOfBigImage, heightOfSmallImage, widthOfSmallImage);
        // In this overload smallImage is used without resizing, so its real size must equal
        // widthOfSmallImage by heightOfSmallImage. The head computes the big-image offset from the
        // passed numbers. A 90x120 bitmap declared as 100x120 writes 21600 bytes while the offset
        // assumes 24000.
        byte[] dataAndHeadA = packOnlineFileData(smallImage);
        if (dataAndHeadA == null || dataAndHeadA.length == 0) {
            return null;
        }
        // C、 在线表盘 大图片数据
        byte[] dataAndHeadB = packOnlineFileData(ThumbnailUtils.extractThumbnail(bigImage, widthOfBigImage, heightOfBigImage));
        if (dataAndHeadB == null || dataAndHeadB.length == 0) {
            return null;
        }

        dataAnd = new byte[headDataAnd.length + dataAndHeadA.length + dataAndHeadB.length];
        System.arraycopy(headDataAnd, 0, dataAnd, 0, headDataAnd.length);
        System.arraycopy(dataAndHeadA, 0, dataAnd, headDataAnd.length, dataAndHeadA.length);
        System.arraycopy(dataAndHeadB, 0, dataAnd, headDataAnd.length + dataAndHeadA.length, dataAndHeadB.length);

        // File head伪造
        byte[] otaFileHead = packOtaFileHead(dataAnd, dataAnd);
        byte[] onLineData = new byte[otaFileHead.length + headDataAnd.length + dataAndHeadA.length + dataAndHeadB.length];
        System.arraycopy(otaFileHead, 0, onLineData, 0, otaFileHead.length);
        System.arraycopy(headDataAnd, 0, onLineData, otaFileHead.length, headDataAnd.length);
        System.arraycopy(dataAndHeadA, 0, onLineData, otaFileHead.length + headDataAnd.length, dataAndHeadA.length);
        System.arraycopy(dataAndHeadB, 0, onLineData, otaFileHead.length + headDataAnd.length + dataAndHeadA.length, dataAndHeadB.length);
        return onLineData;
    }

    /**
     * 伪造OTA 文件头部
     */
    private static byte[] packOtaFileHead(byte[] OtaData, byte[] FlashData) {
        // OTA head layout, 64 bytes: 0-3 zero, 4-9 time (zero here), 10 zero, 11-14 length of
        // OtaData, 15-18 its CRC, 19-22 length of FlashData, 23-26 its CRC, 27-59 filled with
        // 0xFF, 60-63 CRC over bytes 0-59.
        byte[] data = new byte[64];
        System.arraycopy(new byte[4], 0, data, 0, 4);
        // OTA 文件头部的时间
        System.arraycopy(new byte[6], 0, data, 4, 6);
        System.arraycopy(new byte[1], 0, data, 10, 1);
        // 总共文件的大小信息
        System.arraycopy(ByteDataConvertUtil.intToBytes(OtaData.length, 4), 0, data, 11, ByteDataConvertUtil.intToBytes(OtaData.length, 4).length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(OtaData), 0, data, 15, 4);
        //Flash文件大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(FlashData.length, 4), 0, data, 19, 4);
        //Flash Crc32
        System.arraycopy(CrcUtil.getCrc32Check(FlashData), 0, data, 23, 4);
        // 预留字节
        System.arraycopy(OtaUtil.createBytes(33,(byte)0xff), 0, data, 27, 33);
        // Crc32
        byte[] olkDataTemp = new byte[60];
        // The trailer CRC covers bytes 0-59, so it must be computed after every other field is
        // written. Writing any field later would leave it stale.
        System.arraycopy(data, 0, olkDataTemp, 0, 60);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);
        System.arraycopy(olkCrc32, 0, data, 60, 4);

        return data;
    }

    /**
     * 封装祈祷表盘数据
     */
    public static byte[] packPrayClock(HijriInfo info) {
        // Head layout, 32 bytes: 0-1 zero; 2 version and 3-8 year to second, all BCD; 9-10 number
        // of prayer days; 11-14 prayer data length; 15-18 its CRC; 19-27 zero; 28-31 CRC over
        // 0-27. For 30 events the prayer data is 300 bytes, the OTA head covers 332 bytes and the
        // result is 396 bytes.
        byte[] head = new byte[32];
        // 2个字节预留位
        System.arraycopy(new byte[2], 0, head, 0, 2);
        head[2] = ByteDataConvertUtil.intToBCD(info.getVersion());
        // 年 月日 时分秒
        head[3] = ByteDataConvertUtil.intToBCD(info.getYear());
        head[4] = ByteDataConvertUtil.intToBCD(info.getMonth());
        head[5] = ByteDataConvertUtil.intToBCD(info.getDay());
        head[6] = ByteDataConvertUtil.intToBCD(info.getHour());
        head[7] = ByteDataConvertUtil.intToBCD(info.getMinute());
        head[8] = ByteDataConvertUtil.intToBCD(info.getSecond());
        // 祈祷天数
        byte[] countBytes = ByteDataConvertUtil.intToBytes(info.getPrayEvents().size(), 2);
        // The count comes from the same list that convertHijriInfo encodes, so count times 10
        // always equals the length written next.
        System.arraycopy(countBytes, 0, head, 9, countBytes.length);
        // The prayer data must exist before the length and CRC fields, which are both computed
        // from it.
        byte[] prayData = convertHijriInfo(info);
        // 祈祷数据大小的信息
        byte[] prayLengthBytes = ByteDataConvertUtil.intToBytes(prayData.length, 4);
        System.arraycopy(prayLengthBytes, 0, head, 11, prayLengthBytes.length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(prayData), 0, head, 15, 4);
        // 预留字节
        System.arraycopy(createBytes(9, (byte) 0), 0, head, 19, 9);
        // Head CRC
        byte[] olkDataTemp = new byte[28];
        // The head CRC covers bytes 0-27, including the zeroed reserved bytes, so it is written
        // last into 28-31.
        System.arraycopy(head, 0, olkDataTemp, 0, 28);
        System.arraycopy(CrcUtil.getCrc32Check(olkDataTemp), 0, head, 28, 4);

        // This head-plus-data array exists only to feed the OTA head's length and CRC fields. The
        // returned array is built again from head and prayData after that OTA head.
        byte[] prayDataAnd_FileHead = new byte[prayData.length + 32];
        System.arraycopy(head, 0, prayDataAnd_FileHead, 0, 32);
        System.arraycopy(prayData, 0, prayDataAnd_FileHead, 32, prayData.length);

        // File head伪造
        byte[] ota_fileHead = packOtaFileHeadPray(info, prayDataAnd_FileHead, prayDataAnd_FileHead);
        // Hex dumps of the OTA head, the prayer head and the prayer data go to the debug log on
        // every call.
        LogUtil.d("头部file head:" + ByteDataConvertUtil.bytesToHexString(ota_fileHead));
        byte[] otaFileSourceData = new byte[prayData.length + 32 + ota_fileHead.length];
        LogUtil.d("" + ByteDataConvertUtil.bytesToHexString(head));
        System.arraycopy(ota_fileHead, 0, otaFileSourceData, 0, ota_fileHead.length);
        System.arraycopy(head, 0, otaFileSourceData, ota_fileHead.length, 32);
        System.arraycopy(prayData, 0, otaFileSourceData, 32 + ota_fileHead.length, prayData.length);
        LogUtil.d("文件file head:" + ByteDataConvertUtil.bytesToHexString(prayData));
        return otaFileSourceData;
    }

    /**
     * 每天5次祈祷的时、分，每天10个字节
     */
    private static byte[] convertHijriInfo(HijriInfo info) {
        // Writes 10 bytes per day: fajr, dhuhr, asr, maghrib and isha, each as a BCD hour byte
        // then a BCD minute byte. An empty list yields an empty array. Day i starts at offset 10 *
        // i, so day 2 runs from 20 to 29, with its isha minute at 29.
        List<HijriInfo.PrayEvent> prayEvents = info.getPrayEvents();
        int size = prayEvents.size();
        byte[] data = new byte[size * 10];
        for (int i = 0; i < size; i++) {
            HijriInfo.PrayEvent event = prayEvents.get(i);
            int offset = 10 * i;
            data[offset + 0] = ByteDataConvertUtil.intToBCD(event.fajr.hour);
            data[offset + 1] = ByteDataConvertUtil.intToBCD(event.fajr.minute);
            data[offset + 2] = ByteDataConvertUtil.intToBCD(event.dhuhr.hour);
            data[offset + 3] = ByteDataConvertUtil.intToBCD(event.dhuhr.minute);
            data[offset + 4] = ByteDataConvertUtil.intToBCD(event.asr.hour);
            data[offset + 5] = ByteDataConvertUtil.intToBCD(event.asr.minute);
            data[offset + 6] = ByteDataConvertUtil.intToBCD(event.maghrib.hour);
            data[offset + 7] = ByteDataConvertUtil.intToBCD(event.maghrib.minute);
            data[offset + 8] = ByteDataConvertUtil.intToBCD(event.isha.hour);
            data[offset + 9] = ByteDataConvertUtil.intToBCD(event.isha.minute);
        }
        return data;
    }

    /**
     * 祈祷表盘-伪造OTA 文件头部，时间取自祈祷信息
     */
    private static byte[] packOtaFileHeadPray(HijriInfo hijriInfo, byte[] OtaData, byte[] FlashData) {
        // Same layout as packOtaFileHead, except bytes 4-9 hold year to second from hijriInfo in
        // BCD. These are the same six values packPrayClock puts into its own head.
        byte[] data = new byte[64];
        System.arraycopy(new byte[4], 0, data, 0, 4);
        //年 月日 时分秒
        byte[] times = {ByteDataConvertUtil.intToBCD(hijriInfo.getYear()), ByteDataConvertUtil.intToBCD(hijriInfo.getMonth()),
                ByteDataConvertUtil.intToBCD(hijriInfo.getDay()), ByteDataConvertUtil.intToBCD(hijriInfo.getHour()),
                ByteDataConvertUtil.intToBCD(hijriInfo.getMinute()), ByteDataConvertUtil.intToBCD(hijriInfo.getSecond())};
        // OTA 文件头部的时间
        System.arraycopy(times, 0, data, 4, 6);
        System.arraycopy(new byte[1], 0, data, 10, 1);
        // 总共文件的大小信息
        System.arraycopy(ByteDataConvertUtil.intToBytes(OtaData.length, 4), 0, data, 11, ByteDataConvertUtil.intToBytes(OtaData.length, 4).length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(OtaData), 0, data, 15, 4);
        //Flash文件大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(FlashData.length, 4), 0, data, 19, 4);
        //Flash Crc32
        System.arraycopy(CrcUtil.getCrc32Check(FlashData), 0, data, 23, 4);
        // 预留字节
        System.arraycopy(OtaUtil.createBytes(33,(byte)0xff), 0, data, 27, 33);
        // Crc32
        byte[] olkDataTemp = new byte[60];
        System.arraycopy(data, 0, olkDataTemp, 0, 60);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);
        System.arraycopy(olkCrc32, 0, data, 60, 4);

        return data;
    }

    /**
     * 本地音乐-伪造OTA 文件头部
     */
    private static byte[] packOtaFileHeadMusic(byte[] OtaData, byte[] FlashData) {
        // Same layout as packOtaFileHead with zero time bytes. Both arguments are the music head
        // plus the music bytes.
        byte[] data = new byte[64];
        System.arraycopy(new byte[4], 0, data, 0, 4);
        // OTA 文件头部的时间
        System.arraycopy(new byte[6], 0, data, 4, 6);
        System.arraycopy(new byte[1], 0, data, 10, 1);
        // 总共文件的大小信息
        System.arraycopy(ByteDataConvertUtil.intToBytes(OtaData.length, 4), 0, data, 11, ByteDataConvertUtil.intToBytes(OtaData.length, 4).length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(OtaData), 0, data, 15, 4);
        //Flash文件大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(FlashData.length, 4), 0, data, 19, 4);
        //Flash Crc32
        System.arraycopy(CrcUtil.getCrc32Check(FlashData), 0, data, 23, 4);
        // 预留字节
        System.arraycopy(OtaUtil.createBytes(33,(byte)0xff), 0, data, 27, 33);
        // Crc32
        byte[] olkDataTemp = new byte[60];
        System.arraycopy(data, 0, olkDataTemp, 0, 60);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);
        System.arraycopy(olkCrc32, 0, data, 60, 4);

        return data;
    }

    /**
     * 封装本地音乐控制数据-手机端数据搬运
     */
    public static byte[] packLocalMusic(LocalMusicInfo info) {

        // A null read returns null, but an empty file passes through as zero-length music data.
        // The output is the 64-byte OTA head, the variable-length music head, then the raw file
        // bytes.
        byte[] musicData = OtaUtil.readFile(info.getFile());
        if (musicData == null) return null;
        String name = info.getFileName();
        String nameSuffix = "";// 扩展字符串
        int offset = 0;// 偏移量
        byte[] nameBytes = new byte[0];

        // The suffix is everything from the last dot onward. mp3Index > 0 means a name with no
        // dot, or whose only dot is its first character, has no suffix kept and is shortened from
        // its end.
        int mp3Index = name.lastIndexOf(".");
        if (mp3Index > 0) {
            nameSuffix = name.substring(mp3Index, name.length());
        }
        int needLength = name.length();
        try {
            // 文件名达到协议限制的45个字节时，就要截取本地音乐名
            while ((nameBytes = name.getBytes("UTF-8")).length >= 45) {
                offset++;
                if (mp3Index > 0) {
                    name = name.substring(0, mp3Index - offset) + nameSuffix;
                } else {
                    name = name.substring(0, needLength - offset);
                }
            }
        } catch (UnsupportedEncodingException ignored) {
            // 暂不处理
        }

        // Head: 4 fixed bytes, the name, then 12 bytes for the music length, the music CRC and the
        // head CRC. A 10-byte name gives 26 bytes. The version is clamped to at least 0 and cast
        // to one byte, which keeps only its low 8 bits. If the encoding call ever threw, nameBytes
        // would keep the empty array it started with.
        byte[] head = new byte[4 + nameBytes.length + 12];

        // 2个字节预留位
        System.arraycopy(new byte[2], 0, head, 0, 2);
        // 版本号
        head[2] = (byte) Math.max(0, info.getVersion());
        // 文件名的长度
        head[3] = (byte) (nameBytes.length);
        // 文件名
        System.arraycopy(nameBytes, 0, head, 4, nameBytes.length);
        // 音乐数据大小的信息
        System.arraycopy(ByteDataConvertUtil.intToBytes(musicData.length, 4), 0, head, nameBytes.length + 4, ByteDataConvertUtil.intToBytes(musicData.length, 4).length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(musicData), 0, head, nameBytes.length + 8, 4);
        // Head CRC
        byte[] olkDataTemp = new byte[head.length - 4];
        // The head CRC covers everything except the last four bytes. With a 10-byte name it covers
        // bytes 0-21 and is stored in 22-25.
        System.arraycopy(head, 0, olkDataTemp, 0, head.length - 4);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);
        System.arraycopy(olkCrc32, 0, head, nameBytes.length + 12, 4);

        // This head-plus-music array only feeds the OTA head's length and CRC; the returned array
        // is assembled again from head and musicData.
        byte[] musicDataAnd_FileHead = new byte[head.length + musicData.length];

        System.arraycopy(head, 0, musicDataAnd_FileHead, 0, head.length);
        System.arraycopy(musicData, 0, musicDataAnd_FileHead, head.length, musicData.length);

        // File head伪造
        byte[] ota_fileHead = packOtaFileHeadMusic(musicDataAnd_FileHead, musicDataAnd_FileHead);

        byte[] otaFileSourceData = new byte[ota_fileHead.length + head.length + musicData.length];

        System.arraycopy(ota_fileHead, 0, otaFileSourceData, 0, ota_fileHead.length);
        System.arraycopy(head, 0, otaFileSourceData, ota_fileHead.length, head.length);
        // The music bytes start at 64 plus the head length, after the OTA head and the music head.
        System.arraycopy(musicData, 0, otaFileSourceData, head.length + ota_fileHead.length, musicData.length);

        return otaFileSourceData;
    }

    /**
     * Same 64-byte layout as packOtaFileHead with zero time bytes. The input is the 31-byte sport
     * head plus the bin file.
     */
    private static byte[] packOtaFileHeadAssistSport(byte[] OtaData, byte[] FlashData) {
        byte[] data = new byte[64];
        System.arraycopy(new byte[4], 0, data, 0, 4);
        // OTA 文件头部的时间
        System.arraycopy(new byte[6], 0, data, 4, 6);
        System.arraycopy(new byte[1], 0, data, 10, 1);
        // 总共文件的大小信息
        System.arraycopy(ByteDataConvertUtil.intToBytes(OtaData.length, 4), 0, data, 11, ByteDataConvertUtil.intToBytes(OtaData.length, 4).length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(OtaData), 0, data, 15, 4);
        // Flash文件大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(FlashData.length, 4), 0, data, 19, 4);
        // Flash Crc32
        System.arraycopy(CrcUtil.getCrc32Check(FlashData), 0, data, 23, 4);
        // 预留字节
        System.arraycopy(OtaUtil.createBytes(33,(byte)0xff), 0, data, 27, 33);
        // Crc32
        byte[] olkDataTemp = new byte[60];
        System.arraycopy(data, 0, olkDataTemp, 0, 60);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);
        System.arraycopy(olkCrc32, 0, data, 60, 4);

        return data;
    }

    /**
     * OTA 辅助运动搬运数据
     */
    public static byte[] packAssistSupportSport(AssistSupportSportInfo info) {
        // A null read returns null. Head, 31 bytes: 0-1 zero, 2 version, 3-8 fixed start time, 9
        // sport type, 10-13 bin length, 14-17 bin CRC, 18-26 zero, 27-30 CRC over 0-26.
        byte[] fileBinData = OtaUtil.readFile(info.getFile());
        if (fileBinData == null) return null;

        int mSportType = info.getSportType();// 运动类型
        byte[] head = new byte[10 + 21];

        // 2个字节预留位
        System.arraycopy(new byte[2], 0, head, 0, 2);

        // 起始时间 (23年8月18号10:44:43)
        int year = 23;
        // The time fields are constants written as plain binary bytes, unlike the BCD time fields
        // of packPrayClock.
        int month = 8;
        int day = 18;
        int hour = 10;
        int minute = 44;
        int second = 43;

        // Math.max turns a negative version into 0. The byte cast keeps only the low 8 bits, so
        // 256 would go out as 0, and the sport type below is truncated the same way.
        head[2] = (byte) Math.max(0, info.getVersion());
        head[3] = (byte) year;
        head[4] = (byte) month;
        head[5] = (byte) day;
        head[6] = (byte) hour;
        head[7] = (byte) minute;
        head[8] = (byte) second;

        //运动类型
        head[9] = (byte) mSportType;
        System.arraycopy(ByteDataConvertUtil.intToBytes(fileBinData.length, 4), 0, head, 10, ByteDataConvertUtil.intToBytes(fileBinData.length, 4).length);

        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(fileBinData), 0, head, 14, 4);
        // 预留字节
        System.arraycopy(new byte[9], 0, head, 18, 9);

        byte[] olkDataTemp = new byte[head.length - 4];
        System.arraycopy(head, 0, olkDataTemp, 0, head.length - 4);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);

        // head.length - 4 is 27, so the head CRC fills the last four bytes and covers everything
        // before them.
        System.arraycopy(olkCrc32, 0, head, head.length - 4, 4);

        byte[] musicDataAnd_FileHead = new byte[head.length + fileBinData.length];

        System.arraycopy(head, 0, musicDataAnd_FileHead, 0, head.length);

        System.arraycopy(fileBinData, 0, musicDataAnd_FileHead, head.length, fileBinData.length);

        // For a 1000-byte bin file the OTA head covers 31 + 1000 = 1031 bytes and the returned
        // array is 1095 bytes.
        byte[] ota_fileHead = packOtaFileHeadAssistSport(musicDataAnd_FileHead, musicDataAnd_FileHead);

        byte[] otaFileSourceData = new byte[ota_fileHead.length + head.length + fileBinData.length];

        System.arraycopy(ota_fileHead, 0, otaFileSourceData, 0, ota_fileHead.length);// 伪造的OTA头部信息
        System.arraycopy(head, 0, otaFileSourceData, ota_fileHead.length, head.length);// 运动头部信息
        System.arraycopy(fileBinData, 0, otaFileSourceData, head.length + ota_fileHead.length, fileBinData.length);// bin数据

        return otaFileSourceData;
    }

    /**
     * Same 64-byte layout as packOtaFileHead with zero time bytes, computed over the location
     * head, size table and joined data.
     */
    private static byte[] packOtaFileHeadAssistLocation(byte[] OtaData, byte[] FlashData) {
        byte[] data = new byte[64];
        System.arraycopy(new byte[4], 0, data, 0, 4);
        // OTA 文件头部的时间
        System.arraycopy(new byte[6], 0, data, 4, 6);
        System.arraycopy(new byte[1], 0, data, 10, 1);
        // 总共文件的大小信息
        System.arraycopy(ByteDataConvertUtil.intToBytes(OtaData.length, 4), 0, data, 11, ByteDataConvertUtil.intToBytes(OtaData.length, 4).length);
        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(OtaData), 0, data, 15, 4);
        //Flash文件大小
        System.arraycopy(ByteDataConvertUtil.intToBytes(FlashData.length, 4), 0, data, 19, 4);
        //Flash Crc32
        System.arraycopy(CrcUtil.getCrc32Check(FlashData), 0, data, 23, 4);
        // 预留字节
        System.arraycopy(OtaUtil.createBytes(33,(byte)0xff), 0, data, 27, 33);
        // Crc32
        byte[] olkDataTemp = new byte[60];
        System.arraycopy(data, 0, olkDataTemp, 0, 60);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);
        System.arraycopy(olkCrc32, 0, data, 60, 4);

        return data;
    }

    /**
     * OTA 辅助定位搬运数据
     */
    public static byte[] packAssistSupportLocation(AssistSupportLocationInfo info) {
        // All four files are required; if any read returns null, nothing is packed. The data is
        // joined in the fixed order gps, glo, gal, bds.
        byte[] gpsBinData = OtaUtil.readFile(info.getGpsFile());
        byte[] gloBinData = OtaUtil.readFile(info.getGloFile());
        byte[] galBinData = OtaUtil.readFile(info.getGalFile());
        byte[] bdsBinData = OtaUtil.readFile(info.getBdsFile());
        if (gpsBinData == null || gloBinData == null || galBinData == null || bdsBinData == null) return null;

        // With lengths 100, 200, 300 and 400 the total is 1000, and the parts start at 0, 100, 300
        // and 600 within fileData.
        int totalLength = gpsBinData.length + gloBinData.length + galBinData.length + bdsBinData.length;
        //数据段(整合各个卫星数据)
        byte[] fileData = new byte[totalLength];
        System.arraycopy(gpsBinData, 0, fileData, 0, gpsBinData.length);
        System.arraycopy(gloBinData, 0, fileData, 0 + gpsBinData.length, gloBinData.length);
        System.arraycopy(galBinData, 0, fileData, 0 + gpsBinData.length + gloBinData.length, galBinData.length);
        System.arraycopy(bdsBinData, 0, fileData, 0 + gpsBinData.length + gloBinData.length + galBinData.length, bdsBinData.length);
        //构造头部数据
        byte[] head = new byte[32];

        // 2个字节预留位
        System.arraycopy(new byte[2], 0, head, 0, 2);

        // 起始时间 (23年8月18号10:44:43)
        int year = 23;
        int month = 8;
        int day = 18;
        int hour = 10;
        int minute = 44;
        int second = 43;

        // Head, 32 bytes: 0-1 zero, 2 version clamped to at least 0, 3-8 fixed time as plain
        // bytes, 9-12 total length, 13-16 CRC of the joined data, 17-27 zero, 28-31 CRC over 0-27.
        head[2] = (byte) Math.max(0, info.getVersion());
        head[3] = (byte) year;
        head[4] = (byte) month;
        head[5] = (byte) day;
        head[6] = (byte) hour;
        head[7] = (byte) minute;
        head[8] = (byte) second;
        System.arraycopy(ByteDataConvertUtil.intToBytes(totalLength, 4), 0, head, 9, ByteDataConvertUtil.intToBytes(totalLength, 4).length);

        // Crc32
        System.arraycopy(CrcUtil.getCrc32Check(fileData), 0, head, 13, 4);
        // 预留字节
        System.arraycopy(new byte[11], 0, head, 17, 11);

        byte[] olkDataTemp = new byte[head.length - 4];
        System.arraycopy(head, 0, olkDataTemp, 0, head.length - 4);
        byte[] olkCrc32 = CrcUtil.getCrc32Check(olkDataTemp);

        System.arraycopy(olkCrc32, 0, head, head.length - 4, 4);
        //数据段大小组合，各数据部分偏移量
        byte[] dataOffset = new byte[16];
        // The table holds the four lengths, not start positions, in the same order as the joined
        // data. Each start is the sum of the earlier lengths: in the example, gal starts at 100 +
        // 200 = 300.
        System.arraycopy(ByteDataConvertUtil.intToBytes(gpsBinData.length, 4), 0, dataOffset, 0, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(gloBinData.length, 4), 0, dataOffset, 4, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(galBinData.length, 4), 0, dataOffset, 8, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(bdsBinData.length, 4), 0, dataOffset, 12, 4);
        //数据部分
        byte[] musicDataAnd_FileHead = new byte[head.length + dataOffset.length + fileData.length];

        System.arraycopy(head, 0, musicDataAnd_FileHead, 0, head.length);
        System.arraycopy(dataOffset, 0, musicDataAnd_FileHead, head.length, dataOffset.length);
        System.arraycopy(fileData, 0, musicDataAnd_FileHead, head.length + dataOffset.length, fileData.length);

        // The OTA head covers head, table and data: 32 + 16 + 1000 = 1048 bytes in the example,
        // for a 1112-byte result.
        byte[] ota_fileHead = packOtaFileHeadAssistLocation(musicDataAnd_FileHead, musicDataAnd_FileHead);

        byte[] otaFileSourceData = new byte[ota_fileHead.length + head.length + dataOffset.length + fileData.length];

        System.arraycopy(ota_fileHead, 0, otaFileSourceData, 0, ota_fileHead.length);// 伪造的OTA头部信息
        System.arraycopy(head, 0, otaFileSourceData, ota_fileHead.length, head.length);// 定位头部信息
        System.arraycopy(dataOffset, 0, otaFileSourceData, ota_fileHead.length + head.length, dataOffset.length);// 数据段大小信息
        System.arraycopy(fileData, 0, otaFileSourceData, ota_fileHead.length + head.length + dataOffset.length, fileData.length);// bin数据


        return otaFileSourceData;
    }


    /**
     * RGB888转RGB565算法
     */
    private static int RGB888ToRGB565(int RGB888) {
        // The input is the ARGB int from Bitmap.getPixels. The shifts take the top five blue bits
        // (3-7), the top six green bits (10-15) and the top five red bits (19-23), and the masks
        // discard alpha and any sign bits. Opaque red 0xFFFF0000 gives R = 31, G = 0, B = 0, so
        // the result is 0xF800.
        int B = (RGB888 >> 3) & 0x001F;
        int G = (RGB888 >> 10) & 0x003F;
        int R = (RGB888 >> 19) & 0x001F;
        return (R << 11) | (G << 5) | B;
    }

    /**
     * Writes the high byte first and returns the index just after the two written bytes.
     */
    private static int shortToByteArray(short data, byte[] buf, int offset) {
        buf[offset] = (byte) ((data >> 8) & 0xFF);
        buf[++offset] = (byte) (data & 0xFF);
        return ++offset;
    }

    /**
     * Returns length copies of value; a length of 0 gives an empty array.
     */
    private static byte[] createBytes(int length, byte value) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = value;
        }
        return bytes;
    }

    /**
     * 封装在线表盘图片数据
     */
    private static byte[] packOnlineFileData(Bitmap bitmap) {
        // A null bitmap yields null, which customOta turns into a null package. Pixels are read
        // row by row from the top left at two bytes each, so 240x240 gives 115200 bytes. That
        // width times height times 2 is what the offset in packOnlineFileHead assumes for the
        // small image.
        if (bitmap == null) {
            return null;
        }
        int mWidth = bitmap.getWidth();
        int mHeigh = bitmap.getHeight();
        LogUtil.i("在线表盘文件数据,width = " + mWidth + ",height = " + mHeigh);
        // 像素点总数
        int bytesTotal = mWidth * mHeigh;
        // 像素数组
        int[] pixels = new int[bytesTotal];
        // 每个像素2个字节
        byte[] bytes = new byte[bytesTotal * 2];
        // 获取所有像素点信息
        bitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeigh);
        for (int i = 0; i < bytesTotal; i++) {
            int rgb888 = pixels[i];
            // 转RGB565
            int rgb565 = RGB888ToRGB565(rgb888);
            // The short cast keeps the 16 RGB565 bits, and i * 2 places pixel i's high byte at
            // index 2i.
            shortToByteArray((short) rgb565, bytes, i * 2);
        }
        return bytes;
    }

    /**
     * RGB转RGB565，返回2个字节，高字节在前
     */
    static byte[] colorRgb565(int r, int g, int b) {

        // Builds the same bit layout as RGB888ToRGB565 from separate channels: red in bits 11-15,
        // green in 5-10, blue in 0-4. For r = 255, g = 128, b = 64 the parts are 0xF800, 0x400 and
        // 0x8, so rgb is 0xFC08 and the array is {0xFC, 0x08}.
        byte[] arr = new byte[2];

        //565
        int rgb = (r & 0xF8) << 8 | (g & 0xFC) << 3 | (b >> 3) & 0x1F;

        // 高字节在前
        arr[0] = (byte) ((rgb >> 8) & 0xFF);
        arr[1] = (byte) (rgb & 0xFF);

        return arr;
    }
}
