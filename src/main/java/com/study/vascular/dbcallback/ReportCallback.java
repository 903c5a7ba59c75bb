/*
 * Separate success and failure methods for ECG and PPG loads, so callers can handle each kind of
 * list on its own.
 */
package com.study.vascular.dbcallback;

import com.study.common.http.ErrorMsg;
import com.study.vascular.persistence.bean.EcgBean;
import com.study.vascular.persistence.bean.PpgBean;

import java.util.List;

public interface ReportCallback {
    void onEcgLoaded(List<EcgBean> ecgList);
    void onEcgError(ErrorMsg error);
    void onPpgLoaded(List<PpgBean> ppgList);
    void onPpgError(ErrorMsg error);
}
