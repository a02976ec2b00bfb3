/*
 * Starts a photo capture or an image pick, and leaves launching the prepared Intent to a subclass
 * through the two abstract jump methods. openCamera first checks that some app handles image
 * capture. It then prepares an output Uri: on Android Q and later a new MediaStore row, on earlier
 * versions an app-private file exposed through FileProvider from Nougat on, or as a plain file Uri
 * before that. The two permission checks gate both actions behind one runtime permission and
 * otherwise only request it. The imagePath field carries the file path of the last pre-Q capture
 * into the jump call.
 */
package com.valneza.steren.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import java.io.File;

public abstract class CameraUtil {
    /**
     * Request codes passed to the jump methods so the subclass can tell camera results (100) from
     * album results (101).
     */
    public static final int REQ_CODE_CAMERA = 100;
    public static final int REQ_CODE_IMAGE = 101;
    // 头像本地路径
    private String imagePath;
    /**
     * Fixed when the object is built; true selects the MediaStore route in openCamera instead of a
     * file path.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private final static String IMAGE_TYPE = "image/*";

    public CameraUtil() {
    }

    /**
     * Receives the capture Intent with EXTRA_OUTPUT already set; photoUri is where the camera app
     * writes, and imagePath is the matching file path on pre-Q devices.
     */
    protected abstract void jumpToCaptureActivity(Intent intent, int requestCode, Uri photoUri, String imagePath);

    protected abstract void jumpToAlbumActivity(Intent intent, int requestCode);

    //判断有没有摄像头
    public void openCamera(Context context) {
        // 1. 获取相机Activity
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 2. 确认相机可用
        if(captureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Stays null if no storage target could be made, and then nothing is launched.
            Uri imageUri = null;
            if(isAndroidQ){
                // imagePath is not touched on this branch, so the jump call gets whatever an
                // earlier call left, which is null on a new instance.
                imageUri = createImageUri(context);
            }else {
                // 3. 创建存放相片的文件
                File imageFile = createImageFile(context);
                if (imageFile != null) {
                    imagePath = imageFile.getAbsolutePath();
                    // 4. 创建相片uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority must match a FileProvider declared in the app manifest,
                        // otherwise getUriForFile throws; from Nougat on, file Uris cannot be
                        // handed to another app, hence the content Uri.
                        imageUri = FileProvider.getUriForFile(
                                context,
                                context.getPackageName() + ".fileProvider",
                                imageFile);
                    } else {
                        imageUri = Uri.fromFile(imageFile);
                    }
                }
            }
            if (imageUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Lets the camera app write into a Uri it did not create.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                jumpToCaptureActivity(captureIntent,REQ_CODE_CAMERA, imageUri, imagePath);
            }
        }
    }


    /**
     * Inserts an empty image row into the external images collection when external storage is
     * mounted, else into the internal one; insert can return null, which openCamera treats as no
     * target.
     */
    private Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private File createImageFile(Context context) {
        File external_dir=context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (external_dir == null) return null;
        if (!external_dir.exists()){//如果文件夹不存在
            external_dir.mkdir(); //创建文件夹
        } else {
            File[] files = external_dir.listFiles();
            if (files != null && files.length > 0) {
                //清空文件夹下的所有文件
                for (File file : files) {
                    // Files are only marked for removal when the VM exits, so older captures stay
                    // on disk until then.
                    file.deleteOnExit();
                }
            }
        }
        // Only a path is built here; the camera app writes the file. For example, the current time
        // in milliseconds 1234567890123 gives 1234567890123.jpg.
        String headerFileName = createHeaderFileName();
        String pathname = external_dir.getAbsolutePath() + File.separator + headerFileName;
        LogUtil.i("pathname = " + pathname);
        File file = new File(pathname);
        String state = EnvironmentCompat.getStorageState(file);
        // The path is returned only if the storage holding it reports mounted.
        if (Environment.MEDIA_MOUNTED.equals(state)){
            return file;
        }
        return null;
    }

    /**
     * Protected so a subclass can supply its own naming; two calls in the same millisecond produce
     * the same name.
     */
    protected String createHeaderFileName() {
        long currTime = System.currentTimeMillis();
        return StringUtil.format("%s.jpg", currTime);
    }


    //    使用相册中的图片
    public void openAlbum() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(IMAGE_TYPE);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        jumpToAlbumActivity(intent, REQ_CODE_IMAGE);
    }

    // 检查Camera权限
    public void checkPermissionAndCamera(Activity activity, int flag, int requestCode) {
        // When the permission is granted, flag 0 opens the camera, 1 the album, and any other
        // value does nothing. When it is missing, only the request is made, and its outcome
        // arrives in the activity's onRequestPermissionsResult under requestCode.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (flag == 0) {
                openCamera(activity);
            } else if (flag == 1) {
                openAlbum();
            }
        } else {
            ActivityCompat
                    .requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }

    // 检查存储权限
    public void checkPermissionAndWrite(Activity activity, int flag, int requestCode) {
        // Same dispatch as checkPermissionAndCamera, but gated on the storage write permission.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (flag == 0) {
                openCamera(activity);
            } else if (flag == 1) {
                openAlbum();
            }
        } else {
            ActivityCompat
                    .requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }
}
