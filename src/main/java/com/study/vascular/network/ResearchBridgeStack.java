/*
 * Constructing this stack initialises the Bridge, Sensor and Research SDK managers for one project
 * code. Bridge is pointed at AppConfig.SERVER_URL with three 30-second HTTP timeouts and
 * environment 1.
 */
package com.study.vascular.network;

import android.content.Context;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.HiResearchBridgeStack;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.research.ResearchManager2;
import com.huawei.hiresearch.research.config.ResearchConfig;
import com.huawei.hiresearch.sensor.SensorManager;
import com.huawei.hiresearch.sensor.config.SensorConfig;
import com.study.vascular.utils.AppConfig;

import java.util.concurrent.TimeUnit;

/**
 * Bridge初始化
 */
public class ResearchBridgeStack extends HiResearchBridgeStack {
    public ResearchBridgeStack(Context context, String projectCode) {
        // Each manager is initialised with the context before its getInstance is used, here and
        // again for ResearchManager2 below.
        BridgeManager2.init(context);
        HttpClientConfig httpClientConfig = new HttpClientConfig(30L, 30L, 30L, TimeUnit.SECONDS);
        BridgeConfig bridgeConfig = new BridgeConfig(context);
        bridgeConfig.setProjectCode(projectCode);
        bridgeConfig.setEnv(1);
        bridgeConfig.setBaseUrl(AppConfig.SERVER_URL);
        BridgeManager2.getInstance().addStudyProject(httpClientConfig, bridgeConfig);

        SensorManager.init(context, new SensorConfig(60*1000));

        ResearchManager2.init(context);
        ResearchConfig researchConfig = new ResearchConfig(projectCode);
        // Research is registered under the same project code as Bridge, so both managers refer to
        // one project.
        ResearchManager2.getInstance().addStudyProject(researchConfig);
    }
}
