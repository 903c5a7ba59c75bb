/*
 * Keeps a process-wide stack of open activities so other code can reach the newest one, find one
 * by class, or close them all. Entries change only through pushActivity and removeActivity.
 * exitApp finishes every tracked activity first, then logs out through LoginManager, shows its
 * loading state and disables the app via AppState.
 */
package com.study.vascular.manager;

import android.annotation.TargetApi;
import android.app.Activity;

import com.study.common.log.LogUtils;
import com.study.common.utils.AppState;

import java.util.Stack;

public class ActivityManager {
    private static Stack<Activity> activityStack;

    private static volatile ActivityManager instance;

    private ActivityManager() {
        activityStack = new Stack<>();
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the inner
     * null check stops two racing threads from each building a manager.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        } else {
            return activityStack.peek();
        }
    }

    public void exitApp() {
        finishAllActivities();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().showLoading();
        AppState.setEnabled(false);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAllActivities() {
        LogUtils.i("ActivityManager", "ActivityManager->finishAllActivity");
        if (activityStack != null && !activityStack.isEmpty()) {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }

            activityStack.clear();
        }

    }

    /**
     * Compares exact runtime classes, so a subclass does not match; a Stack iterates from the
     * bottom, so the oldest matching entry is returned, or null if none.
     */
    public <T extends Activity> T findActivity(Class<T> activityClass) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(activityClass)) {
                return (T) activity;
            }
        }

        return null;
    }

    public int getActivityCount() {
        return activityStack.size();
    }

    /**
     * isDestroyed needs API 17; a found activity that is finishing or destroyed counts as not
     * alive.
     */
    @TargetApi(17)
    public <T extends Activity> boolean isActivityAlive(Class<T> activityClass) {
        Activity activity = findActivity(activityClass);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
