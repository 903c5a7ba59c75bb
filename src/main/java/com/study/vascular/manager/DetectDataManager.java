/*
 * Singleton that bridges local detection records and ParseObject records. toDayDetect and
 * toDetectResult read server objects into local beans, and fillDayDetect and fillDetectResult copy
 * beans into objects along with a healthCode. It also trims two SpUtils string caches that list
 * record keys or times, and looks those records up on AppExecutors.diskIo. accountId and the
 * uploading flag are plain fields that callers set and read.
 */
package com.study.vascular.manager;

import android.text.TextUtils;

import com.parse.ParseObject;
import com.study.common.log.LogUtils;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.network.HiResearchUploader;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DayDetectDao;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.DetectResultDao;
import com.study.vascular.utils.SpUtils;
import com.study.vascular.utils.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class DetectDataManager {
    private final static String TAG = "c0";
    private String accountId;
    /**
     * Only setUploading changes this; nothing in this class sets it on its own.
     */
    private boolean uploading = false;

    private DetectDataManager() {

    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        private static final DetectDataManager INSTANCE = new DetectDataManager();
    }

    public static DetectDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Reads each field by its DAO property name. Doubles are narrowed to float. Every converted
     * record gets upload state "1", whatever the object holds.
     */
    public DayDetect toDayDetect(ParseObject object) {
        DayDetect dayDetect = new DayDetect();
        dayDetect.setKey(object.getString(DayDetectDao.Properties.Key.name));
        dayDetect.setTime(object.getLong(DayDetectDao.Properties.Time.name));
        dayDetect.setAccountId(object.getString(DayDetectDao.Properties.AccountId.name));
        // Double.valueOf(x).floatValue() narrows to the nearest float, so a stored 36.6 becomes
        // 36.6f and can lose precision.
        dayDetect.setMax(Double.valueOf(object.getDouble(DayDetectDao.Properties.Max.name)).floatValue());
        dayDetect.setMin(Double.valueOf(object.getDouble(DayDetectDao.Properties.Min.name)).floatValue());
        dayDetect.setAvg(Double.valueOf(object.getDouble(DayDetectDao.Properties.Avg.name)).floatValue());
        dayDetect.setUserInfo(object.getString(DayDetectDao.Properties.UserInfo.name));
        dayDetect.setType(object.getInt(DayDetectDao.Properties.Type.name));
        dayDetect.setNumber(object.getInt(DayDetectDao.Properties.Number.name));
        dayDetect.setUploadState("1");

        return dayDetect;
    }

    /**
     * Same conversion pattern as toDayDetect for the result fields. Velocity is narrowed to float
     * and upload state is again forced to "1".
     */
    public DetectResult toDetectResult(ParseObject object) {
        DetectResult detectResult = new DetectResult();
        detectResult.setTime(object.getLong(DetectResultDao.Properties.Time.name));
        detectResult.setAccountId(object.getString(DetectResultDao.Properties.AccountId.name));
        detectResult.setVelocity(Double.valueOf(object.getDouble(DetectResultDao.Properties.Velocity.name)).floatValue());
        detectResult.setType(object.getInt(DetectResultDao.Properties.Type.name));
        detectResult.setAdvise(object.getInt(DetectResultDao.Properties.Advise.name));
        detectResult.setPulse(object.getInt(DetectResultDao.Properties.Pulse.name));
        detectResult.setUserInfo(object.getString(DetectResultDao.Properties.UserInfo.name));
        detectResult.setSymptomsReporteds(object.getString(DetectResultDao.Properties.SymptomsReporteds.name));
        detectResult.setUploadState("1");

        return detectResult;
    }

    /**
     * 从缓存中移除DayDetect的key
     */
    public void removeDayDetectCache(String key) {
        // The cache holds keys, each followed by "__". For example, "a1__b2__" with key "a1"
        // becomes "b2__". replace removes every occurrence of key+"__".
        String cache = SpUtils.getString("DAY_DETECT", "");
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        // The check looks for the bare key, but removal needs the "__" suffix. A key present only
        // without that suffix leaves the string unchanged, and it is written back as is.
        if (!cache.contains(String.valueOf(key))) {
            return;
        }
        SpUtils.putString("DAY_DETECT", cache.replace(key + "__", ""));
    }

    /**
     * 从缓存中移除DetectResult的时间
     */
    public void removeDetectResultCache(long time) {
        // Times are each followed by a single "_". For example, "100_200_" with time 100 becomes
        // "200_".
        String cache = SpUtils.getString("DETECT_RESULT", "");
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        if (!cache.contains(String.valueOf(time))) {
            return;
        }
        SpUtils.putString("DETECT_RESULT", cache.replace(time + "_", ""));
    }

    /**
     * 获取DayDetect
     */
    public void queryDayDetectsAsync(String[] dayDetects, DataCallback<List<DayDetect>> callback) {
        // Runs on the diskIo executor, so the callback fires on that thread, not the caller's.
        // Empty or null keys are skipped and keys with no stored record are left out. The callback
        // gets an empty list when nothing matches.
        AppExecutors.diskIo.execute(() -> {
            List<DayDetect> list = new ArrayList<>(0);
            for (String key : dayDetects) {
                if (TextUtils.isEmpty(key)) {
                    //空字符串跳过
                    continue;
                }
                DayDetect dayDetect = DayDetectManager.getInstance().queryByKey(key);
                if (dayDetect != null) {
                    list.add(dayDetect);
                }
            }
            if (callback != null) {
                callback.onSuccess(list);
            }
        });
    }

    /**
     * 获取DetectResult
     */
    public void queryDetectResultsAsync(String[] detectResults, DataCallback<List<DetectResult>> callback) {
        AppExecutors.diskIo.execute(() -> {
            List<DetectResult> list = new ArrayList<>(0);
            for (String s : detectResults) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                // A non-numeric entry makes parseLong throw NumberFormatException on the executor
                // thread, so the callback is not reached.
                long time = Long.parseLong(s);
                DetectResult detectResult = DetectResultManager.getInstance().queryByTime(time);
                if (detectResult != null) {
                    list.add(detectResult);
                }
            }
            if (callback != null) {
                callback.onSuccess(list);
            }
        });
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * A null bean is logged and param is left untouched. A null key is sent as "", while other
     * fields are passed through as returned. healthCode is taken from HiResearchUploader at call
     * time.
     */
    public void fillDayDetect(DayDetect data, ParseObject param) {
        if (data == null) {
            LogUtils.e(TAG, " detect is null");
            return;
        }
        param.put(DayDetectDao.Properties.Key.name, data.getKey() == null ? "" : data.getKey());
        param.put(DayDetectDao.Properties.Time.name, data.getTime());
        param.put(DayDetectDao.Properties.AccountId.name, data.getAccountId());
        param.put(DayDetectDao.Properties.Max.name, data.getMax());
        param.put(DayDetectDao.Properties.Min.name, data.getMin());
        param.put(DayDetectDao.Properties.Avg.name, data.getAvg());
        param.put(DayDetectDao.Properties.UserInfo.name, data.getUserInfo());
        param.put(DayDetectDao.Properties.Type.name, data.getType());
        param.put(DayDetectDao.Properties.Number.name, data.getNumber());
        param.put("healthCode", HiResearchUploader.getInstance().getHealthCode());
    }

    public void fillDetectResult(DetectResult data, ParseObject param) {
        param.put(DetectResultDao.Properties.Time.name, data.getTime());
        param.put(DetectResultDao.Properties.AccountId.name, data.getAccountId());
        param.put(DetectResultDao.Properties.Velocity.name, data.getVelocity());
        param.put(DetectResultDao.Properties.Type.name, data.getType());
        param.put(DetectResultDao.Properties.Advise.name, data.getAdvise());
        param.put(DetectResultDao.Properties.Pulse.name, data.getPulse());
        param.put(DetectResultDao.Properties.UserInfo.name, data.getUserInfo());
        String symptom = data.getSymptomsReporteds();
        // The symptoms field is added only when it is non-empty and not the literal text "null";
        // otherwise the object has no such key.
        if (!TextUtils.isEmpty(symptom) && !"null".equals(symptom)) {
            param.put(DetectResultDao.Properties.SymptomsReporteds.name, symptom);
        }
        param.put("healthCode", HiResearchUploader.getInstance().getHealthCode());
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
