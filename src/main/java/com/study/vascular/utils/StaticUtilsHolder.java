/*
 * Has no members, and its private constructor prevents instances.
 */
package com.study.vascular.utils;

public class StaticUtilsHolder {
    private StaticUtilsHolder() {
    }
}
