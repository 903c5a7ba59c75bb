/*
 * Fetches schedule-strategy settings and schedule task resources for one project as observables.
 * Unlike the other providers, it keeps only the BridgeManager and asks it for the BridgeService on
 * each call.
 */
package com.huawei.hiresearch.research.provider;

import android.content.Context;

import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.ScheduleStrategyResp;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;

import io.reactivex.Observable;

/**
 * Schedule模块的数据提供者
 */
public class ScheduleProvider extends SignatureVerify {
    /**
     * bridgeManger
     */
    private final BridgeManager bridgeManager;

    private final String projectCode;

    /**
     * 构造方法
     *
     * @param ctx 上下文
     * @param projectCode projectCode
     */
    public ScheduleProvider(Context ctx, String projectCode) {
        super(ctx);
        this.projectCode = projectCode;
        bridgeManager = BridgeManager2.getInstance(projectCode);
    }

    /**
     * 获取分期计划配置
     *
     * @return 分期计划配置
     */
    @SignatureTrace
    public Observable<ScheduleStrategyResp> getScheduleStrategyInfos() {
        return bridgeManager.getBridgeService().getScheduleStrategyInfos();
    }

    /**
     * 根据Schedule配置动态获取对应的任务资源
     *
     * @param resType  资源的类型，0代表问卷
     * @param id       资源的id
     * @return 资源数据，不支持的类型返回null
     */
    @SignatureTrace
    public Observable<HttpMessageDataResponse> getResByTypeAndId(String resType, String id) {
        // Returns null, not an empty observable, when either argument is null or the type is
        // unsupported. Callers must null-check before subscribing.
        Observable<HttpMessageDataResponse> observable = null;
        if (resType == null || id == null) {
            return observable;
        }
        BridgeService bridgeService = bridgeManager.getBridgeService();
        // Only type "0" is handled, compared ignoring case, so a value such as "1" falls through
        // and null is returned. The type string itself is also passed on to the service.
        if ("0".equalsIgnoreCase(resType)) {
            // 问卷
            observable = bridgeService.getQuestionnaireById(resType, id);
        }
        return observable;
    }
}
