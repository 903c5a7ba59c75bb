/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.hiresearch.bridge.model.personal;

public class AvatarUrl {
}
