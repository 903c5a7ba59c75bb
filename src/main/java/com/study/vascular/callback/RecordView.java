/*
 * Loadable view notified when a record item changes or a new item is added at a position.
 */
package com.study.vascular.callback;

public interface RecordView extends LoadableView {

    /**
     * item更新时
     */
    void onRecordUpdated(int viewType, String requestTime, String field);


    /**
     * item加载时
     */
    void onItemAdded(int position, String field);
}
