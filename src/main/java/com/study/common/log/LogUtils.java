/*
 * Routes tagged messages at five levels from the public level methods through a splitter onto one
 * background handler thread. On that thread, when the debug flag is set, each message goes to the
 * platform log and is appended to two text files. When the flag is clear, each message goes to
 * LogHelper instead. In debug mode, init and initSportDir must run before any write, because they
 * create the log directories and the timestamp-named files that the writers append to.
 * MayInitRepeat reruns both initializers when the internal log directory has gone, and
 * getXlogFiles lists the .xlog files in that directory.
 */
package com.study.common.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.study.common.logging.LogHelper;
import com.study.common.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 */
public class LogUtils {

    /**
     * Default tag used by the one-argument level methods.
     */
    private static final String TAG = "HealthySports";
    /**
     * Suffix appended to the timestamp to name each new log file.
     */
    private static final String MY_LOG_FILE_NAME = "Log.txt";
    // 需要分段写入的消息长度上限
    private static final long MAX_LENGTH = 100 * 1024;
    /**
     * Handler on the background logging thread; every message is posted here, so file I/O stays
     * off the caller's thread and messages run in the order they were posted.
     */
    private static Handler mHandler;
    /**
     * Set by init only once the internal log directory exists; after that, debug-mode calls to
     * init return early.
     */
    private static boolean hasInit = false;
    /**
     * Same guard as hasInit, but for initSportDir and the external directory.
     */
    private static boolean hasInitSport = false;
    /**
     * Internal file that writeToFile appends to; assigned by init in debug mode.
     */
    private static File mFile;
    /**
     * External file that writeToFile2 appends to; assigned by initSportDir.
     */
    private static File mFileSport;
    /**
     * Formats both the log file names and the timestamp at the start of each file line.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss_SSS");
    /**
     * Level codes are passed through writeLog, matched in writeToXlog and written as-is into each
     * file line.
     */
    private static final char VERBOSE = 'v';
    private static final char DEBUG = 'd';
    private static final char INFO = 'i';
    private static final char WARN = 'w';
    private static final char ERROR = 'e';
    private static final int SECTION_LENGTH = 3600;// 单段消息的最大长度
    static {
        if (mHandler == null) {
            HandlerThread handlerThread = new HandlerThread("logfile_thread");
            handlerThread.start();
            Looper logfileLooper = handlerThread.getLooper();
            mHandler = new Handler(logfileLooper);
        }
    }

    /**
     * Internal log directory, set by init in either mode and read by getXlogFiles and
     * MayInitRepeat.
     */
    private static String xlogPath = null;
    /**
     * Chooses the branch in init, initSportDir and writeToXlog: true means platform log plus text
     * files, false means LogHelper.
     */
    private static boolean isDebug = false;

    /**
     * External log directory, set by initSportDir.
     */
    private static String xlogPathSport = null;

    private static String nativeLogPath = null;

    private LogUtils() {
    }

