/*
 * Lets the user pick a photo by camera or album, optionally crops it with UCrop, and hands the
 * final Uri to an onPhotoPicked callback. The constructors register camera, album and crop
 * launchers on the activity or fragment. The choices in showHeaderDialog request permissions with
 * XXPermissions, then a lazily made CameraUtil starts capture or album through those launchers.
 * Both results meet in handleCallBackUri, which crops when the subclass's getCropWidth and
 * getCropHeight are both positive and otherwise delivers the Uri directly. Camera state saved at
 * launch is read back when the capture result returns.
 */
package com.valneza.steren.moudle.device.delegeta;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.valneza.steren.R;
import com.valneza.steren.component.dialog.SelectHeaderDialog;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.CameraUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.permission.AppPermissionsManager;
import com.valneza.steren.util.permission.BasePermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.FileUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class PhotoPickerDelegate {

    /**
     * Request codes checked by onRequestPermissionsResult, together with the literal 257.
     */
    private final static int PERMISSION_CAMERA_REQUEST_CODE = 1;
    private final static int PERMISSION_WRITE_REQUEST_CODE = 2;
    //头像选择
    private SelectHeaderDialog mShowHeaderDialog;
    private AppCompatActivity activity;
    //展示大头像
    public boolean showBigPhoto = false;
    /**
     * Capture file path saved at launch; below Android Q the camera result is read from it.
     */
    private String imagePath;
    /**
     * When true, UCrop dims the area outside a circle instead of a rectangle.
     */
    private boolean isCircle = false;
    private onPhotoPicked mCallBack;
    private CameraUtil mCameraUtil;
    /**
     * Capture Uri saved at launch. On Android Q and later the camera result is read from it, and a
     * null value drops the result.
     */
    private Uri mCameraUri;
    /**
     * Set only by the fragment constructor; when non-null, crop intents and the denial dialog use
     * the fragment's activity.
     */
    private Fragment fragment;
    private ActivityResultLauncher<Intent> launcherCamera;
    private ActivityResultLauncher<Intent>launcherImage;
    private ActivityResultLauncher<Intent> launcherCrop;

    /**
     * registerForActivityResult requires launchers to be registered before the owner is started,
     * so build this delegate while the activity is being created.
     */
    public PhotoPickerDelegate(AppCompatActivity activity) {
        this.activity = activity;
        launcherCamera = this.activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleCameraResult(result);
        });
        launcherImage = this.activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleImageResult(result);
        });
        launcherCrop = this.activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleCropResult(result);
        });
    }

    /**
     * fragment.getActivity() must already return the host here; launchers are registered on the
     * fragment so results come back through it.
     */
    public PhotoPickerDelegate(Fragment fragment) {
        this.fragment = fragment;
        activity = (AppCompatActivity) fragment.getActivity();
        launcherCamera = this.fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleCameraResult(result);
        });
        launcherImage = this.fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleImageResult(result);
        });
        launcherCrop = this.fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleCropResult(result);
        });
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public boolean isShowBigPhoto() {
        return showBigPhoto;
    }

    public void setShowBigPhoto(boolean showBigPhoto) {
        this.showBigPhoto = showBigPhoto;
    }

    public void setCallBack(onPhotoPicked callBack) {
        this.mCallBack = callBack;
    }

    /**
     * The dialog is made once, so showBigPhoto is read only then; changing it later does not reach
     * an existing dialog.
     */
    public void showHeaderDialog() {
        if (mShowHeaderDialog == null) {
            (mShowHeaderDialog = new SelectHeaderDialog(activity) {
                @Override
                protected void selectPicture() {
                    // Type 0 means camera and 1 means album; the type is carried through the
                    // permission request into checkPermissionAndCamera.
                    isStorageSuccess(0);
                }

                @Override
                protected void selectPhoto() {
                    isStorageSuccess(1);
                }

                @Override
                protected void showBigPhoto() {
                    if (mCallBack != null) {
                        mCallBack.showBigPhoto();
                    }

                }
            }).setShowBigPhoto(showBigPhoto);
        }
        if (mShowHeaderDialog.isShowing()) {
            return;
        }
        mShowHeaderDialog.show();
    }

    /**
     * Proceeds only when all requested permissions are granted; a partial grant returns with no
     * feedback. A denial marked do-not-ask-again shows the storage denial dialog, and any other
     * denial shows nothing.
     */
    private void isStorageSuccess(int peremission_type) {
        XXPermissions permissions = XXPermissions.with(activity).unchecked();
        if (peremission_type == 0) {
            //拍照
            permissions.permission(BasePermissions.Group.CAMERA_PHOTO);
        } else {
            //读取相册
            permissions.permission(BasePermissions.Group.STORAGE);
        }
        permissions.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                    return;
                }
                checkPermissionAndCamera(peremission_type);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain) {
                    DialogUtil.showDeniedPermissionDeniedDialog(
                            fragment == null ? activity : fragment.getActivity(),
                            R.string.sports_permission_denied_storage, null, 2);
                }
            }
        });

    }

    /**
     * CameraUtil is created once. Its hooks save the capture Uri and path before launching,
     * because handleCameraResult reads them when the result comes back.
     */
    private void checkPermissionAndCamera(int requstCode) {
        if (mCameraUtil == null) {
            mCameraUtil = new CameraUtil() {
                @Override
                protected void jumpToCaptureActivity(Intent intent,
                                                     int requestCode, Uri cameraUri,
                                                     String imagePath) {
                    mCameraUri = cameraUri;
                    PhotoPickerDelegate.this.imagePath = imagePath;
                    launcherCamera.launch(intent);
                }

                @Override
                protected void jumpToAlbumActivity(Intent intent, int requestCode) {
                    launcherImage.launch(intent);
                }
            };
        }
        if (requstCode == 0) {//拍照
            mCameraUtil.openCamera(activity);
        } else if (requstCode == 1) {
            mCameraUtil.openAlbum();
        }
    }

    /**
     * Returns false for codes other than 1, 2 and 257 so the caller can handle them itself. On a
     * grant for 1 or 2 it opens the camera or album. On a denial where no rationale should be
     * shown, it shows a denial dialog and returns false. Every other path returns true, and code
     * 257 only ever shows the dialog.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<Integer> permission = Arrays.asList(PERMISSION_CAMERA_REQUEST_CODE, PERMISSION_WRITE_REQUEST_CODE, 257);
        if (!permission.contains(requestCode)) {
            return false;
        }
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST_CODE:// 打开相机
                if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                    mCameraUtil.openCamera(activity);
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                        DialogUtil.showDeniedPermissionDeniedDialog(activity,  R.string.sports_permission_denied_camera, null, 1);
                        return false;
                    }
                }
                break;
            case PERMISSION_WRITE_REQUEST_CODE://打开相册
                if (AppPermissionsManager.onRequestPermissionsResult(grantResults)) {
                    mCameraUtil.openAlbum();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogUtil.showDeniedPermissionDeniedDialog(activity, R.string.sports_permission_denied_storage, null, 2);
                        return false;
                    }
                }
                break;
            case 257:
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DialogUtil.showDeniedPermissionDeniedDialog(activity,  R.string.sports_permission_denied_storage, null, 2);
                    return false;
                }
                break;
        }
        return true;
    }



    // 裁剪图片

    public void cropPhoto(Uri sourceUri) {
        // A null source or an empty output path cancels the crop without calling back.
        if (sourceUri == null) {
            return;
        }
        String outputPath = createFile();
        if (TextUtils.isEmpty(outputPath)) {
            return;
        }
        UCrop.Options options = new UCrop.Options();
        // Theme colors come from the activity, or from the fragment's host when activity is null.
        Context context = activity != null ? activity : fragment.getActivity();
        options.setToolbarColor(context.getResources().getColor(R.color.ucrop_color_default_dimmed));
        options.setStatusBarColor(context.getResources().getColor(R.color.ucrop_color_default_dimmed));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);
        options.setCompressionQuality(100);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(isCircle);
        options.setShowCropFrame(false);
        options.setCropFrameStrokeWidth(0);
        // The aspect ratio keeps the shorter side at 1: width 400 and height 200 give x = 2, y =
        // 1; width 300 and height 600 give x = 1, y = 2; equal sides stay 1:1. The int sizes are
        // widened to float, so the division keeps fractions.
        float x = 1.0f;
        float y = 1.0f;
        float cropWidth = getCropWidth();
        float cropHeight = getCropHeight();
        if (cropWidth > cropHeight) {
            x = cropWidth / cropHeight;
        } else if (cropWidth < cropHeight) {
            y = cropHeight / cropWidth;
        }
        // Both branches launch the same crop request and differ only in which activity builds the
        // intent.
        if (fragment != null) {
            launcherCrop.launch(UCrop.of(sourceUri, Uri.fromFile(new File(outputPath)))
                    .withOptions(options)
                    .withAspectRatio(x, y)
                    .getIntent(fragment.getActivity()));
        } else {
            launcherCrop.launch(UCrop.of(sourceUri, Uri.fromFile(new File(outputPath)))
                    .withOptions(options)
                    .withAspectRatio(x, y)
                    .getIntent(activity));

        }
    }




    //创建拍照保存文件的地方


    public String createFile() {
        // Builds a target path without creating the file. On Android Q and later the path is in
        // the public Pictures folder with a millisecond timestamp name. Below Q it is in
        // FileUtil's image folder, which is made only when external storage is mounted, with a
        // yyyy-MM-dd-HH-mm-ss name, so two calls in the same second yield the same path.
        String date_time = String.valueOf(System.currentTimeMillis());
        HBManager.getInstance().getApplication();

        String imageSavePath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + date_time + ".jpg";
        } else {
            String firstDirPath = FileUtil.getImgPath();
            boolean SDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (SDCardExist) {
                File firstDirFile = new File(firstDirPath);
                if (!firstDirFile.exists()) {
                    firstDirFile.mkdirs();
                }
            }
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            date_time = dateFormat.format(new Date(System.currentTimeMillis()));
            imageSavePath = firstDirPath + File.separator + date_time + ".jpg";
        }
        return imageSavePath;
    }


    /**
     * UCrop.getOutput reads the cropped Uri from the result intent; a cancelled crop or missing
     * output produces no callback.
     */
    private void handleCropResult(@NonNull ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        final Uri resultUri = UCrop.getOutput(result.getData());
        if (resultUri == null) {
            return;
        }
        if (mCallBack != null) {
            mCallBack.pickPhoto(resultUri);
        }

    }

    /**
     * The album's chosen Uri is the data of the result intent.
     */
    private void handleImageResult(@NonNull ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        handleCallBackUri(data.getData());

    }

    /**
     * Cancelled captures are ignored. On Android Q and later the saved Uri is used; below Q the
     * saved path is wrapped with Uri.fromFile.
     */
    private void handleCameraResult(@NonNull ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mCameraUri == null) {
                return;
            }
            handleCallBackUri(mCameraUri);
        } else {
            handleCallBackUri(Uri.fromFile(new File(imagePath)));
        }
    }

    /**
     * Crops only when both crop sizes are positive; otherwise the Uri goes straight to the
     * callback. A null Uri is dropped on both paths.
     */
    private void handleCallBackUri(Uri cameraUri) {
        int cropHeight = getCropHeight();
        int cropWidth = getCropWidth();
        if (cropWidth > 0 && cropHeight > 0) {
            cropPhoto(cameraUri);
        } else {
            if (mCallBack != null && cameraUri != null) {
                mCallBack.pickPhoto(cameraUri);
            }
        }
    }

    /**
     * pickPhoto gets the final, possibly cropped, image Uri; showBigPhoto is forwarded from the
     * header dialog's showBigPhoto hook.
     */
    public interface onPhotoPicked {
        void pickPhoto(Uri uri);

        void showBigPhoto();
    }

    /**
     * Return 0 or less from either method to skip cropping; positive sizes set the crop aspect
     * ratio.
     */
    public abstract int getCropWidth();

    public abstract int getCropHeight();


}
