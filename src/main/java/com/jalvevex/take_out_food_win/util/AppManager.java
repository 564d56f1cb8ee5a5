/*
 * Keeps a process-wide record of started activities: getAppManager lazily creates one instance,
 * and addActivity pushes onto a static stack shared by every caller after pruning finished
 * entries.
 */
package com.jalvevex.take_out_food_win.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Description : Activity管理
 */
public class AppManager {
    /**
     * Static, so the stack belongs to the class rather than the instance and holds strong
     * references to the activities it contains.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    //添加Activity到堆栈
    public void addActivity(Activity activity) {
        // The iterator's own remove lets entries be dropped mid-loop without a
        // ConcurrentModificationException; null or finishing activities are purged so the stack
        // stops holding them.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }
}
