/*
 * Sends the study's data to HiResearch through a lazily created singleton that wraps the bridge
 * SDK's authentication and data providers, and reads filtered ECG and PPG records back from it. A
 * detection record moves through a chain of stages: result metadata, then acceleration, PPG and
 * ECG attachments. Each stage marks its part done by setting that part's start time to -1 and
 * skips straight to the next stage when its start time is already negative. Filtered ECG beans are
 * uploaded first and PPG beans after them, with the shared ecgBeans, ppgBeans and synchronized
 * uploading fields tracking the pass. Queries page through the server by cursor until the record
 * with the requested start time appears, caching every other record locally. User, device and
 * questionnaire metadata go through the same upload helpers; failed first attempts are stored
 * locally and sent again by uploadAll.
 */
package com.study.vascular.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.study.vascular.R;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.BridgeManager;
import com.huawei.hiresearch.bridge.BridgeManager2;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.provider.AuthenticationProvider;
import com.huawei.hiresearch.bridge.provider.BridgeDataProvider;
import com.huawei.hiresearch.common.model.metadata.HiResearchBaseMetadata;
import com.huawei.hiresearch.common.model.metadata.schemas.enums.Gender;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.health.HeartRate;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyHeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sports.BodyWeight;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.HeartRateUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.LengthUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.MassUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.HeartRateUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.LengthUnit;
import com.huawei.hiresearch.common.model.metadata.schemas.units.MassUnit;
import com.huawei.hiresearch.common.model.metadata.system.HwUserBasicInfo;
import com.huawei.hiresearch.common.utli.DateUtil;
import com.huawei.hiresearch.update.UpdateManager;
import com.study.common.http.ErrorMsg;
import com.study.common.http.DefaultResponseCallback;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.common.utils.FileUtils;
import com.study.common.utils.TimeUtils2;
import com.study.common.utils.ThreadManager;
import com.study.vascular.EnvConfig;
import com.study.vascular.core.connect.BltDevice;
import com.study.vascular.core.connect.GlobalDataCenter;
import com.study.vascular.core.detect.RawData;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.dbcallback.ReportCallback;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DeviceInfoManager;
import com.study.vascular.dao.EcgBeanManager;
import com.study.vascular.dao.HiUserInfoManager;
import com.study.vascular.dao.PpgBeanStore;
import com.study.vascular.dao.DetectOriginalManager;
import com.study.vascular.model.StrategiedQuestionInfo;
import com.study.vascular.persistence.bean.AccDataForHiResearch;
import com.study.vascular.persistence.bean.AccountInfo;
import com.study.vascular.persistence.bean.ArterialStiffnessResult;
import com.study.vascular.persistence.bean.DetectErrorForHiResearch;
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectOtherForHiResearch;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DeviceInfo;
import com.study.vascular.persistence.bean.DeviceInfoForHiResearch;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.EcgDataForHiResearch;
import com.study.vascular.persistence.bean.EcgFilterDataHR;
import com.study.vascular.persistence.bean.EcgFilterDataHRReleaseResp;
import com.study.vascular.persistence.bean.EcgFilterDataHRResp;
import com.study.vascular.persistence.bean.EcgFilterDataReleaseHR;
import com.study.vascular.persistence.bean.HiUserInfo;
import com.study.vascular.persistence.bean.LocalQuestionnaire;
import com.study.vascular.persistence.bean.PpgBean;
import com.study.vascular.persistence.bean.PpgDataForHiResearch;
import com.study.vascular.persistence.bean.PpgFilterDataHR;
import com.study.vascular.persistence.bean.PpgFilterDataHRReleaseResp;
import com.study.vascular.persistence.bean.PpgFilterDataHRResp;
import com.study.vascular.persistence.bean.PpgFilterDataReleaseHR;
import com.study.vascular.persistence.bean.SpecificDataBase;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.AppConfig;
import com.study.vascular.utils.UpdateVersionChecker;
import com.study.vascular.utils.DeviceUtils;
import com.study.vascular.utils.StatusBarUtils;
import com.study.vascular.utils.WatchConstants;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint warning for ignoring the Disposable that each RxJava subscribe call below
 * returns; no subscription is kept or disposed.
 */
@SuppressLint("CheckResult")
public final class HiResearchUploader {

    private final static String TAG = "y";

    /**
     * Used only as the endpoint for the filtered-data queries sent through
     * HiResearchRepository.queryData; every upload goes through the bridge SDK providers instead.
     */
    private static final String UPLOAD_URL = AppConfig.SERVER_URL + "/bridgeservice/v1/study/data";

    /**
     * Gson needs these captured types to rebuild generic values: userInfoType for the JSON of
     * locally queued user info, rawDataListType for a detection's accData JSON, and floatListType
     * for its history array. A plain List.class would lose the element type.
     */
    private static final Type userInfoType = new TypeToken<UserInfoBean>() {
    }.getType();
    private static final Type rawDataListType = new TypeToken<List<RawData>>() {
    }.getType();
    private static final Type floatListType = new TypeToken<List<Float>>() {
    }.getType();


    /**
     * Batch of ECG beans being uploaded. It is assigned on a pool thread, read by each item's
     * completion handler to spot the last index, and set back to null when that item finishes.
     */
    private List<EcgBean> ecgBeans;
    /**
     * PPG counterpart of ecgBeans; clearing it at the last index also ends the whole filtered-data
     * pass.
     */
    private List<PpgBean> ppgBeans;

    /**
     * True from uploadEcgFilterData until the PPG phase ends. It is read and written only through
     * the synchronized accessors, and uploadEcgFilterData returns early while it is set.
     */
    private boolean uploading;
    /**
     * Cached by the three upload helpers on first use. The filtered-data uploads do not use it and
     * fetch a provider through getBridgeDataProvider each time instead.
     */
    private BridgeDataProvider bridgeDataProvider;

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private HiResearchUploader() {
    }

    /**
     * Holder idiom: the class loader initializes this nested class, and with it the instance,
     * once, on the first getInstance call, with no explicit locking.
     */
    private static final class InstanceHolder {
        private static final HiResearchUploader instance = new HiResearchUploader();
    }

    /**
     * 获取单例
     */
    public static HiResearchUploader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * May return null; callers in this class treat a null provider as not signed in.
     */
    public AuthenticationProvider getAuthenticationProvider() {
        return getBridgeManager().getAuthenticationProvider();
    }

    /**
     * Does nothing apart from logging when no provider exists.
     */
    public void signOut() {
        AuthenticationProvider provider = getAuthenticationProvider();
        if (provider == null) {
            LogUtils.i(TAG, "signOut 账号已经退出登录");
            return;
        }
        provider.signOut();
    }

    public BridgeDataProvider getBridgeDataProvider() {
        return getBridgeManager().getBridgeDataProvider();
    }

    /**
     * Every provider used here comes from the BridgeManager2 instance keyed by
     * AppConfig.PROJECT_CODE.
     */
    public BridgeManager getBridgeManager() {
        return BridgeManager2.getInstance(AppConfig.PROJECT_CODE);
    }

    /**
     * Completion contract for the upload helpers. A failure passes either the response's toString
     * or the error's message; neither method is called when the uploaded object is not
     * HiResearchBaseMetadata.
     */
    public interface UploadCallback {
        /**
         * 上传失败
         *
         * @param msg 失败信息
         */
        void onFailure(String msg);

        /**
         * 上传成功
         */
        void onSuccess();
    }


    /**
     * 从hiresearch查询ecg滤波数据
     *
     * @param time  ecg开始时间
     * @param callback 回调
     */
    public void queryEcgFilterData(long time, final ReportCallback callback) {
        LogUtils.i(TAG, "开始从hiresearch查询ecg滤波数据, time:" + time);
        // With no session token nothing is requested and the callback receives an empty list
        // rather than an error.
        String sessionToken = getSessionToken();
        if (sessionToken == null) {
            callback.onEcgLoaded(new ArrayList<EcgBean>(0));
            return;
        }
        // One parameter map serves every page of this search; each page's response adds a cursor
        // to it for the following request.
        Map<String, Object> parameters = buildEcgQueryParams(time);
        queryEcgFilterFromHiResearch(time, parameters, sessionToken, callback);
    }


    /**
     * 从hiresearch查询ppg滤波数据
     *
     * @param time ppg开始时间
     * @param callback 回调
     */
    public void queryPpgFilterData(long time, final ReportCallback callback) {
        LogUtils.i(TAG, "开始从hiresearch查询ecg滤波数据, time:" + time);
        // Same early exit as the ECG query, answered through onPpgLoaded.
        String sessionToken = getSessionToken();
        if (sessionToken == null) {
            callback.onPpgLoaded(new ArrayList<PpgBean>(0));
            return;
        }
        Map<String, Object> parameters = buildPpgQueryParams(time);
        queryPpgFilterFromHiResearch(time, parameters, sessionToken, callback);
    }


