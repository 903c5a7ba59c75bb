/*
 * Builds sample daily summaries for the 90 days before today plus today, each with a random
 * average and a band of one unit around it, leaving some days out as gaps.
 */
package com.study.vascular.manager;

import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class DayDetectSimulator {

    public DayDetectSimulator() {
    }

    public static List<DayDetect> generateHistory() {
        long start = DateUtils2.startOfDay(System.currentTimeMillis());
        boolean unchecked;
        List<DayDetect> dayDetectList = new ArrayList<>(0);
        for (int i = 0; i < 91; i++) {
            // leave gaps on days 25-29, 50-59 and 75
            unchecked = true;
            if (i >= 25 && i < 30) {
                unchecked = false;
            }
            if (i >= 50 && i < 60) {
                unchecked = false;
            }
            if (unchecked && i != 75) {
                DayDetect dayDetect = new DayDetect();
                // Index i lands (90 - i) days before today's start, so i = 0 is 90 days back and i
                // = 90 is today; skipping 25–29, 50–59 and 75 leaves 75 of 91 days.
                dayDetect.setTime(start - (90 - i) * 86400000L);
                float avg = SpanUtils.roundToOneDecimal(randomAvgValue());
                dayDetect.setAvg(avg);
                dayDetect.setMax(avg + 1);
                dayDetect.setMin(avg - 1);
                dayDetectList.add(dayDetect);
            }
        }

        return dayDetectList;
    }

    private static float randomAvgValue() {
        // Math.random is in [0, 1), so the average falls in [7, 10); max and min then sit 1 above
        // and below it.
        return Double.valueOf(Math.random() * 3 + 7).floatValue();
    }
}
