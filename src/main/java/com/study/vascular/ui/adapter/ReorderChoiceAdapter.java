/*
 * Backs an ordering question. Tapping a row appends its choice to selected, or removes it if it is
 * already there, and each row shows its 1-based position in that list. The answer is the selection
 * in tap order, and a restored answer seeds the list in its saved order.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.study.vascular.R;
import com.study.vascular.dbcallback.CountCallback;
import com.study.vascular.model.StrategiedQuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序题选项：按点选的先后排序
 */
public class ReorderChoiceAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChoiceInfo> choices;
    /**
     * The order of this list is the ranking. A removal shifts later entries up, so their shown
     * numbers drop by one.
     */
    private final List<ChoiceInfo> selected = new ArrayList<>();
    private final CountCallback callback;

    public ReorderChoiceAdapter(Context context, StrategiedQuestionInfo question, CountCallback callback) {
        this.context = context;
        this.callback = callback;
        this.choices = question.getChoices() == null ? new ArrayList<>() : question.getChoices();
        AnswerInfo answer = question.getAnswer();
        if (answer != null && answer.getChoices() != null) {
            selected.addAll(answer.getChoices());
        }
    }

    public void toggleSelection(int position) {
        ChoiceInfo choice = choices.get(position);
        // remove returns false when the choice was absent, which turns the call into a toggle:
        // tapping A, then B, then A again leaves [B].
        if (!selected.remove(choice)) {
            selected.add(choice);
        }
        notifyDataSetChanged();
        // Each toggle passes the fixed value 3 to the count callback. The real number is available
        // from selectedCount.
        callback.onCount(3);
    }

    public int selectedCount() {
        return selected.size();
    }

    public AnswerInfo buildAnswer() {
        // The selection is copied, so later toggles do not change an answer that was already
        // built.
        return new AnswerInfo(new ArrayList<>(selected));
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public ChoiceInfo getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reorder_choice, parent, false);
        }
        ChoiceInfo choice = choices.get(position);
        // indexOf gives -1 for an unselected choice, which is shown blank; the choice at index 0
        // shows 1.
        int order = selected.indexOf(choice);
        ((TextView) convertView.findViewById(R.id.tv_order)).setText(order < 0 ? "" : String.valueOf(order + 1));
        ((TextView) convertView.findViewById(R.id.tv_choice)).setText(choice.getValue());
        return convertView;
    }
}
