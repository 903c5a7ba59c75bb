/*
 * Defines string names for comparison operators such as equal, contains and less-than; source
 * retention means the annotation itself leaves no trace in compiled classes.
 */
package com.study.vascular.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ComparisonOperators {

    /** 等于 */
    String EQUAL = "EQUAL";

    /** 不等于 */
    String NOTEQUAL = "NOTEQUAL";

    /** 包含 */
    String CONTAINS = "CONTAINS";

    /** 不包含 */
    String NOTCONTAINS = "NOTCONTAINS";

    /** 小于 */
    String LESSTHAN = "LESSTHAN";

    /** 小于等于 */
    String LESSEQUAL = "LESSEQUAL";

    /** 大于 */
    String LARGERTHAN = "LARGERTHAN";

    /** 大于等于 */
    String LARGEREQUAL = "LAGEREQUAL";
}
