/*
 * Finds the user's province and city once and reports them through LocationCallback. startLocate
 * checks permission and enabled providers, starts a HandlerThread, and asks the network provider
 * first. After a 10 second timeout it falls back to GPS, and after that to the last known fix.
 * Fixes arrive on the HandlerThread looper, where reverseGeocode turns them into place names, and
 * results are posted to the main thread. The listener, the timeout tasks and the notify methods
 * share the callback, locationManager and timeoutTask fields.
 */
package com.study.vascular.utils;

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
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.study.common.log.LogUtils;
import com.study.vascular.App;
import com.study.vascular.R;
import com.study.vascular.persistence.bean.UserLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    private static final String TAG = "c1";
    /**
     * Both location permissions. startLocate goes on when either one is granted.
     */
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Set by startLocate and cleared by stopLocate. It is read only when a posted notification
     * runs.
     */
    private LocationCallback callback;
    private Context context;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Supplies the looper for location updates, geocoding and last-known lookups. A new one is
     * started on each startLocate call that passes its checks.
     */
    private HandlerThread handlerThread;
    /**
     * Bound to the main looper. It carries both timeouts and every result notification.
     */
    private Handler handler;
    /**
     * Holds the single pending timeout. Each request replaces it, so the listener cancels
     * whichever one is current.
     */
    private Runnable timeoutTask;

    public interface LocationCallback {
        /**
         * 定位成功回调
         *
         * @param province 省份名
         * @param city     城市名
         */
        void onSuccess(String province, String city);

        /**
         * 定位失败回调
         *
         * @param info 错误信息
         */
        void onFailure(String info);
    }

    public LocationHelper(Context context) {
        handler = new Handler(Looper.getMainLooper());
        CityUtils.init();

        this.context = context;
        locationListener = new LocationListener() {
            // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.i(TAG, "onLocationChanged");

            }

            @Override
            public void onProviderEnabled(String provider) {
                // Provider被enable时触发此函数，比如GPS被打开
                LogUtils.i(TAG, "onProviderEnabled");

            }

            @Override
            public void onProviderDisabled(String provider) {
                // Provider被disable时触发此函数，比如GPS被关闭
                LogUtils.i(TAG, "onProviderEnabled");
            }

            @Override
            public void onLocationChanged(Location location) {
                // Runs on the HandlerThread looper given to requestLocationUpdates. The first fix
                // is geocoded, then the pending timeout is cancelled and updates are removed.
                LogUtils.i(TAG, "成功获取到经纬度, Provider:" + location.getProvider());
                reverseGeocode(location.getLatitude(), location.getLongitude());
                if (timeoutTask != null) {
                    handler.removeCallbacks(timeoutTask);
                }
                if (locationManager != null) {
                    locationManager.removeUpdates(locationListener);
                    LogUtils.i(TAG, "removeUpdates");
                }
            }
        };
    }

    /**
     * 经纬度转文字描述地址
     */
    private void reverseGeocode(double latitude, double longitude) {
        // Both callers reach this on the HandlerThread, which keeps the blocking Geocoder lookup
        // off the main thread. Locale.CHINESE asks for place names in Chinese.
        List<Address> addList = null;
        Geocoder ge = new Geocoder(context, Locale.CHINESE);
        try {
            // At most one address is requested, so the loop below runs at most once.
            addList = ge.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            LogUtils.w(TAG, "根据经纬度获取地址失败，" + Log.getStackTraceString(e));
            // After an IOException addList stays null, so failure is reported once here and the
            // else-if below is skipped.
            notifyFailure(context.getString(R.string.positioner_get_city_failure));
        }
        if (addList != null && addList.size() > 0) {
            LogUtils.i(TAG, "addList.size:" + addList.size());
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                String code = ad.getCountryCode(); //获取国家代码
                String adminArea = ad.getAdminArea(); //获取省份名
                // Null or empty names become "", so the success callback never receives null.
                if (adminArea == null || adminArea.isEmpty()) {
                    adminArea = "";
                }
                String name = ad.getCountryName();//获取国家名
                String locality = ad.getLocality(); //获取城市
                if (locality == null || locality.isEmpty()) {
                    locality = "";
                }
                String city = ad.getSubAdminArea();
                if (city == null || city.isEmpty()) {
                    city = "";
                }
                LogUtils.i(TAG, "省份:" + adminArea + ",城市：" + locality + ",code:" + code + ",adminArea：" + city + ",name：" + name);
                // Country code CN is checked first. TextUtils.equals accepts null, so a missing
                // code falls through to the country-name check.
                if (TextUtils.equals("CN", code)) {
                    notifySuccess(adminArea, locality);
                    return;
                } else if (TextUtils.equals("中国", name)) {
                    // When the match is by name, the sub-admin area is preferred as the city, with
                    // locality as the fallback.
                    if (TextUtils.isEmpty(city)) {
                        notifySuccess(adminArea, locality);
                    } else {
                    	notifySuccess(adminArea, city);
                    }
                    return;
                }

                LogUtils.w(TAG, "不是中国地区，code:" + code);
                notifyFailure(context.getString(R.string.positioner_not_china));
            }
        } else if (addList != null) {
            // An empty list, as opposed to the null left by an exception, is reported as failure
            // here.
            notifyFailure(context.getString(R.string.positioner_get_city_failure));
        }
    }

    /**
     * 尝试读取缓存定位信息
     */
    @SuppressLint("MissingPermission")
    private void tryLastKnownLocation(LocationManager locationManager, boolean gps, boolean network) {
        // Last resort after the live requests time out. The cached GPS fix is tried before the
        // network one, and only providers enabled at startLocate are asked.
        if (gps) {
            Location location;
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                LogUtils.i(TAG, "GPS获取到经纬度成功");
                reverseGeocode(location.getLatitude(), location.getLongitude());
                return;
            }
        }
        if (network) {
            Location location;
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                LogUtils.i(TAG, "NET获取到经纬度成功");
                reverseGeocode(location.getLatitude(), location.getLongitude());
                return;
            }
        }
        LogUtils.i(TAG, "获取定位失败");
        notifyFailure(context.getString(R.string.positioner_get_city_failure));
    }

    /**
     * Returns the static array itself, the same instance on every call.
     */
    public static String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * 通知定位成功
     *
     * @param province 省份名
     * @param city     城市名
     */
    private void notifySuccess(String province, String city) {
        // Posting delivers the result on the main thread. callback is checked only when the task
        // runs, so a stopLocate made before then drops the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(province, city);
                }
            }
        });
    }

    /**
     * 通知定位失败
     *
     * @param info 错误信息
     */
    private void notifyFailure(String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(info);
                }
            }
        });
    }

    /**
     * 封装用户定位城市名
     *
     * @param province 省份名
     * @param city     城市名
     */
    public static void saveUserLocation(String province, String city) {
        List<UserLocation> localList = new ArrayList<>(1);
        UserLocation userLocation = new UserLocation();
        userLocation.setProvince(province);
        userLocation.setCity(city);
        localList.add(userLocation);
    }

    /**
     * 使用GPS定位经纬度
     */
    @SuppressLint("MissingPermission")
    private void requestGpsLocation(LocationManager locationManager, boolean gps, boolean network) {
        LogUtils.i(TAG, "用requestLocationUpdates获取经纬度，GPS");
        Looper looper = handlerThread.getLooper();
        // Updates are delivered on the HandlerThread looper. 1000 ms and 1 m are the minimum time
        // and distance between updates.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener, looper);
        // The timeout runs on the main handler. It stops GPS updates and posts the last-known
        // lookup back to the HandlerThread.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                locationManager.removeUpdates(locationListener);
                LogUtils.i(TAG, "GPS获取定位超时");
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        tryLastKnownLocation(locationManager, gps, network);
                    }
                });
            }
        };
        handler.postDelayed(timeoutTask, 10000);
    }

    /**
     * 使用网络定位经纬度
     */
    @SuppressLint("MissingPermission")
    private void requestNetworkLocation(LocationManager locationManager, boolean gps, boolean network) {
        // Network is tried first when it is enabled. Without it, the GPS request starts at once.
        if (network) {
            LogUtils.i(TAG, "用requestLocationUpdates获取经纬度, NET");
            Looper looper = handlerThread.getLooper();
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener, looper);
            // With no fix after 10 s, GPS is tried next if enabled, and otherwise the last known
            // fix. requestGpsLocation replaces this timeout with its own.
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "NET获取定位超时");
                    locationManager.removeUpdates(locationListener);
                    if (gps) {
                        requestGpsLocation(locationManager, gps, network);
                    } else {
                        new Handler(looper).post(new Runnable() {
                            @Override
                            public void run() {
                                tryLastKnownLocation(locationManager, gps, network);
                            }
                        });
                    }
                }
            };
            handler.postDelayed(timeoutTask, 10000);
        } else {
            requestGpsLocation(locationManager, gps, network);
        }
    }

    /**
     * 开始定位
     *
     * @param callback 定位回调
     */
    public void startLocate(LocationCallback callback) {
        if (callback == null) {
            // A null callback makes the call a no-op, and no failure is reported.
            return;
        }
        this.callback = callback;

        // 获取系统LocationManager服务
        Context context = App.getAppContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed, so a provider switched off in settings counts as
        // unavailable.
        List<String> providers = locationManager.getProviders(true);
        // Fails only when both the fine and the coarse permission are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            notifyFailure(this.context.getString(R.string.positioner_permission_denied_retry));
            LogUtils.i(TAG, "没有权限");
        } else { // android6.0以后需手动开启权限
            boolean network = providers.contains(LocationManager.NETWORK_PROVIDER);
            boolean gps = providers.contains(LocationManager.GPS_PROVIDER);
            if (!network && !gps) {
                LogUtils.i(TAG, "请检查网络或GPS是否打开");
                notifyFailure(this.context.getString(R.string.positioner_status_error));
            } else {
                // Started before the request because requestLocationUpdates and the fallbacks need
                // its looper.
                handlerThread = new HandlerThread("PositionerHandlerThread");
                handlerThread.start();
                requestNetworkLocation(locationManager, gps, network);
            }
        }
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        // Only clears the callback, so results posted afterwards are dropped. Requests already
        // running continue until a fix or their timeout ends them.
        callback = null;
    }
}
