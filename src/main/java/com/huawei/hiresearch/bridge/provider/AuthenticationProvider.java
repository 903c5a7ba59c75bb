/*
 * Exposes the device's sign-in state and session handling by delegating storage and network calls
 * to an AuthenticationService, and computes two checks locally from what that service returns.
 * isExpired and isSignedIn both read the session through getUserSessionInfo, so they see whatever
 * the service currently hands back. onClearSession and setUserSessionInfo both write a fresh empty
 * SignIn along with the session. signIn chooses one of three service sign-in calls by the runtime
 * type of its argument and returns that call's Observable as is.
 */
package com.huawei.hiresearch.bridge.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;
import com.huawei.hiresearch.bridge.model.authentication.HWMobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.MobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.SignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.response.authentication.UserSessionResp;
import com.huawei.hiresearch.bridge.service.AuthenticationService;
import com.huawei.hiresearch.common.annotation.SignatureTrace;
import com.huawei.hiresearch.common.aspect.SignatureVerify;
import com.huawei.hiresearch.common.log.Logger;

import io.reactivex.Observable;

public class AuthenticationProvider extends SignatureVerify {
    /**
     * Tag passed as the first Logger argument on every log line in this class.
     */
    private static final String MODULE_TAG = "Authentication";

    private final AuthenticationService authenticationService;

    public AuthenticationProvider(Context context, AuthenticationService authenticationService) {
        super(context);
        this.authenticationService = authenticationService;
    }

    /**
     * Get current device health code.
     *
     * @return health code.
     */
    @SignatureTrace
    public String getHealthCode() {
        return authenticationService.getHealthCode();
    }

    /**
     * Get sign of the current device
     *
     * @return SignIn info.
     */
    @SignatureTrace
    public SignIn getSign() {
        return authenticationService.getSign();
    }

    /**
     * Get UserSessionInfo
     *
     * @return UserSessionInfo.
     */
    public UserSessionInfo getUserSessionInfo() {
        return authenticationService.getUserSessionInfo();
    }

    /**
     * Whether the user session info is expired
     *
     * @return true if sessionInfo is expired, otherwise false
     */
    public boolean isExpired() {
        UserSessionInfo userSessionInfo = getUserSessionInfo();
        // A missing session counts as expired; otherwise expireAt is compared with the wall clock
        // in epoch milliseconds, and the strict greater-than means a session with expireAt 5000 is
        // still valid at exactly 5000 and expired from 5001 on.
        return userSessionInfo == null || System.currentTimeMillis() > userSessionInfo.getExpireAt();
    }

    /**
     * Whether current device has signed in.
     *
     * @return true if current device has signed in, otherwise false.
     */
    public boolean isSignedIn() {
        SignIn sign = getSign();
        // Checked first, so a null sign returns false without the session being read at all.
        if (sign == null) {
            return false;
        }
        UserSessionInfo userSession = getUserSessionInfo();
        // All three must hold: a session exists, it is flagged authenticated, and its token is
        // neither null nor empty; expiry is not checked here, so a session can count as signed in
        // and expired at the same time.
        return userSession != null
                && userSession.getAuthenticated()
                && !Strings.isNullOrEmpty(userSession.getSessionToken());
    }

    /**
     * Clear account information in the AuthenticationProvider.
     */
    @SignatureTrace
    public void onClearSession() {
        // Sends a new empty SignIn rather than a null one, paired with a null session.
        authenticationService.setUserSessionInfo(new SignIn(), null);
    }

    /**
     * Set UserSessionInfo together with an empty SignIn.
     */
    @SignatureTrace
    public void setUserSessionInfo(UserSessionInfo userSession) {
        // Always pairs the given session with a new empty SignIn, so no sign from the caller is
        // forwarded through this path.
        authenticationService.setUserSessionInfo(new SignIn(), userSession);
    }

    /**
     * Sign in bridge.
     *
     * @return Observable<UserSessionResp>.
     */
    @SignatureTrace
    public Observable<UserSessionResp> signIn(@NonNull SignIn sign) {
        // The instanceof checks run in this order, so an object matching more than one type takes
        // the first matching branch; a plain SignIn or any other subtype falls through to return
        // null instead of an Observable, so callers must check for null before subscribing.
        if (sign instanceof HWSignIn) {
            HWSignIn hwSignIn = (HWSignIn) sign;
            // The HW open id fills the {0} placeholder of the message.
            Logger.d(MODULE_TAG, "signIn", "huawei account {0} sign in.", new String[]{hwSignIn.getHwOpenId()});
            return authenticationService.signInByHWAccountInfo(hwSignIn);
        } else if (sign instanceof MobileSignIn) {
            Logger.d(MODULE_TAG, "signIn", "mobile account sign in.");
            return authenticationService.signInByMobile((MobileSignIn) sign);
        } else if (sign instanceof HWMobileSignIn) {
            Logger.d(MODULE_TAG, "signIn", "huawei mobile account sign in.");
            return authenticationService.signInByMobileWithHWAccount((HWMobileSignIn) sign);
        }
        return null;
    }

    /**
     * Only logs and delegates; it does not call onClearSession, so any local session reset is left
     * to the service.
     */
    public void signOut() {
        Logger.d(MODULE_TAG, "signOut", "huawei account signOut.");
        authenticationService.signOut();
    }
}
