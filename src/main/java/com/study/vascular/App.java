package com.study.vascular;

import android.app.Application;
import android.content.Context;

/**
 * The application: the host creates it from the manifest, and the code reaches its context as
 * {@link #getAppContext()}. onCreate starts what the rest of the app expects started.
 */
public class App extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        com.study.common.utils.Utils.init(this);
        com.huawei.hiresearch.common.manager.ResManager.init(this);
        com.study.common.log.LogUtils.init(this);
        com.study.vascular.utils.SpUtils.init(this, getPackageName());
        if (com.huawei.hiresearch.bridge.BridgeManager2.getInstance() == null) {
            new com.study.vascular.network.ResearchBridgeStack(this, com.study.vascular.utils.AppConfig.PROJECT_CODE);
        }
        com.study.vascular.manager.LoginManager.getInstance().setDelegate(com.study.vascular.manager.ParseLoginManager.getInstance());
        com.study.common.http.RetrofitClient.getInstance(com.study.vascular.network.HiResearchRepository.createRetrofit());
        com.study.announce.bridge.AnnounceBridge.init(getString(R.string.announce_url));
        app.sync.WearConfig.setPackageNames(getString(R.string.wear_package_name), app.sync.WearConfig.syncPackageName, getString(R.string.wear_fingerprint));
        app.sync.AppForegroundMonitor.init(this);
        com.study.vascular.core.connect.DevicesManager.getInstance().init(this);
    }
}
