/*
 * Signs users in through the remote auth API and keeps the resulting sign-in and session in two
 * stores: the AccountDao and, when the ApiClient provides one, its UserSessionInfoManager. Each
 * sign-in path calls one AuthApi endpoint and saves both values through holdUserInfo on success,
 * then emits them wrapped in a UserSessionResp. A BridgeServiceException is turned into an
 * unsuccessful response instead of an error, while other errors still propagate. Reads ask the
 * manager first and fall back to the DAO, and signOut clears both stores.
 */
package com.huawei.hiresearch.bridge.service;

import androidx.annotation.NonNull;

import com.huawei.hiresearch.bridge.account.AccountDao;
import com.huawei.hiresearch.bridge.model.authentication.HWMobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.MobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.SignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.authentication.UserSessionResp;
import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.UserSessionInfoManager;
import com.huawei.hiresearch.bridge.rest.api.AuthApi;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.log.Logger;

import io.reactivex.Observable;

/**
 * 类描述：Bridge 提供的认证服务, 与{@link AuthApi} 相对应。
 */
public class AuthenticationService {
    private static final String TAG = "Authentication";

    @NonNull
    private AccountDao accountDAO;
    private AuthApi authenticationApi;
    private ApiClient apiClientProvider;

    /**
     * A null argument is skipped, leaving the matching field null. Session reads, holdUserInfo and
     * signOut use apiClientProvider without a null check.
     */
    public AuthenticationService(ApiClient apiClientProvider, AccountDao accountDAO) {
        if (apiClientProvider != null){
            this.apiClientProvider = apiClientProvider;
            this.authenticationApi =  apiClientProvider.getClient(AuthApi.class);
        }
        if (accountDAO != null){
            this.accountDAO = accountDAO;
        }
    }

    /**
     * Writes the DAO first, then the manager if one exists, so reads from either store see the
     * same sign-in and session.
     */
    private void holdUserInfo(SignIn signIn, UserSessionInfo userSessionInfo){

        accountDAO.setSignIn(signIn);
        accountDAO.setSession(userSessionInfo);

        UserSessionInfoManager sessionInfoProvider = apiClientProvider.getUserSessionInfoProvider();
        if (sessionInfoProvider != null){
            sessionInfoProvider.setSession(userSessionInfo);
            sessionInfoProvider.setSignIn(signIn);
        }
    }

    public AuthApi getAuthenticationApi() {
        return authenticationApi;
    }

    /**
     * Returns null when neither store holds a session.
     */
    public String getHealthCode() {
        UserSessionInfo info = this.getUserSessionInfo();
        return info == null ? null : info.getHealthCode();
    }

    /**
     * A null sign-in from the manager, or a missing manager, falls back to the value stored in the
     * DAO.
     */
    public SignIn getSign(){

        SignIn signIn = null;

        if (this.apiClientProvider.getUserSessionInfoProvider() != null ) {
            signIn = this.apiClientProvider.getUserSessionInfoProvider().getSignIn();
        }

        if (signIn == null){
            signIn = this.accountDAO.getSignIn();
        }
        return signIn;

    }
    /**
    * 描述: 获取用户会话信息
    * @return com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo
    **/
    public UserSessionInfo getUserSessionInfo() {

        UserSessionInfo userSessionInfo = null;
        UserSessionInfoManager sessionInfoManager = this.apiClientProvider.getUserSessionInfoProvider();
        if (sessionInfoManager != null){
            // A session held by the manager wins; a null one falls through to the DAO copy.
            userSessionInfo = sessionInfoManager.getSession();

            if (userSessionInfo != null){
                return userSessionInfo;
            }
        }

        return this.accountDAO.getSession();
    }

    /**
     * 描述: 获取是否签署协议
     * @return true，签署; 否则false
     **/
    public boolean isConsented(){
        UserSessionInfo userSessionInfo = getUserSessionInfo();
        // False when no session is stored anywhere, even if the user signed a consent elsewhere.
        return userSessionInfo != null && userSessionInfo.getConsented();
    }

    /**
     * Stores a session obtained outside the sign-in calls, through the same path a successful
     * sign-in uses.
     */
    public void setUserSessionInfo(SignIn signIn, UserSessionInfo userSessionInfo){
        this.holdUserInfo(signIn, userSessionInfo);
    }

