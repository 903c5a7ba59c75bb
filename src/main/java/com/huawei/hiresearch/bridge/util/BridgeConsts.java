/*
 * Holds plain string constants, three permission names and two product names, with no logic or
 * state.
 */
package com.huawei.hiresearch.bridge.util;

public class BridgeConsts {
    public static final String PERMISSION_UPLOAD = "upload";
    public static final String PERMISSION_DOWNLOAD = "download";
    public static final String PERMISSION_READ = "read";

    public static final String PRODUCT_DATAHUB = "datahub";
    public static final String PRODUCT_TABLESTORE = "tablestore";
}
