/*
 * Gathers shared string constants for HTTP header names and request path fragments, plus a list
 * that groups the four study join paths.
 */
package com.huawei.hiresearch.bridge.util;

import java.util.ArrayList;
import java.util.List;

public class Consts {

    /**
     * Header names and one content type value; HEALTH_CODE2 differs from HEALTH_CODE only in
     * spelling, as a camelCase key rather than a hyphenated header name.
     */
    public static final String ACCEPT_LANGUAGE = "Accept-Language";
    public static final String ACCEPT = "Accept";
    public static final String APPLICATION_JSON = "application/json";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String USER_AGENT = "User-Agent";
    public static final String BRIDGE_SESSION = "Bridge-Session";
    public static final String HEALTH_CODE = "Health-Code";
    public static final String HEALTH_CODE2 = "healthCode";
    public static final String HEALTH_ID = "Health-Id";
    public static final String PROJECT_CODE = "Project-Code";
    public static final String BRIDGE_API_STATUS_HEADER = "Bridge-Api-Status";

    /**
     * REFRESH_TOKEN already includes the AUTH_PATH prefix, while the join, sign-out and quit
     * constants are bare suffixes with a leading slash.
     */
    public static final String AUTH_PATH = "/auth/";
    public static final String REFRESH_TOKEN = "/auth/refresh";
    public static final String STUDY_JOIN = "/join";
    public static final String STUDY_HW_JOIN = "/joinByHwAccount";
    public static final String STUDY_MOBILE_JOIN = "/joinByMobile";
    public static final String STUDY_MOBILE_JOINNOCODE = "/joinByHwAccountWithoutVerificationCode";

    public static final String SIGN_OUT_PATH = "/signOut";

    public static final String QUIT_PATH = "/quit";

    /**
     * Filled once at class load by an instance initializer with the four join paths in the order
     * shown; callers can check a path with contains().
     */
    public static List<String> JOINLIST = new ArrayList<String>() {{
        add(STUDY_HW_JOIN);
        add(STUDY_MOBILE_JOINNOCODE);
        add(STUDY_MOBILE_JOIN);
        add(STUDY_JOIN);
    }};
}
