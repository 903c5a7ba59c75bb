/*
 * Common base for the health metadata records, holding the external id, record time, unique id and
 * group id, which callers set through the setters.
 */
package com.huawei.hiresearch.common.model.metadata;

public class HiResearchBaseMetadata {
    private String externalid;

    private String recordschema;

    private long recordtime;

    private String uniqueid;

    private String groupid;

    private String healthid;

    private long uploadtime;

    public String getExternalid() {
        return externalid;
    }

    public String getGroupid() {
        return groupid;
    }

    public long getRecordtime() {
        return recordtime;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setExternalid(String externalid) {
        this.externalid = externalid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setRecordtime(long recordtime) {
        this.recordtime = recordtime;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public HiResearchBaseMetadata() {
    }

    /**
     * Sets only the record time; every other field stays null or zero.
     */
    public HiResearchBaseMetadata(long recordtime) {
        this.recordtime = recordtime;
    }
}
