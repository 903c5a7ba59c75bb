/*
 * Static facade that forwards watch-sync log lines to LogUtils at info, warn, error and debug
 * levels, with init passing the Context to LogUtils.init. log uses the fixed tag Logger2, while
 * the other methods take a caller tag; info and i, and error and e, forward to the same LogUtils
 * calls.
 */
package app.logging;

import android.content.Context;

import com.study.common.log.LogUtils;

/**
 * 手表同步层的日志入口，写入应用日志(LogUtils)
 */
public class Logger2 {
    private static final String TAG = "Logger2";

    /**
     * Private constructor, since all members are static.
     */
    private Logger2() {
    }

    public static void init(Context context) {
        LogUtils.init(context);
    }

    public static void log(String msg) {
        LogUtils.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
