/*
 * Builds binary watch-face packages for over-the-air transfer and handles the file and pixel work
 * around them. Bitmaps become RGB565 arrays with two bytes per pixel, packed by colorRgb565. Three
 * customOta variants join a 1372-byte image header, preview pixels and background pixels into one
 * block, then prepend a 64-byte head holding that block's length and CRC32 values. customOtaByJl
 * wraps two image files read from disk the same way, framed by an 8-byte length block instead of
 * the image header. The other helpers list per-type directories, read files, choose a JPEG path
 * and write to it, and frame a bitmap in a circle; all members are static.
 */
package com.valneza.steren.sdk.ota.impl.ant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Environment;

import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.LogUtil;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.BitmapUtil;
import com.valneza.steren.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OtaUtil {
    private static final String TAG = "";
    public static final int FILE_TYPE_FIRMWARE = 0;//固件文件
    public static final int FILE_TYPE_IMAGE = 1;//二维码文件
    public static final int FILE_TYPE_FONT = 2;//字体文件
    public static final int FILE_TYPE_DAIL = 3;//表盘文件
    public static final int FILE_TYPE_CUSTOM = 4;//自定义表盘
    /**
     * Maps the type constant to a subdirectory name resolved by FileUtil.getDirPath, then collects
     * only the regular files directly inside it, keyed by file name with the absolute path as
     * value; subdirectories are skipped and nothing recurses. A missing path or non-directory is
     * logged and gives an empty map, and so does an existing empty directory, though without a log
     * line.
     */
    public static Map<String,String> getListFiles(Context context, int fileType) {
        String path=null;
        // 根据文件类型获取对应目录
        switch (fileType){
            case FILE_TYPE_FIRMWARE:
                path = FileUtil.getDirPath(context,"firmware");
                break;
            case FILE_TYPE_IMAGE:
                path = FileUtil.getDirPath(context,"image");
                break;
            case FILE_TYPE_FONT:
                path = FileUtil.getDirPath(context,"font");
                break;
            case FILE_TYPE_DAIL:
                path = FileUtil.getDirPath(context,"dail");
                break;
            case FILE_TYPE_CUSTOM:
                path = FileUtil.getDirPath(context,"test");
                break;
            default:
                break;
        }
        Map<String,String> filesMap=new HashMap<>();
        File file = new File(path);
        if (file.exists()&&file.isDirectory()) {
            // 获取目录下的所有文件
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File file1 : files) {
                    if (file1.isFile()){
                        filesMap.put(file1.getName(),file1.getAbsolutePath());
                    }
                }
                return filesMap;
            }
        }else{
            LogUtil.e(TAG+"获取文件列表失败");
        }
        return filesMap;
    }

    /**
     * 主要用于合并长度命令,在数据前加上4字节的长度
     * @param length 长度
     * @param data 数据
     * @return :
     */
    public static byte[] createBytes(int length, byte[] data)
    {
        // Whatever the data holds, the result is data.length + 4 bytes: four length bytes, then
        // the data. For example, length 10 with 3 data bytes gives 7 bytes. The length is not
        // checked against the data size.
        byte[]blen= ByteDataConvertUtil.intToBytes(length,4);
        byte[] bytes = new byte[blen.length+data.length];
        System.arraycopy(blen,0,bytes,0,4);
        System.arraycopy(data,0,bytes,4,data.length);
        return bytes;
    }
    /**
     * 提供文件路径来读取文件
     * @param filePath 文件路径
     * @return :byte[]
     */
    public static byte[] readFile(String filePath){
        // Returns the whole content as read by FileUtil.readStream, or null when opening or
        // reading throws an IOException; a missing file throws FileNotFoundException and so ends
        // here too. An empty result is only logged and still returned, which is why callers test
        // for both null and zero length. The stream is closed in finally on every path.
        InputStream inputStream=null;
        byte[]data=null;
        File file=new File(filePath);
        try {
            inputStream = new FileInputStream(file);
            data= FileUtil.readStream(inputStream);
            if (data==null||data.length==0){
                LogUtil.i(TAG+"文件读取失败");
            }else {
                LogUtil.i(TAG+"文件读取成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
    /**
     * 根据drawable资源文件名读取文件
     * @param fileName 文件name
     * @return :byte[]
     */
    public static byte[] readFile(Context context,String fileName){
        InputStream inputStream=null;
        byte[]data=null;
        try {
            inputStream = FileUtil.getStream(context,"drawable://"+fileName);
            data= FileUtil.readStream(inputStream);
            if (data==null||data.length==0){
                LogUtil.i(TAG+"文件读取失败");
            }else {
                LogUtil.i(TAG+"文件读取成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * 生成保存图片的文件路径
     * @return :图片路径
     */
    public static String createFile(){
        String name= String.valueOf(System.currentTimeMillis());
        String imgPath="";
        HBManager.getInstance().getApplication();
        // 安卓10及以上存放在系统图片目录, 否则存放在图片选择器的图片目录下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and above the name is the millisecond timestamp taken above, and the public
            // Pictures directory is used without creating it.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            imgPath = file.getAbsolutePath() + File.separator + name + ".jpg";
        } else {
            imgPath =com.lzy.imagepicker.FileUtil.getImgPath();
            // The picker directory is created only when external storage is mounted; otherwise the
            // path is still returned and nothing is created.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir=new File(imgPath);
                if (!dir.exists()){
                    dir.mkdirs();
                }
            }
            // Below Q the name has one-second resolution, so two calls within the same second
            // return the same path and the second write replaces the first file.
            String dateFormat =new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(System.currentTimeMillis()));
            imgPath = imgPath + File.separator + dateFormat + ".jpg";
        }
        return imgPath;
    }

    /**
     * Writes the whole array to a new path from createFile. Any exception, such as a missing
     * directory, is printed and swallowed, so the caller gets no signal of failure; closing the
     * buffered stream in finally also flushes it.
     */
    public static void bytesToFile(byte[] imageData,String pa){
        BufferedOutputStream out = null;
        try {
            String path= createFile();
            com.valneza.steren.util.LogUtil.d("保存的图片地址："+path);
            out = new BufferedOutputStream(new FileOutputStream(path));

            out.write(imageData);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static Bitmap combineBitmap(Bitmap bitmap){
        int wight=bitmap.getWidth();
        int height=bitmap.getHeight();
        //边界
        int strokeWidth=1;
        int word=0;
        //画笔颜色
        String strokeColor="";
        //外填充颜色
        String fillColor="";
        if (wight<height){
            // The square side is the shorter edge plus a one-pixel border on each side; for
            // example, 100x80 gives an 82x82 result.
            word=wight+2*strokeWidth;
        }else {
            word=height+2*strokeWidth;
        }
        Bitmap bitmap1=Bitmap.createBitmap(word,word,Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap1);
        int borderColor=Color.parseColor(fillColor);
        Paint paint=new Paint();
        // Integer division: an odd side such as 81 gives a radius of 40, so the circle leaves the
        // last row and column outside it.
        float radius=word/2;
        paint.setAntiAlias(true);
        canvas.drawARGB(0,0,0,0);
        paint.setColor(borderColor);
        // The bitmap is drawn offset by the stroke width, so a transparent one-pixel ring
        // surrounds it before the circle is applied.
        canvas.drawBitmap(bitmap,strokeWidth,strokeWidth,paint);
        // DST_ATOP takes the circle's alpha for the result. Pixels outside the circle become
        // transparent; inside it, drawn bitmap pixels stay, and the transparent border shows the
        // gradient colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // Minus one is opaque white. The gradient stays white out to 97% of the radius, then
        // blends to the stroke colour at the edge.
        int []colors=new int[]{-1,-1,Color.parseColor(strokeColor)};
        float []left=new float[]{0f,0.97f,1f};
        RadialGradient radialGradient=new RadialGradient(radius,radius,radius,colors,left, Shader.TileMode.CLAMP);
        paint.setShader(radialGradient);
        canvas.drawCircle(radius,radius,radius,paint);
        return bitmap1;

    }

    /**
     * 自定义一个ota包
     * @param bitmap 默认背景图
     * @param width 图片宽度 实际用途是高度
     * @param height 图片高度 实际用途是宽度
     * @param sw 预览图宽度
     * @param sh 预览图高度
     * @return :
     */
    public static byte[] customOta(Bitmap bitmap,int width, int height, int sw, int sh){
        // The output layout is a 64-byte head, the 1372-byte image header, the preview pixels and
        // then the background pixels. Width and height are passed to the thumbnail call in swapped
        // order, matching the parameter notes above. With scaled images of 100x100 and 240x240,
        // the total is 64+1372+20000+115200 = 136636 bytes.
        byte[]fileBheard = packOnlineFileHead(0,width,height,sw,sh);
        //生成预览图文件
        byte[]fileBheardData = packOnlineFileData(BitmapUtil.getThumbnailsBitmap(bitmap,sh,sw));
        // packOnlineFileData returns null for a null bitmap, so a failed thumbnail stops the build
        // here and no partial package is produced.
        if (fileBheardData==null||fileBheardData.length==0){
            return null;
        }
        //生成背景图文件
        byte[]fileAheardData = packOnlineFileData(BitmapUtil.getThumbnailsBitmap(bitmap,height,width));
        if (fileAheardData==null||fileAheardData.length==0){
            return null;
        }
        byte[] binData=new byte[fileBheard.length+fileBheardData.length+fileAheardData.length];
        System.arraycopy(fileBheard,0,binData,0,fileBheard.length);
        System.arraycopy(fileBheardData,0,binData,fileBheard.length,fileBheardData.length);
        System.arraycopy(fileAheardData,0,binData,fileBheard.length+fileBheardData.length,fileAheardData.length);
        // The head must be computed from the finished block, because it stores that block's length
        // and CRC. The same block is passed for both slots, so both length/CRC pairs in the head
        // are equal.
        byte[]otaFileHead = packOtaFileHead(binData, binData);
        // The final array is assembled again from the same pieces in the same order, so it equals
        // the head followed by binData.
        byte[] fileToByteArray=new byte[otaFileHead.length+fileBheard.length+fileBheardData.length+fileAheardData.length];
        System.arraycopy(otaFileHead,0,fileToByteArray,0,otaFileHead.length);
        System.arraycopy(fileBheard,0,fileToByteArray,otaFileHead.length,fileBheard.length);
        System.arraycopy(fileBheardData,0,fileToByteArray,otaFileHead.length+fileBheard.length,fileBheardData.length);
        System.arraycopy(fileAheardData,0,fileToByteArray,otaFileHead.length+fileBheard.length+fileBheardData.length,fileAheardData.length);
        return fileToByteArray;
    }

    /**
     * 自定义一个ota包
     * @param bitmapd 默认背景图
     * @param bitmap 预览图
     * @param width 图片宽度 实际用途是高度
     * @param height 图片高度 实际用途是宽度
     * @param sw 预览图宽度
     * @param sh 预览图高度
     * @return :
     */
    public static byte[] customOta(Bitmap bitmapd,Bitmap bitmap,int width, int height, int sw, int sh){
        byte[]fileBheard = packOnlineFileHead(0,width,height,sw,sh);
        //生成预览图文件
        byte[]fileBheardData = packOnlineFileData(bitmap);
        if (fileBheardData==null||fileBheardData.length==0){
            return null;
        }
        //生成背景图文件
        byte[]fileAheardData = packOnlineFileData(BitmapUtil.getThumbnailsBitmap(bitmapd,height,width));
        if (fileAheardData==null||fileAheardData.length==0){
            return null;
        }
        byte[] binData=new byte[fileBheard.length+fileBheardData.length+fileAheardData.length];
        System.arraycopy(fileBheard,0,binData,0,fileBheard.length);
        System.arraycopy(fileBheardData,0,binData,fileBheard.length,fileBheardData.length);
        System.arraycopy(fileAheardData,0,binData,fileBheard.length+fileBheardData.length,fileAheardData.length);
        byte[]otaFileHead = packOtaFileHead(binData, binData);
        byte[] fileToByteArray=new byte[otaFileHead.length+fileBheard.length+fileBheardData.length+fileAheardData.length];
        System.arraycopy(otaFileHead,0,fileToByteArray,0,otaFileHead.length);
        System.arraycopy(fileBheard,0,fileToByteArray,otaFileHead.length,fileBheard.length);
        System.arraycopy(fileBheardData,0,fileToByteArray,otaFileHead.length+fileBheard.length,fileBheardData.length);
        System.arraycopy(fileAheardData,0,fileToByteArray,otaFileHead.length+fileBheard.length+fileBheardData.length,fileAheardData.length);
        return fileToByteArray;
    }

    /**
     * 杰里的表盘
     * @param path 背景图文件
     * @param width 宽度
     * @param height 高度
     * @param spath 缩略图文件
     * @param sw 缩略图宽度
     * @param sh 缩略图高度
     */
    public static byte[] customOtaByJl(String path,int width, int height, String spath, int sw, int sh){
        // fileBData is empty, so every offset that adds its length stays unchanged. The thumbnail
        // is read first but is placed last.
        byte[]fileBData=new byte[0];
        byte[]sData=readFile(spath);
        if (sData==null||sData.length==0){
            return null;
        }
        byte[]fileAData=readFile(path);
        if (fileAData==null||fileAData.length==0) return null;
        // The eight bytes hold the background length and then the thumbnail length, four bytes
        // each. A 5000-byte background and an 800-byte thumbnail give a 5808-byte block and a
        // 5872-byte result.
        byte[]fileOrs=new byte[8];
        byte[] fileToByteArray=new byte[fileBData.length+sData.length+fileAData.length+fileOrs.length];
        byte[] alenArray=ByteDataConvertUtil.intToBytes(fileAData.length,4);
        byte[] blenArray=ByteDataConvertUtil.intToBytes(sData.length,4);
        System.arraycopy(alenArray,0,fileOrs,0,4);
        System.arraycopy(blenArray,0,fileOrs,4,4);
        System.arraycopy(fileBData,0,fileToByteArray,0,fileBData.length);
        System.arraycopy(fileOrs,0,fileToByteArray,0,fileOrs.length);
        System.arraycopy(fileAData,0,fileToByteArray,fileOrs.length,fileAData.length);
        System.arraycopy(sData,0,fileToByteArray,fileAData.length+fileBData.length+fileOrs.length,sData.length);
        // Head lengths and CRCs cover the length block plus both files, in the same order as in
        // the returned array.
        byte[]otaFileHead = packOtaFileHead(fileToByteArray, fileToByteArray);
        byte[] fileToByteArrays=new byte[otaFileHead.length+fileBData.length+sData.length+fileAData.length+fileOrs.length];
        System.arraycopy(otaFileHead,0,fileToByteArrays,0,otaFileHead.length);
        System.arraycopy(fileOrs,0,fileToByteArrays,otaFileHead.length,fileOrs.length);
        System.arraycopy(fileAData,0,fileToByteArrays,otaFileHead.length+fileOrs.length,fileAData.length);
        System.arraycopy(sData,0,fileToByteArrays,otaFileHead.length+fileOrs.length+fileAData.length,sData.length);
        return fileToByteArrays;
    }

    /**
     * 用于圆形角标
     * @param bitmapd 背景图
     * @param bitMap 预览图
     * @param width 图片宽度
     * @param height 图片高度
     * @param sw 预览图宽度
     * @param sh 预览图高度
     * @return :
     */
    public static byte[] customOtaCircle(Bitmap bitmapd,Bitmap bitMap, int width, int height, int sw, int sh){
        // Unlike customOta, the pixel data is sized exactly by the given dimensions, so the
        // preview is always sw*sh*2 bytes and the background width*height*2 bytes. The header
        // offset therefore always matches, whatever the size of the input bitmaps.
        byte[]fileBheard = packOnlineFileHead(0,width,height,sw,sh);
        //生成预览图文件
        byte[]fileBheardData = packOnlineFileDataCircle(bitMap,sw,sh);
        if (fileBheardData==null||fileBheardData.length==0){
            return null;
        }
        //生成背景图文件
        byte[]fileAheardData = packOnlineFileDataCircle(bitmapd,width,height);
        if (fileAheardData==null||fileAheardData.length==0){
            return null;
        }
        byte[] binData=new byte[fileBheard.length+fileBheardData.length+fileAheardData.length];
        System.arraycopy(fileBheard,0,binData,0,fileBheard.length);
        System.arraycopy(fileBheardData,0,binData,fileBheard.length,fileBheardData.length);
        System.arraycopy(fileAheardData,0,binData,fileBheard.length+fileBheardData.length,fileAheardData.length);
        byte[]otaFileHead = packOtaFileHead(binData, binData);
        byte[] fileToByteArray=new byte[otaFileHead.length+fileBheard.length+fileBheardData.length+fileAheardData.length];
        System.arraycopy(otaFileHead,0,fileToByteArray,0,otaFileHead.length);
        System.arraycopy(fileBheard,0,fileToByteArray,otaFileHead.length,fileBheard.length);
        System.arraycopy(fileBheardData,0,fileToByteArray,otaFileHead.length+fileBheard.length,fileBheardData.length);
        System.arraycopy(fileAheardData,0,fileToByteArray,otaFileHead.length+fileBheard.length+fileBheardData.length,fileAheardData.length);
        return fileToByteArray;
    }
    /**
     *  封装ota文件头部信息 64字节
     *  @param bytesUp 上半部分字节
     *  @param bytesBelow 下半部分字节
     *  @return :
     */
    private static byte[] packOtaFileHead(byte[] bytesUp,byte[] bytesBelow){
        // Layout: bytes 0-10 are zero, 11-14 hold the first length, 15-18 the first CRC, 19-22 the
        // second length, 23-26 the second CRC, 27-59 are 0xFF and 60-63 hold a CRC of bytes 0-59.
        // Only the first four bytes of each CRC result are copied.
        byte[]fileHead=new byte[64];
        // The fixed header bytes are not in the sources: zeros hold their places.
        byte[]fileHeada=new byte[4];
        System.arraycopy(fileHeada,0,fileHead,0,4);
        byte[]fileHeadb=new byte[6];
        System.arraycopy(fileHeadb,0,fileHead,4,6);
//        保存保留位
        byte[]fileHeadc=new byte[1];
        System.arraycopy(fileHeadc,0,fileHead,10,1);
//        计算文件总长度
        byte[]fileSize=ByteDataConvertUtil.intToBytes(bytesUp.length,4);
        System.arraycopy(fileSize,0,fileHead,11,fileSize.length);
//        CRC校验值
        byte[]crc32Check = CrcUtil.getCrc32Check(bytesUp);
//        CRC校验值
        System.arraycopy(crc32Check,0,fileHead,15,4);
//        第二个文件大小
        byte[]fileSizeA=ByteDataConvertUtil.intToBytes(bytesBelow.length,4);
//        第二个文件大小
        System.arraycopy(fileSizeA,0,fileHead,19,4);
//      第二个CRC校验值
        byte[]crc32Check1=CrcUtil.getCrc32Check(bytesBelow);
//        第二个CRC校验值
        System.arraycopy(crc32Check1,0,fileHead,23,4);
//        执行占位填充
        byte[]fileIntent= OtaUtil.createBytes(33,(byte)0xff);
//        执行占位填充
        System.arraycopy(fileIntent,0,fileHead,27,33);
//        获取前60字节算出CRC校验值
        byte[]fileHeadCrc=new byte[60];
        // The head CRC is computed last because it covers every field written before it; changing
        // any field afterwards would leave the stored CRC stale.
        System.arraycopy(fileHead,0,fileHeadCrc,0,60);
//        计算出CRC校验值
        byte[]crc32Check2=CrcUtil.getCrc32Check(fileHeadCrc);
//        填入最后4个字节中
        System.arraycopy(crc32Check2,0,fileHead,60,4);
        return fileHead;
    }

    /**
     *  封装在线表盘文件头部信息
     *  @param type 文件类型
     *  @param wight 宽度
     *  @param height 高度
     *  @param sw 预览图宽度
     *  @param sh 预览图高度
     *  @return :
     */
    private static byte[] packOnlineFileHead(int type,int wight,int height,int sw,int sh){
        // The first 372 bytes are: 0-7 zero, 8-9 type, 10-19 zero, 20-21 width, 22-23 height and
        // 24-371 0xFF, which is 24+348 = 372. Width and height get two bytes each.
        byte[]tempBll=new byte[372];
        // The fixed header bytes are not in the sources: zeros hold their places.
        byte[]onelineFileHeada=new byte[8];
        System.arraycopy(onelineFileHeada,0,tempBll,0,8);
//        传入文件类型
        byte[]onelineFileHeadb=ByteDataConvertUtil.intToBytes(type,2);
        System.arraycopy(onelineFileHeadb,0,tempBll,8,2);
        byte[]onelineFileHeadc=new byte[10];
        System.arraycopy(onelineFileHeadc,0,tempBll,8+2,10);
//        定义图片的宽度
        byte[]onelineFileHeadd=ByteDataConvertUtil.intToBytes(wight,2);
        System.arraycopy(onelineFileHeadd,0,tempBll,8+2+10,2);
//        定义图片的高度
        byte[]onelineFileHeade=ByteDataConvertUtil.intToBytes(height,2);
        System.arraycopy(onelineFileHeade,0,tempBll,8+2+10+2,2);
//        预留348个字节的ff
        byte[]onelineFileHeadf=OtaUtil.createBytes(348,(byte) 0xff);
        System.arraycopy(onelineFileHeadf,0,tempBll,8+2+10+2+2,348);
//       定义下面的预览图
        byte[]onelineFileHeadData=new byte[1000];
        byte[]onelineFileHeadDataA=new byte[4];
        System.arraycopy(onelineFileHeadDataA,0,onelineFileHeadData,0,4);
//        头部长度加上预览图数据长度
        byte[]onelineFileHeadDataB=ByteDataConvertUtil.intToBytes(1372+sw*sh*2,4);
        System.arraycopy(onelineFileHeadDataB,0,onelineFileHeadData,4,4);
//        预留992个字节的ff
        byte[]onelineFileHeadDataC=OtaUtil.createBytes(992,(byte) 0xff);
        System.arraycopy(onelineFileHeadDataC,0,onelineFileHeadData,8,992);

        // 372 + 1000 = 1372, the fixed header size that customOta and customOtaCircle put ahead of
        // the pixel data.
        byte[]onelineFileHead=new byte[1372];
        System.arraycopy(tempBll,0,onelineFileHead,0,372);
        System.arraycopy(onelineFileHeadData,0,onelineFileHead,372,1000);
        return onelineFileHead;
    }

    /**
     *  将图片转换为RGB565数据
     *  @param bitmap 图片
     *  @return :
     */
    private static byte[] packOnlineFileData(Bitmap bitmap){
        if (bitmap==null) return null;
        int wight= bitmap.getWidth();
        int height= bitmap.getHeight();
        LogUtil.i("在线表盘文件数据,width = "+wight+",height = "+height);
//        建立存储表盘数据的byte
        byte[] byteLl=new byte[wight*height*2];
        int tempLenth=wight;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j <wight ; j++) {
                int pixel = bitmap.getPixel(j, i);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                byte[]rgb565=colorRgb565(red,green,blue);
                byteLl[i * tempLenth * 2 + j * 2]=rgb565[0];
                byteLl[i * tempLenth * 2 + j * 2+1]=rgb565[1];
            }
        }
        return byteLl;
    }

    /**
     * 将Short转为高位在前，低位在后的byte数组
     */
    private static int shortToByteArray(short opcode,byte[] bytes,int startPostion) {
        // Writes the value high byte first and returns the next free index. For example, 0x1234 at
        // position 0 gives 0x12 then 0x34 and returns 2.
        bytes[startPostion] = (byte) ((opcode >> 8) & 0xFF);
        bytes[startPostion+1] = (byte) (opcode & 0xFF);
        return startPostion+2;
    }
    /**
     *  将图片按指定宽高转换为RGB565数据,超出图片范围的部分填充黑色
     *  @param bitmap 图片
     *  @param width 宽度
     *  @param height 高度
     *  @return :
     */
    private static byte[] packOnlineFileDataCircle(Bitmap bitmap,int width,int height){
        if (bitmap==null) return null;
        int wight= width;
        LogUtil.i("在线表盘文件数据,width = "+wight+",height = "+height);
//        建立存储表盘数据的byte
        byte[] byteLl=new byte[wight*height*2];
        int tempLenth=wight;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < wight ; j++) {
                if (j<bitmap.getWidth()&&i < bitmap.getHeight()){
                    int pixel = bitmap.getPixel(j, i);
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);
                    byte[]rgb565=colorRgb565(red,green,blue);
                    byteLl[i * tempLenth * 2 + j * 2]=rgb565[0];
                    byteLl[i * tempLenth * 2 + j * 2+1]=rgb565[1];
                }else {
                    // Black packs to 0x0000, so both bytes are zero, the same value the new array
                    // already holds.
                    byte[]rgb565=colorRgb565(0,0,0);
                    byteLl[i * tempLenth * 2 + j * 2]=rgb565[0];
                    byteLl[i * tempLenth * 2 + j * 2+1]=rgb565[1];
                }
            }
        }
        return byteLl;
    }

    /**
     * 生成指定长度且全部填充为同一个值的数组
     */
    private static byte[] createBytes(int length, byte value)
    {
        // Length 0 gives an empty array, and a negative length throws NegativeArraySizeException.
        byte[] array = new byte[length];
        for (int i = 0; i < length; i++)
        {
            array[i] = value;
        }
        return array;
    }

    public static byte[] changePic(Bitmap bitmap ){
        // Same row-major, high-byte-first packing as packOnlineFileData, but without logging.
        if (bitmap==null) return null;
        int wight= bitmap.getWidth();
        int height= bitmap.getHeight();
//        建立存储表盘数据的byte
        byte[] byteLl=new byte[wight*height*2];
        for (int i = 0; i < height; i++) {
            for (int j = 0; j <wight ; j++) {
                int pixel = bitmap.getPixel(j, i);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                byte[]rgb565=colorRgb565(red,green,blue);
                byteLl[i * wight * 2 + j * 2]=rgb565[0];
                byteLl[i * wight * 2 + j * 2+1]=rgb565[1];
            }
        }
        return byteLl;
    }

    private static int RGB888ToRGB565(int rgb888){
        // Takes a packed 0xRRGGBB value and keeps the top 5 bits of blue, the top 6 of green and
        // the top 5 of red. For example, 0xFF8040 gives 8 | 0x400 | 0xF800 = 0xFC08.
        int blue = rgb888 >>3 & 0x001F;
        int green = (rgb888 >>10 & 0x003F) << 5;
        int red = (rgb888 >>19 & 0x001F) << 11;
        return (red|green|blue);

    }

    static byte[] colorRgb565(int alpha, int green, int blue) {
        // Every caller in this class passes the red channel as the first argument. Its top 5 bits
        // go to bits 11-15, green's top 6 to bits 5-10 and blue's top 5 to bits 0-4. For example,
        // (255, 128, 64) gives 0xF800 | 0x400 | 8 = 0xFC08, returned as 0xFC, 0x08.
        int alphaL = ((alpha & 0xf8) << 8);
        int greenL = ((green & 0xfc) << 3);
        int blueL = ((blue >> 3)& 0x1f);
        short colorL=(short)(alphaL | greenL |blueL);
        byte[]rgb= new byte[2];
        // Casting to short can make the value negative, and the shift then sign-extends; masking
        // with 0xFF keeps only the intended high byte.
        rgb[0]=(byte) (colorL >> 8 & 0xFF);
        rgb[1]=(byte)( colorL & 0xFF);
        return rgb;
    }
}