    /**
    * 描述: 用户登录
    * @param signIn 登录的标识
    **/
    public Observable<UserSessionResp> signIn(@NonNull SignIn signIn) {
        final Observable<UserSessionInfo> flowable;
        // Chooses the endpoint from the runtime subtype of signIn. These are the same three calls
        // the dedicated sign-in methods make.
        if (signIn instanceof HWSignIn) {
            flowable = authenticationApi
                    .hwAccountSignIn((HWSignIn)signIn);
        } else if (signIn instanceof  MobileSignIn) {
            flowable =  authenticationApi
                    .mobileSignIn((MobileSignIn)signIn);
        }else if (signIn instanceof  HWMobileSignIn){
            flowable =  authenticationApi
                    .mobileSignInWithHwAccount((HWMobileSignIn)signIn);
        } else {
            // Any other SignIn subtype returns null rather than an Observable, so callers must
            // check before subscribing.
            return null;
        }

        return flowable
                .flatMap(userSessionInfo ->{
                    // Runs before the response is emitted, so subscribers see the session already
                    // saved in both stores.
                    holdUserInfo(signIn, userSessionInfo);
                    return Observable.just(new UserSessionResp().setData(userSessionInfo)).cache();
                } )
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "signInByMobileWithHWAccount", "sign in failed.", throwable);
                    // Only BridgeServiceException becomes a response. It carries the status code,
                    // error code and message, with success set to false.
                    if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new UserSessionResp(exception.getStatusCode(), exception.getCode(),exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());

    }

    /**
     * Same pipeline as signIn, fixed to the account sign-in endpoint. It saves hwSignIn alongside
     * the returned session.
     */
    public Observable<UserSessionResp> signInByHWAccountInfo(@NonNull HWSignIn hwSignIn) {
        return authenticationApi
                .hwAccountSignIn(hwSignIn)
                .flatMap(userSessionInfo ->{
                    holdUserInfo(hwSignIn, userSessionInfo);
                    return Observable.just(new UserSessionResp().setData(userSessionInfo)).cache();
                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "signInByHWAccountInfo", "sign in huaweiw acount failed.", throwable);
                    if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new UserSessionResp(exception.getStatusCode(), exception.getCode(), exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());
    }


    /**
     * Same pipeline as signIn, fixed to the mobile sign-in endpoint.
     */
    public Observable<UserSessionResp> signInByMobile(@NonNull MobileSignIn mobileSignIn) {
        return authenticationApi
                .mobileSignIn(mobileSignIn)
                .flatMap(userSessionInfo ->{
                    holdUserInfo(mobileSignIn, userSessionInfo);
                    return Observable.just(new UserSessionResp().setData(userSessionInfo)).cache();

                })
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "signInByMobile", "sign in mobile acount failed.", throwable);
                    if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new UserSessionResp(exception.getStatusCode(), exception.getCode(), exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());
    }



    /**
     * Same pipeline as signIn, fixed to the endpoint that combines a mobile sign-in with an
     * account.
     */
    public Observable<UserSessionResp> signInByMobileWithHWAccount(@NonNull HWMobileSignIn mobileSignIn) {
        return authenticationApi
                .mobileSignInWithHwAccount(mobileSignIn)
                .flatMap(userSessionInfo ->{
                    holdUserInfo(mobileSignIn, userSessionInfo);
                    return Observable.just(new UserSessionResp().setData(userSessionInfo)).cache();
                } )
                .onErrorResumeNext(throwable -> {
                    Logger.e(TAG, "signInByMobileWithHWAccount", "sign in mobile with hwacount failed.", throwable);
                    if (throwable instanceof BridgeServiceException){
                        BridgeServiceException exception = (BridgeServiceException) throwable;
                        return Observable.just(new UserSessionResp(exception.getStatusCode(), exception.getCode(), exception.getMessage(), false)).cache();
                    }
                    return Observable.error(throwable);
                })
                .compose(new DefaultTransformer<>());

    }


    /**
    * 描述: 用户登出
    **/
    public void signOut() {
        //清除会话管理器中信息
        if (this.apiClientProvider.getUserSessionInfoProvider() != null){
            // The manager is cleared by setting nulls, which makes getUserSessionInfo and getSign
            // fall back to the DAO. The DAO is cleared next.
            this.apiClientProvider.getUserSessionInfoProvider().setSession(null);
            this.apiClientProvider.getUserSessionInfoProvider().setSignIn(null);
        }

        //清除accountDAO中信息
        if (accountDAO != null){
            this.accountDAO.clearSignIn();
            this.accountDAO.clearSession();
        }
    }
}
