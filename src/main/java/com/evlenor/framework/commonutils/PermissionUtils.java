/*
 * Checks one runtime permission and, if it is missing, requests it through a headless fragment
 * added to the activity, calling the callback only when the user grants it. The check and the
 * fragment work run on the UI thread. The fragment keys each pending callback by request code, so
 * onRequestPermissionsResult can find it and remove it. A denial produces no callback. The
 * activity must be a FragmentActivity, because it is cast to reach the support fragment manager.
 */
package com.evlenor.framework.commonutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 单个权限的检查与申请：已授权时直接回调；否则申请，用户同意后再回调
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils";

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    /**
     * 可在任意线程调用，回调在主线程执行
     */
    public static void checkAndRequestPermission(Activity activity, String permission, int requestCode,
                                                 PermissionRequestSuccessCallBack callBack) {
        activity.runOnUiThread(() -> {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callBack.onHasPermission();
                return;
            }
            // 由一个不显示的 Fragment 接收申请结果
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Reuses the fragment already attached under the tag, so repeated requests share one
            // callback table.
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // commitNow attaches the fragment synchronously, so request can call
                // requestPermissions on it right away.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            }
            fragment.request(permission, requestCode, callBack);
        });
    }

    public static class RequestFragment extends Fragment {
        private final android.util.SparseArray<PermissionRequestSuccessCallBack> callBacks = new android.util.SparseArray<>();

        void request(String permission, int requestCode, PermissionRequestSuccessCallBack callBack) {
            // A second request with the same code, made before the first result arrives, replaces
            // the earlier callback.
            callBacks.put(requestCode, callBack);
            requestPermissions(new String[]{permission}, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionRequestSuccessCallBack callBack = callBacks.get(requestCode);
            // The callback is removed before the grant check, so a denied request's callback does
            // not stay in the table.
            callBacks.remove(requestCode);
            if (callBack != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callBack.onHasPermission();
            }
        }
    }
}
