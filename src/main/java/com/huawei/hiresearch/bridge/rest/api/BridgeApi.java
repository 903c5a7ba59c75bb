package com.huawei.hiresearch.bridge.rest.api;

import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfo;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.bridge.BindHwAccountInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.HWMobileJoinIn;
import com.huawei.hiresearch.bridge.model.bridge.JoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.MobileBindInfo;
import com.huawei.hiresearch.bridge.model.bridge.MobileJoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.PresignConstrainedUrlInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.bridge.ScheduleStrategyInfos;
import com.huawei.hiresearch.bridge.model.bridge.TopicInfo;
import com.huawei.hiresearch.bridge.model.bridge.UnfilledQuestionnaireInfos;
import com.huawei.hiresearch.bridge.model.consent.InformedConsentsRet;
import com.huawei.hiresearch.bridge.model.consent.UserInformedConsentReqList;
import com.huawei.hiresearch.bridge.model.device.DeviceTokenInfoReq;
import com.huawei.hiresearch.bridge.model.personal.Avatar;
import com.huawei.hiresearch.bridge.model.personal.PersonalInfo;
import com.huawei.hiresearch.bridge.model.response.base.MessageResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 移动桥接业务服务接口
 */
public interface BridgeApi {

    /**
     * 退出研究
     *
     * @return 成功消息
     */
    @DELETE("authservice/v1/study/quit")
    Observable<MessageResponse> quitStudy();

    /**
     * 分页获取文章信息
     *
     * @return 文章信息
     */
    @GET("bridgeservice/v1/articles")
    Observable<ArticleInfos> getArticles(@Query("currPage") int currPage, @Query("pageSize") int pageSize, @Query("articleType") String articleType);

    /**
     * 提交华为账号信息
     *
     * @param hwSignIn 账号信息
     * @return 成功消息
     */
    @POST("authservice/v1/hwAccount/info")
    Observable<MessageResponse> queryHwAccountInfo(@Body HWSignIn hwSignIn);

    /**
     * 绑定华为账号
     *
     * @param bindHwAccount 绑定信息
     * @return 成功消息
     */
    @POST("authservice/v1/study/bindHwAccount")
    Observable<MessageResponse> bindHwAccount(@Body BindHwAccountInfo bindHwAccount);

    /**
     * 华为账号注册
     *
     * @param hwJoinInfo 注册信息
     * @return 注册信息
     */
    @POST("authservice/v1/study/joinByHwAccountWithoutVerificationCode")
    Observable<JoinInfo> joinByHwAccountWithoutVerificationCode(@Body HWJoinInfo hwJoinInfo);

    /**
     * 华为移动账号注册
     *
     * @param hwJoinIn 注册信息
     * @return 注册信息
     */
    @POST("authservice/v1/study/joinByHwAccount")
    Observable<JoinInfo> joinByHwAccount(@Body HWMobileJoinIn hwJoinIn);

    /**
     * 绑定手机账号
     *
     * @param mobileBindInfo 绑定信息
     */
    @POST("authservice/v1/study/bindMobile")
    Observable<MessageResponse> bindMobile(@Body MobileBindInfo mobileBindInfo);

    /**
     * 使用手机注册
     *
     * @param mobileJoinInfo 注册信息
     * @return 注册信息
     */
    @POST("authservice/v1/study/joinByMobile")
    Observable<JoinInfo> joinByMobile(@Body MobileJoinInfo mobileJoinInfo);

    /**
     * 提交知情同意书
     *
     * @param informedConsents 知情同意书登记信息
     * @return 成功消息
     */
    @POST("authservice/v1/users/informedConsents")
    Observable<MessageResponse> submitInformedConsents(@Body UserInformedConsentReqList informedConsents);

    /**
     * 上报DeviceToken信息
     *
     * @param deviceTokenInfoReq device token信息
     * @return 成功消息
     */
    @POST("authservice/v1/users/devicetoken")
    Observable<MessageResponse> uploadDeviceToken(@Body DeviceTokenInfoReq deviceTokenInfoReq);

    /**
     * 更新个人信息
     *
     * @param personalInfo 个人信息
     * @return 成功消息
     */
    @POST("bridgeservice/v1/user/info")
    Observable<MessageResponse> updatePersonalInfo(@Body PersonalInfo personalInfo);

    /**
     * 获取某个schedulestrategy下的资源
     *
     * @param restype    资源类别
     * @param resourceid 资源ID
     * @return 量表问卷相关信息
     */
    @GET("bridgeservice/v1/schedulestrategy/specificresource")
    Observable<QuestionnaireInfos> getScheduleStrategyResource(@Query("restype") String restype, @Query("resourceid") String resourceid);

