/*
 * Wraps a questionnaire question with its position in the source list, a visibility flag, a
 * completion flag and the child questions whose display depends on its answer.
 * refreshRelatedQuestions walks this tree: it turns a parent's answer into labels, checks each
 * child's first rule against them with ConditionMatcher, sets the child's show flag, and returns
 * all descendants in one flat list. A hidden parent hides its children, so visibility cascades
 * downward. Parceling writes the base fields, then the children, the index and the two flags, and
 * reads them back in that order.
 */
package com.study.vascular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.huawei.hiresearch.bridge.model.bridge.ChoiceInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionRule;
import com.study.vascular.utils.ConditionMatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示问题的类
 */
public class StrategiedQuestionInfo extends QuestionInfo implements Parcelable {

    /**
     * Starts as an empty list; refreshRelatedQuestions iterates it directly, so it must be
     * non-null whenever that runs.
     */
    private List<StrategiedQuestionInfo> relatedQuestions = new ArrayList<>();

    /**
     * Position the question held in the source list, set by the copying constructor.
     */
    private int originalIndex;

    private boolean show;

    private boolean complete;

    public StrategiedQuestionInfo() {
    }

    /**
     * Copies the listed base fields and the unique ID from questionInfo, then starts the question
     * hidden and incomplete.
     */
    public StrategiedQuestionInfo(int originalIndex, QuestionInfo questionInfo) {
        super(questionInfo.getHealthId(), questionInfo.getStudyId(), questionInfo.getExternalId(),
                questionInfo.getQuestionnaireId(), questionInfo.getQuestionId(), questionInfo.getQuestiontype(),
                questionInfo.getCreateTime(), questionInfo.getType(), questionInfo.getContent(),
                questionInfo.getChoices(), questionInfo.getRules(), questionInfo.getMinItems(),
                questionInfo.getHints(), questionInfo.getTop(), questionInfo.isMultiInsert());
        setUniqueId(questionInfo.getUniqueId());
        this.originalIndex = originalIndex;
        this.show = false;
        this.complete = false;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public List<StrategiedQuestionInfo> getRelatedQuestions() {
        return relatedQuestions;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Refreshes this question's subtree, with this question as the root.
     */
    public List<StrategiedQuestionInfo> refreshRelatedQuestions() {
        return refreshRelatedQuestions(this);
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    public void setRelatedQuestions(List<StrategiedQuestionInfo> relatedQuestions) {
        this.relatedQuestions = relatedQuestions;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Read order mirrors writeToParcel: base fields, the child list rebuilt recursively through
     * CREATOR, the index, then the two flags as bytes.
     */
    protected StrategiedQuestionInfo(Parcel in) {
        super(in);
        this.relatedQuestions = in.createTypedArrayList(CREATOR);
        this.originalIndex = in.readInt();
        this.show = in.readByte() != 0;
        this.complete = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.relatedQuestions);
        dest.writeInt(this.originalIndex);
        // Each boolean goes out as one byte, 1 for true; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (this.show ? 1 : 0));
        dest.writeByte((byte) (this.complete ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StrategiedQuestionInfo> CREATOR = new Creator<StrategiedQuestionInfo>() {
        @Override
        public StrategiedQuestionInfo createFromParcel(Parcel source) {
            return new StrategiedQuestionInfo(source);
        }

        @Override
        public StrategiedQuestionInfo[] newArray(int size) {
            return new StrategiedQuestionInfo[size];
        }
    };

    /**
     * Result holds the direct children first, then the descendants of each child that has
     * children, in child order; for example, children A and B, where A has A1, yield [A, B, A1].
     */
    public List<StrategiedQuestionInfo> refreshRelatedQuestions(StrategiedQuestionInfo question) {
        List<StrategiedQuestionInfo> strategiedQuestionInfos = new ArrayList<>();
        strategiedQuestionInfos.addAll(question.getRelatedQuestions());
        String qType = question.getQuestiontype();
        List<String> dstLabels = new ArrayList<>();
        // Answer labels: for types "02" and "04" the answer content is the single label; otherwise
        // each chosen choice's key is one label. With no answer the list stays empty.
        if (question.getAnswer() != null) {
            if (qType.equals("02") || qType.equals("04")) {
                dstLabels.add(question.getAnswer().getContent());
            } else if (question.getAnswer().getChoices() != null) {
                for (ChoiceInfo choice : question.getAnswer().getChoices()) {
                    dstLabels.add(choice.getKey());
                }
            }
        }
        for (StrategiedQuestionInfo relatedQuestion : question.getRelatedQuestions()) {
            refreshRelatedQuestion(question, dstLabels, relatedQuestion);
            // The child's show flag is updated before the recursion, so its own children are
            // judged against its fresh visibility.
            if (relatedQuestion.getRelatedQuestions() != null && relatedQuestion.getRelatedQuestions().size() > 0) {
                strategiedQuestionInfos.addAll(refreshRelatedQuestions(relatedQuestion));
            }
        }
        return strategiedQuestionInfos;
    }

    /**
     * 根据父亲节点的答案设置当前节点
     */
    private void refreshRelatedQuestion(StrategiedQuestionInfo parentQuestion,  List<String> dstLabels, StrategiedQuestionInfo relatedQuestion) {
        // Hidden parent: the child is hidden without any rule being checked.
        if (!parentQuestion.isShow()) {
            relatedQuestion.setShow(false);
            return;
        }
        // Stays true when the parent is visible but unanswered, or when the child has no rules.
        boolean isShow = true;
        if (parentQuestion.isAnswered() && relatedQuestion.getRules() != null) {
            List<String> labels = new ArrayList<>();
            // Only the first rule is consulted, so the rules list must hold at least one entry.
            QuestionRule questionRule = relatedQuestion.getRules().get(0);
            String rule = questionRule.getType();
            String value = questionRule.getValue();
            String qType = parentQuestion.getQuestiontype();
            // For types "02" and "04" the raw rule value is a single label, compared against the
            // answer content.
            if (qType.equals("02") || qType.equals("04")) {
                labels.add(value);
            } else {
                // Otherwise the value is JSON; a lone object such as {...} is wrapped as [{...}]
                // so it parses as a one-element RuleValue array, and each element's label is
                // collected.
                value = value.trim();
                if (!value.startsWith("[")) {
                    value = "[" + value + "]";
                }
                List<RuleValue> ruleValues = JSON.parseArray(value, RuleValue.class);
                if (ruleValues != null) {
                    for (RuleValue ruleValue : ruleValues) {
                        labels.add(ruleValue.getLabel());
                    }
                }
            }
            // The rule's type string selects the operator that ConditionMatcher applies to the
            // answer labels and the rule labels.
            isShow = ConditionMatcher.matchByOperator(dstLabels, labels, rule);
        }
        relatedQuestion.setShow(isShow);
    }
}