    /**
     * Returns null if any link of provider → session info → token is missing, and logs which link
     * it was.
     */
    private String getSessionToken() {
        AuthenticationProvider provider = getAuthenticationProvider();
        if (provider == null) {
            LogUtils.i(TAG, "provider == null");
            return null;
        }
        UserSessionInfo sessionInfo = provider.getUserSessionInfo();
        if (sessionInfo == null) {
            LogUtils.i(TAG, "sessionInfo == null");
            return null;
        }
        String token = sessionInfo.getSessionToken();
        if (token == null) {
            LogUtils.i(TAG, "token == null");
            return null;
        }
        return token;
    }

    /**
     * Queries are keyed by calendar day in GMT+08:00. For example, a time at 20:00 UTC is
     * formatted as the following day's date, because the +8 hours push it past midnight.
     */
    private Map<String, Object> buildEcgQueryParams(long time) {
        String day = TimeUtils2.formatTimeWithZone(time, "yyyy-MM-dd", "GMT+08:00");
        Map<String, Object> parameters = new HashMap<>(0);
        // The type name sent depends on isReleaseEnv; parseEcgFilterList must choose the matching
        // response class for the same environment.
        if (isReleaseEnv()) {
            parameters.put("type", "ECG");
        } else {
            parameters.put("type", "ecg_filter_data");
        }
        parameters.put("date", day);
        // handleEcgFilterQuery checks page size against this 5: a full page with no match means
        // more pages may follow.
        parameters.put("pageSize", new Integer(5));
        return parameters;
    }

    private Map<String, Object> buildPpgQueryParams(long time) {
        String day = TimeUtils2.formatTimeWithZone(time, "yyyy-MM-dd", "GMT+08:00");
        Map<String, Object> parameters = new HashMap<>(0);
        // PPG query parameters differ from the ECG ones only in the type value.
        if (isReleaseEnv()) {
            parameters.put("type", "PPG");
        } else {
            parameters.put("type", "ppg_filter_data");
        }
        parameters.put("date", day);
        parameters.put("pageSize", new Integer(5));
        return parameters;
    }

