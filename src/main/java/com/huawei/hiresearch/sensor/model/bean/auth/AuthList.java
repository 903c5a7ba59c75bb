/*
 * Holds two int arrays of authorization entries, one for writing and one for reading, set together
 * through the constructor or separately through setters.
 */
package com.huawei.hiresearch.sensor.model.bean.auth;

/**
 * The authorization list
 */
public class AuthList {
    /**
     * 写授权列表
     */
    private int[] writeList;

    /**
     * 读授权列表
     */
    private int[] readList;

    /**
     * The write list comes first; both arrays are stored by reference, so later changes to their
     * elements show through the getters.
     */
    public AuthList(int[] writeList, int[] readList) {
        this.writeList = writeList;
        this.readList = readList;
    }

    public int[] getReadList() {
        return readList;
    }

    public int[] getWriteList() {
        return writeList;
    }

    public void setReadList(int[] readList) {
        this.readList = readList;
    }

    public void setWriteList(int[] writeList) {
        this.writeList = writeList;
    }
}
