/*
 * Loads one page of stored records from MineMessageManager and shows them on the attached view, or
 * shows the empty state when the query reports an error. Both callbacks check for a view first,
 * because the query completes asynchronously and the view may have been detached.
 */
package com.study.vascular.presenter;

import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.dao.MineMessageManager;
import com.study.vascular.i.d.contract.MineMessagePresenter;
import com.study.vascular.i.d.contract.MineMessageView;

import java.util.List;

public class DetectListPresenter extends MineMessagePresenter {

    public void loadDetectList(int page, int size) {
        MineMessageManager.getInstance().asyncQueryPage(page, size, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // The untyped result is cast to List and passed to the view without filtering.
                    List list = (List) o;
                    view.showMessages(list);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }
}
