/*
 * Immutable holder of an xLog LogConfiguration. It is filled through a Builder that forwards each
 * option to xLog's own builder, and AppLogger.init passes the built configuration to XLog.init.
 */
package com.study.common.logging;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.formatter.thread.ThreadFormatter;
import com.elvishew.xlog.interceptor.Interceptor;

/**
 * xLog's LogConfiguration under the app's name
 */
public class LogConfig {
    private final LogConfiguration configuration;

    private LogConfig(LogConfiguration configuration) {
        this.configuration = configuration;
    }

    public LogConfiguration getConfiguration() {
        return configuration;
    }

    public static class Builder {
        /**
         * Each LogConfig.Builder owns one xLog builder, so options accumulate across calls until
         * build.
         */
        private final LogConfiguration.Builder builder = new LogConfiguration.Builder();

        /**
         * Takes an xLog level constant; messages below that level are dropped.
         */
        public Builder logLevel(int logLevel) {
            builder.logLevel(logLevel);
            return this;
        }

        public Builder enableThreadInfo() {
            builder.enableThreadInfo();
            return this;
        }

        public Builder threadFormatter(ThreadFormatter threadFormatter) {
            builder.threadFormatter(threadFormatter);
            return this;
        }

        public Builder tag(String tag) {
            builder.tag(tag);
            return this;
        }

        /**
         * Each call adds another interceptor, so calling it twice keeps both.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public LogConfig build() {
            return new LogConfig(builder.build());
        }
    }
}
