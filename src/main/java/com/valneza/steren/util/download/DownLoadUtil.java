/*
 * Downloads files over HTTP and installs a downloaded APK. downLoadFile hands the work to
 * HttpDownloader and relays the result to an OnDownLoadListener, delivering success on the main
 * thread. downloadApk streams the response on a pooled background thread into the download folder
 * of the external cache. It reports progress and the outcome through IDownloadCallBack. installApk
 * later finds that same file from the same URL through getFile. On newer platform versions it
 * shares the file through a FileProvider, and it opens the unknown-sources settings screen instead
 * when the app may not install packages yet.
 */
package com.valneza.steren.util.download;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.valneza.steren.network.callback.IDownloadCallBack;
import com.valneza.steren.util.HttpDownloader;
import com.valneza.steren.util.thread.GlobalThreadPools;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class DownLoadUtil {

    /**
     * 下载 Download
     *
     * @param url
     * @param savePath
     * @param listener
     */
    public static void downLoadFile(String url, String savePath, OnDownLoadListener listener) {
        // The saved name is the text after the last slash, e.g. a URL ending in /v2/app.apk gives
        // app.apk; a URL ending in a slash gives an empty name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        HttpDownloader.downloadFile(url, savePath, fileName, new HttpDownloader.Callback() {
            @Override
            public void onSuccess() {
                // Success is re-emitted through a single-item Flowable observed on the Android
                // main thread, so listener.onSuccess runs there; the error branch reports the same
                // message as onFail.
                Flowable.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }, throwable -> {
                            if (listener != null) {
                                listener.onFail(-1, "下载错误,请检查网络重试");
                            }
                        });
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onFail(-1, "下载错误,请检查网络重试");
                }
            }
        });
    }

    /**
     * 下载Apk
     *
     * @param activity
     * @param httpUrl
     * @param callBack
     */
    public static void downloadApk(final Activity activity, final String httpUrl, final IDownloadCallBack callBack) {
        final String internetUrl = httpUrl;
        // All network and file work runs on the shared pool, so callBack methods are invoked from
        // that background thread.
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(internetUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setRequestMethod("GET");
                        // Only the connect timeout is set; any status other than 200 is reported
                        // with that status code as the error code.
                        connection.setConnectTimeout(5000);
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = connection.getInputStream();
                            try {
                                if (inputStream != null) {
                                    //获取文件总长度
                                    int totalSize = connection.getContentLength();
                                    //子线程中保存文件
                                    File saveFile = getFile(activity, httpUrl);
                                    // This creates or overwrites the file at the path installApk
                                    // later resolves from the same URL.
                                    FileOutputStream fileOutputStream = new FileOutputStream(saveFile);      //文件下载保存到SD卡
                                    try {
                                        int count = 0;  //下载的数据量，初始化设置为0
                                        byte buffer[] = new byte[1024];
                                        int readsize = 0;
                                        while ((readsize = inputStream.read(buffer)) != -1) {
                                            fileOutputStream.write(buffer, 0, readsize);
                                            count += readsize;
                                            // Progress is a whole percentage of Content-Length,
                                            // e.g. 512 of 2048 bytes gives 25; an unknown length
                                            // is -1, so no progress is sent then.
                                            int progress = (int) (count * 1.0f / totalSize * 100);
                                            //将进度回调
                                            if (callBack != null && totalSize > 0) {
                                                callBack.onProgress(progress);
                                            }
                                        }
                                        fileOutputStream.flush();
                                    } finally {
                                        fileOutputStream.close();
                                    }
                                }
                            } finally {
                                inputStream.close();
                            }
                            // Success is reported only after both streams are closed, so the file
                            // is complete when onSuccess runs.
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } else if (callBack != null) {
                            callBack.onFail(connection.getResponseCode(), "下载错误,请检查网络重试");
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(-1, "下载错误,请检查网络重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(-1, "下载错误,请检查网络重试");
                    }
                }
            }
        });

    }


    /**
     * 安装Apk
     */
    public static void installApk(Activity activity, String httpUrl, int settingRequestCode) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        File apkFile = getFile(activity, httpUrl);
        if (apkFile != null && apkFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a file URI cannot be handed to another app, so a content URI from
                // the provider registered as packageName.fileProvider is used with a read grant.
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apkFile);
                installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O the app needs the install-unknown-apps permission; without it
                    // the settings screen opens for result with settingRequestCode, and nothing is
                    // installed on this call.
                    boolean b = activity.getPackageManager().canRequestPackageInstalls();
                    if (!b) {
                        DownLoadUtil.startInstallPermissionSettingActivity(activity, settingRequestCode);
                        return;
                    }
                }
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                // Before N the file URI is passed directly, and NEW_TASK is set only on this path.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Starting only when some activity resolves the intent avoids
            // ActivityNotFoundException on devices without a package installer.
            List<ResolveInfo> resolveInfoList = activity.getPackageManager().queryIntentActivities(installIntent, 0);
            if (resolveInfoList.size() > 0) {
                activity.startActivity(installIntent);
            }
        }
    }

    private static void startInstallPermissionSettingActivity(Activity activity, int requestCode) {
        // The package URI opens the settings screen on this app's own entry.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取文件
     */
    private static File getFile(Activity activity, String httpUrl) {
        // mkdir creates only the download folder itself, so the external cache directory must
        // already exist.
        File fileDir = new File(activity.getExternalCacheDir(), "download");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        return new File(fileDir, getFilePath(httpUrl));
    }

    private static String getFilePath(String httpUrl) {
        // Keeps the leading slash, e.g. .../app.apk gives /app.apk, which new File(dir, child)
        // places inside dir.
        return httpUrl.substring(httpUrl.lastIndexOf("/"), httpUrl.length());
    }
}
