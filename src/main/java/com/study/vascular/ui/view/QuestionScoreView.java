/*
 * Builds a score picker for a question. bindQuestion reads the lowest and highest score from the
 * first two choices and creates one tappable box per integer between them. It then adds a row of
 * one to three hint texts below and reselects any saved answer. Tapping a box highlights it
 * through setSelectedView and calls the listener's onCount(1). getScoreAnswerInfo reads the
 * selected box's text back into an AnswerInfo. Child 0 is the score row, child 1 a spacer and
 * child 2 the hints, and the selection helpers depend on child 0 being the score row.
 */
package com.study.vascular.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.study.common.utils.ScreenUtils;
import com.study.vascular.R;
import com.study.vascular.dbcallback.CountCallback;
import com.study.vascular.model.StrategiedQuestionInfo;

import java.util.List;

/**
 * <打分>
 */

public class QuestionScoreView extends LinearLayout {

    private Context context;
    private List<ChoiceInfo> choices;
    /**
     * Lowest score, parsed from the key of the first choice.
     */
    private int minKey; 
    /**
     * Highest score, parsed from the key of the second choice.
     */
    private int maxKey; 
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1; 
    private CountCallback listener;
    private int step;

    public QuestionScoreView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public QuestionScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Selects the box whose label equals the saved text. Null or empty text returns with nothing
     * selected. The listener is not called.
     */
    private void selectByContent(String content){
        if(content == null || content.equals("")){
            return;
        }
        LinearLayout firstView = (LinearLayout) getChildAt(0);
        int childCount = firstView.getChildCount();
        for(int i = 0; i < childCount; i++){
            TextView textView = (TextView) firstView.getChildAt(i);
            if(textView.getText().toString().equals(content)){
                setSelectedView(i);
            }
        }
    }

