/*
 * Collects measurement lines in one in-memory buffer and appends them to a file under algData in
 * the app's files directory; whole inputs or results go to separate files through writeToFile.
 * setFileName must come before createFile and flush, which do nothing while the name is null. The
 * buffer and the name are read and changed only inside methods synchronized on the singleton.
 */
package com.study.vascular.utils;

import com.study.common.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 算法数据记录：测量中的数据按类型逐行缓存，flush时追加到当前文件；输入/结果整份写入单独文件。
 * 文件位于应用目录的algData下。
 */
public class FileLogger {
    private static final FileLogger INSTANCE = new FileLogger();

    /**
     * Size in chars (64 Ki); once the buffer grows past it, write flushes at once.
     */
    private static final int MAX_BUFFER = 64 * 1024;

    private final StringBuilder buffer = new StringBuilder();

    private String fileName;

    private FileLogger() {
    }

    public static FileLogger getInstance() {
        return INSTANCE;
    }

    private static File getDir() {
        File dir = new File(FileUtils.getFilesDirPath(Utils.getApp()), "algData");
        FileUtils.createDirs(dir.getPath());
        return dir;
    }

    public synchronized void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public synchronized void createFile() {
        if (fileName != null) {
            FileUtils.createFile(new File(getDir(), fileName).getPath());
        }
    }

    /**
     * 记录一行数据，type为数据类型
     */
    public synchronized void write(String data, int type) {
        // Each line is "type:data". For example, type 3 and data "12,5" become "3:12,5\n".
        buffer.append(type).append(':').append(data).append('\n');
        if (buffer.length() > MAX_BUFFER) {
            flush();
        }
    }

    public void writeData(String data, int type) {
        write(data, type);
    }

    public void writeLog(String data, int type) {
        write(data, type);
    }

    public synchronized void flush() {
        // Returns with the buffer untouched when no name is set or nothing is buffered.
        if (fileName == null || buffer.length() == 0) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(getDir(), fileName), true)) {
            writer.write(buffer.toString());
            // The buffer is cleared after a successful write and also after an IOException, so
            // lines that failed to write are dropped.
            buffer.setLength(0);
        } catch (IOException e) {
            buffer.setLength(0);
        }
    }

    public void writeToFile(String name, String content) {
        FileUtils.writeToFile(new File(getDir(), name), content);
    }

    public void writeFile(String name, String content) {
        writeToFile(name, content);
    }
}
