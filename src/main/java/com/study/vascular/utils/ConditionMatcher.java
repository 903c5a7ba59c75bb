/*
 * Decides whether two lists of strings satisfy a named operator. matchByOperator sends EQUAL and
 * NOTEQUAL to equalLists and CONTAINS and NOTCONTAINS to the substring or membership checks. Any
 * other operator goes to matchEachPair, which compares each pair with compareValues and reads the
 * sign through compareResult.
 */
package com.study.vascular.utils;

import com.huawei.hiresearch.common.utli.TextUtil;
import com.huawei.hiresearch.common.utli.math.BigDecimalUtils;

import java.util.Iterator;
import java.util.List;

public class ConditionMatcher {
    /**
     * Uses BigDecimalUtils.compare2 only when TextUtil.isDigits accepts both strings. Otherwise
     * String order applies, where "10" against "9" is negative because '1' sorts before '9'.
     */
    private static int compareValues(String str1, String str2) {
        if (TextUtil.isDigits(str1) && TextUtil.isDigits(str2)) {
            return BigDecimalUtils.compare2(str1, str2);
        } else {
            return str1.compareTo(str2);

        }
    }

    /**
     * A null operator throws NullPointerException in the String switch. An operator no case knows
     * gives false, unless either list is empty.
     */
    public static boolean matchByOperator(List<String> values, List<String> strs, String operator) {
        switch (operator) {
            case "EQUAL":
                return equalLists(values, strs);
            case "NOTEQUAL":
                return !equalLists(values, strs);
            case "CONTAINS":
                return containsAllValues(values, strs);
            case "NOTCONTAINS":
                return containsNoneValues(values, strs);
            default:
                return matchEachPair(values, strs, operator);
        }
    }

    private static boolean compareResult(int compareVaule, String operator) {
        boolean flag;
        switch (operator) {
            case "EQUAL":
                flag = compareVaule == 0;
                return flag;
            case "LARGERTHAN":
                flag = compareVaule > 0;
                return flag;
            case "LESSTHAN":
                flag = compareVaule < 0;
                return flag;
            case "LAGEREQUAL":
                flag = compareVaule >= 0;
                return flag;
            case "LESSEQUAL":
                flag = compareVaule <= 0;
                return flag;
        }
        return false;
    }

    /**
     * A one-element values list is searched as text by substring, so ["abc"] contains "b". A
     * longer list needs an equal element, so ["ab","c"] does not contain "b". An empty strs list
     * gives true.
     */
    private static boolean containsAllValues(List<String> values, List<String> strs) {
        for (String str : strs) {
            if (1 == values.size()) {
                if (values.get(0).contains(str)) {
                    continue;
                }
                return false;
            }

            if (values.contains(str)) {
                continue;
            }
            return false;
        }

        return true;
    }

    private static boolean equalLists(List<String> values, List<String> strs) {
        boolean ret = true;
        // Each value needs a partner in strs whose compareValues result is 0. Partners are not
        // used up, so repeated entries in values can all match one entry in strs.
        if (values.size() != strs.size()) {
            return false;
        }

        Iterator valueIterator = values.iterator();

        while (valueIterator.hasNext()) {
            String str1 = (String) valueIterator.next();
            boolean isFind = false;
            Iterator listIterator = strs.iterator();

            while (listIterator.hasNext()) {
                String str2 = (String) listIterator.next();
                if (compareValues(str1, str2) == 0) {
                    isFind = true;
                    break;
                }
            }

            if (!isFind) {
                ret = false;
                break;
            }
        }

        return ret;
    }

    /**
     * Returns false at the first str found, under the same one-element substring rule as
     * containsAllValues. An empty strs list gives true.
     */
    private static boolean containsNoneValues(List<String> values, List<String> strs) {
        for (String str : strs) {
            if (1 == values.size()) {
                if (values.get(0).contains(str)) {
                    return false;
                }
                continue;
            }
            if (values.contains(str)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every value must pass the operator against every str, and the first failing pair returns
     * false. A 2-by-3 input makes up to six comparisons, and an empty list on either side gives
     * true.
     */
    private static boolean matchEachPair(List<String> values, List<String> strs, String operator) {
        for (String str1 : values) {
            for (String str2 : strs) {
                int compareVaule = compareValues(str1, str2);
                if (!compareResult(compareVaule, operator)) {
                    return false;
                }
            }
        }

        return true;
    }
}
