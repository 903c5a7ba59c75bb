/*
 * Collects one segment's end type, index and times, storing the times as int seconds. The
 * millisecond setters and the five-argument constructor convert by dividing by 1000.
 */
package e.h.b.data;

public class SleepStateBuilder {
    private int endType;
    private int index;
    private int startTime;
    private int endTime;

    public SleepStateBuilder() {

    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // 毫秒转换为秒
    public void setEndTimeMillis(long endTimeMillis) {
        // Integer division drops the remainder, so 90999 ms becomes 90 s. Second counts beyond the
        // int range wrap when cast.
        endTime = (int) (endTimeMillis / 1000);
    }

    public void setStartTimeMillis(long startTimeMillis) {
        startTime = (int) (startTimeMillis / 1000);
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "SleepStateBean{" +
                "endType=" + endType +
                ", index=" + index +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

    /**
     * Start and end times go through the millisecond setters, so they are converted the same way.
     */
    public SleepStateBuilder(long startTimeMillis, long endTimeMillis, int endType, int index, int stage) {
        this.endType = endType;
        this.index = index;
        setStartTimeMillis(startTimeMillis);
        setEndTimeMillis(endTimeMillis);
    }

}
