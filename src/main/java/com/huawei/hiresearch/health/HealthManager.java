/*
 * Declares an empty HealthManager class with no fields or methods.
 */
package com.huawei.hiresearch.health;

public class HealthManager {
}
