package com.huawei.hiresearch.bridge.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Tells the compiler not to store annotation data in the .class file
@Retention(RetentionPolicy.SOURCE)
public @interface EnvUrls {
    /**
     * int const ALPHA 0.
     */
    int ALPHA = 0;

    /**
     * int const BETA 1.
     */
    int BETA = 1;

    /**
     * int const PRODUCTION 2.
     */
    int PRODUCTION = 2;
}
