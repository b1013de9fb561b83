/*
 * Intercepts runtime permission requests and their results on Fragments and ActivityCompat through
 * AspectJ around advice. Before a request runs, allowRequest reads the per-permission timestamps
 * kept in PermissionMemoryCache. The original call proceeds only if at least one permission is
 * outside a 72-hour window; otherwise the request is dropped silently. When results arrive, each
 * permission is stamped with the current time, and the tips of denied ones are joined into one
 * dialog that can open system settings. The original result callback then proceeds.
 */
package com.evlenor.tsz.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evlenor.business.base.AppManager;
import com.evlenor.tsz.R;
import com.evlenor.tsz.common.base.AppApplication;
import com.evlenor.tsz.common.widget.dialog.TipDialog;

import java.text.MessageFormat;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * PermissionAspect
 * ----------------------------------------------------
 * <p>
 * 在requestPermissions前加入切面, 限制同一权限的重复申请;
 * onRequestPermissionsResult回调时记录每个权限的申请时间, 如果权限没有被赋予, 提示用户手动开启权限.
 * -----------------------------------------------------
 */

@Aspect
public class PermissionAspect {

    @Around("execution(* androidx.fragment.app.Fragment.requestPermissions(..))")
    public void fragmentRequestPermissions(ProceedingJoinPoint joinPoint) throws Throwable {
        // Fragment.requestPermissions takes the permission array first. If that argument is not a
        // String[], the advice returns without proceeding, so the request never reaches the
        // fragment.
        if (!(joinPoint.getArgs()[0] instanceof String[])) {
            return;
        }

        String[] permissions = (String[]) joinPoint.getArgs()[0];
        boolean allowRequest = allowRequest(permissions);
        // When the request is blocked, proceed is skipped, so no system prompt appears and no
        // result callback follows.
        if (allowRequest) {
            joinPoint.proceed();
        }
    }

    @Around("execution(* androidx.core.app.ActivityCompat.requestPermissions(..))")
    public void activityRequestPermissions(ProceedingJoinPoint joinPoint) throws Throwable {
        // ActivityCompat.requestPermissions takes the activity first, so the permission array is
        // argument 1 here.
        if (!(joinPoint.getArgs()[1] instanceof String[])) {
            return;
        }

        String[] permissions = (String[]) joinPoint.getArgs()[1];
        boolean allowRequest = allowRequest(permissions);
        if (allowRequest) {
            joinPoint.proceed();
        }
    }

    @Around("execution(* androidx.fragment.app.Fragment.onRequestPermissionsResult(..))")
    public void fragmentRequestPermissionsResult(ProceedingJoinPoint joinPoint) throws Throwable {
        // Arguments are requestCode, permissions and grantResults. The loop indexes grantResults
        // by the permission index, so both arrays must have the same length.
        if (joinPoint.getArgs()[1] instanceof String[] && joinPoint.getArgs()[2] instanceof int[]) {
            String[] permissions = (String[]) joinPoint.getArgs()[1];
            int[] grantResults = (int[]) joinPoint.getArgs()[2];

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                // Every permission in the result is stamped, granted or denied, and that stamp
                // starts its 72-hour block in allowRequest.
                PermissionMemoryCache.putPermissionsDuringTime(permissions[i], System.currentTimeMillis());
                String permissionTip = PermissionMemoryCache.getPermissionTip(permissions[i]);
                // showTip returns false for any tip, so each denied permission with a non-empty
                // tip in the cache is listed. Example: two denied permissions with tips A and B
                // build A，B， with a trailing separator.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED && !TextUtils.isEmpty(permissionTip) && !PermissionMemoryCache.showTip(permissionTip)) {
                    sb.append(permissionTip).append("，");
                }
            }

            showPermissionsTipDialog(sb.toString());
        }
        // The original callback runs whether or not the argument types matched, and only after the
        // dialog has been shown.
        joinPoint.proceed();
    }

    @Around("execution(* androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback.onRequestPermissionsResult(..))")
    public void activityRequestPermissionsResult(ProceedingJoinPoint joinPoint) throws Throwable {
        // Same flow as the fragment result advice, applied to OnRequestPermissionsResultCallback
        // implementations.
        if (joinPoint.getArgs()[1] instanceof String[] && joinPoint.getArgs()[2] instanceof int[]) {
            String[] permissions = (String[]) joinPoint.getArgs()[1];
            int[] grantResults = (int[]) joinPoint.getArgs()[2];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < permissions.length; i++) {
                PermissionMemoryCache.putPermissionsDuringTime(permissions[i], System.currentTimeMillis());
                String permissionTip = PermissionMemoryCache.getPermissionTip(permissions[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED && !TextUtils.isEmpty(permissionTip) && !PermissionMemoryCache.showTip(permissionTip)) {
                    sb.append(permissionTip).append("，");
                }
            }

            showPermissionsTipDialog(sb.toString());
        }
        joinPoint.proceed();
    }

    /**
     * 避免频繁连续触发调用权限: 只要有一个权限距上次申请超过72小时才允许申请
     */
    private boolean allowRequest(String[] permissions) {
        // Starts false, so an empty permission array is never allowed through.
        boolean allowRequest = false;
        for (String permission : permissions) {
            long current = System.currentTimeMillis();
            long duringTime = PermissionMemoryCache.getPermissionsDuringTime(permission);
            // 不在72小时内连续触发权限
            long perTime = 60 * 60 * 24 * 3 * 1000;
            // A permission that was never stamped reads 0 and always passes. Example: a stamp 80
            // hours old gives 288,000,000 ms > 259,200,000, so the whole array is allowed even if
            // the others were stamped minutes ago.
            if ((current - duringTime) > perTime) {
                allowRequest = true;
                break;
            }
        }
        return allowRequest;
    }

    private void showPermissionsTipDialog(String sb) {
        // Empty text means no denied permission had a tip, so no dialog is shown.
        if (TextUtils.isEmpty(sb)) {
            return;
        }
        // The dialog attaches to whichever activity AppManager reports as current, which is not
        // necessarily the one that made the request.
        Activity currentActivity = AppManager.getAppManager().getCurrentActivity();
        new TipDialog.Builder(currentActivity)
                .setLayoutId(R.layout.common_tips_left_dialog_layout)
                .setTitle(AppApplication.getApp().getString(R.string.common_dialog_request_permission_text))
                .setCancelText(AppApplication.getApp().getString(R.string.common_dialog_cancel_text))
                .setEnsureText(AppApplication.getApp().getString(R.string.common_dialog_authority_text))
                .setMessage(MessageFormat.format("使用该功能需要获取{0}请前往系统设置开启权限。", sb))
                .setCanCancelOutside(false)
                .setCancelCickListener(dialog1 -> dialog1.dismiss())
                .setEnsureClickListener(dialog1 -> {
                    dialog1.dismiss();
                    // The current activity is looked up again at click time, before the settings
                    // screen is opened.
                    PermissionUtil.GoToSetting(AppManager.getAppManager().getCurrentActivity());
                }).build().show();
    }
}
