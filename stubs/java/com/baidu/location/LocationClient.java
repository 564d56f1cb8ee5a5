// Stand-in for Baidu location's LocationClient. There is no positioning device here: start()
// reports one position, read from the system properties baidu.lat, baidu.lng, baidu.province,
// baidu.city, baidu.district and baidu.addr (defaults: Hefei), to the registered listeners on the
// main thread, and again every scan span while started when the span is 1000 ms or more.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            boolean address = option.isNeedAddress;
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("baidu.lat", "31.820591")),
                    Double.parseDouble(System.getProperty("baidu.lng", "117.227239")),
                    address ? System.getProperty("baidu.province", "安徽省") : null,
                    address ? System.getProperty("baidu.city", "合肥市") : null,
                    address ? System.getProperty("baidu.district", "蜀山区") : null,
                    address ? System.getProperty("baidu.addr", "安徽省合肥市蜀山区长江西路") : null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(report, option.scanSpan);
            }
        }
    };
}
