/*
 * Process-wide holder for the current PpgParams, created lazily on the first getInstance call;
 * setConfig replaces the value that getConfig returns.
 */
package com.study.vascular.core.algorithm;

public class AlgConfigManager {
    public static AlgConfigManager getInstance()
    {
        return AlgConfigManager.Holder.INSTANCE;
    }

    private static class Holder
    {
        private static final AlgConfigManager INSTANCE = new AlgConfigManager();
    }


    private PpgParams config;

    public PpgParams getConfig() {
        return config;
    }

    public void setConfig(PpgParams config) {
        this.config = config;
    }
}
