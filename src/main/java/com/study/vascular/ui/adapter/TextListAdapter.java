/*
 * Shows a list of strings in a ListView, one TextView row per item. Lists with more than two items
 * get each row prefixed with its 1-based number; shorter lists show the text as it is.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.study.vascular.R;

import java.util.List;

/**
 * 只显示文字的adapter
 */
public class TextListAdapter extends BaseAdapter {
    Context context = null;
    List<String> items = null;

    /**
     * TextListAdapter的构造函数
     *
     * @param context 当前上下文
     */
    public TextListAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextViewHolder viewHolder = new TextViewHolder();

        // A new row stores its holder in the view tag; a recycled row takes the holder from its
        // tag instead of the one created above.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_assessment_name_items, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_assessment_items);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
        }
        // E.g. items A, B, C show as "1. A", "2. B", "3. C", while a two-item list shows just "A"
        // and "B".
        if(items.size()>2){
            viewHolder.label.setText(position+1 +". " + items.get(position));
        }else{
            viewHolder.label.setText(items.get(position));
        }

        return convertView;
    }

    private class TextViewHolder {
        private TextView label = null;
    }
}
