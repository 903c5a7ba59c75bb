/*
 * Fills each row of a draggable BaseQuickAdapter list of MineMessage items: the message_logo icon
 * is the same for every row, and the title and date come from the item. All three views are found
 * by id in the layout passed to the constructor.
 */
package com.study.vascular.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.study.vascular.R;
import com.study.vascular.persistence.bean.MineMessage;

import java.util.List;

public class MessageAdapter extends BaseItemDraggableAdapter<MineMessage, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<MineMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMessage item) {
        helper.setImageResource(R.id.item_icon, R.drawable.message_logo);
        helper.setText(R.id.item_title, item.getTitle());
        helper.setText(R.id.item_date, item.getDate());
    }
}
