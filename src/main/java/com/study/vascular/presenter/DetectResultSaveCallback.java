/*
 * Parse save callback for DetectResultUploadPresenter that ties a save to its detect result and
 * reports the outcome through onResultSaved.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.study.vascular.persistence.bean.DetectResult;

// 实现 SaveCallback 接口的lambda实现.
public final class DetectResultSaveCallback implements SaveCallback {
    public final DetectResultUploadPresenter owner;
    public final DetectResult detectResult;

    public DetectResultSaveCallback(DetectResultUploadPresenter owner,
                                    DetectResult detectResult) {
        this.owner = owner;
        this.detectResult = detectResult;
    }

    @Override
    public final void done(ParseException ex) {
        // The exception is forwarded as is; the presenter handles both success (null) and failure.
        owner.onResultSaved(detectResult, ex);
    }

}
