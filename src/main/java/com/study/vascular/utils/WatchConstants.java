package com.study.vascular.utils;

import com.study.vascular.EnvConfig;

/**
 * Define watch related constant values
 */
public final class WatchConstants {
    /**
     * primary token
     */
    public static final String primaryToken = EnvConfig.isDebugEnv() ? "<DEBUG_PRIMARY_TOKEN>" : "<RELEASE_PRIMARY_TOKEN>";
    /**
     * secondary token
     */
    public static final String secondaryToken = EnvConfig.isDebugEnv() ? "<DEBUG_SECONDARY_TOKEN>" : "<RELEASE_SECONDARY_TOKEN>";
    /**
     * supported watch models
     */
    public static final String[] supportedWatchModels = {
            "HUAWEI WATCH 3",
    };
}
