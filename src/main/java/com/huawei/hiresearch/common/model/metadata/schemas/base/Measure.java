/*
 * Base for schema measurements that share a time frame, a descriptive statistic and free-text user
 * notes. Subclasses pair with a self-typed Builder. The builder collects those three values, the
 * subclass's build() creates the measure, and the protected Measure(Builder) constructor copies
 * the values across. toString renders the whole object as JSON through fastjson.
 */
package com.huawei.hiresearch.common.model.metadata.schemas.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.huawei.hiresearch.common.model.metadata.schemas.basictypes.TimeFrame;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.DescriptiveStatistic;

public abstract class Measure implements SchemaSupport {


    private TimeFrame timeFrame;
    private DescriptiveStatistic descriptiveStatistic;
    private String userNotes;

    protected Measure() {
    }

    public DescriptiveStatistic getDescriptiveStatistic() {
        return descriptiveStatistic;
    }

    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    public String getUserNotes() {
        return userNotes;
    }

    public void setDescriptiveStatistic(DescriptiveStatistic descriptiveStatistic) {
        this.descriptiveStatistic = descriptiveStatistic;
    }

    public void setTimeFrame(TimeFrame timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void setUserNotes(String userNotes) {
        this.userNotes = userNotes;
    }

    @Override
    public String toString() {
        // Both flags are public static settings on fastjson's TypeUtils, so setting them here
        // affects every later fastjson call in the process, not only this one.
        TypeUtils.compatibleWithJavaBean = true;
        TypeUtils.compatibleWithFieldName = true;
        return JSON.toJSONString(this);
    }

    /**
     * Reads the builder's private fields directly, which Java allows because Builder is nested
     * inside Measure.
     */
    protected Measure(Builder builder) {
        this.timeFrame = builder.timeFrame;
        this.descriptiveStatistic = builder.descriptiveStatistic;
        this.userNotes = builder.userNotes;
    }

    /**
     * B is the concrete builder type, so each setter can return it and chained calls keep the
     * subclass's own setters available. The unchecked (B) casts rely on each subclass naming
     * itself as B.
     */
    public static abstract class Builder<M extends Measure, B extends Builder<M, B>> {
        private TimeFrame timeFrame;
        private DescriptiveStatistic descriptiveStatistic;
        private String userNotes;

        public B setDescriptiveStatistic(DescriptiveStatistic descriptiveStatistic) {
            this.descriptiveStatistic = descriptiveStatistic;
            return (B) this;
        }

        /**
         * Either setTimeFrame overload replaces any earlier time frame. This form builds a
         * TimeFrame from startTime and endTime, while the one-argument form builds one from a
         * single time.
         */
        public B setTimeFrame(long startTime, long endTime) {
            this.timeFrame = new TimeFrame(startTime, endTime);
            return (B) this;
        }

        public B setUserNotes(String userNotes) {
            this.userNotes = userNotes;
            return (B) this;
        }

        public B setTimeFrame(long time) {
            this.timeFrame = new TimeFrame(time);
            return (B) this;
        }

        /**
         * Implementations must create the measure through Measure(Builder), or the time frame,
         * statistic and notes set on this builder are lost.
         */
        public abstract M build();
    }
}
