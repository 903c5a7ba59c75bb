/*
 * Backs a multiple-choice question list. Each row is a CheckBox over one ChoiceInfo, and the
 * selected list records what is ticked, seeded from any saved answer. A tick or untick goes
 * through setChecked, which enforces the top limit, reports through CountCallback whether anything
 * is selected and notifies the optional listener. buildAnswer turns the selection back into an
 * AnswerInfo in the question's own order.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.study.vascular.R;
import com.study.vascular.dbcallback.CountCallback;
import com.study.vascular.model.StrategiedQuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题选项，最多选top项
 */
public class MultiChoiceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Picks between the local row layout and the other one, together with the matching CheckBox id
     * in each.
     */
    private final boolean local;
    /**
     * Maximum number of ticks; zero or less means no limit.
     */
    private final int top;
    private final List<ChoiceInfo> choices;
    private final List<ChoiceInfo> selected = new ArrayList<>();
    private final CountCallback callback;
    private OnChangeListener listener;
    /**
     * When true, every CheckBox is drawn activated, so the row layout can show the hint state.
     */
    private boolean hintHighlighted;

    public interface OnChangeListener {
        void onChanged();
    }

    /**
     * @param context  Context
     * @param local    本地问卷
     * @param question 当前题目
     * @param callback 选中数量回调
     */
    public MultiChoiceAdapter(Context context, boolean local, StrategiedQuestionInfo question, CountCallback callback) {
        this.context = context;
        this.local = local;
        this.top = question.getTop();
        this.callback = callback;
        // A question without choices gets an empty list, so getCount returns 0 instead of failing.
        this.choices = question.getChoices() == null ? new ArrayList<>() : question.getChoices();
        AnswerInfo answer = question.getAnswer();
        if (answer != null && answer.getChoices() != null) {
            selected.addAll(answer.getChoices());
        }
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setHintHighlighted(boolean highlighted) {
        hintHighlighted = highlighted;
        notifyDataSetChanged();
    }

    /**
     * The answer follows the order of choices, not the order of ticks, and drops saved selections
     * that are not in choices. Ticks on C and then A give [A, C]. Membership uses contains, so
     * matching depends on ChoiceInfo equality.
     */
    public AnswerInfo buildAnswer() {
        List<ChoiceInfo> answer = new ArrayList<>();
        for (ChoiceInfo choice : choices) {
            if (selected.contains(choice)) {
                answer.add(choice);
            }
        }
        return new AnswerInfo(answer);
    }

    /**
     * Returns false only when a new tick would go past top: with top 2 and two ticks, a third is
     * refused and nothing is reported. Unticking, or ticking a choice already selected, goes
     * through and reports.
     */
    private boolean setChecked(ChoiceInfo choice, boolean checked) {
        if (checked && !selected.contains(choice)) {
            if (top > 0 && selected.size() >= top) {
                return false;
            }
            selected.add(choice);
        } else if (!checked) {
            selected.remove(choice);
        }
        // The callback gets 1 when anything is selected and 0 when nothing is, not the actual
        // number.
        callback.onCount(selected.isEmpty() ? 0 : 1);
        if (listener != null) {
            listener.onChanged();
        }
        return true;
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
            convertView = LayoutInflater.from(context).inflate(local ? R.layout.item_local_multi_choice
                    : R.layout.item_multi_choice, parent, false);
        }
        CheckBox checkBox = convertView.findViewById(local ? R.id.cb_choice : R.id.btn_choice);
        ChoiceInfo choice = choices.get(position);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not run setChecked for the previous row's choice.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(choice.getValue());
        checkBox.setChecked(selected.contains(choice));
        checkBox.setActivated(hintHighlighted);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // A refused tick is reverted on the button. That nested change runs the listener with
            // false, which removes a choice that was never added but still reports the count and
            // the change.
            if (!setChecked(choice, checked)) {
                button.setChecked(false);
            }
        });
        return convertView;
    }
}
