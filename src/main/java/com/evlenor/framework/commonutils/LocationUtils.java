/*
 * Gets the device's location and resolves it to a city name, giving the listener a CityLocation on
 * the main thread. getLocation checks permission, then picks the newest last-known fix among the
 * enabled providers. If there is none, it asks the first enabled non-passive provider for a single
 * update. Either fix goes to geocode, which runs the Geocoder lookup on a new thread, and each
 * result, errors included, reaches the listener through deliver. The application context is shared
 * static state, set by init or filled lazily from the utility library's app instance.
 */
package com.evlenor.framework.commonutils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：系统 LocationManager 取位置，Geocoder 反查城市名，结果在主线程回调
 * 错误码：0 成功；4 网络异常（反查城市失败）；12 缺少定位权限；13 定位服务未开启或取不到位置
 */
public class LocationUtils {

    /**
     * These codes are stored in CityLocation.errorCode; ERROR_NONE is the only one that comes with
     * a non-null city.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NETWORK = 4;
    public static final int ERROR_NO_PERMISSION = 12;
    public static final int ERROR_NO_LOCATION = 13;

    private static Context appContext;
    /**
     * A handler bound to the main looper; deliver uses it so listeners always run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnLocationListener {
        void onLocationChanged(CityLocation location);
    }

    /**
     * 定位结果
     */
    public static class CityLocation {
        /**
         * Latitude and longitude are 0 when no fix was obtained (permission or provider errors),
         * while network-error results still carry the real coordinates.
         */
        private final int errorCode;
        private final String errorInfo;
        private final String city;
        private final double latitude;
        private final double longitude;

        CityLocation(int errorCode, String errorInfo, String city, double latitude, double longitude) {
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorInfo() {
            return errorInfo;
        }

        public String getCity() {
            return city;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public static void getLocation(OnLocationListener listener) {
        Context context = appContext;
        // When init was not called, the app instance from the utility library is used instead and
        // cached for later calls.
        if (context == null) {
            context = com.blankj.utilcode.util.Utils.getApp();
            appContext = context;
        }
        // Either fine or coarse permission is enough; ERROR_NO_PERMISSION is reported only when
        // both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            deliver(listener, new CityLocation(ERROR_NO_PERMISSION, "缺少定位权限", null, 0, 0));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        Location last = null;
        if (manager != null) {
            // The order sets the preference: network comes before GPS when choosing the update
            // provider, and passive is only consulted for cached fixes.
            for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                // Providers the device lacks, or that are switched off, are skipped for both
                // purposes.
                if (!manager.getAllProviders().contains(p) || !manager.isProviderEnabled(p)) {
                    continue;
                }
                // Records the first enabled non-passive provider as the one to ask for a live
                // update.
                if (provider == null && !LocationManager.PASSIVE_PROVIDER.equals(p)) {
                    provider = p;
                }
                Location location = manager.getLastKnownLocation(p);
                // Keeps the newest fix by timestamp; for example, a network fix at time 5000 and a
                // GPS fix at 7000 leave the GPS one.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        }
        // A cached fix is used at once, however old, and no new update is requested.
        if (last != null) {
            geocode(context, last, listener);
        } else if (provider != null) {
            final Context ctx = context;
            // A one-shot update delivered on the main looper; its callback passes the fix to
            // geocode, which moves the lookup off that thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    geocode(ctx, location, listener);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } else {
            // Reached when there is no cached fix and no usable non-passive provider.
            deliver(listener, new CityLocation(ERROR_NO_LOCATION, "定位服务未开启", null, 0, 0));
        }
    }

    /**
     * 反查城市名（Geocoder 会访问网络，放在子线程）
     */
    private static void geocode(Context context, Location location, OnLocationListener listener) {
        new Thread(() -> {
            CityLocation result;
            try {
                // Locale.CHINA asks for Chinese address names, and only one match is requested.
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                String city = null;
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // The city is the first non-empty value among locality, sub-admin area and
                    // admin area, checked in that order.
                    city = !TextUtils.isEmpty(address.getLocality()) ? address.getLocality()
                            : !TextUtils.isEmpty(address.getSubAdminArea()) ? address.getSubAdminArea()
                            : address.getAdminArea();
                }
                // An empty city with no exception is still reported as ERROR_NETWORK, and the
                // coordinates are kept.
                result = TextUtils.isEmpty(city)
                        ? new CityLocation(ERROR_NETWORK, "无法解析所在城市", null, location.getLatitude(), location.getLongitude())
                        : new CityLocation(ERROR_NONE, "", city, location.getLatitude(), location.getLongitude());
            } catch (IOException | IllegalArgumentException e) {
                // String.valueOf turns a null exception message into the text "null", so errorInfo
                // is never null.
                result = new CityLocation(ERROR_NETWORK, String.valueOf(e.getMessage()), null, location.getLatitude(), location.getLongitude());
            }
            deliver(listener, result);
        }, "LocationUtils").start();
    }

    private static void deliver(OnLocationListener listener, CityLocation location) {
        // The result is always posted, even from the main thread, so the listener is never called
        // synchronously inside getLocation.
        MAIN.post(() -> listener.onLocationChanged(location));
    }
}
