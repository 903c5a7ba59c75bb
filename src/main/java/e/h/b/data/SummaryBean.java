package e.h.b.data;

public class SummaryBean {

    private String version;
    private String summary;
    private String mode;
    private int code;
    private int level;
    private int flag;
    private String deviceId;
    private int count;
    private float ratio;
    private float score;
    private long timestamp;

    private String tag;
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
