package com.huawei.hiresearch.common.log;

import android.os.Build;
import android.util.Log;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * 日志类
 *
 */
public class Logger {
    /**
     * Tag
     */
    private static final String TAG = "HiResearchSDK";
    
    /**
     * debug开关是否打开
     */
    private static boolean isDebugOpen;
    
    /**
     * 日志是否无时限
     */
    private static boolean isLogAnyTime = false;
    
    /**
     * always show debug
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void alwaysShowD(String className, String methodName, String desc, String... args) {
        // Only the debug switch gates this. Unlike d(), it ignores the build type and
        // Log.isLoggable.
        if (isDebugOpen) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.d(TAG, prefix);
        }
    }
    
    /**
     * always show error
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void alwaysShowE(String className, String methodName, String desc, String... args) {
        // No switch or build type gates this, so it logs in every build.
        String prefix = createLogPrefix(className, methodName, desc, args);
        Log.e(TAG, prefix);
    }
    
    /**
     * 生成日志前缀信息
     *
     * @param className
     * @param methodName
     * @param desc
     * @return 前缀信息字符创
     */
    private static String createLogPrefix(String className, String methodName, String desc, String... args) {
        StringBuffer logPrefix = new StringBuffer();
        // 格式化日志字符串
        if (args != null && args.length > 0) {
            // Args are applied only when at least one is given, so a desc containing "{0}" with no
            // args is logged as written. MessageFormat treats a single quote as an escape, so
            // "can't {0}" loses the quote and leaves {0} unfilled.
            MessageFormat format = new MessageFormat(desc, Locale.US);
            try {
                desc = format.format((Object[])args);
            } catch (IllegalArgumentException ie) {
                // A malformed pattern such as "{x}" turns the whole message into an empty string.
                return "";
            }
            
        }
        // For className Foo, methodName bar, desc "got {0}" and arg "x", the result is
        // "[Foo]bar:got x".
        logPrefix.append("[").append(className).append("]").append(methodName).append(":").append(desc);
        return logPrefix.toString();
    }
    
