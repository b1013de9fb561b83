/*
 * Downloads a URL to a file with OkHttp on a background thread and reports progress, completion or
 * failure on the main thread. download enqueues the call. onResponse then streams the body into
 * targetSavePath/targetName in 2 KB chunks, posting onProgress each time the percentage reaches a
 * new whole point and onComplete with the file path at the end. Network errors, non-2xx status
 * codes and write errors all end in onFail with the exception message.
 */
package com.evlenor.tsz.module.main.update.update;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载工具类
 */
public class DownloadUtils {
    /**
     * 下载文件
     *
     * @param requestUrl     下载文件的url地址
     * @param targetSavePath 下载保存的目标
     * @param targetName     保存的文件名称
     * @param callBack       回调接口
     */
    public static void download(@NonNull String requestUrl, @NonNull final String targetSavePath,
                                @NonNull final String targetName, @NonNull final OnDownloadCallBack
                                                callBack) {

        // Each call builds a new client with 20-second connect, read and write timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(requestUrl).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp calls back on its own thread, so every callback is posted to the main
                // looper, where receivers may touch views.
                new Handler(Looper.getMainLooper())
                        .post(() -> callBack.onFail(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                InputStream in = null;
                byte[] buf = new byte[2048];
                int len = 0;
                double totalPoint = 0;
                double currentPoint = 0;

                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(targetSavePath);
                // Missing directories are created; a file already present with the same name is
                // overwritten by the FileOutputStream below.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, targetName);
                try {
                    in = response.body().byteStream();
                    // The status is checked after the stream is taken, so the finally block still
                    // closes it; a non-2xx code becomes an IOException whose message, such as
                    // "HTTP 404", reaches onFail.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = in.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;

                        // 显示下载进度
                        totalPoint = (int) (sum * 1.0f / total * 100);

                        // totalPoint is cut to a whole percent, so an update goes out once per
                        // percent rather than once per chunk. For example, with a total of
                        // 1,000,000 bytes, 12,288 bytes gives 1.2288, cut to 1, which is 1 above
                        // the last sent 0 and triggers a post. The > 99.9 branch sends the final
                        // 100.
                        if (totalPoint - currentPoint >= 1 || totalPoint > 99.9) {
                            // These values are copied into effectively final locals because the
                            // posted lambda runs later and cannot capture the loop variables,
                            // which keep changing.
                            double finalTotalPoint = totalPoint;
                            long finalSum = sum;
                            long finalTotal = total;
                            new Handler(Looper.getMainLooper())
                                    .post(() -> callBack.onProgress(finalTotalPoint, FileSizeUtils.byte2FitMemorySize(finalSum), FileSizeUtils.byte2FitMemorySize(finalTotal)));

                            currentPoint = totalPoint;

                        }
                    }
                    fos.flush();
                    //下载完成
                    new Handler(Looper.getMainLooper())
                            .post(() -> callBack.onComplete(file.getPath()));

                } catch (Exception e) {
                    // Any exception from reading or writing, the HTTP status one included, is
                    // reported through onFail.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper())
                            .post(() -> callBack.onFail(e.getMessage()));

                } finally {
                    // Both streams are closed whether the download succeeded or failed; an error
                    // while closing is also sent to onFail.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();

                        new Handler(Looper.getMainLooper())
                                .post(() -> callBack.onFail(e.getMessage()));

                    }

                }
            }
        });
    }


    /**
     * The caller implements this interface; all three methods are called on the main thread.
     */
    public interface OnDownloadCallBack {
        /**
         * 下载完成
         */
        void onComplete(String filePath);

        /**
         * 下载进度
         */
        void onProgress(double progress, String currentSize, String totalSize);

        /**
         * 下载失败
         */
        void onFail(String message);
    }
}
