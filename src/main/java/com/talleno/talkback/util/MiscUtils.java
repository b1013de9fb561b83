/*
 * Provides two standalone helpers: one reads a whole file into a Base64 string, and the other
 * checks whether a given Service class appears among the running services ActivityManager reports.
 */
package com.talleno.talkback.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class MiscUtils {

    /**
     * 读取文件,转为base64字符串
     *
     * @param path 文件路径
     * @return base64 字符串
     */
    public static String readFileAsBase64(String path) {
        // Both a null and an empty path return null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream in = null;
        String pic_string = null;
        try {
            in = new FileInputStream(path);
            // The buffer is sized from available(), which is read once before reading.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            // Base64.DEFAULT inserts line breaks into long output; callers needing a single line
            // must strip them.
            pic_string = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pic_string;
    }


    /**
     * 判断某个服务是否正在运行的方法
     *
     * @param clazz 服务类
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context mContext, Class<? extends Service> clazz) {
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            // Matches on the fully qualified class name, e.g. "com.example.FooService". From
            // Android 8 onward getRunningServices reports only the caller's own services.
            if (clazz.getName().equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
