/*
 * A stand-in for the HiHealth kit's result callback (obfuscated com.huawei.hihealth.m.a; the kit is not served).
 */
package com.huawei.hihealth.m;

public interface a {
    void onResult(int code, Object data);
}
