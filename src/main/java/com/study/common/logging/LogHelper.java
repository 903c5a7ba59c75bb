package com.study.common.logging;

import android.content.Context;
import android.util.Log;

import com.study.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 统一日志本地落盘工具
 */
public class LogHelper {
    private static final String TAG = "i";

    private static final List<String> interceptorNames = Collections.singletonList("LoggingInterceptor");

    private static String logDir = null;

    /**
     * 设置线程信息内容,默认仅打印日志信息
     */
    private static e.c.a.e.e.b threadInfoProvider = new e.c.a.e.e.b() {
        @Override
        public String a(Thread thread) {
            return "";
        }
    };

    /**
     * 设置日志的文件名
     */
    private static e.c.a.h.c.d.b fileNameFormatter = new e.c.a.h.c.d.b() {
        @Override
        public boolean a() {
            return true;
        }

        @Override
        public String b(int logLevel, long timestamp) {
            return "Vascular_" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(timestamp) + ".log";
        }
    };

    public static void info(String tag, String content) {
        AppLogger.tag(tag).info(content);
    }

    public static void warn(String tag, String content) {
        AppLogger.tag(tag).warn(content);
    }

    public static void error(String tag, String content) {
        AppLogger.tag(tag).error(content);
    }

    public static void init(Context context) {
        logDir = FileUtils.getFilesDirPath(context) + "/xlogs";
        LogConfig.Builder configBuilder = new LogConfig.Builder();
        configBuilder.logLevel(Log.INFO);
        configBuilder.enableThreadInfo();
        configBuilder.threadFormatter(threadInfoProvider);
        configBuilder.tag(TAG);
        configBuilder.addInterceptor(new e.c.a.f.b(interceptorNames));

        LogConfig config = configBuilder.build();

        ConsolePrinter consolePrinter = new ConsolePrinter();
        e.c.a.h.c.a.b builder = new e.c.a.h.c.a.b(logDir);
        builder.f(new LogBackupStrategy());
        builder.d(fileNameFormatter);
        builder.g(new LogCleanStrategy());
        builder.a(new LogFlattener());
        builder.c(new LogFileWriter("Vascular_"));

        AppLogger.init(config, consolePrinter, builder.b());
    }

    public static void debug(String tag, String content) {
        AppLogger.tag(tag).debug(content);
    }

    public static void verbose(String tag, String content) {
        AppLogger.tag(tag).verbose(content);
    }

}
