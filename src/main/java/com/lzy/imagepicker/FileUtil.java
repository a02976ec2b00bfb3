/*
 * Builds storage path strings and creates folders. getImgPath nests the image folder under
 * getRootPath on external storage, getBinPath returns a relative path with no storage root, and
 * createImgPath puts the image folder under the app's external cache directory with a trailing
 * separator, which the other paths lack.
 */
package com.lzy.imagepicker;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static final int FLAG_EXISTS = 0;
    public static final int FLAG_SUCCESS = 1;
    public static final int FLAG_FAILED = 2;

    private static final String DIR_IMG = "img";

    /**
     * Returns one of the three flags. mkdirs also creates any missing parent folders, and an
     * existing path counts as FLAG_EXISTS even when it is a plain file.
     */
    public static int createDir(String dirPath) {
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        File dir = new File(dirPath);
        if (dir.exists()) {
            return FLAG_EXISTS;
        } else if (dir.mkdirs()) {
            return FLAG_SUCCESS;
        } else {
            return FLAG_FAILED;
        }
    }

    // 获取外存的规定存储空间路径
    public static String getRootPath(){
        return Environment.getExternalStorageDirectory() + File.separator + " Acme Wear";
    }
    //获取图片存放路径
    public static String getImgPath() {
        return getRootPath() + File.separator + DIR_IMG;
    }
    //获取BIN文件路径
    public static String getBinPath() {
        return " Acme Wear" + File.separator + "bin";
    }

    private static String createDirPath(Context context, String dirName) {
        return context.getExternalCacheDir().getPath() + File.separator + dirName + File.separator;
    }
    //创建图片存放路径
    public static String createImgPath(Context context) {
        return createDirPath(context, DIR_IMG);
    }
}
