/*
 * Parse get callback that binds one detect result and its upload flag to a fetch. It forwards the
 * fetched object or the error to DetectResultSyncPresenter.onResultQueried. done only delegates to
 * onObjectFetched, so both entry points lead to the same presenter call.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.vascular.persistence.bean.DetectResult;

// 实现 GetCallback 接口的lambda实现.
public final class DetectResultFetchCallback implements GetCallback<ParseObject> {
    public final DetectResultSyncPresenter owner;
    public final DetectResult detectResult;
    /**
     * Passed back untouched with the fetch outcome, so the presenter can carry the flag past the
     * asynchronous fetch.
     */
    public final boolean needsUpload;

    public DetectResultFetchCallback(DetectResultSyncPresenter owner,
                                     DetectResult detectResult,
                                     boolean needsUpload) {
        this.owner = owner;
        this.detectResult = detectResult;
        this.needsUpload = needsUpload;
    }

    public final void onObjectFetched(ParseObject object, ParseException ex) {
        owner.onResultQueried(detectResult, needsUpload, object, ex);
    }

    @Override
    public final void done(ParseObject object, ParseException ex) { onObjectFetched(object, ex); }

}
