/*
 * Parse save callback that remembers one detect result and its upload flag. When the save
 * completes, it hands the outcome back to DetectResultSyncPresenter.onResultUploaded, so the
 * presenter knows which result the save belonged to.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.study.vascular.persistence.bean.DetectResult;

// 实现 SaveCallback 接口的lambda实现.
public final class DetectResultCompleteCallback implements SaveCallback {
    public final DetectResultSyncPresenter owner;
    public final DetectResult detectResult;
    public final boolean needsUpload;

    public DetectResultCompleteCallback(DetectResultSyncPresenter owner,
                                        DetectResult detectResult,
                                        boolean needsUpload) {
        this.owner = owner;
        this.detectResult = detectResult;
        this.needsUpload = needsUpload;
    }

    @Override
    public final void done(ParseException ex) {
        // A null ex means the save succeeded; the presenter gets the exception unchanged and
        // decides what follows.
        owner.onResultUploaded(detectResult, needsUpload, ex);
    }

}