    /**
     * Requests one page. If the page has no match, handleEcgFilterQuery calls back into this
     * method with the cursor already stored in parameters, so the paging runs as a chain of
     * callbacks rather than a loop.
     */
    private void queryEcgFilterFromHiResearch(final long time, Map<String, Object> parameters, String sessionToken, final ReportCallback callback) {

        LogUtils.i(TAG, "从hiresearch查询ecg滤波数据成功 queryFilterDataFromHiresearch ");
        HiResearchRepository.getInstance().queryData(UPLOAD_URL, sessionToken, parameters, new DefaultResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, "从hiresearch查询ecg滤波数据成功, day:");
                LogUtils.i(TAG, "从hiresearch查询ecg滤波数据成功, len: ");
                // An empty body ends the search with an empty list.
                if (TextUtils.isEmpty(s)) {
                    callback.onEcgLoaded(new ArrayList<EcgBean>(0));
                    return;
                }
                // The body is parsed twice: once into the environment-specific wrapper for the
                // list, and once as SpecificDataBase for the cursor.
                List<EcgFilterDataHR> beans = parseEcgFilterList(s);
                String cursor = parseCursor(s);
                LogUtils.i(TAG, "从hiresearch查询ecg滤波数据成功, size: " + beans.size());
                LogUtils.i(TAG, "从hiresearch查询ecg滤波数据成功, cursor: ");
                // Storing the cursor in the shared map makes the next request in this chain fetch
                // the following page; a missing cursor is stored as an empty string.
                parameters.put("cursor", cursor);
                handleEcgFilterQuery(time, parameters, sessionToken, beans, callback);
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                // A failed page ends the search through onEcgError; it is not retried.
                LogUtils.w(TAG, "从hiresearch查询ecg滤波数据失败，" + GsonUtils2.getGson().toJson(errorMsg));
                callback.onEcgError(errorMsg);
            }
        });
    }

    private void queryPpgFilterFromHiResearch(final long time, Map<String, Object> parameters, String sessionToken, final ReportCallback callback) {
        LogUtils.i(TAG, "从hiresearch查询ppg滤波数据成功 queryFilterDataFromHiresearch ");
        // Mirrors queryEcgFilterFromHiResearch for PPG, ending with onPpgLoaded or onPpgError.
        HiResearchRepository.getInstance().queryData(UPLOAD_URL, sessionToken, parameters, new DefaultResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, "从hiresearch查询ppg滤波数据成功, day:");
                LogUtils.i(TAG, "从hiresearch查询ppg滤波数据成功, len: ");
                if (TextUtils.isEmpty(s)) {
                    callback.onPpgLoaded(new ArrayList<PpgBean>(0));
                    return;
                }
                List<PpgFilterDataHR> beans = parsePpgFilterList(s);
                String cursor = parseCursor(s);
                LogUtils.i(TAG, "从hiresearch查询ppg滤波数据成功, size: " + beans.size());
                LogUtils.d(TAG, "从hiresearch查询ppg滤波数据成功, cursor: " + cursor);
                parameters.put("cursor", cursor);
                handlePpgFilterQuery(time, parameters, sessionToken, beans, callback);
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                LogUtils.w(TAG, "从hiresearch查询ppg滤波数据失败，" + GsonUtils2.getGson().toJson(errorMsg));
                callback.onPpgError(errorMsg);
            }
        });
    }

    /**
     * Never returns null: a missing cursor becomes an empty string.
     */
    private String parseCursor(String s) {
        SpecificDataBase bean = GsonUtils2.getGson().fromJson(s, SpecificDataBase.class);
        String cursor = bean.getCursor();
        return cursor == null ? "" : cursor;
    }

    /**
     * Release and non-release responses wrap the list in different classes, but both yield
     * EcgFilterDataHR items for handleEcgFilterQuery.
     */
    private List<EcgFilterDataHR> parseEcgFilterList(String s) {
        if (isReleaseEnv()) {
            EcgFilterDataHRReleaseResp resp = GsonUtils2.getGson().fromJson(s, EcgFilterDataHRReleaseResp.class);
            List<EcgFilterDataHR> beans = resp.getEcgFilterDataHRs();
            return beans;
        } else {
            EcgFilterDataHRResp resp = GsonUtils2.getGson().fromJson(s, EcgFilterDataHRResp.class);
            List<EcgFilterDataHR> beans = resp.getEcgFilterDataHRs();
            return beans;
        }
    }

    /**
     * Same environment split as parseEcgFilterList, for PPG records.
     */
    private List<PpgFilterDataHR> parsePpgFilterList(String s) {
        if (isReleaseEnv()) {
            PpgFilterDataHRReleaseResp resp = GsonUtils2.getGson().fromJson(s, PpgFilterDataHRReleaseResp.class);
            List<PpgFilterDataHR> beans = resp.getPpgFilterDataHRs();
            return beans;
        } else {
            PpgFilterDataHRResp resp = GsonUtils2.getGson().fromJson(s, PpgFilterDataHRResp.class);
            List<PpgFilterDataHR> beans = resp.getPpgFilterDataHRs();
            return beans;
        }
    }

    /**
     * 保存到本地数据库
     */
    private void handleEcgFilterQuery(final long time, final Map<String, Object> parameters, final String sessionToken,
                                      List<EcgFilterDataHR> result, final ReportCallback callback) {
        // Splits the page into beans whose time equals the requested start time and all the
        // others. For time T and a page of records at T-1, T and T+1, data gets the T bean and
        // otherData gets the other two.
        final List<EcgBean> data = new ArrayList<>(1);
        final List<EcgBean> otherData = new ArrayList<>(result.size());
        LogUtils.i(TAG, "保存ecg滤波数据到本地");
        for (EcgFilterDataHR bean : result) {

            final EcgBean localEcgBean = EcgBean.createEcgBean(bean);
            LogUtils.i(TAG, "从hiresearch查询到ecg滤波数据 time:" + bean.getTime());
            if (time == bean.getTime()) {
                LogUtils.i(TAG, "从hiresearch查询到ecg滤波数据，time:" + bean.getTime());
                data.add(localEcgBean);
            } else {
                otherData.add(localEcgBean);
            }
        }
        // A match is saved and returned at once. With no match, a full page of 5 requests the next
        // page; a shorter page means the server has nothing more, so the empty list is returned.
        // For example, 5 records with no match lead to another request, while 3 records with no
        // match lead to onEcgLoaded with an empty list.
        if (data.size() > 0) {
            EcgBeanManager.getInstance().saveAll(data);
            callback.onEcgLoaded(data);
        } else if (result.size() >= 5) {
            queryEcgFilterFromHiResearch(time, parameters, sessionToken, callback);
        } else {
            callback.onEcgLoaded(data);
        }

        // Non-matching records are saved off the current thread on every page, so paging through
        // the server also fills the local store.
        ThreadManager.instance.execute(() -> EcgBeanManager.getInstance().saveAll(otherData));
    }

    /**
     * 保存到本地数据库
     */
    private void handlePpgFilterQuery(final long time, final Map<String, Object> parameters, final String sessionToken,
                                      List<PpgFilterDataHR> result, final ReportCallback callback) {
        // Same split and paging rule as handleEcgFilterQuery, applied to PPG records and
        // PpgBeanStore.
        final List<PpgBean> data = new ArrayList<>(1);
        final List<PpgBean> otherData = new ArrayList<>(result.size());

        for (PpgFilterDataHR bean : result) {

            final PpgBean localPpgBean = PpgBean.createPpgBean(bean);
            LogUtils.i(TAG, "从hiresearch查询到滤波数据 time:" + bean.getTime());
            if (time == bean.getTime()) {
                LogUtils.i(TAG, "从hiresearch查询到滤波数据，time:" + bean.getTime());
                data.add(localPpgBean);
            } else {
                otherData.add(localPpgBean);
            }
        }
        // A match is saved and returned; a full page of 5 without one continues paging; a shorter
        // page returns the empty list.
        if (data.size() > 0) {
            PpgBeanStore.getInstance().saveAll(data);
            callback.onPpgLoaded(data);
        } else if (result.size() >= 5) {
            queryPpgFilterFromHiResearch(time, parameters, sessionToken, callback);
        } else {
            callback.onPpgLoaded(data);
        }

        // Every non-matching PPG record on this page is cached in the background, whatever the
        // outcome above.
        ThreadManager.instance.execute(() -> PpgBeanStore.getInstance().saveAll(otherData));
    }

    /**
     * hiUserInfo is the locally queued row this upload came from; it is null for direct calls, and
     * it is deleted only when isFirst is false.
     */
    public void updateUserInfo(UserInfoBean infoBean, HiUserInfo hiUserInfo, boolean isFirst) {
        updateUserInfoWithCallback(infoBean, hiUserInfo, isFirst, null);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfoOnly(final UserInfoBean infoBean, final boolean isFirst) {
        updateUserInfo(infoBean, null, isFirst);
    }

    /**
     * Direct upload with a listener and no queued row.
     */
    public void updateUserInfoWithListener(UserInfoBean infoBean, boolean isFirst, UploadCallback listener) {
        updateUserInfoWithCallback(infoBean, null, isFirst, listener);
    }

    /**
     * 更新用户信息 回调
     */
    public void updateUserInfoWithCallback(final UserInfoBean infoBean, final HiUserInfo hiUserInfo, final boolean isFirst,
                                           UploadCallback listener) {

        // A null bean returns at once and no listener callback is made.
        if (infoBean == null) {
            LogUtils.w(TAG, "updateUserInfo infoBean == null isFirst " + isFirst + " hiUserInfo " + hiUserInfo);
            return;
        }


        final UploadCallback originListener = listener;
        // The first upload is HwUserBasicInfo when flag is 0 and effective is 1, and AccountInfo
        // otherwise.
        HiResearchBaseMetadata metadata = buildUserMetadata(infoBean);
        uploadMetadata(metadata, new UploadCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "上传个人信息数据成功 getFlag " + infoBean.getFlag() + " isFirst " + isFirst + " listener " + String.valueOf(originListener));
                // For flag 0 with effective 1, an AccountInfo upload follows, and the listener is
                // answered by that second upload. Otherwise a first attempt reports success to the
                // listener, while a queued retry deletes its row and makes no listener call.
                if (infoBean.getFlag() == 0 && infoBean.getEffective() == 1) {
                    uploadAccountInfo(infoBean, hiUserInfo, isFirst, originListener);
                } else {
                    if (isFirst) {
                        if (originListener != null) {
                            originListener.onSuccess();
                        }
                    } else {
                        HiUserInfoManager.getInstance().delete4(hiUserInfo);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed first attempt is queued locally for uploadAll to send again, unless
                // flag is 0 and effective is 2. A failed retry is not queued again, because its
                // row was never deleted.
                if (isFirst && !(infoBean.getFlag() == 0 && infoBean.getEffective() == 2)) {
                    saveUserInfoLocal(infoBean);
                }
                LogUtils.w(TAG, "上传个人信息数据失败 listener " + String.valueOf(originListener));
                if (originListener != null) {
                    originListener.onFailure(msg);
                }
            }
        });
    }

    /**
     * Both branches return metadata built from the same bean; only the target schema differs.
     */
    private HiResearchBaseMetadata buildUserMetadata(UserInfoBean infoBean) {
        HiResearchBaseMetadata metadata = null;
        if (infoBean.getFlag() == 0 && infoBean.getEffective() == 1) {
            metadata = getHwUserBasicInfo(infoBean);
        } else {
            metadata = getHiResearchBaseMetadata(infoBean);
        }
        return metadata;
    }

    /**
     * Second stage for flag 0 and effective 1: sends the AccountInfo form of the same bean after
     * the basic info has succeeded.
     */
    private void uploadAccountInfo(UserInfoBean infoBean, final HiUserInfo hiUserInfo, final boolean isFirst,
                                   final UploadCallback listener) {
        final UserInfoBean userInfoBean = infoBean;
        HiResearchBaseMetadata accountInfo = getHiResearchBaseMetadata(userInfoBean);
        uploadMetadata(accountInfo, new UploadCallback() {
            @Override
            public void onSuccess() {
                // Only a retry owns a stored row to delete; a first attempt has none.
                if (!isFirst) {
                    HiUserInfoManager.getInstance().delete4(hiUserInfo);
                }
                LogUtils.i(TAG, "上传 主账号 个人信息数据成功");
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only the first attempt queues the bean, so a failed retry keeps its existing row
                // rather than adding a duplicate.
                if (isFirst) {
                    saveUserInfoLocal(userInfoBean);
                }
                LogUtils.w(TAG, "上传主账号个人信息数据失败");
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }
        });
    }

    /**
     * Stores the bean as Gson JSON together with its study id; uploadUserInfoRecord later restores
     * it with userInfoType.
     */
    private void saveUserInfoLocal(UserInfoBean infoBean) {
        HiUserInfo userInfo = new HiUserInfo();
        String s = GsonUtils2.getGson().toJson(infoBean);
        userInfo.setUserInfo(s);
        userInfo.setUserStudyId(infoBean.getUserStudyId());
        HiUserInfoManager.getInstance().save(userInfo);

    }

    /**
     * 血管检测结果
     */
    private DetectOtherForHiResearch buildOtherRecord(DetectOriginal detectOriginal) {

        DetectOtherForHiResearch forHiResearch = new DetectOtherForHiResearch();

        // The outgoing record is timestamped with the detection's ECG start time.
        long startTime = detectOriginal.getEcgStartTime();
        forHiResearch.setAppVersion(detectOriginal.getAppVersion());


        forHiResearch.setDeviceVersion(detectOriginal.getDeviceVersion());
        forHiResearch.setDeviceName(detectOriginal.getDeviceName());
        forHiResearch.setDeviceid(detectOriginal.getDeviceId());
        forHiResearch.setDeviceType(detectOriginal.getDeviceType());
        forHiResearch.setHand(detectOriginal.getHand());
        forHiResearch.setPreVelocity(detectOriginal.getPreVelocity());

        // history holds a JSON array of floats; an empty string or an empty array leaves the
        // history field unset.
        String history = detectOriginal.getHistory();
        LogUtils.i(TAG, " buildDetectOther history " + history);
        if (!TextUtils.isEmpty(history)) {
            List<Float> rawDataList = GsonUtils2.getGson().fromJson(history, floatListType);
            float[] floats = toFloatArray(rawDataList);
            LogUtils.i(TAG, " buildDetectOther floats1 " + Arrays.toString(floats));
            if (floats != null) {
                forHiResearch.setHistory(floats);
            }
        }


        // A missing or non-numeric error code is sent as 0, because Integer.parseInt throws
        // NumberFormatException for both null and non-numbers.
        int code = 0;
        try {
            code = Integer.parseInt(detectOriginal.getErrorCode());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        forHiResearch.setErrorCode(code);

        // Adds the analysis fields parsed from the stored detect result JSON.
        fillDetectResult(detectOriginal, forHiResearch);

        forHiResearch.setRecordtime(startTime);
        forHiResearch.setGroupid(detectOriginal.getGroupId());

        return forHiResearch;
    }

    private void fillDetectResult(DetectOriginal detectOriginal, DetectOtherForHiResearch forHiResearch) {
        // Gson returns null for null or empty JSON, and in that case none of the result fields are
        // set.
        DetectResult detectResult = GsonUtils2.getGson().fromJson(detectOriginal.getDetectResult(), DetectResult.class);
        if (detectResult != null) {
            forHiResearch.setAdvise(detectResult.getAdvise());
            forHiResearch.setAge(detectResult.getAge());
            // The stored type is translated into the arterial stiffness value the schema expects.
            forHiResearch.setDetectresult(ArterialStiffnessResult.getArterialStiffness(detectResult.getType()));
            forHiResearch.setGender(detectResult.getGender());
            forHiResearch.setBodyheight(detectResult.getBodyHeight());
            forHiResearch.setBodyweigth(detectResult.getBodyWeight());

            // The pulse is sent as a HeartRate in beats per minute.
            HeartRateUnitValue heartRateUnitValue = new HeartRateUnitValue<>(detectResult.getPulse(), HeartRateUnit.BEATS_PER_MINUTE);
            HeartRate heartRate = new HeartRate.Builder(heartRateUnitValue).build();
            forHiResearch.setHeartrate(heartRate);

            forHiResearch.setVelocity(detectResult.getVelocity());
            // The external id comes from the detection record's account id; the result's own
            // account id is only logged.
            forHiResearch.setExternalid(detectOriginal.getAccountId());
            LogUtils.i(TAG, " convertData getAccountId " + detectResult.getAccountId());
        }
    }

    /**
     * Returns null for a null or empty list so the caller can leave history unset. Otherwise each
     * element is unboxed in order, so a list [1.0, 2.5] becomes {1.0f, 2.5f}.
     */
    private float[] toFloatArray(List<Float> rawDataList) {
        if (rawDataList != null) {
            if (rawDataList.size() <= 0) {
                return null;
            }
            int length = rawDataList.size();
            float[] floats = new float[length];
            for (int i = 0; i < length; i++) {
                floats[i] = rawDataList.get(i);
            }
            return floats;
        }
        return null;
    }


    /**
     * Returns the PPG attachment file path made by UploadDataFactory, or an empty string when PPG
     * is already marked done (start time below zero) or the factory returns null.
     */
    private String buildPpgData(DetectOriginal detectOriginal) {
        long duration = detectOriginal.getPpgStartTime();
        if (duration < 0) {
            return "";
        }
        String accDataString = detectOriginal.getAccData();
        List<RawData> rawDatas = GsonUtils2.getGson().fromJson(accDataString, rawDataListType);
        PpgDataForHiResearch dataHR = UploadDataFactory.createPpgUpload(rawDatas, detectOriginal);
        LogUtils.i(TAG, "上传原始数据 uploadPpg dataHR ");
        if (dataHR == null) {
            return "";
        }

        String ppgFilePath = dataHR.getPpg();
        return ppgFilePath;
    }

    /**
     * Returns the ECG attachment path. Unlike the PPG builder, a negative ECG start time also
     * deletes the stored detection record.
     */
    private String buildEcgData(DetectOriginal detectOriginal) {
        long duration = detectOriginal.getEcgStartTime();
        if (duration < 0) {
            DetectOriginalManager.getInstance().delete2(detectOriginal);
            return "";
        }
        String accDataString = detectOriginal.getAccData();
        List<RawData> rawDatas = GsonUtils2.getGson().fromJson(accDataString, rawDataListType);
        EcgDataForHiResearch dataHR = UploadDataFactory.createEcgUpload(rawDatas, detectOriginal);
        LogUtils.i(TAG, "上传原始数据 uploadEcg dataHR ");
        if (dataHR == null) {
            return "";
        }

        return dataHR.getEcg();
    }

    /**
     * Empty accData deletes the stored record and yields an empty path; a negative acceleration
     * start time yields an empty path without deleting anything.
     */
    private String buildAccelerationData(DetectOriginal detectOriginal) {
        String accDatas = detectOriginal.getAccData();
        if (TextUtils.isEmpty(accDatas)) {
            LogUtils.i(TAG, "uploadAcc 没有数据 ");
            DetectOriginalManager.getInstance().delete2(detectOriginal);
            return "";
        }
        String accDataString = detectOriginal.getAccData();
        List<RawData> rawDatas = GsonUtils2.getGson().fromJson(accDataString, rawDataListType);

        long duration = detectOriginal.getAccStartTime();
        if (duration < 0) {
            return "";
        }

        AccDataForHiResearch dataHR = UploadDataFactory.createAccUpload(rawDatas, detectOriginal);
        LogUtils.i(TAG, "解析原始数据 uploadAcc dataHR ");
        if (dataHR == null) {
            return "";
        }
        String accFilePath = dataHR.getAcceleration();
        return accFilePath;
    }

    /**
     * Builds the record for a failed detection. Device fields come from the detection, while age,
     * gender, height and weight come from the current user profile, because there is no
     * DetectResult to read them from.
     */
    private DetectErrorForHiResearch buildErrorRecord(DetectOriginal detectOriginal) {
        DetectErrorForHiResearch errorForHiResearch = new DetectErrorForHiResearch();
        errorForHiResearch.setAppVersion(detectOriginal.getAppVersion());

        errorForHiResearch.setDeviceVersion(detectOriginal.getDeviceVersion());
        errorForHiResearch.setDeviceName(detectOriginal.getDeviceName());
        errorForHiResearch.setDeviceid(detectOriginal.getDeviceId());
        errorForHiResearch.setDeviceType(detectOriginal.getDeviceType());
        errorForHiResearch.setHand(detectOriginal.getHand());

        int code = 0;
        try {
            code = Integer.parseInt(detectOriginal.getErrorCode());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        errorForHiResearch.setErrorCode(code);

        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        errorForHiResearch.setAge(userInfo.getAge());
        // Sex 0 maps to FEMALE and any other value to MALE, the same rule the user metadata
        // builders use.
        errorForHiResearch.setGender(userInfo.getSex() == 0 ? Gender.FEMALE : Gender.MALE);
        errorForHiResearch.setBodyheight(toBodyHeight(userInfo));
        errorForHiResearch.setBodyweight(toBodyWeight(userInfo));
        errorForHiResearch.setExternalid(detectOriginal.getAccountId());

        errorForHiResearch.setRecordtime(detectOriginal.getEcgStartTime());
        errorForHiResearch.setGroupid(detectOriginal.getGroupId());
        // The three attachment paths are built last, in acceleration, ECG, PPG order; the
        // acceleration and ECG builders may delete the stored record along the way.
        errorForHiResearch.setAcceleration(buildAccelerationData(detectOriginal));
        errorForHiResearch.setEcg(buildEcgData(detectOriginal));
        errorForHiResearch.setPpg(buildPpgData(detectOriginal));
        return errorForHiResearch;
    }

    /**
     * 用户个人基本信息
     */
    private HwUserBasicInfo getHwUserBasicInfo(UserInfoBean infoBean) {
        // Basic profile schema, used only for the flag 0, effective 1 case. It carries province,
        // city and app version, which AccountInfo does not.
        HwUserBasicInfo userBasicInfo = new HwUserBasicInfo();
        userBasicInfo.setAge(infoBean.getAge());
        userBasicInfo.setGender(infoBean.getSex() == 0 ? Gender.FEMALE : Gender.MALE);
        userBasicInfo.setHeight(toBodyHeight(infoBean));
        userBasicInfo.setWeight(toBodyWeight(infoBean));

        userBasicInfo.setExternalid(infoBean.getAccountId());
        // Registration time is sent as the bean's time written in decimal.
        userBasicInfo.setRegisterTime(String.valueOf(infoBean.getTime()));

        // The app version name gets a V prefix, so a version name 2.1.0 is sent as V2.1.0.
        userBasicInfo.setAppVersion("V" + StatusBarUtils.getVersionName(Utils.getApp()));
        userBasicInfo.setProvince(infoBean.getProvince());
        userBasicInfo.setCity(infoBean.getCity());
        return userBasicInfo;
    }

    private BodyWeight toBodyWeight(UserInfoBean infoBean) {
        // The stored body weight is sent as kilograms.
        MassUnitValue unitValue = new MassUnitValue<>(infoBean.getBodyweight(), MassUnit.KILOGRAM);
        return new BodyWeight.Builder(unitValue).build();
    }

    private BodyHeight toBodyHeight(UserInfoBean infoBean) {
        // The stored height is sent as centimetres.
        LengthUnitValue lengthUnitValue = new LengthUnitValue<>(infoBean.getHeight(), LengthUnit.CENTIMETER);
        return new BodyHeight.Builder(lengthUnitValue).build();
    }

    /**
     * 主账号信息
     */
    private AccountInfo getHiResearchBaseMetadata(UserInfoBean infoBean) {
        // Despite its name this builds an AccountInfo. A null bean yields an AccountInfo with no
        // fields set.
        AccountInfo accountInfo = new AccountInfo();
        LogUtils.w(TAG, "上传个人信息数据 getHiResearchBaseMetadata infoBean " + infoBean);
        if (infoBean != null) {
            accountInfo.setAge(infoBean.getAge());
            accountInfo.setGender(infoBean.getSex() == 0 ? Gender.FEMALE : Gender.MALE);
            accountInfo.setHeight(toBodyHeight(infoBean));
            accountInfo.setWeight(toBodyWeight(infoBean));

            // The account id fills both externalid and uniqueid, and status is the effective value
            // in decimal.
            accountInfo.setExternalid(infoBean.getAccountId());
            accountInfo.setUniqueid(infoBean.getAccountId());
            accountInfo.setRegisterTime(String.valueOf(infoBean.getTime()));
            accountInfo.setStatus(String.valueOf(infoBean.getEffective()));
        }
        return accountInfo;
    }

    /**
     * Builds an update manager for the running version and project code with auto-install; the
     * UpdateVersionChecker handles the check result and reports to updateCallback.
     */
    public void checkUpdate(Activity activity, boolean isClick, UpdateVersionChecker.UpdateCallback updateCallback) {
        String camCurrentVersion = DeviceUtils.getAppVersionName(activity);
        String projectCode = AppConfig.PROJECT_CODE;

        UpdateManager updateManager = new UpdateManager.Builder(activity, camCurrentVersion, projectCode)
                .autoInstall(true)
                .themeColor(R.color.colorAccent)
                .updateVersionCheck(new UpdateVersionChecker(activity, isClick, camCurrentVersion, updateCallback))
                .build();
        updateManager.checkUpdate();
    }

    /**
     * 我的页面检查更新：与 checkUpdate 相同，另可忽略该版本
     */
    public void checkUpdate2(Activity activity, boolean isClick, UpdateVersionChecker.UpdateCallback updateCallback) {
        String camCurrentVersion = DeviceUtils.getAppVersionName(activity);
        new UpdateManager.Builder(activity, camCurrentVersion, AppConfig.PROJECT_CODE)
                .autoInstall(true)
                .ignorable(true)
                .themeColor(R.color.colorAccent)
                .updateVersionCheck(new UpdateVersionChecker(activity, isClick, camCurrentVersion, updateCallback))
                .build()
                .checkUpdate();
    }

    /**
     * Returns null when there is no provider, or when the provider has no session.
     */
    public UserSessionInfo getUserSessionInfo() {
        UserSessionInfo userSessionInfo = null;
        AuthenticationProvider authenticationProvider = getAuthenticationProvider();
        if (authenticationProvider != null) {
            userSessionInfo = authenticationProvider.getUserSessionInfo();
        }
        return userSessionInfo;
    }

    /**
     * Returns an empty string, never null, when there is no session.
     */
    public String getHealthCode() {
        UserSessionInfo userSessionInfo = getUserSessionInfo();
        if (userSessionInfo != null) {
            return userSessionInfo.getHealthCode();
        }
        return "";
    }

    /**
     * 待上传的用户基本信息
     */
    private void uploadUserBasicInfo() {
        // Each queued row is sent on its own pool task, so rows upload concurrently and in no
        // fixed order.
        List<HiUserInfo> hiUserInfos = HiUserInfoManager.getInstance().queryAll();
        if (hiUserInfos == null) {
            LogUtils.i(TAG, "uploadUserBasicInfo 无未上传用户个人信息数据");
            return;
        }
        LogUtils.i(TAG, "uploadUserBasicInfo 有未上传用户个人信息数据 size " + hiUserInfos.size());
        for (HiUserInfo hiUserInfo : hiUserInfos) {
            ThreadManager.instance.execute(() -> uploadUserInfoRecord(hiUserInfo));
        }
    }

    private void uploadUserInfoRecord(HiUserInfo hiUserInfo) {
        // isFirst is false, so success deletes the queued row and failure leaves it for the next
        // uploadAll.
        UserInfoBean userInfo = GsonUtils2.getGson().fromJson(hiUserInfo.getUserInfo(), userInfoType);
        updateUserInfo(userInfo, hiUserInfo, false);
    }

    /**
     * The first three calls only submit pool tasks and the last starts an asynchronous query, so
     * none of the four groups waits for another.
     */
    public void uploadAll() {
        uploadOriginalData();

        //上传用户基本信息
        uploadUserBasicInfo();

        //上传设备信息
        uploadPendingDeviceInfo();

        //上传滤波数据
        uploadEcgFilterData();
    }

    /**
     * 上传设备信息
     */
    private void uploadPendingDeviceInfo() {
        // Each pending row is sent with isFirst false, so success deletes it and failure leaves it
        // stored.
        List<DeviceInfo> deviceInfos = DeviceInfoManager.getInstance().queryAll();
        if (deviceInfos == null) {
            LogUtils.i(TAG, "uploadDeviceInfo 无未上传设备信息数据");
            return;
        }
        LogUtils.i(TAG, "uploadDeviceInfo 有未上传设备信息数据 size " + deviceInfos.size());
        for (DeviceInfo deviceInfo : deviceInfos) {
            ThreadManager.instance.execute(() -> uploadDeviceInfo(deviceInfo, false));
        }
    }

    /**
     * 待上传原始数据
     */
    public void uploadOriginalData() {
        // isFirst false makes the chain delete each record once ECG is done, and skips re-saving
        // it if the result upload fails.
        List<DetectOriginal> detectOriginals = DetectOriginalManager.getInstance().queryUnuploaded();
        if (detectOriginals == null) {
            LogUtils.i(TAG, "uploadOriginal 无未上传原始数据");
            return;
        }
        LogUtils.i(TAG, "uploadOriginal 有未上传原始数据 size " + detectOriginals.size());
        for (DetectOriginal detectOriginal : detectOriginals) {
            ThreadManager.instance.execute(() -> uploadOtherData(detectOriginal, false));
        }
    }

    /**
     * 上传滤波数据
     * 本地未上传的ECG滤波数据
     */
    public void uploadEcgFilterData() {
        // A pass already in progress makes this call return; the flag is cleared only when the PPG
        // phase ends.
        if (isUploading()) {
            LogUtils.i(TAG, "正在上传ECG滤波数据");
            return;
        }
        LogUtils.i(TAG, "开始上传ECG滤波数据 ");
        setUploading(true);
        queryUnuploadedEcg();
    }

    /**
     * 本地未上传的ECG滤波数据
     */
    private void queryUnuploadedEcg() {
        LogUtils.i(TAG, "本地查询未上传ECG滤波数据 getNotUploadData");

        // The ECG phase always ends by starting the PPG phase: on an empty list, on a query error,
        // or when the bean at the last index reports done.
        EcgBeanManager.getInstance().asyncQueryUnuploaded(10, new DataCallback<List<EcgBean>>() {
            @Override
            public void onSuccess(final List<EcgBean> list) {
                if (list == null || list.size() == 0) {
                    LogUtils.i(TAG, "没有要上传的ecg检测结果数据 list " + list);
                    queryUnuploadedPpg();
                    return;
                }
                LogUtils.i(TAG, "有未上传ECG滤波数据 getNotUploadData list " + list.size());

                // The batch is stored in the shared field before uploading because each item's
                // completion handler compares its index against this list's size.
                ThreadManager.instance.execute(() -> {
                    ecgBeans = list;
                    uploadEcgFilterList();
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "获取未上传ecg滤波数据失败，" + e.getMessage());
                queryUnuploadedPpg();
                e.printStackTrace();
            }
        });
    }

    /**
     * An empty batch goes straight to uploadPpgFilterList with whatever ppgBeans holds; a null or
     * empty ppgBeans then ends the pass.
     */
    private void uploadEcgFilterList() {
        LogUtils.i(TAG, "上传ECG滤波数据 uploadFilterData ");
        if (ecgBeans == null || ecgBeans.isEmpty()) {
            LogUtils.i(TAG, "上传ECG滤波数据 mEcgFilterDatas == null " + (ecgBeans == null));
            uploadPpgFilterList();
        } else {
            for (EcgBean bean : ecgBeans) {
                // Each bean is submitted with its list position so the completion handler can
                // recognize the last one. The uploads are asynchronous, so this loop returns
                // before any of them completes.
                uploadEcgFilter(bean, ecgBeans.indexOf(bean));
            }
        }
    }

    /**
     * 上传单个没上传的快检滤波数据
     *
     * @param index 在待上传列表中的位置
     */
    private void uploadEcgFilter(final EcgBean bean, int index) {
        // A bean that cannot be turned into metadata still counts as done, so the last index can
        // still end the phase.
        final HiResearchBaseMetadata metadataHR = toEcgMetadata(bean);
        LogUtils.i(TAG, "上传ECG滤波数据 uploadFilterData ecgFilterDataHR ");
        if (metadataHR == null) {
            onEcgFilterDone(index);
            return;
        }
        BridgeDataProvider bridgeDataProvider = getBridgeDataProvider();
        LogUtils.i(TAG, "上传ECG滤波数据 uploadFilterData bridgeDataProvider ");
        if (bridgeDataProvider == null) {
            onEcgFilterDone(index);
            return;
        }

        // The temporary filtered-data file is deleted after success, rejection or error alike.
        // Only a success response marks the bean uploaded, so rejected beans are picked up again
        // by a later pass.
        bridgeDataProvider.uploadWithAttachment(metadataHR, null, true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    LogUtils.i(TAG, "上传ECG滤波数据成功 uploadFilterData");
                    deleteEcgFile(metadataHR);
                    if (response.getSuccess()) {
                        bean.setIsupload(true);
                        EcgBeanManager.getInstance().save(bean);
                        LogUtils.i(TAG, "上传ECG滤波数据成功，ecg time:" + metadataHR.getRecordtime());
                    } else {
                        LogUtils.w(TAG, "上传ECG滤波数据失败，ecg time:" + metadataHR.getRecordtime());
                        Log.d(TAG, "上传ECG滤波数据失败，" + GsonUtils2.getGson().toJson(response));
                    }
                    onEcgFilterDone(index);
                }, throwable -> {
                    deleteEcgFile(metadataHR);
                    LogUtils.w(TAG, "上传ECG滤波数据失败，ecg time:" + metadataHR.getRecordtime()
                            + ", " + Log.getStackTraceString(throwable));
                    onEcgFilterDone(index);
                });
    }

    /**
     * Only the item at the final index ends the ECG phase. With 3 beans, completions for indexes 0
     * and 1 do nothing, and index 2 clears ecgBeans and queries PPG, whether or not the earlier
     * uploads have finished.
     */
    private void onEcgFilterDone(int index) {
        if (ecgBeans != null && index == ecgBeans.size() - 1) {
            ecgBeans = null;
            queryUnuploadedPpg();
        }
    }

    /**
     * The file path getter differs between the release and non-release metadata classes.
     */
    private void deleteEcgFile(HiResearchBaseMetadata metadataHR) {
        if (metadataHR instanceof EcgFilterDataReleaseHR) {
            File ecgFile = new File(((EcgFilterDataReleaseHR) metadataHR).getEcg());
            FileUtils.deleteFile(ecgFile);
        } else if (metadataHR instanceof EcgFilterDataHR) {
            File ecgFile = new File(((EcgFilterDataHR) metadataHR).getEcgFilterData());
            FileUtils.deleteFile(ecgFile);
        }
    }

    /**
     * The environment picks the PPG metadata class; a null result is handled by the caller as
     * nothing to send.
     */
    private HiResearchBaseMetadata toPpgMetadata(PpgBean ppgBean) {
        final HiResearchBaseMetadata metadataHR;
        if (isReleaseEnv()) {
            metadataHR = PpgFilterDataReleaseHR.createPpgFilterDataHR(ppgBean);
        } else {
            metadataHR = PpgFilterDataHR.createPpgFilterDataHR(ppgBean);
        }
        return metadataHR;
    }

    /**
     * ECG counterpart of toPpgMetadata, with the same environment split.
     */
    private HiResearchBaseMetadata toEcgMetadata(EcgBean ecgBean) {
        final HiResearchBaseMetadata metadataHR;
        if (isReleaseEnv()) {
            metadataHR = EcgFilterDataReleaseHR.createEcgFilterDataHR(ecgBean);
        } else {
            metadataHR = EcgFilterDataHR.createEcgFilterDataHR(ecgBean);
        }
        return metadataHR;
    }

    /**
     * 本地未上传的PPG滤波数据
     */
    private void queryUnuploadedPpg() {
        // The PPG phase is the end of the pass: an empty list or a query error clears the
        // uploading flag.
        LogUtils.i(TAG, "本地查询未上传PPG滤波数据 getNotUploadData");

        PpgBeanStore.getInstance().asyncQueryUnuploaded(10, new DataCallback<List<PpgBean>>() {
            @Override
            public void onSuccess(final List<PpgBean> list) {
                if (list == null || list.size() == 0) {
                    LogUtils.i(TAG, "没有要上传的ppg检测结果数据 list " + list);
                    setUploading(false);
                    return;
                }
                LogUtils.i(TAG, "有未上传PPG滤波数据 getNotUploadData list " + list.size());

                ThreadManager.instance.execute(() -> {
                    ppgBeans = list;
                    uploadPpgFilterList();
                });
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i(TAG, "获取未上传数据失败，" + e.getMessage());
                setUploading(false);
                e.printStackTrace();
            }
        });
    }

    /**
     * An empty or missing batch ends the pass here; otherwise every bean is submitted and the last
     * index ends it.
     */
    private void uploadPpgFilterList() {
        LogUtils.i(TAG, "上传PPG滤波数据 uploadFilterData ");
        if (ppgBeans == null || ppgBeans.isEmpty()) {
            setUploading(false);
            LogUtils.i(TAG, "上传PPG滤波数据 mPpgFilterDatas == null " + (ppgBeans == null));
        } else {
            for (PpgBean bean : ppgBeans) {
                uploadPpgFilter(bean, ppgBeans.indexOf(bean));
            }
        }
    }

    /**
     * 上传单个没上传的快检滤波数据
     *
     * @param index 在待上传列表中的位置
     */
    private void uploadPpgFilter(final PpgBean bean, int index) {
        // Same flow as uploadEcgFilter: the file is deleted on every outcome, and only a success
        // response marks the bean uploaded.
        final HiResearchBaseMetadata metadataHR = toPpgMetadata(bean);
        LogUtils.i(TAG, "上传PPG滤波数据 uploadFilterData ppgFilterDataHR ");
        if (metadataHR == null) {
            onPpgFilterDone(index);
            return;
        }
        BridgeDataProvider bridgeDataProvider = getBridgeDataProvider();
        LogUtils.i(TAG, "上传PPG滤波数据 uploadFilterData bridgeDataProvider ");
        if (bridgeDataProvider == null) {
            onPpgFilterDone(index);
            return;
        }

        bridgeDataProvider.uploadWithAttachment(metadataHR, null, true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    LogUtils.i(TAG, "上传PPG滤波数据成功 uploadFilterData");
                    deletePpgFile(metadataHR);
                    if (response.getSuccess()) {
                        bean.setIsupload(true);
                        PpgBeanStore.getInstance().save(bean);
                        LogUtils.i(TAG, "上传PPG滤波数据成功，ppg time:" + metadataHR.getRecordtime());
                    } else {
                        LogUtils.w(TAG, "上传PPG滤波数据失败，ppg time:" + metadataHR.getRecordtime());
                    }
                    onPpgFilterDone(index);
                }, throwable -> {
                    deletePpgFile(metadataHR);
                    LogUtils.w(TAG, "上传PPG滤波数据失败，ppg time:" + metadataHR.getRecordtime()
                            + ", " + Log.getStackTraceString(throwable));
                    onPpgFilterDone(index);
                });
    }

    /**
     * Only the item at the final index clears the batch and the uploading flag, allowing the next
     * uploadEcgFilterData call to start a pass.
     */
    private void onPpgFilterDone(int index) {
        if (ppgBeans != null && index == ppgBeans.size() - 1) {
            ppgBeans = null;
            setUploading(false);
        }
    }

    /**
     * Picks the file path getter for whichever PPG metadata class toPpgMetadata produced.
     */
    private void deletePpgFile(HiResearchBaseMetadata metadataHR) {
        if (metadataHR instanceof PpgFilterDataReleaseHR) {
            File ppgFile = new File(((PpgFilterDataReleaseHR) metadataHR).getPpg());
            FileUtils.deleteFile(ppgFile);
        } else if (metadataHR instanceof PpgFilterDataHR) {
            File ppgFile = new File(((PpgFilterDataHR) metadataHR).getPpgFilterData());
            FileUtils.deleteFile(ppgFile);
        }
    }

    /**
     * Every release/non-release choice in this class follows EnvConfig.isDebugEnv(): true selects
     * the ECG/PPG type names and the Release response and metadata classes.
     */
    private boolean isReleaseEnv() {
        return EnvConfig.isDebugEnv();
    }

    /**
     * Both accessors lock this instance, so a flag change made on one thread is seen by the
     * others.
     */
    private synchronized boolean isUploading() {
        return uploading;
    }

    private synchronized void setUploading(boolean uploading) {
        LogUtils.i(TAG, "setUploading:" + uploading);
        this.uploading = uploading;
    }

    /**
     * 上传检测结果，然后上传原始数据文件
     */
    public void postDetectOriginal(final DetectOriginal detectOriginal) {
        LogUtils.i(TAG, " 上传原始数据 postDetectOriginal ");
        // Work moves to the pool so the caller does not wait on parsing or file creation.
        ThreadManager.instance.execute(() -> {
            // Stamps device fields from the last connected device, then the app version and the
            // current study id, before the chain starts with isFirst true.
            fillDeviceInfo(detectOriginal);

            String version = StatusBarUtils.getVersionName(Utils.getApp());
            detectOriginal.setAppVersion("V" + version);
            detectOriginal.setDetectResult(detectOriginal.getDetectResult());
            detectOriginal.setUserStudyId(UserInfoManager.getInstance().getUserStudyId());
            uploadOtherData(detectOriginal, true);
        });
    }

    /**
     * 检测失败时上传原始数据
     */
    public void postErrorOriginal(final DetectOriginal detectOriginal) {
        LogUtils.i(TAG, " 失败场景上传原始数据 postDetectOriginal ");
        // Error records go through uploadErrorData, whose outcome is only logged; nothing is saved
        // for a later retry.
        ThreadManager.instance.execute(() -> {
            fillDeviceInfo(detectOriginal);

            String version = StatusBarUtils.getVersionName(Utils.getApp());
            detectOriginal.setAppVersion("V" + version);
            detectOriginal.setUserStudyId(UserInfoManager.getInstance().getUserStudyId());
            uploadErrorData(detectOriginal);
        });
    }

    private void fillDeviceInfo(DetectOriginal detectOriginal) {
        // With no last device, the device fields are left as they were.
        BltDevice lastDevice = GlobalDataCenter.getInstance().getLastDevice();
        if (lastDevice == null) {
            LogUtils.i(TAG, "有异常,没获取到设备");
            return;
        }

        String version = lastDevice.getVersion();
        // An empty firmware version is stored as 无 rather than left empty.
        detectOriginal.setDeviceVersion(TextUtils.isEmpty(version) ? "无" : version);
        detectOriginal.setDeviceName(lastDevice.getDeviceName());
        detectOriginal.setDeviceId(lastDevice.getDeviceIdentify());
        detectOriginal.setDeviceType(lastDevice.getModel());
    }

    /**
     * Entry point of the chain. isFirst true means a fresh detection, which is saved locally if
     * the result upload fails; false means a stored record, which is deleted once ECG is done.
     */
    private void uploadOtherData(DetectOriginal detectOriginal, boolean isFirst) {
        if (detectOriginal == null) {
            LogUtils.i(TAG, "uploadOtherData inputStr == null ");
            return;
        }

        // Any record with non-empty ecgData is deleted locally and nothing is uploaded for it.
        if (!TextUtils.isEmpty(detectOriginal.getEcgData())) {
            LogUtils.i(TAG, "uploadOtherData 老版本原始数据不再上传 ");
            DetectOriginalManager.getInstance().delete2(detectOriginal);
            return;
        }
        //上传检测结果

        String detectStr = detectOriginal.getDetectResult();
        // An empty detect result means there is no result stage to send, so the chain starts at
        // acceleration.
        if (TextUtils.isEmpty(detectStr)) {
            uploadAccData(detectOriginal, isFirst);
            return;
        }

        DetectOtherForHiResearch other = buildOtherRecord(detectOriginal);
        LogUtils.i(TAG, "上传原始数据 uploadOtherData other ");
        uploadMetadata(other, new UploadCallback() {
            @Override
            public void onSuccess() {
                // Blanking the result lets a later run of this chain on the same object skip
                // straight to acceleration.
                detectOriginal.setDetectResult("");
                uploadAccData(detectOriginal, isFirst);
                LogUtils.i(TAG, "上传原始数据 成功 uploadOtherData");
            }

            @Override
            public void onFailure(String msg) {
                // The record is stored only on the first attempt; a stored record that fails stays
                // as it is.
                retryOriginal(isFirst, detectOriginal);
                LogUtils.w(TAG, "上传原始数据 失败 uploadOtherData");
            }
        });
    }

    private void uploadErrorData(DetectOriginal detectOriginal) {
        if (detectOriginal == null) {
            LogUtils.i(TAG, "uploadErrorData inputStr == null ");
            return;
        }

        if (!TextUtils.isEmpty(detectOriginal.getEcgData())) {
            LogUtils.i(TAG, "uploadErrorData 老版本原始数据不再上传 ");
            DetectOriginalManager.getInstance().delete2(detectOriginal);
            return;
        }

        // Builds one record that carries the acceleration, ECG and PPG file paths together, and
        // sends it in a single upload call.
        DetectErrorForHiResearch error = buildErrorRecord(detectOriginal);
        error.getGroupid();
        LogUtils.i(TAG, String.format("上传原始数据(%s) uploadErrorData : %s", error.getGroupid(), error.toString()));
        // Both outcomes are only logged; the record is neither saved nor deleted here.
        uploadMetadataList(error, new UploadCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "上传原始数据 成功 uploadErrorData");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.w(TAG, "上传原始数据 失败 uploadErrorData");
            }
        });
    }

    private void uploadAccData(DetectOriginal detectOriginal, boolean isFirst) {
        String accDatas = detectOriginal.getAccData();
        // No acceleration data deletes the stored record and ends the chain.
        if (TextUtils.isEmpty(accDatas)) {
            LogUtils.i(TAG, "uploadAcc 没有数据 ");
            DetectOriginalManager.getInstance().delete2(detectOriginal);
            return;
        }
        String accDataString = detectOriginal.getAccData();
        // The raw samples are parsed once here and passed down to the PPG and ECG stages.
        List<RawData> rawDatas = GsonUtils2.getGson().fromJson(accDataString, rawDataListType);

        long duration = detectOriginal.getAccStartTime();
        // Acceleration already done: go straight to PPG with the parsed samples.
        if (duration < 0) {
            uploadPpgData(detectOriginal, rawDatas, isFirst);

            return;
        }

        AccDataForHiResearch dataHR = UploadDataFactory.createAccUpload(rawDatas, detectOriginal);
        LogUtils.i(TAG, "上传原始数据 uploadAcc dataHR ");
        // A null factory result ends the chain with no callback and no file cleanup.
        if (dataHR == null) {
            return;
        }

        final AccDataForHiResearch originDataHR = dataHR;
        uploadMetadataWithAttachment(dataHR, new UploadCallback() {
            @Override
            public void onSuccess() {
                String accFilePath = originDataHR.getAcceleration();
                // The temporary acceleration file is deleted after each outcome.
                FileUtils.deleteFile(new File(accFilePath));

                // Marks acceleration done before moving on, so a later run skips this stage.
                detectOriginal.setAccStartTime(-1L);
                uploadPpgData(detectOriginal, rawDatas, isFirst);
                LogUtils.i(TAG, "上传原始数据 成功 uploadAcc");
            }

            @Override
            public void onFailure(String msg) {
                // On failure the chain stops here; the PPG and ECG stages are not attempted.
                String accFilePath = originDataHR.getAcceleration();
                FileUtils.deleteFile(new File(accFilePath));
                LogUtils.w(TAG, "上传原始数据 失败 uploadAcc");
            }
        });
    }

    private void uploadPpgData(DetectOriginal detectOriginal, final List<RawData> rawDatas, boolean isFirst) {
        long duration = detectOriginal.getPpgStartTime();
        // PPG already done: go straight to ECG.
        if (duration < 0) {
            uploadEcgData(detectOriginal, rawDatas, isFirst);
            return;
        }
        final PpgDataForHiResearch dataHR = UploadDataFactory.createPpgUpload(rawDatas, detectOriginal);
        LogUtils.i(TAG, "上传原始数据 uploadPpg dataHR ");
        if (dataHR == null) {
            return;
        }

        uploadMetadataWithAttachment(dataHR, new UploadCallback() {
            @Override
            public void onSuccess() {
                // Marks PPG done and moves on to the ECG stage.
                detectOriginal.setPpgStartTime(-1L);
                uploadEcgData(detectOriginal, rawDatas, isFirst);
                LogUtils.i(TAG, "上传原始数据 成功 uploadPpg");
            }

            @Override
            public void onFailure(String msg) {
                // Failure deletes the PPG file and stops the chain.
                String ppgFilePath = dataHR.getPpg();
                FileUtils.deleteFile(new File(ppgFilePath));
                LogUtils.w(TAG, "上传原始数据 失败 uploadPpg");
            }
        });
    }

    private void uploadEcgData(DetectOriginal detectOriginal, List<RawData> rawDatas, boolean isFirst) {
        long duration = detectOriginal.getEcgStartTime();
        if (duration < 0) {
            // When ECG is already done, only a stored record (isFirst false) is deleted.
            if (!isFirst) {
                DetectOriginalManager.getInstance().delete2(detectOriginal);
            }
            return;
        }
        final EcgDataForHiResearch dataHR = UploadDataFactory.createEcgUpload(rawDatas, detectOriginal);
        LogUtils.i(TAG, "上传原始数据 uploadEcg dataHR ");
        if (dataHR == null) {
            return;
        }

        uploadMetadataWithAttachment(dataHR, new UploadCallback() {
            @Override
            public void onSuccess() {
                String ecgFilePath = dataHR.getEcg();
                FileUtils.deleteFile(new File(ecgFilePath));

                // Marks ECG done and the record uploaded; only a stored record is deleted, while a
                // first attempt keeps its object as it is.
                detectOriginal.setEcgStartTime(-1L);
                detectOriginal.setIsUpload(1);
                if (!isFirst) {
                    DetectOriginalManager.getInstance().delete2(detectOriginal);
                }
                LogUtils.i(TAG, "上传原始数据 成功 uploadEcg");
            }

            @Override
            public void onFailure(String msg) {
                // Failure deletes the ECG file; the record keeps its ECG start time.
                String ecgFilePath = dataHR.getEcg();
                FileUtils.deleteFile(new File(ecgFilePath));
                LogUtils.w(TAG, "上传原始数据 失败 uploadEcg");
            }
        });
    }

    /**
     * Saves the record only on the first attempt, so stored records are not written twice.
     */
    private void retryOriginal(boolean isFirst, final DetectOriginal detectOriginal) {
        if (isFirst) {
            DetectOriginalManager.getInstance().saveBean(detectOriginal);
        }
    }

    /**
     * A null device yields an empty record.
     */
    private DeviceInfoForHiResearch getDeviceRecord(DeviceInfo deviceInfo) {
        DeviceInfoForHiResearch fileDeviceInfo = new DeviceInfoForHiResearch();
        if (deviceInfo != null) {
            fileDeviceInfo.setDeviceVersion(deviceInfo.getDeviceVersion());
            fileDeviceInfo.setDeviceName(deviceInfo.getDeviceName());
            fileDeviceInfo.setDeviceid(deviceInfo.getDeviceId());
            fileDeviceInfo.setDeviceType(deviceInfo.getDeviceType());
            fileDeviceInfo.setRecordtime(deviceInfo.getRecordtime());
        }
        return fileDeviceInfo;
    }

    /**
     * 上传设备信息
     */
    public void uploadDeviceInfo(final DeviceInfo deviceInfo, final boolean isFirst) {
        // isFirst true saves the device on failure; isFirst false deletes the stored row on
        // success. Any other outcome leaves storage unchanged.
        LogUtils.i(TAG, "uploadDeviceInfo 上传 设备信息 isFirst " + isFirst + " info " + deviceInfo);
        if (deviceInfo == null) {
            LogUtils.i(TAG, "uploadDeviceInfo 上传 设备信息 null");
            return;
        }
        HiResearchBaseMetadata metadata = getDeviceRecord(deviceInfo);
        uploadMetadata(metadata, new UploadCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "上传设备信息数据成功");
                if (isFirst) {
                    // 第一次上传不用删除数据库
                } else {
                    DeviceInfoManager.getInstance().delete3(deviceInfo);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isFirst) {
                    DeviceInfoManager.getInstance().save(deviceInfo);
                }
                LogUtils.w(TAG, "上传设备信息数据失败");
            }
        });
    }

    /**
     * 上传问卷
     *
     * @param questionnaire 本地问卷
     * @param questionResults 答题结果
     */
    public void uploadQuestionnaire(LocalQuestionnaire questionnaire, List<QuestionResult> questionResults, List<StrategiedQuestionInfo> strategiedQuestions, UploadCallback listener) {
        String colleges = null;
        String CVD = null;
        String diabetes = null;
        String hypertension = null;
        String hyperlipidemia = null;
        String CVDMedicine = null;
        String age = null;
        String sex = null;
        String others = null;
        // Each answer is matched to a strategied question by id. The matched question's position
        // j, not the answer's position, decides which field receives the text, so
        // strategiedQuestions must be in ques1 to ques9 order.
        for (int i = 0; i < questionResults.size(); i++) {
            for (int j = 0; j < strategiedQuestions.size(); j++) {
                String id = questionResults.get(i).getQuestionId();
                if (id.equals(strategiedQuestions.get(j).getQuestionId())) {
                    // Choice keys are joined with commas and wrapped in brackets only when there
                    // are two or more. Keys A and B give [A,B], a single key A gives A, and no
                    // choices give an empty string.
                    StringBuilder contents = new StringBuilder();
                    List<ChoiceInfo> choiceinfos = questionResults.get(i).getAnswer().getChoices();
                    if (choiceinfos.size() > 1) {
                        contents.append("[");
                    }
                    for (int k = 0; k < choiceinfos.size(); k++) {
                        if (k == choiceinfos.size() - 1) {
                            // Only for the question at position 1, a key outside the fixed list is
                            // prefixed with 其他：, so 冠心病 plus a typed answer X gives [冠心病,其他：X].
                            if (isOtherDisease(choiceinfos.get(k).getKey()) && j == 1) {
                                contents.append("其他：").append(choiceinfos.get(k).getKey());
                            } else {
                                contents.append(choiceinfos.get(k).getKey());
                            }
                        } else {
                            if (isOtherDisease(choiceinfos.get(k).getKey()) && j == 1) {
                                contents.append("其他：").append(choiceinfos.get(k).getKey()).append(",");
                            } else {
                                contents.append(choiceinfos.get(k).getKey()).append(",");
                            }

                        }
                    }
                    // Closes the bracket only when one was opened; an empty string has no first
                    // character to test.
                    if (!TextUtils.isEmpty(contents)) {
                        if ('[' == contents.charAt(0)) {
                            contents.append("]");
                        }
                    }
                    // Positions 6 and 7 fill sex and age, which go to ques7 and ques8 below;
                    // positions above 8 are ignored.
                    switch (j) {
                        case 0:
                            colleges = contents.toString();
                            break;
                        case 1:
                            CVD = contents.toString();
                            break;
                        case 2:
                            diabetes = contents.toString();
                            break;
                        case 3:
                            hypertension = contents.toString();
                            break;
                        case 4:
                            hyperlipidemia = contents.toString();
                            break;
                        case 5:
                            CVDMedicine = contents.toString();
                            break;
                        case 6:
                            sex = contents.toString();
                            break;
                        case 7:
                            age = contents.toString();
                            break;
                        case 8:
                            others = contents.toString();
                            break;
                    }
                }
            }
        }
        // Questions with no answer leave their field null. The questionnaire must be
        // HiResearchBaseMetadata, or uploadMetadata sends nothing and never calls the listener.
        questionnaire.setWriteQuesTime(DateUtil.getCurrentDate());
        questionnaire.setQues1(colleges);
        questionnaire.setQues2(CVD);
        questionnaire.setQues3(diabetes);
        questionnaire.setQues4(hypertension);
        questionnaire.setQues5(hyperlipidemia);
        questionnaire.setQues6(CVDMedicine);
        questionnaire.setQues7(sex);
        questionnaire.setQues8(age);
        questionnaire.setQues9(others);
        uploadMetadata(questionnaire, listener);
    }

    // 不是列出的固定选项时视为"其他"
    private boolean isOtherDisease(String key) {
        // Any key other than the five fixed choices counts as other, including null, because
        // equals with null returns false.
        return !"冠心病".equals(key)
                && !"脑卒中（中风）".equals(key)
                && !"颈动脉斑块".equals(key)
                && !"下肢动脉硬化闭塞症".equals(key)
                && !"以上均无".equals(key);
    }

    /**
     * Case-insensitive substring match against every supported model name: a name containing a
     * keyword in any letter case returns true. A null deviceName throws NullPointerException.
     */
    public boolean containsKeyword(String deviceName){
        String lowerCase = deviceName.toLowerCase(); // 统一大小写比较
        for (String keyword : Arrays.asList(WatchConstants.supportedWatchModels)) {
            if (lowerCase.contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain metadata upload without attachments. Objects that are not HiResearchBaseMetadata are
     * ignored, and the listener is not called for them.
     */
    private void uploadMetadata(Object obj, UploadCallback listener) {
        if (obj instanceof HiResearchBaseMetadata) {
            final HiResearchBaseMetadata metadata = (HiResearchBaseMetadata) obj;
            // The provider is fetched once and cached in the field for all three helpers.
            if (bridgeDataProvider == null) {
                String projectCode = AppConfig.PROJECT_CODE;
                BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
                bridgeDataProvider = bridgeManager.getBridgeDataProvider();
            }

            // A response whose success flag is false goes to onFailure with the response text; an
            // exception goes to onFailure with its message.
            bridgeDataProvider.upload(metadata, null).subscribe(response -> {
                if (response.getSuccess()) {
                    listener.onSuccess();
                    LogUtils.i(TAG, "upload 上传数据成功 resp ");
                } else {
                    listener.onFailure(response.toString());
                    LogUtils.e(TAG, "upload 上传数据失败 resp " + response.toString());
                }
            }, err -> {
                listener.onFailure(err.getMessage());
                LogUtils.e(TAG, "upload 上传数据到HiResearch异常 err " + err.getMessage());
            });
        }
    }

    /**
     * Wraps the single record in a one-element list for the list form of uploadWithAttachment,
     * which the error record with its three file paths is sent through.
     */
    private void uploadMetadataList(Object obj, UploadCallback listener) {
        if (obj instanceof HiResearchBaseMetadata) {
            final HiResearchBaseMetadata metadata = (HiResearchBaseMetadata) obj;
            if (bridgeDataProvider == null) {
                String projectCode = AppConfig.PROJECT_CODE;
                BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
                bridgeDataProvider = bridgeManager.getBridgeDataProvider();
            }

            List<HiResearchBaseMetadata> list = new ArrayList<>();
            list.add(metadata);
            bridgeDataProvider.uploadWithAttachment(list).subscribe(response -> {
                if (response.getSuccess()) {
                    listener.onSuccess();
                    LogUtils.i(TAG, "upload 上传数据成功 resp ");
                } else {
                    listener.onFailure(response.toString());
                    LogUtils.e(TAG, "upload 上传数据失败 resp " + response.toString());
                }
            }, err -> {
                listener.onFailure(err.getMessage());
                LogUtils.e(TAG, "upload 上传数据到HiResearch异常 err " + err.getMessage());
            });
        }
    }

    /**
     * Used for the per-stage attachment uploads; both subscription and callbacks run on the io
     * scheduler, so listener code runs off the main thread.
     */
    private void uploadMetadataWithAttachment(Object obj, UploadCallback listener) {
        if (obj instanceof HiResearchBaseMetadata) {
            final HiResearchBaseMetadata metadata = (HiResearchBaseMetadata) obj;
            if (bridgeDataProvider == null) {
                String projectCode = AppConfig.PROJECT_CODE;
                BridgeManager bridgeManager = BridgeManager2.getInstance(projectCode);
                bridgeDataProvider = bridgeManager.getBridgeDataProvider();
            }

            // The callers delete their temporary files in the listener, so every outcome must
            // reach one listener method for the files to be cleaned up.
            bridgeDataProvider.uploadWithAttachment(metadata, null, true)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (response.getSuccess()) {
                            listener.onSuccess();
                            LogUtils.i(TAG, "upload uploadWithAttachment 上传数据成功 resp ");
                        } else {
                            listener.onFailure(response.toString());
                            LogUtils.e(TAG, "upload 上传数据失败 resp " + response.toString());
                        }
                    }, err -> {
                        listener.onFailure(err.getMessage());
                        LogUtils.e(TAG, "upload 上传数据到HiResearch异常 err " + err.getMessage());
                    });
        }
    }

}
