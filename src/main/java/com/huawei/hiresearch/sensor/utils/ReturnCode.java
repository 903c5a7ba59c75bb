/*
 * Integer result codes: 0 for success, and 6701 to 6703 for three error cases named by their
 * constants.
 */
package com.huawei.hiresearch.sensor.utils;

public class ReturnCode {

    /*
     * Error codes
     */
    public static final int SUCCESS = 0;
    public static final int ERROR_CODE_NOMETHOD = 6701;
    public static final int ERRORCODE_CALLMETHOD = 6702;
    public static final int ERRORCODE_NOANNOTATION_KITDATASAMPLE = 6703;

}
