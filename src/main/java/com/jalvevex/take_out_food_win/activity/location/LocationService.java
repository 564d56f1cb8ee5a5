/*
 * Runs a Baidu LocationClient in high-accuracy mode with GPS on and bd09ll coordinates, and
 * rebroadcasts each fix it receives as an ACTION intent. The client is built and started in
 * onCreate and stopped in onDestroy, so reports flow only while the service is running.
 */
package com.jalvevex.take_out_food_win.activity.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 司机位置上报: 持续定位, 每次定位结果以广播 "com.jalvevex.liutaitai.LocationService" 发出,
 * 经纬度为字符串 extra "lon"、"lat"(定位失败时为空字符串)。
 */
public class LocationService extends Service implements BDLocationListener {

    public static final String ACTION = "com.jalvevex.liutaitai.LocationService";

    private LocationClient mLocationClient = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Requests a fix every 5000 ms, so receivers get about one broadcast each five seconds.
        option.setScanSpan(5000);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Intent intent = new Intent(ACTION);
        // A null location still produces a broadcast, with both extras set to empty strings.
        intent.putExtra("lon", location == null ? "" : String.valueOf(location.getLongitude()));
        intent.putExtra("lat", location == null ? "" : String.valueOf(location.getLatitude()));
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }
}