    /**
     * Reruns both initializers when the internal log directory is missing or is not a directory;
     * xlogPath must already have been set by an earlier init call.
     */
    public static void MayInitRepeat(Context context) {
        File  mFileXlog = new File(xlogPath);
        if (!mFileXlog.exists() || !mFileXlog.isDirectory()) {
            init(context);
            initSportDir(context);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Logs a warning and returns an empty array when the directory is absent; otherwise keeps only
     * regular files ending in .xlog, so subdirectories are skipped.
     */
    public static File[] getXlogFiles() {
        final String suffix = ".xlog";
        File file = new File(xlogPath);
        File[] files = null;
        if (!file.exists() || !file.isDirectory()) {
            w(TAG, "没有xlog日志目录");
            return new File[0];
        }
        files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().endsWith(suffix);
            }
        });
        // listFiles returns null if the directory cannot be read, and that null is passed on
        // unchanged.
        return files;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * Prepares the internal log location; which path it takes depends on the debug flag.
     */
    public static void init(Context context) {
        // Outside debug mode, every call recomputes the path and initializes LogHelper, with no
        // hasInit guard.
        if(!isDebug){
            xlogPath = FileUtils.getFilesDirPath(context) + "/xlogs";
            LogHelper.init(context);
            return;
        }
        if(hasInit){
            return;
        }

        // 外部存储目录在此只计算不使用，日志写入应用内部目录
        String targetSDK29Bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            targetSDK29Bottom = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/android/data/com.huawei.health/files/huaweisystem/com.huawei.health/com.huawei.health/com.study.vascular";
        } else {
            targetSDK29Bottom = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/huaweisystem/com.huawei.health/com.huawei.health/com.study.vascular";
        }
        String internel = FileUtils.getFilesDirPath(context);
        xlogPath = internel + "/xlogs";
        // mkdirs below runs only if createDirs left the directory absent.
        FileUtils.createDirs(xlogPath);
        File mFileXlog  = new File(xlogPath);
        if (!mFileXlog.exists()) {
            boolean mkdir = mFileXlog.mkdirs();
            if (mkdir) {
                Log.i("", "----- 文件创建成功" );
            }
        }
        // algData is created beside xlogs under the same internal files directory.
        String algPath = internel + "/algData";
        FileUtils.createDirs(algPath);

