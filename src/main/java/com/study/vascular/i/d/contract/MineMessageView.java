/*
 * Callbacks showing a list of MineMessage entries or an empty state.
 */
package com.study.vascular.i.d.contract;

import com.study.vascular.base.BaseView;
import com.study.vascular.persistence.bean.MineMessage;

import java.util.List;

public interface MineMessageView extends BaseView {
    void showEmpty();

    void showMessages(List<MineMessage> messageList);
}
