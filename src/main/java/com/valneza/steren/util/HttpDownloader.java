/*
 * Downloads a URL to a file with OkHttp and reports the outcome through a two-method callback,
 * skipping the request when the target file already exists.
 */
package com.valneza.steren.util;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class HttpDownloader {

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    public static void downloadFile(final String url, final String path, final String fileName, final Callback callback) {
        File file = new File(path, fileName);

        // An existing file counts as done whatever its content, and onSuccess then runs on the
        // caller's thread; every later callback runs on an OkHttp worker thread.
        if (file.exists()) {
            callback.onSuccess();
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    File dir = new File(path);
                    if (!dir.exists() || !dir.isDirectory()) {
                        dir.mkdirs();
                    }

                    //file.createNewFile()用来在指定位置新建一个文件
                    File file = new File(path, fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();
                    callback.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the try ends up here, including one thrown by
                    // callback.onSuccess. Deleting the partly written file keeps the existence
                    // check above from treating it as a finished download next time.
                    new File(path, fileName).delete();
                    callback.onFail();
                } finally {
                    // Closes the response body on every path, and also closes the sink when an
                    // exception came before the sink's own close.
                    response.body().close();
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }
}
