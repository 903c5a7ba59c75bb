/*
 * Keeps one process-wide manager that holds an Android Context and a SensorConfig, and lazily
 * builds the health, sport and user providers, each with the config's timeout. `init` must run
 * before `getInstance`, which returns null until then. The first successful `init` fixes the
 * context and config, and later calls return that same instance whatever they pass. Provider
 * getters create each provider at most once per manager. `requestAuth` builds a new `AuthProvider`
 * on every call.
 */
package com.huawei.hiresearch.sensor;

import android.content.Context;

import com.huawei.hiresearch.common.model.response.MessageResponse;
import com.huawei.hiresearch.sensor.config.HiResearchDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.SensorConfig;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.provider.AuthProvider;
import com.huawei.hiresearch.sensor.provider.HealthProvider;
import com.huawei.hiresearch.sensor.provider.SportProvider;
import com.huawei.hiresearch.sensor.provider.UserProvider;

import com.google.common.base.Preconditions;

import io.reactivex.Observable;

/**
 * 运动健康感知管理器。
 */
public class SensorManager {
    private final Context context;

    private final SensorConfig config;

    private HealthProvider healthProvider;

    private SportProvider sportProvider;

    private UserProvider userProvider;

    /**
     * Volatile so that a thread reading it outside the lock in `init` sees a fully constructed
     * manager, as double-checked locking requires.
     */
    private static volatile SensorManager instance;

    private static final Object lockObj = new Object();

    private SensorManager(Context context, SensorConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * 销毁管理器。
     */
    public static void destrory() {
        // `getSportProvider` and `getHealthProvider` create a provider that does not exist yet, so
        // one that was never requested is built here and then disposed.
        if (null != instance && null != instance.getSportProvider()) {
            instance.getSportProvider().dispose();
        }
        if (null != instance && null != instance.getHealthProvider()) {
            instance.getHealthProvider().dispose();
        }
    }

    /**
     * 获取管理器实例。
     *
     * @return SensorManager
     */
    public static SensorManager getInstance() {
        return instance;
    }

    /**
     * 初始化。
     *
     * @return SensorManager
     */
    public static SensorManager init(Context context, SensorConfig config) {
        // Only the context is checked. The config is first read when a provider getter or
        // `requestAuth` calls `getTimeout`.
        Preconditions.checkNotNull(context);
        // The unlocked check skips synchronization once an instance exists. The second check
        // inside the lock stops two racing callers from each creating one.
        if (instance == null) {
            synchronized (lockObj) {
                if (instance == null) {
                    instance = new SensorManager(context, config);
                }
            }
        }
        return instance;
    }

    /**
     * 获取运动健康感知能力提供者。
     *
     * @return HealthProvider
     */
    public synchronized HealthProvider getHealthProvider() {
        // Synchronized on the manager, so concurrent first calls still share a single provider.
        if (healthProvider == null) {
            healthProvider = new HealthProvider(context, config.getTimeout());
        }
        return healthProvider;
    }

    /**
     * 获取运动感知能力提供者。
     *
     * @return SportProvider
     */
    public synchronized SportProvider getSportProvider() {
        if (sportProvider == null) {
            sportProvider = new SportProvider(context, config.getTimeout());
        }
        return sportProvider;
    }

    /**
     * 获取基础数据感知能力提供者。
     *
     * @return UserProvider
     */
    public synchronized UserProvider getUserProvider() {
        if (userProvider == null) {
            userProvider = new UserProvider(context, config.getTimeout());
        }
        return userProvider;
    }

    /**
     * 动态申请授权。
     *
     * @param config 申请授权时传入数据类型配置
     * @return l MessageResponse
     */
    public Observable<MessageResponse> requestAuth(HiResearchDataPermissionConfig config) {
        // The argument shadows the field, so the timeout comes from `this.config`.
        return new AuthProvider(context, this.config.getTimeout()).requestAuth(config);
    }

    /**
     * 动态申请授权。
     *
     * @param config 申请授权时传入数据类型配置
     * @return l MessageResponse
     */
    public Observable<MessageResponse> requestAuth(KitDataPermissionConfig config) {
        return new AuthProvider(context, this.config.getTimeout()).requestAuth(config);
    }
}
