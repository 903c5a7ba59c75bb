/*
 * Adapts a Parse get-callback so that the lookup result for one day record, together with that
 * record and its upload flag, reaches DayDetectUploadPresenter.onDetectQueried.
 */
package com.study.vascular.presenter;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.study.vascular.persistence.bean.DayDetect;

public final class DayDetectGetCallback implements GetCallback<ParseObject> {
    public final DayDetectUploadPresenter presenter;
    public final DayDetect dayDetect;
    public final boolean isUpload;

    public DayDetectGetCallback(DayDetectUploadPresenter p, DayDetect d, boolean u) {
        presenter = p;
        dayDetect = d;
        isUpload = u;
    }

    /**
     * The object and exception are passed on unchanged, whichever of them is set.
     */
    public final void forwardResult(ParseObject r, ParseException e) {
        presenter.onDetectQueried(dayDetect, isUpload, r, e);

    }

    @Override
    public final void done(ParseObject r, ParseException e) {
        forwardResult(r, e);
    }

}
