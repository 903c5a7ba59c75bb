package com.study.common.logging;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;

/**
 * xLog under the app's names: init with a LogConfig and printers, then tag(t).info(...)
 */
public class AppLogger {
    private AppLogger() {
    }

    /**
     * Call once before logging through tag().
     */
    public static void init(LogConfig config, Printer... printers) {
        XLog.init(config.getConfiguration(), printers);
    }

    /**
     * Each call builds a fresh logger, so one caller's tag never affects another.
     */
    public static TagLogger tag(String tag) {
        TagLogger logger = new TagLogger();
        logger.tag(tag);
        return logger;
    }

    /**
     * xLog's Logger.Builder with the level methods the app calls
     */
    public static class TagLogger extends Logger.Builder {
        public void info(String msg) {
            i(msg);
        }

        public void warn(String msg) {
            w(msg);
        }

        public void error(String msg) {
            e(msg);
        }

        public void debug(String msg) {
            d(msg);
        }

        public void verbose(String msg) {
            v(msg);
        }
    }
}
