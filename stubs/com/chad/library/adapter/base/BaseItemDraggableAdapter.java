/*
 * A stand-in for BaseItemDraggableAdapter of BaseRecyclerViewAdapterHelper (com.chad.library, not served):
 * the app only binds rows with it (no drag or swipe is set up), so it is the plain list adapter.
 */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * Unlike the library class, this stub lacks enableDragItem, enableSwipeItem and their listeners.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
