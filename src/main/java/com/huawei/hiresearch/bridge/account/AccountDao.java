/*
 * Persists one account's session and sign-in record through the inherited JSON preference store.
 * Several sign-in subclasses share one slot, so each write also stores the concrete class name
 * under a separate type key. Reading the sign-in first loads that type record to choose the class
 * to deserialize with. Clearing writes empty strings to the keys instead of removing them.
 */
package com.huawei.hiresearch.bridge.account;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import com.huawei.hiresearch.bridge.model.authentication.HWMobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.MobileSignIn;
import com.huawei.hiresearch.bridge.model.authentication.SignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.common.storage.file.DAOType;
import com.huawei.hiresearch.common.storage.file.SharedPreferencesJsonDAO;

import com.google.common.base.Strings;

/**
 *
 * 帐号数据库操作类，存储登录状态相关参数
 *
 */

@AnyThread
public class AccountDao extends SharedPreferencesJsonDAO {
    private static final String SIGN_IN_PREF = "signIn";
    private static final String SIGN_IN_TYPE_PREF = "signInType";
    private static final String SESSION_PREF = "session";

    /**
     * Each uid gets its own store, named "accounts_" plus the uid, so uid "42" maps to
     * "accounts_42".
     */
    public AccountDao(Context context, String uid) {
        super(context, "accounts_" + uid);
    }

    @Nullable
    public UserSessionInfo getSession() {
        return getValue(SESSION_PREF, UserSessionInfo.class);
    }

    public void clearSession() {
        setValue(SESSION_PREF, "");
    }

    /**
     * Returns null when there is no type record, when its name is empty, or when it names none of
     * the three classes checked here. The name must match exactly, because the setters store
     * getClass().getName() of the object passed in.
     */
    public SignIn getSignIn() {
        DAOType daoType = getValue(SIGN_IN_TYPE_PREF, DAOType.class);
        if (daoType == null || Strings.isNullOrEmpty(daoType.getTypName())) {
            return null;
        } else {
            if (daoType.getTypName().equals(HWSignIn.class.getName())) {
                return getValue(SIGN_IN_PREF, HWSignIn.class);
            } else if (daoType.getTypName().equals(MobileSignIn.class.getName())) {
                return getValue(SIGN_IN_PREF, MobileSignIn.class);
            } else if (daoType.getTypName().equals(HWMobileSignIn.class.getName())) {
                return getValue(SIGN_IN_PREF, HWMobileSignIn.class);
            } else {
                return null;
            }
        }
    }

    public void clearSignIn() {
        setValue(SIGN_IN_TYPE_PREF, "");
        setValue(SIGN_IN_PREF, "");
    }

    public void setSession(@Nullable UserSessionInfo session) {
        setValue(SESSION_PREF, session, UserSessionInfo.class);
    }

    /**
     * A null argument clears both keys, as clearSignIn does. A non-null sign-in of any type other
     * than the three checked here writes nothing and leaves the earlier record in place.
     */
    public void setSignIn(@Nullable SignIn signIn) {
        if (signIn == null) {
            setValue(SIGN_IN_TYPE_PREF, "");
            setValue(SIGN_IN_PREF, "");
        } else {
            if (signIn instanceof HWSignIn) {
                setHWSignIn((HWSignIn) signIn);
            } else if (signIn instanceof MobileSignIn) {
                setMobileSignIn((MobileSignIn) signIn);
            } else if (signIn instanceof HWMobileSignIn) {
                setHWMobileSignIn((HWMobileSignIn) signIn);
            }

        }
    }

    /**
     * The type record is written before the sign-in data, and a null argument is ignored rather
     * than clearing anything.
     */
    public void setHWSignIn(@Nullable HWSignIn signIn) {
        if (signIn != null) {
            setValue(SIGN_IN_TYPE_PREF, new DAOType(signIn.getClass().getName()), DAOType.class);
            setValue(SIGN_IN_PREF, signIn, HWSignIn.class);
        }
    }

    public void setMobileSignIn(@Nullable MobileSignIn signIn) {
        if (signIn != null) {
            setValue(SIGN_IN_TYPE_PREF, new DAOType(signIn.getClass().getName()), DAOType.class);
            setValue(SIGN_IN_PREF, signIn, MobileSignIn.class);
        }
    }

    public void setHWMobileSignIn(@Nullable HWMobileSignIn signIn) {
        if (signIn != null) {
            setValue(SIGN_IN_TYPE_PREF, new DAOType(signIn.getClass().getName()), DAOType.class);
            setValue(SIGN_IN_PREF, signIn, HWMobileSignIn.class);
        }
    }
}
