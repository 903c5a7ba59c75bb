/*
 * Integer result codes: zero for success, 4401 for an unauthorized HTTP call, and a block from
 * 5100 to 5105 for metadata checks.
 */
package com.huawei.hiresearch.bridge.util;

public class MsgCode {
    public static final int SUCCESS = 0;
    /**
     * Same number as the string ReturnCode.ERROR_HTTP_UNAUTHORIZED.
     */
    public static final int ERROR_HTTP_UNAUTHORIZED = 4401;
    public static final int METADATA_ERROR_EMPTY = 5100;
    public static final int METADATA_ERROR_NAME_VERSION = 5101;
    public static final int METADATA_ERROR_FIELD_MISSING = 5102;
    public static final int METADATA_ERROR_ATTATCHMENT_MISSING = 5103;
    public static final int METADATA_ERROR_ATTATCHMENT_NOT_EXIST = 5104;
    public static final int METADATA_ERROR_ATTATCHMENT_COUNT = 5105;
}
