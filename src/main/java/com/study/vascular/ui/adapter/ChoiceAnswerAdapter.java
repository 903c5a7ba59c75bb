/*
 * Shows one EditText per blank of a fill-in question in a ListView and keeps the typed text in a
 * list of strings, one entry per blank. The constructor counts the blanks from the question text
 * and seeds the list from any saved answer. getView ties each recycled row to its index through
 * the EditText tag, so the text watcher writes edits into the matching slot and tells the callback
 * whether anything is filled. getAnswer turns the list into a JSON array for multi-blank questions
 * or the first entry otherwise, or null when nothing is filled.
 */
package com.study.vascular.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.study.common.log.LogUtils;
import com.study.vascular.R;
import com.study.vascular.dbcallback.BooleanCallback;
import com.study.vascular.model.StrategiedQuestionInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示填空题目的adapter
 */
public class ChoiceAnswerAdapter extends BaseAdapter {
    private static final String TAG = ChoiceAnswerAdapter.class.getSimpleName();

    /**
     * Entries are replaced by index rather than appended, so the list keeps the length it got in
     * the constructor.
     */
    private List<String> choices;

    private BooleanCallback listener;
    private Context context;

    // 获取焦点的输入框position
    private int focusedPosition = -1;
    // 根据题目正文判断填空数量
    // 流程上的影响：1、选择框数量；2、选项字符串拼接方式
    private int answerCount;
    /**
     * Decides both how many blanks are counted and whether the answer is stored as a JSON array or
     * as plain text.
     */
    private boolean multiInsert;
    // 阻止silently setText触发的addTextChangedListener
    private boolean suppressWatcher;

    /**
     * 构造函数
     *
     * @param context  Context
     * @param strategiedQuestionInfo 当前给出的题目
     * @param listener 答案回调
     */
    public ChoiceAnswerAdapter(Context context, StrategiedQuestionInfo strategiedQuestionInfo,
                               BooleanCallback listener) {
        this.listener = listener;
        this.context = context;

        // Must be assigned before countAnswers, which reads this field.
        multiInsert = strategiedQuestionInfo.isMultiInsert();
        answerCount = countAnswers(strategiedQuestionInfo);
        LogUtils.d(TAG, "answerCount: " + answerCount);

        AnswerInfo answerInfo = strategiedQuestionInfo.getAnswer();
        // Without a saved answer every blank starts as an empty string, so getView and hasAnswer
        // can index up to answerCount.
        if (answerInfo == null) {
            choices = new ArrayList<>(answerCount);
            for (int i = 0; i < answerCount; i++) {
                choices.add("");
            }
        } else {
            // Multi-blank answers are stored as a JSON array of strings, e.g. ["5","10"] restores
            // two blanks holding 5 and 10.
            if (multiInsert) {
                Gson gson = new Gson();
                Type answerType = new TypeToken<List<String>>() {
                }.getType();
                choices = gson.fromJson(answerInfo.getContent(), answerType);
            } else {
                choices = new ArrayList<>(1);
                choices.add(answerInfo.getContent());
            }

            // Gson gives null for null or empty content; fall back to the same empty blanks as an
            // unanswered question.
            if (choices == null) {
                choices = new ArrayList<>(answerCount);
                for (int i = 0; i < answerCount; i++) {
                    choices.add("");
                }
            }
        }
        LogUtils.d(TAG, "问答答案: " + choices.toString());
    }

    /**
     * 统计题目正文中填空数量
     *
     * @param strategiedQuestionInfo 当前题目信息
     * @return 当前题目填空数量
     */
    private int countAnswers(StrategiedQuestionInfo strategiedQuestionInfo) {
        LogUtils.d(TAG, "isMultiInsert: " + strategiedQuestionInfo.isMultiInsert());
        if (multiInsert) {
            String str = strategiedQuestionInfo.getContent();
            if (str == null) {
                str = "";
            }

            // A blank is a run of at least three underscores: (_){2,} takes two or more and (\1)+
            // at least one more, and the greedy match takes the whole run. So "a ___ b ______"
            // counts 2, "a __ b" counts 0, and max(1, count) still gives one field.
            Pattern pattern = Pattern.compile("(_){2,}(\\1)+");
            Matcher matcher = pattern.matcher(str);
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return Math.max(1, count);
        } else {
            return 1;
        }
    }

    /**
     * 判断当前问题是否已作答
     *
     * @return 每个问题是否已作答
     */
    private boolean hasAnswer() {
        // Returns true as soon as one of the first answerCount entries is non-null and non-empty.
        for (int i = 0; i < answerCount; i++) {
            if (choices.get(i) != null && !choices.get(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 得到当前问题的答案
     *
     * @return 当前问题答案
     */
    public String getAnswer() {
        LogUtils.d(TAG, "getAnswer: " + new Gson().toJson(choices));
        if (hasAnswer()) {
            if (multiInsert) {
                // Includes empty blanks, e.g. ["12",""] when only the first of two blanks is
                // filled.
                return new Gson().toJson(choices);
            } else {
                return choices.get(0);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return answerCount;
    }

    @Override
    public String getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EditHolder viewHolder;
        // Listeners are attached only when a row is first inflated; recycled rows keep them and
        // read their current position from the EditText tag.
        if (convertView == null) {
            viewHolder = new EditHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choice_answer_items, null);
            viewHolder.editText = convertView.findViewById(R.id.et_insert);
            final EditText editText = viewHolder.editText;
            viewHolder.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    ((ViewGroup) view.getParent()).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

                    // Remembers the touched row so the next getView pass can give it focus back
                    // after rows are rebound.
                    focusedPosition = (Integer) view.getTag();
                    // Returning false leaves the touch to the EditText itself.
                    return false;
                }
            });

            viewHolder.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 静默setText触发当前回调，不需要进行数据修改
                    if (suppressWatcher) {
                        return;
                    }
                    // Remove then insert at the tagged index replaces that entry without changing
                    // the list length.
                    int current = (Integer) editText.getTag();
                    choices.remove(current);
                    choices.add(current, s.toString().trim());
                    LogUtils.i(TAG, "choices: " + choices.toString());
                    // E.g. clearing the only filled blank reports false.
                    listener.onResult(hasAnswer());
                }
            });

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EditHolder) convertView.getTag();
        }
        // Set on every bind, before setText, so later edits land in this position's slot.
        viewHolder.editText.setTag(position);

        // Only the last touched row regains focus with the cursor at the end; other rows drop
        // focus so a reused view does not keep focus from its old position.
        if (focusedPosition != -1 && focusedPosition == position) {
            viewHolder.editText.requestFocus();

            viewHolder.editText.setSelection(viewHolder.editText.getText().length());
        } else {
            viewHolder.editText.clearFocus();
        }

        LogUtils.i(TAG, "choices: " + choices.toString());
        if (choices.size() != 0) {
            String result = choices.get(position);
            if (result != null) {
                // setText fires afterTextChanged; the flag makes the watcher skip it, so rebinding
                // neither rewrites choices nor calls the listener.
                suppressWatcher = true;
                viewHolder.editText.setText(result);
                // 确保光标在文字末尾
                viewHolder.editText.setSelection(result.length());
                suppressWatcher = false;
            }
        }

        return convertView;
    }

    private class EditHolder {
        private EditText editText = null;
    }
}
