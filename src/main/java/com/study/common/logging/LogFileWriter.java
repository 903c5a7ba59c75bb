/*
 * xLog file writer that writes the header text followed by the file name as the first line of each
 * new log file.
 */
package com.study.common.logging;

import com.elvishew.xlog.printer.file.writer.SimpleWriter;

import java.io.File;

/**
 * 日志文件写入，新文件以文件头开始
 */
public class LogFileWriter extends SimpleWriter {
    private final String header;

    public LogFileWriter(String header) {
        this.header = header;
    }

    @Override
    public void onNewFileCreated(File file) {
        super.onNewFileCreated(file);
        appendLog(header + file.getName());
    }
}
