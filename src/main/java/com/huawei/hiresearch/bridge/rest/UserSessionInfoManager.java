/*
 * Holds the current user session and keeps it usable. retrieveSession returns the stored session,
 * refreshing it through AuthApi once its stored expiry has passed, or signs in with the held
 * SignIn when there is no session. Stored expiry times are moved 30 minutes early, so a refresh
 * happens before the server's deadline. Each change is mirrored into the optional AccountDao, and
 * an optional OnRefreshToken hears of refresh success or consent failure.
 */
package com.huawei.hiresearch.bridge.rest;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.account.AccountDao;
import com.huawei.hiresearch.bridge.listeners.OnRefreshToken;
import com.huawei.hiresearch.bridge.model.authentication.HWMobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.MobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.RefreshAppUserAuthReq;
import com.huawei.hiresearch.bridge.model.authentication.SignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.rest.api.AuthApi;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.rest.exceptions.ConsentRequiredException;
import com.huawei.hiresearch.bridge.rest.interceptors.ErrorResponseInterceptor;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.common.manager.ResManager;

import com.google.common.base.Preconditions;

import java.io.IOException;

/**
 * 用户会话信息管理器
 *
 */
public class UserSessionInfoManager {
    private static final String TAG = ErrorResponseInterceptor.class.getSimpleName();

    /**
     * The user's session information
     */
    private UserSessionInfo session;

    /**
     * 用户登录所需信息供认证使用
     */
    private SignIn signIn;

    /**
     * 统一认证服务
     */
    private AuthApi authenticationApi;

    /**
     * Optional store that receives each session change through holdUserSession. While it is unset,
     * the session lives only in memory.
     */
    private AccountDao userAccountDao;

    /**
     * 在过期之前刷新
     */
    private final long aheadForExpire = 1800 * 1000L;

    /**
     * 刷新令牌回调
     */
    private OnRefreshToken onRefreshToken;

    /**
     * 用于日志打印。
     *
     * @return 调试字符串
     */
    private String debugString() {
        return "userSessionInfoProvider["
            + hashCode()
            + "]";
    }

    /**
     * 进行持有用户会话。
     */
    private void holdUserSession() {
        // Persists the current session, or clears the stored one when the session is null, so the
        // store does not keep a session this manager has dropped. Does nothing if no store was
        // set.
        if (userAccountDao != null){
            Logger.i(TAG, "holdUserSession", "hold user session.");
            if (this.session != null) {
                userAccountDao.setSession(session);
            } else {
                userAccountDao.clearSession();
            }
        }
    }


    public UserSessionInfoManager() {
    }

    /**
     * UserSessionInfoManager
     *
     * @param signIn 用户登陆信息
     */
    public UserSessionInfoManager(SignIn signIn) {
        this.signIn = signIn;
    }


    /**
     * UserSessionInfoManager
     *
     * @param authenticationApi 认证Api服务
     */
    public UserSessionInfoManager(AuthApi authenticationApi) {
        this.authenticationApi = authenticationApi;
    }

    /**
     * UserSessionInfoManager
     *
     * @param authenticationApi 认证Api服务
     * @param signIn            用户登陆信息
     */
    public UserSessionInfoManager(AuthApi authenticationApi, SignIn signIn) {
        // Only this constructor rejects a null AuthApi, throwing NullPointerException. With the
        // others, signIn skips the network entirely while the API is missing.
        Preconditions.checkNotNull(authenticationApi);
        this.authenticationApi = authenticationApi;
        this.signIn = signIn;
    }

    /**
     * 自动登录
     *
     * @throws IOException 登录失败
     */
    private void signIn() throws IOException {
        UserSessionInfo response = null;
        try {
            // SignIn类型
            if (authenticationApi != null) {
                // Chooses the login call by the SignIn subtype. A null or other SignIn leaves
                // response null, so setSession below clears both the session and the store.
                if (signIn instanceof HWSignIn) {
                    // 华为账号下登录
                    response = authenticationApi.hwAccountSignInCall((HWSignIn) signIn).execute().body();
                } else if (signIn instanceof MobileSignIn) {
                    // 手机号+验证码的登陆方式
                    response = authenticationApi.mobileSignInCall((MobileSignIn) signIn).execute().body();
                } else if (signIn instanceof HWMobileSignIn){
                    // 绑定手机号的华为账号下进行登陆
                    response = authenticationApi.mobileSignInWithHwAccountCall((HWMobileSignIn) signIn).execute().body();
                }
                // 维护session
                setSession(response);
            }
        } catch (ConsentRequiredException e) {
            Logger.e(TAG, "signIn", "signIn error.", e);
            // A consent-required error still carries a session, which is stored through setSession
            // like a normal response.
            setSession(e.getSession());
        }
    }

    public AuthApi getAuthenticationApi() {
        return authenticationApi;
    }

    /**
     * Get the session information.
     *
     * @return the session information.
     */
    public synchronized UserSessionInfo getSession() {
        return session;
    }

    /**
     * @return 返回登录信息。
     */
    public synchronized SignIn getSignIn() {
        return signIn;
    }

