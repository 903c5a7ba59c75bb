/*
 * Builds the two persistence beans, DetectResult and DetectOriginal, from one SummaryBean by
 * copying its getters into setters field by field. toDetectResult needs only the task;
 * toDetectOriginal also takes an already built DetectResult, stores it as JSON text, and adds the
 * current user study id and a fresh group UUID.
 */
package com.study.vascular.sync.check;

import android.text.TextUtils;

import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.utils.GsonUtils2;
import com.study.vascular.utils.UuidUtils;

import e.h.b.data.SummaryBean;

public class DetectRecordMapper {

    public static DetectOriginal toDetectOriginal(DetectResult result, SummaryBean task) {
        DetectOriginal original = new DetectOriginal();
        // The one task timestamp is reused for the record time and all three start times, so the
        // four values always match.
        long time = task.getTimestamp();
        original.setTimeStamp(time);
        original.setAccStartTime(time);
        original.setEcgStartTime(time);
        original.setPpgStartTime(time);
        String summary = task.getSummary();
        original.setAccData(summary);
        original.setDetectResult(GsonUtils2.getGson().toJson(result));
        original.setErrorCode(task.getMode());

        final String userStudyId = UserInfoManager.getInstance().getUserStudyId();
        original.setUserStudyId(userStudyId);

        // TextUtils.isEmpty treats null and "" alike, so a missing or empty summary gives isUpload
        // 1 and any non-empty one gives 0.
        if (TextUtils.isEmpty(summary)) {
            // 没有加速度数据
            original.setIsUpload(1);
        } else {
            original.setIsUpload(0);
        }
        // A new UUID on every call, so mapping the same task twice yields two different group ids.
        final String groupId = UuidUtils.generateUuid();
        original.setGroupId(groupId);

        original.setAccountId(task.getDeviceId());
        original.setHand(task.getCode());
        original.setPreVelocity(task.getScore());

        original.setHistory(task.getVersion());
        return original;
    }

    public static DetectResult toDetectResult(SummaryBean task) {
        DetectResult result = new DetectResult();
        result.setTime(task.getTimestamp());
        result.setPulse(task.getCount());
        result.setVelocity(task.getRatio());
        result.setType(task.getFlag());
        // Every freshly mapped result gets the upload state string "2", whatever the task holds.
        result.setUploadState("2");
        result.setAccountId(task.getDeviceId());
        result.setUserInfo(task.getTag());

        result.setAdvise(task.getLevel());
        result.setSymptomsReporteds(task.getNote());
        return result;
    }

}
