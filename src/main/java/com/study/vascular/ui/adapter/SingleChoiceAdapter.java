/*
 * Backs a single-choice question. selectedPosition holds the one chosen row, restored from the
 * first choice of any saved answer. selectChoice moves the selection, redraws every row, and
 * reports to CountCallback and the optional listener. buildAnswer wraps the chosen ChoiceInfo, or
 * nothing, in an AnswerInfo.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.study.vascular.R;
import com.study.vascular.dbcallback.CountCallback;
import com.study.vascular.model.StrategiedQuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选题选项
 */
public class SingleChoiceAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChoiceInfo> choices;
    private final CountCallback callback;
    /**
     * Index into choices, or -1 while nothing is chosen.
     */
    private int selectedPosition = -1;
    private OnChoiceListener listener;

    public interface OnChoiceListener {
        void onChoice(int position);
    }

    /**
     * @param context  Context
     * @param local    本地问卷
     * @param question 当前题目
     * @param callback 选中数量回调
     */
    public SingleChoiceAdapter(Context context, boolean local, StrategiedQuestionInfo question, CountCallback callback) {
        this.context = context;
        this.callback = callback;
        this.choices = question.getChoices() == null ? new ArrayList<>() : question.getChoices();
        AnswerInfo answer = question.getAnswer();
        if (answer != null && answer.getChoices() != null && !answer.getChoices().isEmpty()) {
            // Only the first saved choice is used. If it is not among choices, indexOf returns -1
            // and no row appears selected.
            selectedPosition = choices.indexOf(answer.getChoices().get(0));
        }
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public void selectChoice(int position, View view) {
        // The position is stored without a range check; buildAnswer leaves it out if it is out of
        // range.
        selectedPosition = position;
        notifyDataSetChanged();
        // Always reports 1, since one choice is selected after any tap.
        callback.onCount(1);
        if (listener != null) {
            listener.onChoice(position);
        }
    }

    public AnswerInfo buildAnswer() {
        List<ChoiceInfo> selected = new ArrayList<>(1);
        // The range check makes an unset or invalid position yield an empty answer instead of
        // throwing.
        if (selectedPosition >= 0 && selectedPosition < choices.size()) {
            selected.add(choices.get(selectedPosition));
        }
        return new AnswerInfo(selected);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_choice, parent, false);
        }
        RadioButton radio = convertView.findViewById(R.id.rb_choice);
        radio.setText(choices.get(position).getValue());
        // Every row is compared with selectedPosition on each redraw, which is why selectChoice
        // calls notifyDataSetChanged to clear the old radio.
        radio.setChecked(position == selectedPosition);
        return convertView;
    }
}