    /**
     * 刷新sessionToken 用于校验用户凭证。
     *
     * @param refreshToken 令牌
     */
    public void refresh(String refreshToken, String userName) {
        try {
            Logger.i(TAG, "refresh", "begin to refresh session.");
            RefreshAppUserAuthReq refreshSession = new RefreshAppUserAuthReq();
            refreshSession.setRefreshToken(refreshToken);
            // The health code arrives here as userName from retrieveSession.
            UserSessionInfo respRefreshSession = authenticationApi.refreshSession(refreshSession, userName).execute().body();
            // When either the response or the current session is null, nothing changes and no
            // callback fires. Only the three token fields are copied, so consent, health code and
            // other session fields survive the refresh.
            if (respRefreshSession != null && session != null) {
                session.setSessionToken(respRefreshSession.getSessionToken());
                // The expiry is shifted here directly because this path bypasses setSession. For
                // example, a server expiry of 10,000,000 ms is stored as 8,200,000, which is
                // 1,800,000 ms (30 minutes) sooner.
                session.setExpireAt(respRefreshSession.getExpireAt() - aheadForExpire);
                session.setReauthToken(respRefreshSession.getReauthToken());
                holdUserSession();
                if (onRefreshToken != null) {
                    onRefreshToken.onSuccess();
                }
            }

        } catch (IOException e) {
            Logger.e(TAG, "refresh", "refreshToken error", e);
            // An IOException becomes a BridgeServiceException with status 4401. Because refresh
            // declares no checked exceptions, that type is unchecked and reaches the callers of
            // retrieveSession as is.
            String errorMsg = ResManager.getString(4401);
            BridgeServiceException exception = new BridgeServiceException("4401", errorMsg, e, null);
            exception.setStatusCode(4401);
            throw exception;
        } catch (ConsentRequiredException e) {
            Logger.e(TAG, "refresh", "refreshToken consentRequiredException error", e);
            // On a consent-required error the session is left unchanged, and only the failure
            // callback is told.
            if (onRefreshToken != null) {
                onRefreshToken.onFailure();
            }
        }
    }

    /**
     * 检索 session, 如果需要的话将自动登录
     *
     * @return 用户凭证信息
     * @throws IOException 处理失败
     */
    public synchronized UserSessionInfo retrieveSession() throws IOException {
        // An existing session is refreshed only when its shifted expiry has passed and both a
        // reauth token and a health code are present. Otherwise it is returned as is, even if
        // expired.
        if (session != null) {
            // 如果Session过期或即将过期则尝试刷新
            if ((session.getExpireAt() <= System.currentTimeMillis())
                && !TextUtils.isEmpty(session.getReauthToken())
                && !TextUtils.isEmpty(session.getHealthCode())) {
                refresh(session.getReauthToken(), session.getHealthCode());
            }
            return session;
        }
        Logger.i(TAG, "retrieveSession", debugString() + " signing in");
        // With no AuthApi set, signIn does nothing, and null is returned.
        signIn();
        return session;
    }

    /**
     * 用于Api服务设置调用
     *
     * @param apiService authService
     */
    public void setAuthenticationApi(AuthApi apiService) {
        this.authenticationApi = apiService;
    }

    /**
     * @param consented 是否同意。
     */
    public synchronized void setConsented(Boolean consented) {
        // 如果session已经有值的时候更新
        if (this.session != null) {
            // Applies only to an existing session and is persisted at once; with no session the
            // value is dropped.
            this.session.setConsented(consented);
            holdUserSession();
        }
    }

    public void setOnRefreshToken(OnRefreshToken onRefreshToken) {
        this.onRefreshToken = onRefreshToken;
    }

    /**
     * 用于设置session
     *
     * @param session 会话
     */
    public synchronized void setSession(UserSessionInfo session) {
        if (session != null) {
            String sessionToken = session.getSessionToken();
        }
        Logger.d(TAG, "setSession", debugString());
        // 设置session
        if (session != null && session.getExpireAt() != null) {
            // Each session stored here has its expiry moved 30 minutes earlier, so passing an
            // already stored session back in shifts it again. A session without an expiry is
            // stored untouched.
            session.setExpireAt(session.getExpireAt() - aheadForExpire);
        }
        this.session = session;
        holdUserSession();
    }

    /**
     * 设置当前会话 health code。
     *
     * @param healthCode health code
     */
    public synchronized void setSessionHealthCode(String healthCode) {
        // 如果已存在会话，请设置健康代码。
        if (this.session != null) {
            // Same rule as setConsented: with no session the health code is discarded, and
            // retrieveSession cannot refresh until a later session carries one.
            this.session.setHealthCode(healthCode);
            this.holdUserSession();
        }
    }

    /**
     * Set SignIn
     *
     * @param signIn 登录信息
     */
    public synchronized void setSignIn(SignIn signIn) {
        // 注册登录信息
        this.signIn = signIn;
    }

    public void setUserAccountDao(AccountDao userAccountDao) {
        this.userAccountDao = userAccountDao;
    }
}
