/*
 * Builds and holds one research project's network stack: an ApiClient, the services that call
 * through it, and the providers that wrap those services together with the application Context.
 * The constructor wires everything from the project's BridgeConfig and loads the stored sign-in
 * and session from AccountDao into a UserSessionInfoManager, which the ApiClient then uses as its
 * session provider. A static instance acts as the default manager; either init overload sets it
 * and registers it with BridgeManager2 under its project code. getInstance fails until init has
 * run, and the static checkJoinBeforeStudy uses it to demand that the user has consented to the
 * study.
 */
package com.huawei.hiresearch.bridge;

import android.content.Context;

import com.huawei.hiresearch.bridge.account.AccountDao;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.bridge.exceptions.BridgeException;
import com.huawei.hiresearch.bridge.listeners.OnRefreshToken;
import com.huawei.hiresearch.bridge.model.authentication.SignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.huawei.hiresearch.bridge.provider.CommonProvider;
import com.huawei.hiresearch.bridge.provider.MedicalReportsProvider;
import com.huawei.hiresearch.bridge.provider.PersonalInfomationProvider;
import com.huawei.hiresearch.bridge.provider.StudyProjectProvider;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.UserSessionInfoManager;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.bridge.service.BridgeService;
import com.huawei.hiresearch.bridge.service.CommonService;
import com.huawei.hiresearch.bridge.service.DataUploadService;
import com.huawei.hiresearch.bridge.service.MedicalReportsService;
import com.huawei.hiresearch.common.manager.ResManager;

import com.google.common.base.Preconditions;

/**
 * Represents the bridge service.
 *
*/
public class BridgeManager {

    private static BridgeManager instance;

    private final Context applicationContext;

    private final ApiClient apiClient;

    private final AccountDao accountDAO;

    private final AuthenticationProvider authenticationProvider;
    private final AuthenticationService authenticationService;

    private final BridgeDataProvider bridgeDataProvider;

    private final BridgeService bridgeService;

    private final CommonProvider commonProvider;

    private final CommonService commonService;

    private final DataUploadService dataUploadService;

    private final HttpClientConfig httpClientConfig;

    private final MedicalReportsProvider medicalReportsProvider;

    private final MedicalReportsService medicalReportsService;

    private final PersonalInfomationProvider personalInfomationProvider;

    private final StudyProjectProvider studyProjectProvider;

    private final BridgeConfig bridgeConfig;

    private final UserSessionInfoManager userSessionInfoManager;

    /**
     * The order matters: AccountDao comes first because the authentication service and the session
     * manager both read from it, and the session manager is attached to the ApiClient before the
     * other services are built on that client.
     */
    BridgeManager(Context context, HttpClientConfig httpClientConfig, BridgeConfig bridgeConfig) {
        applicationContext = context;
        this.httpClientConfig = httpClientConfig;
        this.bridgeConfig = bridgeConfig;

        // Account storage is created for this project's code; the stored sign-in and session read
        // just below come from it.
        accountDAO = new AccountDao(applicationContext, this.bridgeConfig.getProjectCode());

        apiClient = new ApiClient(this.bridgeConfig, this.httpClientConfig);
        authenticationService = new AuthenticationService(apiClient, accountDAO);
        SignIn signIn = accountDAO.getSignIn();
        UserSessionInfo userSessionInfo = accountDAO.getSession();

        // Whatever the DAO returned for the sign-in and the session is passed on as is, with no
        // null check at this point.
        userSessionInfoManager = new UserSessionInfoManager(authenticationService.getAuthenticationApi(), signIn);
        userSessionInfoManager.setSession(userSessionInfo);
        userSessionInfoManager.setUserAccountDao(accountDAO);
        // From here on the ApiClient takes its session from this manager, so every service built
        // below on the same client shares that session state.
        apiClient.setSessionProviders(userSessionInfoManager);

        bridgeService = new BridgeService(apiClient, this.bridgeConfig, accountDAO);
        commonService = new CommonService(apiClient);
        dataUploadService = new DataUploadService(apiClient, this.bridgeConfig);
        medicalReportsService = new MedicalReportsService(apiClient, this.bridgeConfig);

        this.authenticationProvider = new AuthenticationProvider(this.applicationContext, this.authenticationService);

        this.commonProvider = new CommonProvider(this.applicationContext, this.commonService, this.bridgeService);
        this.studyProjectProvider =
                new StudyProjectProvider(
                        this.applicationContext, this.authenticationService, this.commonService, this.bridgeService);

        bridgeDataProvider =
                new BridgeDataProvider(
                        this.applicationContext,
                        this.authenticationService,
                        this.commonService,
                        this.bridgeService,
                        this.dataUploadService,
                        this.bridgeConfig);

        this.personalInfomationProvider = new PersonalInfomationProvider(this.applicationContext, bridgeService);
        this.medicalReportsProvider = new MedicalReportsProvider(this.applicationContext, medicalReportsService);
    }

