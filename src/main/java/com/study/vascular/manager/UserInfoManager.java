/*
 * Holds the signed-in user's profile and related state in one lazily created singleton: the
 * profile bean, PWV reference data looked up by age, study id, union id and consent versions.
 * initUserInfo restores the profile from the JSON cached under "current_account" or from
 * UserInfoStore, and setUserInfo replaces, caches and saves it; both refresh the PWV data and push
 * the profile to AlgorithmHelper. The rest converts profiles to and from Parse objects, checks the
 * server record through checkValid, and compares consent versions with those kept in SpUtils under
 * "AGREEMENT" and "STATEMENT".
 */
package com.study.vascular.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.common.log.LogUtils;
import com.study.vascular.callback.VisibilityCallback;
import com.study.vascular.dao.PWVDataSource;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.PWVData;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.persistence.bean.UserInfoBeanDao;
import com.study.vascular.utils.AesUtils;
import com.study.vascular.utils.BitmapLoader;
import com.study.vascular.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class UserInfoManager {
    private static final String TAG = "o0";

    private PWVData pwvData;

    private UserInfoBean userInfo = null;
    private String userStudyId;
    //是否显示协议
    private boolean agreementValid;
    private String unionId;
    private int age;
    private int agreementVersion;
    private int statementVersion;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Requires a non-null userInfo; both callers check or have just assigned it. The age is also
     * kept in the age field.
     */
    private void loadPwvData() {
        age = userInfo.getAge();
        pwvData = PWVDataSource.getInstance().getByAge(age);
    }

    private void notifyFailure(VisibilityCallback visibilityCallback) {
        if (null != visibilityCallback) visibilityCallback.onHide();
    }

    private void notifySuccess(VisibilityCallback visibilityCallback) {
        if (null != visibilityCallback) visibilityCallback.onShow();
    }

    /**
     * Asks Parse for the newest USER_INFO_BEAN row with this health code, effective 1 and flag 0;
     * the answer arrives asynchronously through UserInfoCheckCallback, which calls
     * onUserInfoChecked.
     */
    public void checkValid(final UserInfoBean userInfoBean, VisibilityCallback visibilityCallback) {
        LogUtils.i(TAG, "checkValid callback " + visibilityCallback);

        ParseQuery query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo("healthCode", HiResearchUploader.getInstance().getHealthCode());
        query.whereEqualTo(UserInfoBeanDao.Properties.Effective.name, 1);
        query.whereEqualTo(UserInfoBeanDao.Properties.Flag.name, 0);
        query.orderByDescending("updatedAt");

        UserInfoCheckCallback userInfoCheckCallback = new UserInfoCheckCallback(this, userInfoBean, visibilityCallback);
        query.getFirstInBackground(userInfoCheckCallback);
    }

    /**
     * Returns an empty string rather than null when no profile is loaded.
     */
    public String getAccountId() {
        if (null == userInfo) return "";

        LogUtils.i(TAG, " getAccountId mUserInfo " + userInfo);
        return userInfo.getAccountId();
    }

    public PWVData getPwvData() {
        return pwvData;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getUserStudyId() {
        // Derived lazily from unionId and then kept; clearUserInfo empties it so the next call
        // derives it again from whatever unionId holds then.
        if (TextUtils.isEmpty(userStudyId)) {
            userStudyId = AesUtils.encryptWithTimestamp(unionId);
        }

        LogUtils.i(TAG, " getUserStudyId mUnionId " + unionId + " \n mUserStudyId " + userStudyId
                + " | ");
        return userStudyId;
    }

    public void initUserInfo() {
        String json = SpUtils.getString("current_account", "");
        LogUtils.i(TAG, " initUserInfo json " + json);
        // "null".endsWith(json) is true for "null", which Gson writes for a null profile, so a
        // cached null sends the lookup back to UserInfoStore; its result, even null, is cached
        // again.
        if (TextUtils.isEmpty(json) || "null".endsWith(json)) {
            userInfo = com.study.vascular.dao.UserInfoStore.getInstance().getUserInfo();
            Gson gson = new Gson();
            String envJson = gson.toJson(userInfo);
            SpUtils.putString("current_account", envJson);
        } else {
            Gson gson = new Gson();
            userInfo = gson.fromJson(json, UserInfoBean.class);
        }

        LogUtils.i(TAG, " initUserInfo mUserInfo " + userInfo);
        // With no profile, the study id, PWV data and algorithm sync are left untouched.
        if (null == userInfo) return;

        userStudyId = userInfo.getUserStudyId();
        loadPwvData();

        AlgorithmHelper.getInstance().syncPersonalInfo();
    }

    public boolean isAgreementValid() {
        return agreementValid;
    }

    /**
     * Expects at least two consents: index 0 is the agreement and index 1 the statement; their
     * versions are stored even when no profile is loaded. True only when both were accepted before
     * (stored above 0) and either is now newer, e.g. stored 1 and 1 with current 2 and 1 gives
     * true, while a stored 0 gives false.
     */
    public boolean isShowAgreement(List<InformedConsent> informedConsentList) {
        agreementVersion = informedConsentList.get(0).getVersion();
        statementVersion = informedConsentList.get(1).getVersion();
        if (null == userInfo) {
            LogUtils.e(TAG, " isShowAgreement mUserInfo == null");
            return false;
        }

        int  oldAgreement = SpUtils.getInt("AGREEMENT", 0);
        int oldStatement = SpUtils.getInt("STATEMENT", 0);
        LogUtils.i(TAG, "updateInformed mAgreement " + agreementVersion +
                " oldAgree " + oldAgreement);

        return oldAgreement > 0
                && oldStatement > 0
                && (agreementVersion > oldAgreement ||
                statementVersion > oldStatement);
    }

    /**
     * Shows only when the server's study id equals the local profile's; a missing profile, a
     * different id or a failed query hides. When object is null, e is read for its code, so this
     * path relies on Parse passing an exception.
     */
    public void onUserInfoChecked(UserInfoBean userInfoBean,
                                  VisibilityCallback visibilityCallback,
                                  ParseObject object, ParseException e) {
        if (null != object) {
            String realUserStudyId = object.getString(
                    UserInfoBeanDao.Properties.UserStudyId.name);
            LogUtils.d(TAG, "checkValid UserStudyId realUserStudyId " + realUserStudyId);
            if (null != userInfoBean && userInfoBean.getUserStudyId().equals(realUserStudyId)) {
                notifySuccess(visibilityCallback);
                LogUtils.i(TAG, "checkValid UserStudyId 一致 ");
            } else {
                notifyFailure(visibilityCallback);
                LogUtils.i(TAG, "checkValid UserStudyId 不一致 ");
                LogUtils.d(TAG, "checkValid curStudyId " +
                        (null == userInfoBean ? null : userInfoBean.getUserStudyId()));
            }
        } else {
            notifyFailure(visibilityCallback);
            LogUtils.e(TAG, "checkValid 查询HealthCode失败 Code " + e.getCode() +
                    " errMsg " + e.getMessage());
        }
    }

    public void clearUserInfo() {
        userStudyId = "";
        unionId = "";
    }

    /**
     * Builds a fresh bean from the Parse columns named by UserInfoBeanDao; fields outside these
     * columns keep the bean's defaults.
     */
    public UserInfoBean parseUserInfo(ParseObject object) {
        UserInfoBean info = new UserInfoBean();
        info.setAccountId(object.getString(UserInfoBeanDao.Properties.AccountId.name));
        info.setTime(object.getLong(UserInfoBeanDao.Properties.Time.name));
        info.setUserStudyId(object.getString(UserInfoBeanDao.Properties.UserStudyId.name));
        info.setFlag(object.getInt(UserInfoBeanDao.Properties.Flag.name));
        info.setSex(object.getInt(UserInfoBeanDao.Properties.Sex.name));

        info.setAge(object.getInt(UserInfoBeanDao.Properties.Age.name));
        info.setBirthDate(object.getString(UserInfoBeanDao.Properties.BirthDate.name));
        info.setHeight(object.getInt(UserInfoBeanDao.Properties.Height.name));
        info.setBodyweight(object.getInt(UserInfoBeanDao.Properties.Bodyweight.name));

        info.setUsername(object.getString(UserInfoBeanDao.Properties.Username.name));
        info.setPhoneNumber(object.getString(UserInfoBeanDao.Properties.PhoneNumber.name));
        info.setUserPhoto(object.getString(UserInfoBeanDao.Properties.UserPhoto.name));
        info.setEffective(object.getInt(UserInfoBeanDao.Properties.Effective.name));

        info.setProvince(object.getString(UserInfoBeanDao.Properties.Province.name));
        info.setCity(object.getString(UserInfoBeanDao.Properties.City.name));
        return info;
    }

    public void updateInformedVersions(List<InformedConsent> informedConsentList) {
        agreementVersion = informedConsentList.get(0).getVersion();
        statementVersion = informedConsentList.get(1).getVersion();
    }

    /**
     * Adds the in-memory consent versions, which stay 0 until updateInformedVersions,
     * isShowAgreement or updateAgreementStatus sets them.
     */
    public void saveUserInfoWithAgreement(UserInfoBean userInfo, ParseObject object) {
        putUserInfoFields(userInfo, object);

        object.put("AGREEMENT", agreementVersion);
        object.put("STATEMENT", statementVersion);
    }

    /**
     * Only fills the object; saving is left to the caller. Null phone, province and city become
     * empty strings, and effective 1 with the current health code make the row match the filters
     * checkValid queries by.
     */
    public void putUserInfoFields(UserInfoBean userInfo, ParseObject object) {
        object.put(UserInfoBeanDao.Properties.AccountId.name, userInfo.getAccountId());
        object.put(UserInfoBeanDao.Properties.UserStudyId.name, userInfo.getUserStudyId());
        object.put(UserInfoBeanDao.Properties.Username.name, userInfo.getUsername());
        object.put(UserInfoBeanDao.Properties.Time.name, userInfo.getTime());
        object.put(UserInfoBeanDao.Properties.Age.name, userInfo.getAge());
        object.put(UserInfoBeanDao.Properties.Sex.name, userInfo.getSex());
        object.put(UserInfoBeanDao.Properties.Flag.name, userInfo.getFlag());
        object.put(UserInfoBeanDao.Properties.BirthDate.name,
                userInfo.getBirthDate());
        object.put(UserInfoBeanDao.Properties.Height.name, userInfo.getHeight());
        object.put(UserInfoBeanDao.Properties.Bodyweight.name,
                userInfo.getBodyweight());
        object.put(UserInfoBeanDao.Properties.PhoneNumber.name,
                null == userInfo.getPhoneNumber() ? "" : userInfo.getPhoneNumber());
        object.put("effective", 1);
        object.put("healthCode", HiResearchUploader.getInstance().getHealthCode());

        object.put(UserInfoBeanDao.Properties.Province.name,
                null == userInfo.getProvince() ? "" : userInfo.getProvince());
        object.put(UserInfoBeanDao.Properties.City.name,
                null == userInfo.getCity() ? "" : userInfo.getCity());

        String url = object.getString(UserInfoBeanDao.Properties.UserPhoto.name);
        // The photo is re-encoded only when the local value is non-empty and differs from the
        // stored one; it is compressed as JPEG at quality 100 and attached as "photo".
        if (!TextUtils.isEmpty(userInfo.getUserPhoto()) &&
                !userInfo.getUserPhoto().equals(url)) {
            object.put(UserInfoBeanDao.Properties.UserPhoto.name, userInfo.getUserPhoto());
            Bitmap bitmap = BitmapLoader.loadBitmap(userInfo.getUserPhoto());
            if (null != bitmap) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] bytes = stream.toByteArray();

                ParseFile file = new ParseFile("image.jpg", bytes);
                object.put("photo", file);
            }
        }
    }

    /**
     * When either in-memory version is still 0, both fall back to the locally stored ones; that
     * read must come before the puts below, which overwrite local storage with the server values.
     * agreementValid follows the isShowAgreement rule, e.g. server 1 and 1 with current 1 and 2
     * gives true.
     */
    public void updateAgreementStatus(ParseObject object) {
        int agreement = object.getInt("AGREEMENT");
        int statement = object.getInt("STATEMENT");

        if (0 == agreementVersion || 0 == statementVersion) {
            agreementVersion = SpUtils.getInt("AGREEMENT", 0);
            statementVersion = SpUtils.getInt("STATEMENT", 0);
        }

        SpUtils.putInt("AGREEMENT", agreement);
        SpUtils.putInt("STATEMENT", statement);

        LogUtils.i(TAG, " mAgreement " + agreementVersion + " agreement " + agreement +
                " mStatement " + statementVersion + " statement " + statement);
        agreementValid = agreement > 0 && statement > 0
                && (agreementVersion > agreement || statementVersion > statement);
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * The field is set before syncPersonalInfo because AlgorithmHelper reads the profile back
     * through getUserInfo. The bean must not be null, since loadPwvData dereferences it.
     */
    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
        LogUtils.i(TAG, " setUserInfo mUserInfo " + this.userInfo);

        AlgorithmHelper.getInstance().syncPersonalInfo();

        Gson gson = new Gson();
        String envJson = gson.toJson(userInfoBean);
        SpUtils.putString("current_account", envJson);
        com.study.vascular.dao.UserInfoStore.getInstance().saveAsync(userInfoBean, null);

        loadPwvData();
        LogUtils.i("refreshAge", " mPWVData " + pwvData);
    }

    public void setUserStudyId(String studyId) {
        this.userStudyId = studyId;
    }

    public void saveAgreementVersions() {
        SpUtils.putInt("AGREEMENT", agreementVersion);
        SpUtils.putInt("STATEMENT", statementVersion);
        LogUtils.i(TAG, "updateInformed mAgreement " + agreementVersion + " mStatement " + statementVersion);
    }

    public void putAgreementVersions(ParseObject object) {
        object.put("AGREEMENT", agreementVersion);
        object.put("STATEMENT", statementVersion);
    }

    /**
     * Holder idiom: the class loader creates the instance once, on first use of getInstance,
     * without explicit locking.
     */
    private static final class InstanceHolder {
        private static final UserInfoManager instance = new UserInfoManager();
    }
}
