/*
 * Sets up AppLogger to write to the console and to daily files under the app's files directory,
 * and forwards each level method to AppLogger with its tag. init builds a config at INFO level
 * with the default tag, blank thread info and a filter that blocks the LoggingInterceptor tag. It
 * also builds a file printer with backup, clean, flatten and writer strategies.
 */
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

    /**
     * Log entries with these tags are dropped by the blacklist interceptor that init adds.
     */
    private static final List<String> interceptorNames = Collections.singletonList("LoggingInterceptor");

    private static String logDir = null;

    /**
     * 设置线程信息内容,默认仅打印日志信息
     */
    private static com.elvishew.xlog.formatter.thread.ThreadFormatter threadInfoProvider = new com.elvishew.xlog.formatter.thread.ThreadFormatter() {
        @Override
        public String format(Thread thread) {
            // An empty string means that enabling thread info adds no thread text to entries.
            return "";
        }
    };

    /**
     * 设置日志的文件名
     */
    private static com.elvishew.xlog.printer.file.naming.FileNameGenerator fileNameFormatter = new com.elvishew.xlog.printer.file.naming.FileNameGenerator() {
        @Override
        public boolean isFileNameChangeable() {
            // Marking the name as changeable lets the file printer compute the name again from
            // each entry's timestamp, so a new file starts when the date changes.
            return true;
        }

        @Override
        public String generateFileName(int logLevel, long timestamp) {
            // Locale.ROOT keeps the yyyyMMdd digits the same on every device locale, giving names
            // of Vascular_ plus eight digits plus .log.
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
        // Computed on each init call, so files go to an xlogs folder inside the path FileUtils
        // returns at that time.
        logDir = FileUtils.getFilesDirPath(context) + "/xlogs";
        LogConfig.Builder configBuilder = new LogConfig.Builder();
        configBuilder.logLevel(Log.INFO);
        configBuilder.enableThreadInfo();
        configBuilder.threadFormatter(threadInfoProvider);
        configBuilder.tag(TAG);
        // Installs the filter for the tags listed in interceptorNames.
        configBuilder.addInterceptor(new com.elvishew.xlog.interceptor.BlacklistTagsFilterInterceptor(interceptorNames));

        LogConfig config = configBuilder.build();

        ConsolePrinter consolePrinter = new ConsolePrinter();
        com.elvishew.xlog.printer.file.FilePrinter.Builder builder = new com.elvishew.xlog.printer.file.FilePrinter.Builder(logDir);
        builder.backupStrategy(new LogBackupStrategy());
        builder.fileNameGenerator(fileNameFormatter);
        builder.cleanStrategy(new LogCleanStrategy());
        builder.flattener(new LogFlattener());
        // The writer gets the same Vascular_ prefix that the file names use.
        builder.writer(new LogFileWriter("Vascular_"));

        AppLogger.init(config, consolePrinter, builder.build());
    }

    public static void debug(String tag, String content) {
        AppLogger.tag(tag).debug(content);
    }

    public static void verbose(String tag, String content) {
        AppLogger.tag(tag).verbose(content);
    }

}
