// Stand-in for Baidu map's BaiduMap. Nothing is rendered: the map keeps the overlays, info window
// and status the app sets, and calls the listeners the app registers (status changes on the main
// thread after animateMapStatus; taps and drags come from MapView).
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final int TAP_RADIUS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private InfoWindow infoWindow;
    private boolean loaded;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            postLoaded();
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /**
     * Only kept for hit testing in tap; unlike the real map, nothing is drawn.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /** Nothing is drawn, so the device position is not kept. */
    public void setMyLocationData(MyLocationData data) {
    }

    /**
     * Package-private in this stub, unlike the public getMapStatus of the real BaiduMap.
     */
    MapStatus getMapStatus() {
        return status;
    }

    /**
     * Applies the update at once in a single main-thread post, with one start, change and finish
     * call each, while the real BaiduMap animates the move over time.
     */
    public void animateMapStatus(final MapStatusUpdate update) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startStatusChange();
                status = update.apply(status);
                changeStatus(status.target);
                finishStatusChange();
            }
        });
    }

    // Called by MapView.

    void onLoaded() {
        loaded = true;
        postLoaded();
    }

    private void postLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedCallback != null) {
                    loadedCallback.onMapLoaded();
                }
            }
        });
    }

    void startStatusChange() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
    }

    void changeStatus(LatLng target) {
        status = new MapStatus(target, status.zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
        }
    }

    void finishStatusChange() {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** Degrees per pixel at the current zoom (256-pixel world tile at zoom 0). */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, status.zoom));
    }

    LatLng fromScreen(float x, float y, int width, int height) {
        double d = degreesPerPixel();
        return new LatLng(status.target.latitude - (y - height / 2f) * d,
                status.target.longitude + (x - width / 2f) * d);
    }

    private boolean near(LatLng p, int yOffset, float x, float y, int width, int height) {
        double d = degreesPerPixel();
        double px = width / 2f + (p.longitude - status.target.longitude) / d;
        double py = height / 2f - (p.latitude - status.target.latitude) / d + yOffset;
        return Math.hypot(px - x, py - y) <= TAP_RADIUS;
    }

    void tap(float x, float y, int width, int height) {
        if (infoWindow != null && near(infoWindow.position, infoWindow.yOffset, x, y, width, height)) {
            if (infoWindow.listener != null) {
                infoWindow.listener.onInfoWindowClick();
            }
            return;
        }
        if (markerClickListener != null) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                Overlay o = overlays.get(i);
                if (o instanceof Marker && near(((Marker) o).getPosition(), 0, x, y, width, height)
                        && markerClickListener.onMarkerClick((Marker) o)) {
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y, width, height));
        }
    }
}