    /**
     * 获取上传url
     *
     * @param dataType 上传文件类型
     * @param version  上传url版本
     * @param metaType metaType
     */
    @GET("bridgeservice/v1/study/data/upload/meta")
    Observable<TopicInfo> getUploadMeta(@Query("dataType") String dataType, @Query("version") String version, @Query("metaType") String metaType);


    /**
     * 获取上传url
     *
     * @param dataType   上传文件类型
     * @param version    上传url版本
     * @param metaType   metaType
     * @param systemMeta systemMeta
     */
    @GET("bridgeservice/v1/study/data/upload/meta")
    Observable<TopicInfo> getUploadMetaWithSystemFlag(@Query("dataType") String dataType, @Query("version") String version, @Query("metaType") String metaType, @Query("systemMeta") boolean systemMeta);

    /**
     * 获取上传url（同步调用）
     *
     * @param dataType 上传文件类型
     * @param version  上传url版本
     */
    @GET("bridgeservice/v1/study/data/upload/meta")
    Call<TopicInfo> getUploadMetaCall(@Query("dataType") String dataType, @Query("version") String version);

    /**
     * 获取上传url（同步调用）
     *
     * @param dataType 上传文件类型
     * @param version  上传url版本
     * @param metaType metaType
     */
    @GET("bridgeservice/v1/study/data/upload/meta")
    Call<TopicInfo> getUploadMetaTypeCall(@Query("dataType") String dataType, @Query("version") String version, @Query("metaType") String metaType);

    /**
     * 获取上传url（同步调用）
     *
     * @param dataType   上传文件类型
     * @param version    上传url版本
     * @param metaType   metaType
     * @param systemMeta systemMeta
     */
    @GET("bridgeservice/v1/study/data/upload/meta")
    Call<TopicInfo> getUploadMetaWithSystemFlagCall(@Query("dataType") String dataType, @Query("version") String version, @Query("metaType") String metaType, @Query("systemMeta") boolean systemMeta);

    /**
     * 获取全部问卷
     *
     * @return 全部问卷
     */
    @GET("bridgeservice/v1/questionnaires/fullinfo")
    Observable<QuestionnaireInfos> getFullQuestionnaires();

    /**
     * 获取未填写问卷
     *
     * @return 未填写问卷信息
     */
    @GET("bridgeservice/v1/questionnaires/allUnfilled")
    Observable<UnfilledQuestionnaireInfos> getUnfilledQuestionnaires();

    /**
     * 获取图片下载url
     *
     * @param type 图片文章种类
     * @param id   文章ID
     * @return 图片链接
     */
    @GET("bridgeservice/v1/articles/{id}/images/downloadurl")
    Observable<PresignConstrainedUrlInfo> getArticleImageDownloadUrl(@Path("id") String id, @Query("type") String type);

    /**
     * 查询所有文章Banner
     *
     * @return 文章Banner信息
     */
    @GET("bridgeservice/v1/articles/banners")
    Observable<ArticleInfos> getArticleBanners();

    /**
     * 查询文章dialog
     *
     * @return 文章dialog信息
     */
    @GET("bridgeservice/v1/articles/dialogs")
    Observable<ArticleInfo> getArticleDialogs();

    /**
     * 获取个人信息
     *
     * @return 个人信息
     */
    @GET("bridgeservice/v1/user/info")
    Observable<PersonalInfo> getPersonalInfo();

    /**
     * 获取个人照片上传url
     *
     * @return 头像链接
     */
    @GET("bridgeservice/v1/user/avatar/uploadurl")
    Observable<Avatar> getAvatarUploadUrl();

    /**
     * 获取上传问卷量表数据的url
     *
     * @return 上传相关信息
     */
    @GET("bridgeservice/v1/questionnaires/answers/meta")
    Observable<TopicInfo> getQuestionnaireAnswersMeta();


    /**
     * 获取问卷量表上传url（同步调用）
     */
    @GET("bridgeservice/v1/questionnaires/answers/meta")
    Call<TopicInfo> getQuestionnaireAnswersMetaCall();

    /**
     * 获取调度策略
     *
     * @return 调度策略信息
     */
    @GET("bridgeservice/v1/sdk/schedulestrategy")
    Observable<ScheduleStrategyInfos> getScheduleStrategies();

    /**
     * 获取最新的知情同意书
     * @return 知情同意书内容
     */
    @GET("authservice/v1/users/informedConsents/latest")
    Observable<InformedConsentsRet> getLatestInformedConsents();

}
