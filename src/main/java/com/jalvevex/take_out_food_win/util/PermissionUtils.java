/*
 * Requests runtime permissions through one static weak reference to an Activity, which is set by
 * constructing an instance. Every static request method depends on the constructor having been
 * called first with a live activity. Only permissions not yet granted are requested, and the
 * result arrives in that activity's onRequestPermissionsResult under the given request code.
 * Constructing again with another activity replaces the reference for all callers.
 */
package com.jalvevex.take_out_food_win.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 运行时权限(6.0及以上),先用构造方法传入当前Activity
 */
public class PermissionUtils {
    /**
     * Static and overwritten by each constructor call, so the most recently constructed activity
     * receives all requests; being weak, it does not keep that activity from being collected.
     */
    private static WeakReference<Activity> sActivityRef;

    public PermissionUtils(Activity activity) {
        sActivityRef = new WeakReference<>(activity);
    }

    //首页需要的权限:定位、存储、相机
    public static void needPermission(int requestCode) {
        requestPermissions(requestCode, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    public static void requestLocationPermissions(int requestCode) {
        requestPermissions(requestCode, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestReadContactsPermissions(int requestCode) {
        requestPermissions(requestCode, Manifest.permission.READ_CONTACTS);
    }

    //只申请尚未授予的权限
    private static void requestPermissions(int requestCode, String... permissions) {
        // Returns silently when no activity was set, it was collected, or it is finishing; the
        // activity gets no callback then.
        Activity activity = sActivityRef != null ? sActivityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When every permission is already granted, no request is made and
        // onRequestPermissionsResult is not called, so the caller must go on without it.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    //打开本应用的设置页面
    public static void getAppDetailSettingIntent(Context context) {
        // Opens this app's page in system settings, where permissions can be changed; NEW_TASK
        // lets a non-activity context start it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
