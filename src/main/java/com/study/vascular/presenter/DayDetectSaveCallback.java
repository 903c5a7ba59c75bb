/*
 * Adapts a Parse save-callback so that the outcome of saving one day record, with that record and
 * its upload flag, reaches DayDetectUploadPresenter.onDetectUploaded; a null exception is passed
 * through as is.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.study.vascular.persistence.bean.DayDetect;

public final class DayDetectSaveCallback implements SaveCallback {
    public final DayDetectUploadPresenter presenter;
    public final DayDetect dayDetect;
    public final boolean isUpload;

    public DayDetectSaveCallback(DayDetectUploadPresenter p, DayDetect d, boolean u) {
        presenter = p;
        dayDetect = d;
        isUpload = u;
    }

    @Override
    public final void done(ParseException e) {
        presenter.onDetectUploaded(dayDetect, isUpload, e);
    }

}
