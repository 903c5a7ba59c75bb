/*
 * Wraps the BridgeApi REST endpoints of a research-study client. Each public method sends one
 * request through the Retrofit-built bridgeServiceApi and maps the reply into a typed response
 * object. The reactive methods share one shape: flatMap wraps a successful body in a response
 * marked successful; onErrorResumeNext turns a BridgeServiceException into a response marked
 * failed that carries its status code, code and message, and re-emits any other error; most chains
 * then compose DefaultTransformer. The Sync and Call variants block on Retrofit's execute() and
 * return the raw body. Session state is shared with ApiClient's UserSessionInfoManager, which
 * supplies the health code stamped into questionnaires and receives the bind flags, and with
 * AccountDao, which quit clears; a non-null ApiClient must be passed to the constructor before any
 * request method is used.
 */
package com.huawei.hiresearch.bridge.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.account.AccountDao;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.bridge.ArticleReq;
import com.huawei.hiresearch.bridge.model.bridge.BindHwAccountInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWMobileJoinIn;
import com.huawei.hiresearch.bridge.model.bridge.JoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.JoinReq;
import com.huawei.hiresearch.bridge.model.bridge.MobileBindInfo;
import com.huawei.hiresearch.bridge.model.bridge.MobileJoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.bridge.TopicInfo;
import com.huawei.hiresearch.bridge.model.bridge.UnfilledQuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.bridge.UnfilledQuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.consent.UserInformedConsentReqList;
import com.huawei.hiresearch.bridge.model.device.DeviceTokenInfoReq;
import com.huawei.hiresearch.bridge.model.personal.PersonalInfo;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageDataResponse;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.ArticleInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.AvatarResp;
import com.huawei.hiresearch.bridge.model.response.bridge.BannerResp;
import com.huawei.hiresearch.bridge.model.response.bridge.JoinInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.PersonalInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.PresignConstrainedUrlInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.huawei.hiresearch.bridge.model.response.bridge.ScheduleStrategyResp;
import com.huawei.hiresearch.bridge.model.response.bridge.SingleArticleInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.TopicInfoResp;
import com.huawei.hiresearch.bridge.model.response.consent.InformedConsentResp;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.UserSessionInfoManager;
import com.huawei.hiresearch.bridge.rest.api.BridgeApi;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.log.Logger;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class BridgeService {
    private final int MAXQUERYDAY = 5;

    /**
     * Local account store that quit clears after the server accepts the exit; no other method here
     * touches it.
     */
    private final AccountDao accountDAO;

    /**
     * Supplies the project code that is written into every questionnaire and into the article
     * request object.
     */
    private final BridgeConfig bridgeConfig;

    /**
     * Retrofit interface built with the client's interceptors. It stays null when the constructor
     * gets no ApiClient, and every request method dereferences it without a check, so a null
     * client makes each call fail with a NullPointerException.
     */
    private BridgeApi bridgeServiceApi = null;

    /**
     * Built from the same ApiClient as bridgeServiceApi, but through the factory method that omits
     * the response converter.
     */
    private BridgeApi bridgeServiceApiNoConvertor = null;

    private static final String TAG = "BridgeService";

    /**
     * Kept so that session data can be read from its UserSessionInfoManager when replies arrive.
     * The questionnaire builders guard against it being null, while the bind callbacks call it
     * directly and so need it set.
     */
    private ApiClient apiClientProvider = null;

    /**
     * Both API interfaces come from the same ApiClient, so they share its interceptors. The config
     * and DAO are stored even when the client is null, leaving the object half-built.
     */
    public BridgeService(ApiClient apiClientProvider, BridgeConfig bridgeConfig, AccountDao accountDAO) {
        if (apiClientProvider != null) {
            bridgeServiceApi = apiClientProvider.getClientWithInterceptors(BridgeApi.class);
            bridgeServiceApiNoConvertor = apiClientProvider.getClientWithInterceptorsNoConvertor(BridgeApi.class);
            this.apiClientProvider = apiClientProvider;
        }
        this.bridgeConfig = bridgeConfig;
        this.accountDAO = accountDAO;
    }

    /**
     * Posts the mobile binding. On success it sets the mobile-bound flag on the manager's current
     * session and returns a successful response built from the server's code and message. A
     * failure leaves the flag untouched, because only the flatMap branch changes the session.
     */
    private Observable<HttpMessageResponse> bindMobileInfo(MobileBindInfo mobileBindInfo) {
        return bridgeServiceApi.bindMobile(mobileBindInfo).flatMap(
                httpMessageDataResponse -> {
                    // The manager is looked up when the reply arrives, not when the method is
                    // called, so the session current at that moment is the one that gets the flag.
                    UserSessionInfoManager userSessionInfoProvider = apiClientProvider.getUserSessionInfoProvider();
                    if (userSessionInfoProvider != null) {
                        UserSessionInfo session = userSessionInfoProvider.getSession();
                        if (session != null) {
                            session.setMobileBinded(true);
                        }
                        // setSession runs even when getSession returned null, so the manager is
                        // handed back exactly what it gave out, null included.
                        userSessionInfoProvider.setSession(session);
                    }
                    // The true flag marks success; callers read the outcome from this flag and
                    // from the code rather than from onError.
                    return Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                            httpMessageDataResponse.getMessage(),
                            true)).cache();
                }).onErrorResumeNext(throwable -> {
                    // Only BridgeServiceException, which carries an HTTP status and a server code,
                    // becomes a value. The false flag lets subscribers handle server rejections in
                    // onNext.
                    Logger.e(TAG, "bindMobileInfo", "bind mobile failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    // Any other throwable, such as an IO failure, is passed on unchanged, so
                    // subscribers still need an onError handler.
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Builds a new container that holds only the questionnaires whose status is 1, each stamped
     * with the project code and the signed-in user's health code. The kept items are the input's
     * own objects, changed in place. Example: input statuses 1, 0, 1 yield two entries in their
     * original order. A null input or a null list yields an empty container, never null.
     */
    private QuestionnaireInfos buildQuesions(QuestionnaireInfos questionnaireInfos) {
        QuestionnaireInfos questionnaires = new QuestionnaireInfos();
        String healthCode = null;
        // The health code stays null when there is no client, manager or session. Questionnaires
        // are then still stamped and kept, only with a null code.
        if (apiClientProvider != null && apiClientProvider.getUserSessionInfoProvider() != null
                && apiClientProvider.getUserSessionInfoProvider().getSession() != null) {
            healthCode = apiClientProvider.getUserSessionInfoProvider().getSession().getHealthCode();
        }
        if (questionnaireInfos != null && questionnaireInfos.getQuestionnaires() != null) {
            for (QuestionnaireInfo questionnaireInfo : questionnaireInfos.getQuestionnaires()) {
                // 过滤掉未激活的量表
                if (questionnaireInfo.getStatus() == 1) {
                    // Read inside the loop, so each kept item gets the project code the config
                    // holds at that moment.
                    String projectId = bridgeConfig.getProjectCode();
                    questionnaireInfo.setProjectId(projectId);
                    // createTime comes from the item itself, so the stamp combines the user's
                    // health code, the project and the item's own creation time.
                    questionnaireInfo.setQuestionnaireInfo(healthCode, projectId,
                            questionnaireInfo.getCreateTime());
                    questionnaires.addQuestionnaireInfo(questionnaireInfo);
                }
            }
        }
        return questionnaires;
    }

    /**
     * Unlike buildQuesions, no status filter applies: every unfilled entry is converted, so n
     * inputs give n outputs. A null input or a null list yields an empty container. The health
     * code is resolved once and shared by every converted entry.
     */
    private QuestionnaireInfos buildUnfilledQuesions(UnfilledQuestionnaireInfos questionnaireInfos) {
        QuestionnaireInfos questionnaires = new QuestionnaireInfos();
        String healthCode = null;
        if (apiClientProvider != null && apiClientProvider.getUserSessionInfoProvider() != null
                && apiClientProvider.getUserSessionInfoProvider().getSession() != null) {
            healthCode = apiClientProvider.getUserSessionInfoProvider().getSession().getHealthCode();
        }
        if (questionnaireInfos != null && questionnaireInfos.getQuestionnaires() != null) {
            for (UnfilledQuestionnaireInfo questionnaireInfo : questionnaireInfos.getQuestionnaires()) {
                questionnaires.addQuestionnaireInfo(convertQuestionnaireInfo(questionnaireInfo, healthCode));
            }
        }
        return questionnaires;
    }

    /**
     * Sets the project code on the unfilled entry before convert is called, then returns the
     * QuestionnaireInfo that convert builds from the health code and project code. The input entry
     * is therefore changed as a side effect.
     */
    private QuestionnaireInfo convertQuestionnaireInfo(UnfilledQuestionnaireInfo questionnaireInfo, String healthCode) {
        String projectId = bridgeConfig.getProjectCode();
        questionnaireInfo.setProjectId(projectId);
        return questionnaireInfo.convert(healthCode, projectId);
    }

    /**
     * Same flow as bindMobileInfo, but it sets the HW-account-bound flag on the session. The
     * apiClientProvider lookup inside the callback assumes the constructor received a client.
     */
    public Observable<HttpMessageResponse> bindHwAccount(BindHwAccountInfo bindHwAccountInfo) {
        return bridgeServiceApi.bindHwAccount(bindHwAccountInfo).flatMap(
                httpMessageDataResponse -> {
                    // 绑定了hwaccount
                    UserSessionInfoManager userSessionInfoProvider = apiClientProvider.getUserSessionInfoProvider();
                    if (userSessionInfoProvider != null) {
                        UserSessionInfo session = userSessionInfoProvider.getSession();
                        if (session != null) {
                            session.setHwAccountBinded(true);
                        }
                        // Like the mobile bind, this writes back whatever getSession returned,
                        // even null.
                        userSessionInfoProvider.setSession(session);
                    }
                    return Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                            httpMessageDataResponse.getMessage(),
                            true)).cache();
                }).onErrorResumeNext(throwable -> {
                    // A failed bind reaches only this branch, so the session flag keeps its
                    // previous value.
                    Logger.e(TAG, "bindHwAccount", "bind hw account failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Reactive counterpart of getAnswerTopicInfoSync. It reads the same answers-metadata resource
     * and wraps the TopicInfo without changing it.
     */
    public Observable<TopicInfoResp> getAnswerTopicInfo() {
        return bridgeServiceApi.getQuestionnaireAnswersMeta().flatMap(
                topicInfo -> Observable.just(new TopicInfoResp().setData(topicInfo)).cache())
                .onErrorResumeNext(
                        throwable -> {
                            Logger.e(TAG, "getAnswerTopicInfo", "get answer topic info failed.", throwable);
                            if (throwable instanceof BridgeServiceException) {
                                BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                                return Observable.just(new TopicInfoResp(bridgeServiceException.getStatusCode(),
                                        bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                        false)).cache();
                            }
                            return Observable.error(throwable);
                        }).compose(new DefaultTransformer<>());
    }

    /**
     * execute() blocks the calling thread, so this must run off the Android main thread. An
     * IOException propagates on network failure, and Retrofit's body() is null for an unsuccessful
     * HTTP status, so callers must handle a null result.
     */
    public TopicInfo getAnswerTopicInfoSync() throws IOException {
        Response<TopicInfo> response = bridgeServiceApi.getQuestionnaireAnswersMetaCall().execute();
        return response.body();
    }

    /**
     * ArticleReq's constructor takes count before startPage, the reverse of this method's
     * parameter order. Only the page, page size and type read back from it are passed to
     * getArticles, so the project code it holds is not sent.
     */
    public Observable<ArticleInfoResp> getArticleList(int startPage, int count, String type) {
        ArticleReq articleReq = new ArticleReq(bridgeConfig.getProjectCode(), count, startPage, type);
        return bridgeServiceApi.getArticles(articleReq.getCurrPage(), articleReq.getPageSize(), articleReq.getArticleType()).flatMap(
                articleInfos -> Observable.just(new ArticleInfoResp().setData(articleInfos)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getArticleList", "getArticleList failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new ArticleInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Wraps the upload-URL reply in AvatarResp. Unlike the other reactive methods, this chain ends
     * without composing DefaultTransformer.
     */
    public Observable<AvatarResp> getAvatarUploadUrl() {
        return bridgeServiceApi.getAvatarUploadUrl().flatMap(
                avatar -> Observable.just(new AvatarResp().setData(avatar)).cache())
                .onErrorResumeNext(
                        throwable -> {
                            Logger.e(TAG, "getAvatarUploadUrl", "get upload url failed.", throwable);
                            if (throwable instanceof BridgeServiceException) {
                                BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                                return Observable.just(new AvatarResp(bridgeServiceException.getStatusCode(),
                                        bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                        false)).cache();
                            }
                            return Observable.error(throwable);
                        });
    }

    /**
     * Reads the banner endpoint but wraps the list in ArticleInfoResp. getBannerList2 calls the
     * same endpoint and wraps the result in BannerResp instead.
     */
    public Observable<ArticleInfoResp> getBannerList() {
        return bridgeServiceApi.getArticleBanners().flatMap(
                articleInfos -> Observable.just(new ArticleInfoResp().setData(articleInfos)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getBannerList", "getBannerList failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new ArticleInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Same request as getBannerList. Only the response wrapper type differs, so callers choose
     * whichever type their UI code expects.
     */
    public Observable<BannerResp> getBannerList2() {
        return bridgeServiceApi.getArticleBanners().flatMap(
                articleInfos -> Observable.just(new BannerResp().setData(articleInfos)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getBannerList2", "getBannerList2 failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new BannerResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Wraps the single article from the dialog endpoint in SingleArticleInfoResp.
     */
    public Observable<SingleArticleInfoResp> getDialogArticle() {
        return bridgeServiceApi.getArticleDialogs().flatMap(
                articleInfo -> Observable.just(new SingleArticleInfoResp().setData(articleInfo)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getDialogArticle", "getDialogArticle failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new SingleArticleInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * The response carries only the consent list taken out of the returned wrapper object, not the
     * wrapper itself.
     */
    public Observable<InformedConsentResp> getInformedConsents() {
        return bridgeServiceApi.getLatestInformedConsents().flatMap(
                informedConsentsRet -> Observable.just(new InformedConsentResp().setData(
                        informedConsentsRet.getInformedConsentList()
                )).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getInformedConsents", "get informedConsent failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException =
                                (BridgeServiceException) throwable;
                        return Observable.just(new InformedConsentResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(),
                                bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Passes the object key and HTTP method to the article-image endpoint unchanged and wraps the
     * presigned URL info it returns.
     */
    public Observable<PresignConstrainedUrlInfoResp> getPresignConstrainedObjectURL(String objectKey, String httpMethod) {
        return bridgeServiceApi.getArticleImageDownloadUrl(objectKey, httpMethod).flatMap(
                presignConstrainedUrlInfo -> Observable.just(
                        new PresignConstrainedUrlInfoResp().setData(presignConstrainedUrlInfo)
                ).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getPresignConstrainedObjectURL", "get object url failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new PresignConstrainedUrlInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Sends startTime and endTime to the schedule-strategy resource endpoint and stamps every
     * returned questionnaire with the project and health codes in place. Unlike buildQuesions, no
     * status filter applies and the server's own container is returned, so entries whose status is
     * not 1 are kept.
     */
    public Observable<HttpMessageDataResponse> getQuestionnaireById(String startTime, String endTime) {
        return bridgeServiceApi.getScheduleStrategyResource(startTime, endTime).flatMap(
                questionnaireInfos -> {
                    // A null container or a null list skips the stamping; the response still wraps
                    // whatever the server sent.
                    if (questionnaireInfos != null && questionnaireInfos.getQuestionnaires() != null) {
                        String healthCode = null;
                        // Same health-code lookup as the builders: it stays null when no session
                        // is available.
                        if (apiClientProvider != null && apiClientProvider.getUserSessionInfoProvider() != null
                                && apiClientProvider.getUserSessionInfoProvider().getSession() != null) {
                            healthCode = apiClientProvider.getUserSessionInfoProvider().getSession().getHealthCode();
                        }
                        for (QuestionnaireInfo questionnaireInfo : questionnaireInfos.getQuestionnaires()) {
                            String projectId = bridgeConfig.getProjectCode();
                            questionnaireInfo.setProjectId(projectId);
                            questionnaireInfo.setQuestionnaireInfo(healthCode, projectId,
                                    questionnaireInfo.getCreateTime());
                        }
                    }
                    return Observable.just(new QuestionnaireInfosResp()
                            .setData(questionnaireInfos)).cache();
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getQuestionnaireById", "get questionaires by id failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new QuestionnaireInfosResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(),
                                bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * The full list goes through buildQuesions, so the response holds a new container with only
     * status-1 entries, all stamped.
     */
    public Observable<QuestionnaireInfosResp> getQuestionnaires() {
        return bridgeServiceApi.getFullQuestionnaires().flatMap(
                questionnaireInfos -> {
                    QuestionnaireInfos infos = buildQuesions(questionnaireInfos);
                    return Observable.just(new QuestionnaireInfosResp().setData(infos)).cache();
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getQuestionnaires", "get questionaires failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new QuestionnaireInfosResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Wraps the schedule strategies unchanged. The failure path follows the same
     * BridgeServiceException mapping as the other methods.
     */
    public Observable<ScheduleStrategyResp> getScheduleStrategyInfos() {
        return bridgeServiceApi.getScheduleStrategies().flatMap(
                scheduleStrategyInfos -> Observable.just(new ScheduleStrategyResp().setData(scheduleStrategyInfos)).cache())
                .onErrorResumeNext(
                        throwable -> {
                            Logger.e(TAG, "getAvatarUploadUrl", "get schedule strategy infos url failed.", throwable);
                            if (throwable instanceof BridgeServiceException) {
                                BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                                return Observable.just(new ScheduleStrategyResp(bridgeServiceException.getStatusCode(),
                                        bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                        false)).cache();
                            }
                            return Observable.error(throwable);
                        }).compose(new DefaultTransformer<>());
    }

    /**
     * An empty or null type selects the endpoint that takes the system-date flag. A non-empty type
     * selects getUploadMeta, which receives no isSystemDate. Example: type "" with isSystemDate
     * true uses the flagged call, while type "x" sends only studyCode, day and type and drops the
     * flag.
     */
    public Observable<TopicInfoResp> getTopicInfo(String studyCode, String day, String type, boolean isSystemDate) {
        Observable<TopicInfo> res = null;
        if (TextUtils.isEmpty(type)) {
            res = bridgeServiceApi.getUploadMetaWithSystemFlag(studyCode, day, type, isSystemDate);
        } else {
            res = bridgeServiceApi.getUploadMeta(studyCode, day, type);
        }
        return res.flatMap(
                topicInfo -> Observable.just(new TopicInfoResp().setData(topicInfo)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getTopicInfo", "get topic info failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new TopicInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Blocking version of getTopicInfo with the same branch on type. It throws IOException on
     * network failure and returns null when the HTTP status is unsuccessful.
     */
    public TopicInfo getTopicInfoCall(String studyCode, String day, String type, boolean isSystemDate) throws IOException {
        if (TextUtils.isEmpty(type)) {
            Response<TopicInfo> response = bridgeServiceApi.getUploadMetaWithSystemFlagCall(studyCode, day, type, isSystemDate).execute();
            return response.body();
        }
        Response<TopicInfo> response = bridgeServiceApi.getUploadMetaTypeCall(studyCode, day, type).execute();
        return response.body();
    }

    /**
     * Blocking lookup keyed by a formatted date and an explicit health code passed by the caller,
     * not by the session's health code.
     */
    public TopicInfo getTopicInfoSync(String formatDate, String healthCode) throws IOException {
        Response<TopicInfo> response = bridgeServiceApi.getUploadMetaCall(formatDate, healthCode).execute();
        return response.body();
    }

    /**
     * The unfilled list goes through buildUnfilledQuesions, so every entry is converted and
     * stamped, with no status filter.
     */
    public Observable<QuestionnaireInfosResp> getUnfilledQuestionnaires() {
        return bridgeServiceApi.getUnfilledQuestionnaires().flatMap(
                questionnaireInfos -> {
                    QuestionnaireInfos infos = buildUnfilledQuesions(questionnaireInfos);
                    return Observable.just(new QuestionnaireInfosResp().setData(infos)).cache();
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "getUnfilledQuestionnaires", "get questionaires failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new QuestionnaireInfosResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Here only BridgeServiceException is logged; other errors reach onError without a log line.
     */
    public Observable<PersonalInfoResp> getUserInfo() {
        return bridgeServiceApi.getPersonalInfo().flatMap(personalInfo ->
                        Observable.just(new PersonalInfoResp().setData(personalInfo)).cache())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof BridgeServiceException) {
                        Logger.e(TAG, "getUserInfo", "get userinfo failed.", throwable);
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new PersonalInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Chooses the endpoint from the runtime type of joinReq: MobileJoinInfo joins by mobile,
     * HWJoinInfo joins by HW account without a verification code, and HWMobileJoinIn joins by HW
     * account. Each successful reply is wrapped in JoinInfoResp.
     */
    public Observable<JoinInfoResp> join(JoinReq joinReq) {

        Observable<JoinInfo> joinInfo = null;
        if (joinReq instanceof MobileJoinInfo) {
            joinInfo = bridgeServiceApi.joinByMobile((MobileJoinInfo) joinReq);
        } else if (joinReq instanceof HWJoinInfo) {
            joinInfo = bridgeServiceApi.joinByHwAccountWithoutVerificationCode((HWJoinInfo) joinReq);
        } else if (joinReq instanceof HWMobileJoinIn) {
            joinInfo = bridgeServiceApi.joinByHwAccount((HWMobileJoinIn) joinReq);
        } else {
            // Any other type, including null, returns null rather than an Observable, so callers
            // must check the result before subscribing; this case never reaches onError.
            return null;
        }

        return joinInfo.flatMap(
                        joinInfo1 -> {
                            return Observable.just(new JoinInfoResp().setData(joinInfo1)).cache();
                        }
                ).onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "joinByMobile", "join failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new JoinInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Same request and mapping as join with an HWJoinInfo, typed to accept only that request.
     */
    public Observable<JoinInfoResp> joinByHwAccount(HWJoinInfo hwAccountJoinInfo) {
        return bridgeServiceApi.joinByHwAccountWithoutVerificationCode(hwAccountJoinInfo)
                .flatMap(
                        joinInfo -> Observable.just(new JoinInfoResp().setData(joinInfo)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "joinByMobile", "join in hwaccount failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new JoinInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Same request and mapping as join with an HWMobileJoinIn.
     */
    public Observable<JoinInfoResp> joinByHwMobileAccount(HWMobileJoinIn hwMobileJoinIn) {
        return bridgeServiceApi.joinByHwAccount(hwMobileJoinIn).flatMap(
                        joinInfo -> Observable.just(new JoinInfoResp().setData(joinInfo)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "joinByMobile", "join in hwmobile account failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new JoinInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Same request and mapping as join with a MobileJoinInfo.
     */
    public Observable<JoinInfoResp> joinByMobile(MobileJoinInfo mobileJoinInfo) {
        return bridgeServiceApi.joinByMobile(mobileJoinInfo).flatMap(
                joinInfo -> Observable.just(new JoinInfoResp().setData(joinInfo)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "joinByMobile", "join in mobile failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new JoinInfoResp(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * quit study.
     *
     * @return HttpMessageResponse
     */
    public Observable<HttpMessageResponse> quit() {
        // The local logout runs only after the server accepts the quit: the session is cleared
        // first, then the stored sign-in is set to null.
        return bridgeServiceApi.quitStudy().flatMap(
                httpMessageDataResponse -> {
                    // logout
                    accountDAO.clearSession();
                    // This is still inside the success branch, so a rejected or failed quit leaves
                    // both the local session and the sign-in as they were.
                    accountDAO.setSignIn(null);
                    return Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                            httpMessageDataResponse.getMessage(),
                            true)).cache();
                }).onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "quit", "quit failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());

    }

    /**
     * Sends the personal info and reports success using the server's code and message; the
     * response carries no updated data.
     */
    public Observable<HttpMessageResponse> saveUserInfo(PersonalInfo personalInfo) {
        return bridgeServiceApi.updatePersonalInfo(personalInfo).flatMap(
                httpMessageDataResponse -> Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                        httpMessageDataResponse.getMessage(),
                        true)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "saveUserInfo", "save userinfo failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Wraps the list in UserInformedConsentReqList, the body the submit endpoint takes. The list
     * is passed as given, so an empty or null list is sent without a check here.
     */
    public Observable<HttpMessageResponse> signInformedConsents(List<InformedConsent> informedConsentList) {
        UserInformedConsentReqList userInformedConsentReq = new UserInformedConsentReqList();
        userInformedConsentReq.setInformedConsentList(informedConsentList);
        return bridgeServiceApi.submitInformedConsents(userInformedConsentReq).flatMap(
                        httpMessageDataResponse -> Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                                httpMessageDataResponse.getMessage(),
                                true)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "signInformedConsents", "signInformedConsents failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    /**
     * Wraps the push token in DeviceTokenInfoReq before upload; the token is not validated, so a
     * null or empty token is sent as is.
     */
    public Observable<HttpMessageResponse> uploadDeviceToken(String pushDeviceToken) {
        DeviceTokenInfoReq mDeviceTokenInfoReq = new DeviceTokenInfoReq();
        mDeviceTokenInfoReq.setDeviceToken(pushDeviceToken);
        return bridgeServiceApi.uploadDeviceToken(mDeviceTokenInfoReq).flatMap(
                        httpMessageDataResponse -> Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                                httpMessageDataResponse.getMessage(),
                                true)).cache())
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "uploadDevicetoken", "uploadDevicetoken failed.", throwable);
                    if (throwable instanceof BridgeServiceException) {
                        BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
                        return Observable.just(new HttpMessageResponse(bridgeServiceException.getStatusCode(),
                                bridgeServiceException.getCode(), bridgeServiceException.getMessage(),
                                false)).cache();
                    }
                    return Observable.error(throwable);
                }).compose(new DefaultTransformer<>());
    }

    public Observable<HttpMessageResponse> uploadHwAccountInfo(@NonNull HWSignIn hwSignIn) {
        return bridgeServiceApi.queryHwAccountInfo(hwSignIn)
                .flatMap(httpMessageDataResponse -> Observable.just(new HttpMessageResponse(httpMessageDataResponse.getCode(),
                                httpMessageDataResponse.getMessage(), true)).cache())
                .onErrorResumeNext(e -> {
                    Logger.e(TAG, "uploadHwAccountInfo", "uploadHwAccountInfo failed.", e);
                    if (e instanceof BridgeServiceException) {
                        BridgeServiceException exception = (BridgeServiceException) e;
                        return Observable.just(new HttpMessageResponse(exception.getStatusCode(), exception.getCode(),
                                exception.getMessage(), false)).cache();
                    }
                    return Observable.error(e);
                }).compose(new DefaultTransformer<>());
    }
}
