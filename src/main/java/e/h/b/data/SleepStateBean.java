/*
 * Read-only record of one sleep segment: end type, index, stage, and start and end times held as
 * long values. There are no setters or constructor arguments, and toString leaves out stage.
 */
package e.h.b.data;

public class SleepStateBean {

    private int endType;
    private int index;
    private long startTime;
    private long endTime;

    private int stage;

    public int getStage() {
        return stage;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getEndType() {
        return endType;
    }

    public int getIndex() {
        return index;
    }

    public long getStartTime() {
        return startTime;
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

}
