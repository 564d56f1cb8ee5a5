// Stand-in for Baidu map's MapView: a plain view that draws nothing. It holds a BaiduMap, reports
// it loaded once attached to a window, turns a tap into a map click (or an info window / marker
// click) and a drag into a pan with status-change calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    // Nothing is rendered, so there is nothing to pause, resume or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onLoaded();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.startStatusChange();
                }
                if (dragging) {
                    double d = map.degreesPerPixel();
                    LatLng t = map.getMapStatus().target;
                    map.changeStatus(new LatLng(t.latitude + (ev.getY() - lastY) * d,
                            t.longitude - (ev.getX() - lastX) * d));
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.finishStatusChange();
                } else {
                    map.tap(ev.getX(), ev.getY(), getWidth(), getHeight());
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
