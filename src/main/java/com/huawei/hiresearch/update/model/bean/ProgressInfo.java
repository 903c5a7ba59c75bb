/*
 * Snapshot of the bytes read so far against the response's declared length.
 */
package com.huawei.hiresearch.update.model.bean;

/**
 * 下载进度：已读字节数和总长度
 */
public class ProgressInfo {
    private final long currentbytes;
    /**
     * Taken from ResponseBody.contentLength, which is -1 when the length is unknown, so percentage
     * code must allow for that.
     */
    private final long contentLength;

    public ProgressInfo(long currentbytes, long contentLength) {
        this.currentbytes = currentbytes;
        this.contentLength = contentLength;
    }

    public long getCurrentbytes() {
        return currentbytes;
    }

    public long getContentLength() {
        return contentLength;
    }
}
