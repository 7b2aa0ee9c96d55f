/*
 * Records the device's latitude and longitude as strings in the static fields of LocationInfo.
 * updateLocation gets the LocationManager and returns quietly without fine-location permission. If
 * GPS is enabled, it uses the last GPS fix, or registers for GPS updates when no fix is cached. In
 * every case that passes the permission check, it then registers for network updates and reads the
 * last network fix. The one shared static listener writes each fix it receives and removes itself
 * from the static manager after the first one.
 */
package com.zt.xuanyin.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.zt.xuanyin.down.LocationBroadcastReceiver;
import com.zt.xuanyin.down.LocationInfo;

public class LocationHelper {

    /**
     * The static listener calls removeUpdates on this field, so updateLocation must assign it
     * before any fix arrives.
     */
    private static LocationManager locationManager;


    private static LocationBroadcastReceiver locationReceiver;
    private LocationManager manager;
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Coordinates are stored as text by appending "", so 39.9 becomes "39.9".
     */
    static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                LocationInfo.latitude = location.getLatitude() + "";
                LocationInfo.longitude = location.getLongitude() + "";
                // 取到一次位置即停止监听
                locationManager.removeUpdates(this);
            }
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
    };

    /**
     * Holder idiom: the instance is created when LocationHolder is first loaded, which happens on
     * the first getInstance call. JVM class initialisation makes that creation thread-safe.
     */
    private static class LocationHolder {
        private static LocationHelper instance = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return LocationHolder.instance;
    }

    public static void updateLocation(Context context) {
        // 从系统服务中获取定位管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 检查定位权限：GPS 与网络定位都需要
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // This runs before the network request, so when both providers have a cached fix, the
            // network fix overwrites the GPS one in LocationInfo.
            requestGpsLocation(context, locationManager);
        }
        // Network updates are requested even when GPS already produced a fix.
        requestNetworkLocation(context, locationManager);
    }

    private static void requestNetworkLocation(Context context, LocationManager manager) {
        // 注册监听器
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        // The listener was registered just before this read, so a live fix that arrives later can
        // replace the cached one.
        Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            LocationInfo.latitude = location.getLatitude() + "";
            LocationInfo.longitude = location.getLongitude() + "";
        }

    }

    private static void requestGpsLocation(Context context, LocationManager manager) {
        // A cached GPS fix skips GPS listening entirely. Updates are requested with a minimum of
        // 1000 ms and 0 m only when no fix is cached.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null) {
            LocationInfo.latitude = location.getLatitude() + "";
            LocationInfo.longitude = location.getLongitude() + "";
        } else {
            // 注册监听器
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
        }

    }
}
