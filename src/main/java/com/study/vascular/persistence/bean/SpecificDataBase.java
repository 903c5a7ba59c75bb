/*
 * Holds a paging cursor plus a record time and an upload flag; cursor and time can only be read,
 * and the flag can only be set.
 */
package com.study.vascular.persistence.bean;

/**
 * bridgeservice/v1/study/data 查询应答的公共部分：下一页游标；数据项的时间与上传标记
 */
public class SpecificDataBase {
    private String cursor;
    private long time;
    private boolean isupload;

    public String getCursor() {
        return cursor;
    }

    public long getTime() {
        return time;
    }

    public void setIsupload(boolean isupload) {
        this.isupload = isupload;
    }
}
