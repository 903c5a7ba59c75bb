/*
 * Installs itself as the default uncaught-exception handler once init2 has been called, and keeps
 * the previous handler. On a crash it logs the stack trace and hands the write of a timestamped
 * entry to a background executor. It then blocks the crashing thread for one second before calling
 * ActivityManager.getInstance().exitApp(). All crashes in one process append to a single log file
 * named from the class-load time.
 */
package com.study.vascular.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.study.common.log.LogUtils;
import com.study.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    private static final Object LOCK = new Object();

    /**
     * SimpleDateFormat is not thread-safe, so this instance is only reached through the
     * synchronized formatNow.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Fixed when the class loads, so every crash in the same process maps to the same crashLog_
     * file name.
     */
    private static Date startTime = new Date();
    private String logDir;
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * Captured in init2; uncaughtException delegates to it only when handleException2 returns
     * false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    private synchronized String formatNow() {
        return timeFormat.format(new Date());
    }

    public static CrashHandler getInstance() {
        synchronized (LOCK) {
            return INSTANCE;
        }
    }

    /**
     * Resolves logDir once, choosing the path by whether the SDK level is at least Q, and creates
     * the directories on each call. The file name embeds startTime in yyyy-MM-dd_HH-mm-ss form.
     */
    private File createLogFile() {
        SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

        if (TextUtils.isEmpty(logDir)) {
            String  local;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                local = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/com.huawei.health/files/huaweisystem/com.huawei.health/com.huawei.health/com.study.vascular";
            } else {
                local = Environment.getExternalStorageDirectory().getAbsolutePath() + "/huaweisystem/com.huawei.health/com.huawei.health/com.study.vascular";
            }
            logDir = local + "/CrashLogs";
        }
        FileUtils.createDirs(logDir);

        File file = new File(logDir + "/crashLog_" + logDateFormat.format(startTime) + ".txt");

        // The limit is 1024 * 1024 = 1,048,576 bytes. A larger file is deleted so the next append
        // starts an empty file under the same name.
        if (file.exists() && file.length() > 1024 * 1024) {
            file.delete();
            file = new File(logDir + "/crashLog_" + logDateFormat.format(startTime) + ".txt");
        }
        return file;
    }

    /**
     * Returns false only for a null throwable. Otherwise it logs the trace, queues saveCrashInfo2
     * and returns true after the pause.
     */
    private boolean handleException2(final Throwable ex) {
        if (ex == null) {
            LogUtils.i("MyCrashHandler", "handleException() ex null");
            return false;
        } else {
            LogUtils.i("MyCrashHandler", "handleException()");
        }
        LogUtils.e("MyCrashHandler", "crash::" + Log.getStackTraceString(ex));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveCrashInfo2(ex);
            }
        });

        // The one-second sleep gives the executor thread time to write before exitApp runs.
        // Nothing waits for the write itself to finish.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            LogUtils.e("MyCrashHandler", Log.getStackTraceString(e));
        }

        return true;
    }

    /**
     * Appends a formatNow timestamp line and then the full stack trace, both as UTF-8. IO errors
     * are logged and swallowed, and the stream is closed in finally whether or not writing failed.
     */
    private void saveCrashInfo2(Throwable ex) {
        LogUtils.i("MyCrashHandler", "saveCrashInfo()");
        FileOutputStream fos = null;
        try {
            String nowTime = formatNow();
            File file = createLogFile();
            if (file == null) {
                return;
            }
            // Append mode means several crashes in one run accumulate in the same file.
            fos = new FileOutputStream(file, true);
            StringBuilder entryBuilder = new StringBuilder();
            entryBuilder.append(nowTime).append(System.lineSeparator());
            fos.write(entryBuilder.toString().getBytes("utf-8"));

            String err = Log.getStackTraceString(ex);
            fos.write(err.getBytes("utf-8"));
            fos.flush();
        } catch (FileNotFoundException e) {
            LogUtils.e("MyCrashHandler", "a FileNotFoundException occured while writing file...");
        } catch (IOException e) {
            LogUtils.e("MyCrashHandler", "a IOException occured while writing file...");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.e("MyCrashHandler", "close fos fail");
                }
            }
        }
    }

    public void init2(Context context) {
        LogUtils.i("MyCrashHandler", "init()");
        // Saves the handler that was installed before this one, so it can still be reached after
        // the replacement on the next line.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.i("MyCrashHandler", "uncaughtException()");
        // Only a null throwable with a saved default handler goes to that handler. Every other
        // case, including null with no saved handler, ends in exitApp.
        if (!handleException2(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            LogUtils.i("MyCrashHandler", "crash::exitApp");
            ActivityManager.getInstance().exitApp();
        }
    }
}
