/*
 * Tracks whether any of the app's activities is visible and reports each change to a single static
 * listener. init stores the context, initialises Logger2 and logs the device brand and model.
 * Lifecycle callbacks are registered only when the context is an Application. The started and
 * stopped callbacks share a counter of started activities: the first start sets isForeground to
 * true, and the count returning to zero sets it to false, each change going through
 * notifyForeground. Any exception during setup is logged and swallowed, so the caller gets no
 * failure signal.
 */
package app.sync;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.Logger2;

public class AppForegroundMonitor {
    /**
     * Count of activities that have been started and not yet stopped; only the two lifecycle
     * callbacks below change it.
     */
    private static int activityCount = 0;
    public static boolean isForeground = false;

    private static Context context;
    public static Context getContext(){
        return context;
    }

    public static void init(Context context){
        AppForegroundMonitor.context = context;
        logMessage("dalnoLix");
        Logger2.init(context);
        try {
            Logger2.info("HiWearApp","mContext="+context.toString());
            Logger2.info("HiWearApp"," Brand:"+Build.BRAND);
            Logger2.info("HiWearApp"," Model:"+Build.MODEL);
            // With a non-Application context, such as an Activity, nothing is registered, so
            // isForeground stays false and the listener is never called.
            if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(@NonNull Activity activity) {
                        // Checking the flag rather than the counter means a second activity
                        // starting while the app is already in the foreground sends no duplicate
                        // notification.
                        if (!isForeground) {
                            Logger2.info("HiWearApp","进入前台");
                            isForeground = true;
                            notifyForeground(true);
                        }
                        activityCount++;
                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity activity) {
                        activityCount--;
                        // Example: A starts (count 1), B starts (2), A stops (1) with no event,
                        // then B stops (0) and the background event fires.
                        if(activityCount == 0){
                            Logger2.info("HiWearApp","进入后台");
                            isForeground = false;
                            notifyForeground(false);
                        }
                    }
                    @Override
                    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {

                    }
                });
            }
        }catch (Exception ex){
            Logger2.error("HiWearApp", Log.getStackTraceString(ex));
        }
    }

    public interface ForegroundListener{
        void onForegroundChanged(boolean controlFocus);
    }
    public static ForegroundListener listener;

    /**
     * Does nothing when no listener is set; only one listener is held, so each
     * setOnActivityLifeListener call replaces the previous one.
     */
    private static void notifyForeground(boolean status) {
        if (listener != null) {
            listener.onForegroundChanged(status);
        }
    }

    public static void logMessage(String text){
        Logger2.log(text);
    }

    public static void setOnActivityLifeListener(ForegroundListener listener) {
        AppForegroundMonitor.listener = listener;
    }
}
