/*
 * Mutable holder for one temperature reading: body, skin and ambient values, each with a
 * confidence, plus an overall confidence, a data type, and start and end timestamps. Every value
 * is a plain int or long, and this class sets no units or scaling for them.
 */
package e.h.b.data;

public class TemperatureBean {

    private int dataType;//数据类型

    private int bodyTemperature;
    private int skinTemperature;
    private int ambientTemperature;

    private int bodyConfidence;
    private int skinConfidence;
    private int ambientConfidence;
    /**
     * Has a getter but no setter, so nothing in this class changes it from its default of 0.
     */
    private int confidence;

    /**
     * Start and end are set separately, and nothing here checks that end is not before start.
     */
    private long startTimestamp;//开始时间戳
    private long endTimestamp;//结束时间戳

    public int getAmbientConfidence() {
        return ambientConfidence;
    }

    public int getAmbientTemperature() {
        return ambientTemperature;
    }

    public int getBodyConfidence() {
        return bodyConfidence;
    }

    public int getBodyTemperature() {
        return bodyTemperature;
    }

    public int getConfidence() {
        return confidence;
    }

    public int getDataType() {
        return dataType;
    }

    public int getSkinConfidence() {
        return skinConfidence;
    }

    public int getSkinTemperature() {
        return skinTemperature;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }


    public void setAmbientConfidence(int ambientConfidence) {
        this.ambientConfidence = ambientConfidence;
    }

    public void setAmbientTemperature(int ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    public void setBodyConfidence(int bodyConfidence) {
        this.bodyConfidence = bodyConfidence;
    }

    public void setBodyTemperature(int bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setSkinConfidence(int skinConfidence) {
        this.skinConfidence = skinConfidence;
    }

    public void setSkinTemperature(int skinTemperature) {
        this.skinTemperature = skinTemperature;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    @Override
    public String toString() {
        // Prints the start timestamp under the label startTemperaTimeStamp and leaves out
        // endTimestamp, so log text uses a label that differs from the field and getter names.
        return "TemperatureBean{" +
                "bodyTemperature=" + bodyTemperature +
                ", skinTemperature=" + skinTemperature +
                ", ambientTemperature=" + ambientTemperature +
                ", bodyConfidence=" + bodyConfidence +
                ", skinConfidence=" + skinConfidence +
                ", ambientConfidence=" + ambientConfidence +
                ", confidence=" + confidence +
                ", startTemperaTimeStamp=" + startTimestamp +
                ", dataType=" + dataType +
                '}';
    }
}
