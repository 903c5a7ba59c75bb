/*
 * Orders detection results by ascending timestamp, so sorting with it puts the earliest first;
 * Long.compare avoids subtraction overflow.
 */
package com.study.vascular.logic.helper;

import com.study.vascular.persistence.bean.DetectResult;

import java.util.Comparator;

public class DetectResultTimeComparator implements Comparator<DetectResult> {

    @Override
    public int compare(DetectResult detectResult, DetectResult t1) {
        return Long.compare(detectResult.getTime(), t1.getTime());
    }
}
