/*
 * Opens the system app-details settings screen for this app so the user can grant permissions by
 * hand; a null activity is ignored.
 */
package com.evlenor.tsz.common.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关跳转
 */
public class PermissionUtil {

    /**
     * 打开本应用的系统设置页，让用户手动开启权限
     */
    public static void GoToSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
