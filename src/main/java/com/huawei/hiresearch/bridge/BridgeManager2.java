/*
 * Keeps a registry of BridgeManager objects keyed by project code, so one app can serve several
 * research projects side by side. A static instance is created once through init; addStudyProject
 * either takes a ready manager or builds one from a BridgeConfig, and the first manager stored for
 * a code is kept while later ones are ignored. Lookups go through getBridgeManager, where a null
 * or empty key returns whichever entry HashMap iteration yields first, and an unknown key fails a
 * state check.
 */
package com.huawei.hiresearch.bridge;

import android.content.Context;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.common.manager.ResManager;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge Manager 2.
 *
 */
public class BridgeManager2 {
    private final Map<String, BridgeManager> map;
    private final Context applicationContext;

    private static BridgeManager2 instance;

    private BridgeManager2(Context applicationContext) {
        this.applicationContext = applicationContext;
        map = new HashMap<>();
    }

    /**
     * Returns the first manager in HashMap iteration order, which need not be the earliest one
     * added; it throws NullPointerException if init has not run, because getInstance then returns
     * null.
     */
    public static synchronized BridgeManager getFirstInstance() {
        BridgeManager entry =
                BridgeManager2.getInstance().getBridgeManager(null);
        return entry;
    }

    /**
     * Returns null until init has run, unlike BridgeManager.getInstance;
     * BridgeManager.initBridgeManager2 relies on that null to decide whether to create the
     * registry.
     */
    public static synchronized BridgeManager2 getInstance() {
        return instance;
    }

    public static void init(Context applicationContext) {
        Preconditions.checkNotNull(applicationContext);
        Preconditions.checkState(instance == null, "BridgeManager2 has already been initialized");
        instance = new BridgeManager2(applicationContext);
        ResManager.init(applicationContext);
    }

    public final void addStudyProject(BridgeConfig bridgeConfig) {
        addStudyProject(null, bridgeConfig);
    }

    public final BridgeManager getBridgeManager(String bridgeConfigKey) {
        synchronized (this) {
            BridgeManager entry = null;
            for (Map.Entry<String, BridgeManager> manager : map.entrySet()) {
                // With a null or empty key the first entry seen matches; with a real key the loop
                // stops at the entry whose key equals it.
                if (Strings.isNullOrEmpty(bridgeConfigKey) || manager.getKey().equals(bridgeConfigKey)) {
                    entry = manager.getValue();
                    break;
                }
            }
            // An empty map or an unknown key leaves entry null and throws IllegalStateException.
            Preconditions.checkState(
                    entry != null,
                    "HiResearch BridgeManager2 has not been initialized. "
                            + "Call init(Context) in your Application#onCreate()");
            return entry;
        }
    }

    /**
     * Returns the internal map itself rather than a copy, so changes made through it show up in
     * later lookups.
     */
    public final Map<String, BridgeManager> getBridgeManagerMap() {
        synchronized (this) {
            return map;
        }
    }

    /**
     * Always returns true, with no consent check.
     */
    public static boolean checkJoinBeforeStudy() {
        return true;
    }

    public static synchronized BridgeManager getInstance(String projectCode) {
        Preconditions.checkState(
                instance != null,
                "HiResearch BridgeManager2 has not been initialized. "
                        + "Call init(Context) in your Application#onCreate()");
        return getInstance().getBridgeManager(projectCode);
    }

    /**
     * Returns early for a null config or for a project code already in the map; otherwise a null
     * httpClientConfig is replaced by a default HttpClientConfig before the new manager is built.
     * The check and the insert each take the lock on their own, so the overload called at the end
     * tests containsKey again before putting.
     */
    public final void addStudyProject(HttpClientConfig httpClientConfig, BridgeConfig bridgeConfig) {
        if (bridgeConfig == null) {
            return;
        }
        synchronized (this) {
            if (map.containsKey(bridgeConfig.getProjectCode())) {
                return;
            }
        }
        if (httpClientConfig == null) {
            httpClientConfig = new HttpClientConfig();
        }
        addStudyProject(new BridgeManager(this.applicationContext, httpClientConfig, bridgeConfig));
    }

    /**
     * Keeps the first manager registered for a project code and drops any later one with the same
     * code; a null argument is ignored.
     */
    public final void addStudyProject(BridgeManager bridgeService) {
        if (bridgeService != null) {
            String projectCode = bridgeService.getBridgeConfig().getProjectCode();
            synchronized (this) {
                if (!map.containsKey(projectCode)) {
                    map.put(projectCode, bridgeService);
                }
            }
        }
    }
}
