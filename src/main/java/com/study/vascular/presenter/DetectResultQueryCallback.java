/*
 * Parse get callback for DetectResultUploadPresenter that remembers which detect result a query
 * was made for. It passes the returned object and error to onResultQueried; unlike the sync
 * callback, it carries no upload flag.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.vascular.persistence.bean.DetectResult;

// 实现 GetCallback 接口的lambda实现.
public final class DetectResultQueryCallback implements GetCallback<ParseObject> {
    public final DetectResultUploadPresenter owner;
    public final DetectResult detectResult;

    public DetectResultQueryCallback(DetectResultUploadPresenter owner,
                                     DetectResult detectResult) {
        this.owner = owner;
        this.detectResult = detectResult;
    }

    public final void onObjectFetched(ParseObject object, ParseException ex) {
        owner.onResultQueried(detectResult, object, ex);
    }

    @Override
    public final void done(ParseObject object, ParseException ex) { onObjectFetched(object, ex); }
}