    /**
     * debug
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void d(String className, String methodName, String desc, String... args) {
        // Needs the debug switch as well as isTagLoggable. On eng or userdebug builds, debug
        // output still requires setDebugOpen(true).
        if (isDebugOpen && isTagLoggable(TAG, Log.DEBUG)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.d(TAG, prefix);
        }
    }
    
    /**
     * error
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void e(String className, String methodName, String desc, String... args) {
        if (isTagLoggable(TAG, Log.ERROR)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.e(TAG, prefix);
        }
    }
    
    /**
     * info
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void i(String className, String methodName, String desc, String... args) {
        if (isTagLoggable(TAG, Log.INFO)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.i(TAG, prefix);
        }
    }
    
    /**
     * 检查是否debug版本
     *
     * @return true-eng; false-production
     */
    private static boolean isDebugMode() {
        // Build.TYPE describes the device image, not the app. A debuggable app on a "user" device
        // build still counts as production here.
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
    
    /**
     * 是否能够打印日志
     *
     * @param tag
     * @param level
     * @return true-能够打印
     */
    private static boolean isTagLoggable(String tag, int level) {
        // A device debug build logs every level. Otherwise setDebugOpen(true) is required, and
        // Log.isLoggable must also pass for the tag. By default it allows INFO and above, so the
        // DEBUG check fails unless the tag's level is lowered.
        return isDebugMode() || (isLogAnyTime && Log.isLoggable(tag, level));
    }
    
    /**
     * 打印异常调用栈
     *
     * @param e
     */
    public static void printExceptionInfo(Exception e) {
        if (isTagLoggable(TAG, Log.WARN) && e != null) {
            // Builds the trace by hand, one "at Class.method(File.java:12)" line per frame, and
            // logs it as a single WARN entry.
            String desc = e.toString() + '\n';
            StackTraceElement[] elementList = e.getStackTrace();
            if (null == elementList) {
                Log.w(TAG, desc);
            }
            for (StackTraceElement element : elementList) {
                desc += ("at " + element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName()
                    + ":" + element.getLineNumber() + ")\n");
            }
            Log.w(TAG, desc);
        }
    }
    
    /**
     * 打印调用栈信息，使用DEBUG级别
     */
    public static void printStackTraceInfo() {
        if (isTagLoggable(TAG, Log.DEBUG)) {
            // A new Throwable captures the current call stack, which shows the chain of callers
            // leading here. The debug switch does not gate this.
            Log.d(TAG, Log.getStackTraceString(new Throwable()));
        }
    }
    
    /**
     * debug开关设置
     *
     * @param isOpen
     */
    public static void setDebugOpen(boolean isOpen) {
        // Sets both flags together. On production builds, Log.isLoggable is consulted only after
        // this is called with true.
        Logger.isDebugOpen = isOpen;
        isLogAnyTime = isOpen;
    }
    
    /**
     * 打印warning日志
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void w(String className, String methodName, String desc, String... args) {
        if (isTagLoggable(TAG, Log.WARN)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.w(TAG, prefix);
        }
    }
    
    /**
     * always show error
     *
     * @param tag
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void alwaysShowE(String tag, String className, String methodName, String desc, String... args) {
        String prefix = createLogPrefix(className, methodName, desc, args);
        Log.e(tag, prefix);
    }
    
    /**
     * always show debug
     *
     * @param tag
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void alwaysShowD(String tag, String className, String methodName, String desc, String... args) {
        if (isDebugOpen) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.d(tag, prefix);
        }
    }
    
    /**
     * debug
     *
     * @param tag
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void d(String tag, String className, String methodName, String desc, String... args) {
        if (isDebugOpen && isTagLoggable(tag, Log.DEBUG)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.d(TAG, prefix);
        }
    }
    
    /**
     * error
     *
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void e(String className, String methodName, String desc, String args) {
        // When exactly one trailing String is passed, Java picks this fixed-arity overload over
        // the varargs ones. The String still reaches MessageFormat as argument {0}.
        if (isTagLoggable(TAG, Log.ERROR)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.e(TAG, prefix);
        }
    }
    
    /**
     * info
     *
     * @param className
     * @param methodName
     * @param desc
     * @param exception
     * @param args
     */
    public static void i(String className, String methodName, String desc, Exception exception, String... args) {
        if (isTagLoggable(TAG, Log.INFO)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.i(TAG, prefix);
            // The trace is logged at WARN level, and printExceptionInfo checks the WARN level
            // separately.
            printExceptionInfo(exception);
        }
    }
    
    /**
     * 打印调用栈信息，使用DEBUG级别
     *
     * @param tag
     */
    public static void printStackTraceInfo(String tag) {
        if (isTagLoggable(tag, Log.DEBUG)) {
            Log.d(tag, Log.getStackTraceString(new Throwable()));
        }
    }
    
    /**
     * 打印warning日志
     *
     * @param className
     * @param methodName
     * @param desc
     * @param exception
     * @param args
     */
    public static void w(String className, String methodName, String desc, Exception exception, String... args) {
        if (isTagLoggable(TAG, Log.WARN)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.w(TAG, prefix);
            printExceptionInfo(exception);
        }
    }
    
    /**
     * 打印error日志
     *
     * @param className
     * @param methodName
     * @param desc
     * @param e
     * @param args
     */
    public static void e(String className, String methodName, String desc, Exception e, String... args) {
        if (isTagLoggable(TAG, Log.ERROR)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.e(TAG, prefix);
            printExceptionInfo(e);
        }
    }
    
    /**
     * info
     *
     * @param tag
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void i(String tag, String className, String methodName, String desc, String... args) {
        // A custom tag goes through Log.isLoggable, which on older Android versions throws
        // IllegalArgumentException for tags longer than 23 characters.
        if (isTagLoggable(tag, Log.INFO)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.i(tag, prefix);
        }
    }
    
    /**
     * warning
     *
     * @param tag
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void w(String tag, String className, String methodName, String desc, String... args) {
        if (isTagLoggable(tag, Log.WARN)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.w(tag, prefix);
        }
    }
    
    /**
     * error
     *
     * @param className
     * @param methodName
     * @param desc
     * @param throwable
     * @param args
     */
    public static void e(String className, String methodName, String desc, Throwable throwable, String... args) {
        // An Exception binds to the Exception overload, so this overload is reached by other
        // Throwables such as Errors. Its trace goes out at DEBUG level under TAG.
        // Log.getStackTraceString returns an empty string when the cause chain holds an
        // UnknownHostException.
        if (isTagLoggable(TAG, Log.ERROR)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.e(TAG, prefix);
            Log.d(TAG, Log.getStackTraceString(throwable));
            
        }
    }
    
    /**
     * 打印异常调用栈
     *
     * @param tag
     * @param e
     */
    public static void printExceptionInfo(String tag, Exception e) {
        // A null exception is ignored before any logging check.
        if (e == null) {
            return;
        }
        if (!isTagLoggable(TAG, Log.WARN)) {
            return;
        }
        String desc = e.toString() + '\n';
        StackTraceElement[] elementList = e.getStackTrace();
        if (null == elementList) {
            Log.w(tag, desc);
        }
        for (StackTraceElement element : elementList) {
            desc += ("at " + element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":"
                + element.getLineNumber() + ")\n");
        }
        Log.w(tag, desc);
    }
    
    /**
     * error
     *
     * @param tag
     * @param className
     * @param methodName
     * @param desc
     * @param args
     */
    public static void e(String tag, String className, String methodName, String desc, String... args) {
        if (isTagLoggable(tag, Log.ERROR)) {
            String prefix = createLogPrefix(className, methodName, desc, args);
            Log.e(tag, prefix);
        }
    }
}
