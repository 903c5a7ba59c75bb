/*
 * Read-only summary record whose fields carry Gson key names, with a getter for each field and no
 * setters.
 */
package e.h.b.data;

import com.google.gson.annotations.SerializedName;

public class SummaryBean {

    /**
     * Gson matches each field to the JSON key in its annotation rather than to the field name, so
     * the key history fills version and accData fills summary. Renaming a field leaves parsing
     * unchanged, but editing an annotation changes which key is read. A key missing from the JSON
     * leaves its field null or zero.
     */
    @SerializedName("history")
    private String version;
    @SerializedName("accData")
    private String summary;
    @SerializedName("errorCode")
    private String mode;
    @SerializedName("hand")
    private int code;
    @SerializedName("advise")
    private int level;
    @SerializedName("type")
    private int flag;
    @SerializedName("accountId")
    private String deviceId;
    @SerializedName("pulse")
    private int count;
    @SerializedName("velocity")
    private float ratio;
    @SerializedName("preVelocity")
    private float score;
    @SerializedName("time")
    private long timestamp;

    @SerializedName("userInfo")
    private String tag;
    @SerializedName("symptomsReporteds")
    private String note;

    public String getDeviceId() {
        return deviceId;
    }

    public String getNote() {
        return note;
    }

    public int getLevel() {
        return level;
    }

    public String getMode() {
        return mode;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getVersion() {
        return version;
    }

    public float getScore() {
        return score;
    }

    public String getSummary() {
        return summary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getFlag() {
        return flag;
    }

    public String getTag() {
        return tag;
    }

    public float getRatio() {
        return ratio;
    }
}
