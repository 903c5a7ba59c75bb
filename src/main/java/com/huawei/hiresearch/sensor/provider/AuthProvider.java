package com.huawei.hiresearch.sensor.provider;

import android.content.Context;

import com.huawei.hiresearch.common.model.response.MessageResponse;
import com.huawei.hiresearch.sensor.config.HiResearchDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.service.AuthService;

import io.reactivex.Observable;

/**
 * HiHealth auth data source.
 */
public class AuthProvider {
    /**
     * One AuthService per provider, built from the context and study type given to the
     * constructor.
     */
    private final AuthService service;

    public AuthProvider(Context context, int studyType) {
        this.service = new AuthService(context, studyType);
    }

    /**
     * Requests the HiHealth kit data permissions described by the config.
     * Returns null if the config is null.
     *
     * @see HiResearchDataPermissionConfig
     */
    public Observable<MessageResponse> requestAuth(HiResearchDataPermissionConfig config) {
        // A null config yields null rather than an Observable, so check the result before
        // subscribing.
        return service.authorize(config);
    }

    /**
     * Check and request the KIT permission.
     * Returns null if the config is null.
     */
    public Observable<MessageResponse> requestAuth(KitDataPermissionConfig config) {
        // Same null rule as above; the service calls build() on the config before reading its
        // permission types.
        return service.authorize(config);
    }

}