        Date date = new Date();
        String format = myLogSdf.format(date);
        // Each successful debug init starts a new file named from the current time in the pattern
        // above, followed by Log.txt.
        mFile = new File(mFileXlog.toString(), format + MY_LOG_FILE_NAME);
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                Log.i("", "----- " + e );
            }
        }
        // hasInit depends only on the directory, so a failed mkdirs lets a later call retry, while
        // a failure to create the file does not.
        if(mFileXlog.exists()){
            hasInit = true;
        }else{
            hasInit = false;
        }
    }

    /**
     * Debug-only counterpart of init that puts xlogs under external storage, at a path that
     * differs from SDK level Q onward, and creates the file for writeToFile2; algData still goes
     * under the internal files directory.
     */
    public static void initSportDir(Context context) {
        if(!isDebug || hasInitSport){
            return;
        }
        String targetSDK29Bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            targetSDK29Bottom = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/android/data/com.huawei.health/files/huaweisystem/com.huawei.health/com.huawei.health/com.study.vascular";
        } else {
            targetSDK29Bottom = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/huaweisystem/com.huawei.health/com.huawei.health/com.study.vascular";
        }
        String internel = FileUtils.getFilesDirPath(context);
        xlogPathSport = targetSDK29Bottom + "/xlogs";
        FileUtils.createDirs(xlogPathSport);
        File mFileXlog  = new File(xlogPathSport);
        if (!mFileXlog.exists()) {
            // Runtime exceptions from mkdirs, such as a SecurityException, are logged here rather
            // than thrown.
            try{
                boolean mkdir = mFileXlog.mkdirs();
                Log.e("HealthySports", "mkdirs= " + mkdir);
            }catch (Exception e){
                Log.e("HealthySports", "mkdirs----- " + e );

            }

        }
        String algPath = internel + "/algData";
        FileUtils.createDirs(algPath);
        Date date = new Date();
        String format = myLogSdf.format(date);
        mFileSport = new File(mFileXlog.toString(), format + MY_LOG_FILE_NAME);
        if (!mFileSport.exists()) {
            try {
                boolean boo = mFileSport.createNewFile();
                Log.e("HealthySports", "createNewFile= " + boo);
            } catch (IOException e) {
                Log.e("HealthySports" , "----- " + e );
            }
        }
        // Same retry rule as init: only the directory's existence sets the flag.
        if(mFileXlog.exists()){
            hasInitSport = true;
        }else{
            hasInitSport = false;
        }

    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    /**
     * Drops null or empty messages, then splits long ones so each platform log entry stays within
     * SECTION_LENGTH.
     */
    private static void writeLog(final char level, String tag, final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        final int strLength = msg.length();
        String sectionMsg;
        // Messages of at most SECTION_LENGTH characters, and messages of MAX_LENGTH characters or
        // more, go through whole.
        if(strLength > SECTION_LENGTH && strLength < MAX_LENGTH){
            // Ceiling division: 8000 characters gives 2 full sections plus 1 for the 800
            // remaining, so 3 sections covering 0–3600, 3600–7200 and 7200–8000.
            int sectionCount = msg.length() / SECTION_LENGTH + (msg.length() % SECTION_LENGTH > 0 ? 1 : 0);

            for (int i = 0; i < sectionCount; i++) {
                // The last section takes whatever remains, so the end index never passes the
                // message length.
                if (i == sectionCount - 1) {
                    sectionMsg = msg.substring(i * SECTION_LENGTH);
                } else {
                    sectionMsg = msg.substring(i * SECTION_LENGTH, (i + 1) * SECTION_LENGTH);
                }
                writeToXlog(level, tag, sectionMsg);
            }
        }else{
            writeToXlog(level, tag, msg);
        }
    }

    /**
     * Appends one line to mFile, made of timestamp, level, tag and message separated by four
     * spaces; the file is opened and closed on every call, and on an IOException the line is lost
     * and only the error is logged.
     */
    private static void writeToFile(final char level,final  String tag,final  String msg) {
        Date date = new Date();
        String format = myLogSdf.format(date)+"    "+level+"    "+tag + "    " + msg;
        try {
            FileWriter mFileWriter = new FileWriter(mFile,true);
            BufferedWriter bw = new BufferedWriter(mFileWriter);
            bw.write(format);
            bw.newLine();
            // Closing the BufferedWriter flushes the line and also closes the FileWriter it wraps.
            bw.close();
            mFileWriter.close();
        } catch (IOException e) {
            Log.i("LogUtils", "----- " + e );
        }

    }

    /**
     * Same line format as writeToFile, but appends to the external file created by initSportDir.
     */
    private static void writeToFile2(final char level,final  String tag,final  String msg) {
        Date date = new Date();
        String format = myLogSdf.format(date)+"    "+level+"    "+tag + "    " + msg;
        try {
            FileWriter mFileWriter = new FileWriter(mFileSport,true);
            BufferedWriter bw = new BufferedWriter(mFileWriter);
            bw.write(format);
            bw.newLine();
            bw.close();
            mFileWriter.close();
        } catch (IOException e) {
            Log.i("LogUtils", "----- " + e );
        }

    }

    /**
     * isDebug is read when the posted task runs on the logging thread, not when the message is
     * posted.
     */
    private static void writeToXlog(final char level, final String tag, final String msg) {
        mHandler.post(new Runnable() {
            @Override public void run() {
                if (isDebug) {
                    // A level outside the five codes skips the platform log but is still written
                    // to both files.
                    switch (level) {
                        case VERBOSE:
                            Log.v(tag, msg);
                            break;
                        case DEBUG:
                            Log.d(tag, msg);
                            break;
                        case INFO:
                            Log.i(tag, msg);
                            break;
                        case WARN:
                            Log.w(tag, msg);
                            break;
                        case ERROR:
                            Log.e(tag, msg);
                            break;
                        default:
                            break;
                    }
                    writeToFile(level, tag, msg);
                    writeToFile2(level, tag, msg);
                } else {
                    // In this branch, a level outside the five codes is dropped entirely.
                    switch (level) {
                        case VERBOSE:
                            LogHelper.verbose(tag, msg);
                            break;
                        case DEBUG:
                            LogHelper.debug(tag, msg);
                            break;
                        case INFO:
                            LogHelper.info(tag, msg);
                            break;
                        case WARN:
                            LogHelper.warn(tag, msg);
                            break;
                        case ERROR:
                            LogHelper.error(tag, msg);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Each two-argument level method goes through writeLog, so splitting and empty-message
     * filtering apply at every level.
     */
    public static void d(String tag, String msg) {
        writeLog(DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        writeLog(ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        writeLog(INFO, tag, msg);
    }

    public static void v(String tag, String msg) {
        writeLog(VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        writeLog(WARN, tag, msg);
    }
}