    private TextView createHintView(String text, int width, int gravity){
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.mtrl_chip_ripple_color));
        textView.setWidth(width);
        textView.setGravity(gravity);
        textView.setTextSize(15F);
        textView.setText(text);
        return textView;
    }

    /**
     * The box label is minKey + index × step. For indexes produced by bindQuestion, the range
     * check always passes: min 0 and max 10 give 11 boxes labeled 0 to 10. A tap calls
     * listener.onCount, so a listener must have been bound.
     */
    private TextView createChoiceView(int index, int background, int eWidth) {
        int value = minKey + index * step;
        TextView scoreHolder = new TextView(context);
        scoreHolder.setText(String.valueOf(value));
        scoreHolder.setBackgroundResource(background);
        scoreHolder.setTextColor(ContextCompat.getColor(context, R.color.pvv_grid));
        scoreHolder.setGravity(Gravity.CENTER);
        scoreHolder.setWidth(eWidth);
        scoreHolder.setHeight(ScreenUtils.dpToPx(32));
        scoreHolder.setTextSize(12f);
        if(value >= minKey && value <= maxKey){
            scoreHolder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedView(index);
                    listener.onCount(1);
                }
            });
        }
        return scoreHolder;
    }

    /**
     * Splits the screen width minus 20dp on each side evenly. Example: a 1080px screen at density
     * 3 with 11 boxes gives (1080 - 120) / 11 = 87px. A size of 0 or less falls back to 30dp.
     */
    private int getColumnWidth(int size){
        int eWidth;
        if(size <= 0){
            eWidth = ScreenUtils.dpToPx(30);
        }else {
            eWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20 * 2)) / size;
        }
        return eWidth;
    }

    private TextView createSpacerView(int height) {
        TextView gapHolder = new TextView(context);
        gapHolder.setHeight(height);
        return gapHolder;
    }

    /**
     * Restyles every box. The selected one gets white text and a selected background chosen by its
     * position (first, middle or last), and the others get the normal color and the matching
     * unselected background. In a one-box row, the last-position check wins over the first.
     */
    private void setSelectedView(int index) {
        selectedIndex = index;

        LinearLayout firstView = (LinearLayout) getChildAt(0);
        int childCount = firstView.getChildCount();
        for(int i = 0; i < childCount; i++){
            int textColor;
            int textBackResId = 2131231209;
            TextView textView = (TextView) firstView.getChildAt(i);
            if(i == selectedIndex){//选中的
                textColor = Color.WHITE;
                textBackResId = 2131231210;
                if(i == childCount - 1){
                    textBackResId = 2131231212;
                }else if(i != 0){
                    textBackResId = 2131231208;
                }
            }else{
                textColor = ContextCompat.getColor(context, R.color.pvv_grid);
                if(i == childCount - 1){
                    textBackResId = 2131231211;
                }else if(i != 0){
                    textBackResId = 2131231207;
                }
            }
            textView.setTextColor(textColor);
            textView.setBackgroundResource(textBackResId);
        }

    }

    /**
     * When nothing is selected, the returned AnswerInfo has no content set.
     */
    public AnswerInfo getScoreAnswerInfo(){
        AnswerInfo answerInfo = new AnswerInfo();
        if(selectedIndex != -1){
            LinearLayout firstView = (LinearLayout) getChildAt(0);
            TextView textView = (TextView) firstView.getChildAt(selectedIndex);
            String answer = textView.getText().toString();
            answerInfo.setContent(answer);
        }
        return answerInfo;
    }

    /**
     * removeAllViews makes a repeated bind replace the previous question. choices needs at least
     * two entries whose keys parse as integers, or the parsing below throws.
     */
    public void bindQuestion(StrategiedQuestionInfo strategiedQuestionInfo, CountCallback listener) {
        removeAllViews();

        selectedIndex = -1;
        choices = strategiedQuestionInfo.getChoices();
        this.listener = listener;
        minKey = Integer.valueOf(choices.get(0).getKey());
        maxKey = Integer.valueOf(choices.get(1).getKey());
        step = 1;
        // With step 1 this is max - min + 1, so 1 to 5 gives 5 boxes.
        int scoreTotal = (maxKey - minKey) / step + 1;//计算有几个选项
        int columnWidth = getColumnWidth(scoreTotal);
        int scoreCenterPadding = ScreenUtils.dpToPx(5);
        int textBackResId;

        LinearLayout firstView = new LinearLayout(context);
        firstView.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams firstParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstParams.gravity = Gravity.CENTER_VERTICAL;
        firstView.setLayoutParams(firstParams);
        // The first box keeps this background, the last box gets the end background and all others
        // get the middle one.
        textBackResId = 2131231209;
        for(int i = 0; i < scoreTotal; i++) {
            if(i == scoreTotal -1){
                textBackResId = 2131231211;
            }else if(i != 0){
                textBackResId = 2131231207;
            }
            //展示分数选项
            TextView textView = createChoiceView(i, textBackResId, columnWidth);
            firstView.addView(textView);
        }
        addView(firstView);
        addView(createSpacerView(scoreCenterPadding));


        
        LinearLayout secondView = new LinearLayout(context);
        secondView.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams secondParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondParams.gravity = Gravity.CENTER_VERTICAL;
        secondView.setLayoutParams(secondParams);

        List<String> hints = strategiedQuestionInfo.getHints();
        int hintSize = hints.size();
        // Width is recomputed for the hint count, so two hints each take half the usable width.
        columnWidth = getColumnWidth(hintSize);
        
        //设置下方的文案，只支持1到3个
        if(hintSize == 1){//一个则显示在左边
            String hintStart = hints.get(0);
            secondView.addView(createHintView(hintStart, columnWidth, Gravity.LEFT));
        }else if(hintSize == 2){//两个则显示在左右两边
            String hintStart = hints.get(0);
            String hintEnd = hints.get(1);
            secondView.addView(createHintView(hintStart, columnWidth, Gravity.LEFT));
            secondView.addView(createHintView(hintEnd, columnWidth, Gravity.RIGHT));
        }else if(hintSize == 3){//三个显示在左中右
            String hitStart = hints.get(0);
            String hitMiddle = hints.get(1);
            String hintEnd = hints.get(2);
            secondView.addView(createHintView(hitStart, columnWidth, Gravity.LEFT));
            // The middle hint shows only with an odd number of boxes. With an even count it is
            // dropped and just the left and right hints appear.
            if(scoreTotal % 2 == 1){
                //奇数个选项且有3个文案，中间排列
                secondView.addView(createHintView(hitMiddle, columnWidth, Gravity.CENTER));
            }
            secondView.addView(createHintView(hintEnd, columnWidth, Gravity.RIGHT));
        }

        //展示之前的选中结果
        addView(secondView);
        AnswerInfo answerInfo = strategiedQuestionInfo.getAnswer();
        // A missing answer becomes an empty string, which selects nothing.
        String content = answerInfo != null ? answerInfo.getContent() : "";
        selectByContent(content);
    }
}