    /**
     * Throws through getInstance if init has not run, and through checkBeforeStudy if the default
     * project's user has not consented, so it never returns false.
     */
    public static boolean checkJoinBeforeStudy() {
        return getInstance().checkBeforeStudy();
    }

    /**
     * Fails with IllegalStateException from Preconditions.checkState until one of the init
     * overloads has set the instance.
     */
    public static synchronized BridgeManager getInstance() {
        Preconditions.checkState(
                instance != null,
                "HiResearch BridgeManagerProvider has not been initialized. "
                        + "Call init(Context) in your Application#onCreate()");
        return instance;
    }

    /**
     * Replaces any existing default instance without the already-initialized check of the other
     * overload, then registers it with BridgeManager2, creating BridgeManager2 from this manager's
     * own context if needed. If BridgeManager2 already holds a manager for the same project code,
     * that earlier one stays in its map.
     */
    public static void init(BridgeManager bridgeManager) {
        if (bridgeManager == null) {
            throw new NullPointerException();
        }
        instance = bridgeManager;
        initBridgeManager2(bridgeManager.getApplicationContext());
    }

    /**
     * Must run only after instance has been set, because it adds the static instance, not a
     * parameter, to BridgeManager2.
     */
    private static void initBridgeManager2(Context applicationContext) {
        if (BridgeManager2.getInstance() == null) {
            BridgeManager2.init(applicationContext);
        }
        BridgeManager2.getInstance().addStudyProject(instance);
    }

    /**
     * Signals a missing study provider or a lack of consent by throwing BridgeException rather
     * than by returning false.
     */
    protected boolean checkBeforeStudy() {
        if ((studyProjectProvider == null) || !studyProjectProvider.isConsented()) {
            throw new BridgeException("Please signin and join study first!");
        }
        return true;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public AuthenticationProvider getAuthenticationProvider() {
        return authenticationProvider;
    }

    public BridgeConfig getBridgeConfig() {
        return bridgeConfig;
    }

    public BridgeDataProvider getBridgeDataProvider() {
        return bridgeDataProvider;
    }

    public BridgeService getBridgeService() {
        return bridgeService;
    }

    public CommonProvider getCommonProvider() {
        return commonProvider;
    }

    public DataUploadService getDataUploadService() {
        return dataUploadService;
    }

    public HttpClientConfig getHttpClientConfig() {
        return httpClientConfig;
    }

    public MedicalReportsProvider getMedicalReportsProvider() {
        return medicalReportsProvider;
    }

    public PersonalInfomationProvider getPersonalInfomationProvider() {
        return personalInfomationProvider;
    }

    public StudyProjectProvider getStudyProjectProvider() {
        return studyProjectProvider;
    }

    /**
     * Forwards the token-refresh listener to the session manager that this manager's ApiClient
     * draws its session from.
     */
    public void setOnRefreshToken(OnRefreshToken onRefreshToken) {
        if (userSessionInfoManager != null) {
            userSessionInfoManager.setOnRefreshToken(onRefreshToken);
        }
    }

    /**
     * Can succeed only once, since a second call fails the checkState. It builds the manager,
     * registers it with BridgeManager2 and then initializes ResManager. httpClientConfig goes
     * through unchecked, whereas BridgeManager2.addStudyProject substitutes a default when it is
     * null.
     */
    public static void init(Context applicationContext, HttpClientConfig httpClientConfig, BridgeConfig bridgeConfig) {
        if (applicationContext == null) {
            throw new NullPointerException();
        }
        Preconditions.checkState(instance == null, "BridgeManagerProvider has already been initialized");
        instance = new BridgeManager(applicationContext, httpClientConfig, bridgeConfig);
        initBridgeManager2(applicationContext);
        ResManager.init(applicationContext);
    }
}
