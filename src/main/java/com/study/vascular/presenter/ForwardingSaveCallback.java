/*
 * Adapts a Parse save callback to DiagnosisReportPresenter. When the background save finishes, its
 * exception, which is null on success, is passed straight to onReportCommitted.
 */
package com.study.vascular.presenter;

import com.parse.ParseException;
import com.parse.SaveCallback;

public final class ForwardingSaveCallback implements SaveCallback {
    public final DiagnosisReportPresenter target;

    public ForwardingSaveCallback(DiagnosisReportPresenter target) {
        this.target = target;
    }

    @Override
    public final void done(ParseException ex) {
        this.target.onReportCommitted(ex);
    }
}
