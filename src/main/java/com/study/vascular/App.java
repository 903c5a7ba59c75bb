package com.study.vascular;

import android.app.Application;
import android.content.Context;

import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.common.manager.ResManager;
import com.study.announce.bridge.AnnounceBridge;
import com.study.common.http.RetrofitClient;
import com.study.common.log.LogUtils;
import com.study.common.statistics.StatisticsReporter;
import com.study.common.utils.Utils;
import com.study.vascular.core.connect.DevicesManager;
import com.study.vascular.manager.LoginManager;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.model.sensor.SensorSyncManager;
import com.study.vascular.model.statistics.HwAnalyticsService;
import com.study.vascular.network.HiResearchRepository;
import com.study.vascular.network.ResearchBridgeStack;
import com.study.vascular.sync.check.SyncManager;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.SpUtils;

import app.sync.AppForegroundMonitor;
import app.sync.WearConfig;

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
        Utils.init(this);
        ResManager.init(this);
        LogUtils.init(this);
        SpUtils.init(this, getPackageName());
        StatisticsReporter.setChannel(new HwAnalyticsService(this));
        // the host may create App again while the Bridge stack (static) is already up
        if (BridgeManager2.getInstance() == null) {
            new ResearchBridgeStack(this, AppConfig.PROJECT_CODE);
        }
        LoginManager.getInstance().setDelegate(ParseLoginManager.getInstance());
        RetrofitClient.getInstance(HiResearchRepository.createRetrofit());
        AnnounceBridge.init(getString(R.string.announce_url));
        WearConfig.setPackageNames(getString(R.string.wear_package_name), WearConfig.syncPackageName, getString(R.string.wear_fingerprint));
        AppForegroundMonitor.init(this);
        DevicesManager.getInstance().init(this);
        SensorSyncManager.init(this);
        SyncManager.startOnConnect();
    }
}
