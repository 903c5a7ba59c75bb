/*
 * Single callback handing the view a NoticeBeanResp to display.
 */
package com.study.vascular.i.d.contract;

import com.study.announce.bridge.NoticeBeanResp;
import com.study.vascular.base.BaseView;

public interface NoticeView extends BaseView {
    void showNotice(NoticeBeanResp noticeBeanResp);
}
