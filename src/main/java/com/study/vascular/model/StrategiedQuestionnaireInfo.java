/*
 * Wraps a loaded questionnaire so its questions can branch on answers. The constructor copies the
 * base fields and builds two lists: every question in its original order, and a shown list that
 * starts with only the questions that have no rules. A question whose first rule names another
 * question is attached to that question as a related question. Navigation moves through the shown
 * list, and asking for the next question first lets the current question refresh its related
 * questions, then inserts or removes them right after it. Answers live on the question objects,
 * and getQuestionResultList turns the answered shown ones into result records.
 */
package com.study.vascular.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.model.bridge.QuestionRule;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.common.utli.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持逻辑的问卷信息，继承于问卷信息
 */
public class StrategiedQuestionnaireInfo extends QuestionnaireInfo implements Parcelable {

    /**
     * Questions currently shown, in display order; entries are inserted and removed as answers
     * change, so an index here need not match the original question order.
     */
    private List<StrategiedQuestionInfo> strategiedQuestionInfos = new ArrayList<StrategiedQuestionInfo>();

    /**
     * Every question wrapped once, in the original order, whether shown or not; init fills it and
     * navigation never changes it.
     */
    private List<StrategiedQuestionInfo> allStrategiedQuestionInfos = new ArrayList<StrategiedQuestionInfo>();

    /**
     * 问卷是否已经完成
     */

    private boolean compelete;
    /**
     * 问卷提交的时间
     */
    private String compeleteDate;

    /**
     * Copies the base fields one by one before calling init, because init reads getQuestions and
     * would build nothing if the question list were still unset.
     */
    public StrategiedQuestionnaireInfo(QuestionnaireInfo questionnaireInfo) {

        setId(questionnaireInfo.getId());
        setProjectId(questionnaireInfo.getProjectId());
        setTitle(questionnaireInfo.getTitle());
        setDescription(questionnaireInfo.getDescription());
        setCreateTime(questionnaireInfo.getCreateTime());
        setUpdateTime(questionnaireInfo.getUpdateTime());
        setReleaseTime(questionnaireInfo.getReleaseTime());
        setReleaseStrategy(questionnaireInfo.getReleaseStrategy());
        setStrategyContent(questionnaireInfo.getStrategyContent());
        setQuestionsContent(questionnaireInfo.getQuestionsContent());
        setQuestions(questionnaireInfo.getQuestions());
        setStartTime(questionnaireInfo.getStartTime());
        setEndTime(questionnaireInfo.getEndTime());
        init();
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, shown list, full list, flag
     * byte, date. Each typed list is rebuilt as its own objects, so after a round trip a shown
     * question and the same question in the full list are separate instances.
     */
    protected StrategiedQuestionnaireInfo(Parcel in) {
        super(in);
        strategiedQuestionInfos = in.createTypedArrayList(StrategiedQuestionInfo.CREATOR);
        allStrategiedQuestionInfos = in.createTypedArrayList(StrategiedQuestionInfo.CREATOR);
        // Any non-zero byte counts as complete; writeToParcel only ever writes 1 or 0.
        compelete = in.readByte() != 0;
        compeleteDate = in.readString();
    }

    /**
     * 获取问题在当前展示列表中的位置，不存在时返回-1
     */
    private int getCurrentShowIndex(StrategiedQuestionInfo strategiedQuestionInfo) {
        if (strategiedQuestionInfos == null) {
            return -1;
        }
        if (strategiedQuestionInfo == null) {
            return -1;
        }
        String questionId = strategiedQuestionInfo.getQuestionId();

        // Matching is by question id rather than by instance, so a copy with the same id is also
        // found, while a null or empty id never matches.
        if (questionId == null || questionId.equals("")) {
            return -1;
        }
        // Linear scan that returns the first match, for example index 1 when the shown list is [A,
        // B, C] and the argument has B's id.
        for (int i = 0; i < strategiedQuestionInfos.size(); i++) {
            StrategiedQuestionInfo strategiedQuestionInfo1 = strategiedQuestionInfos.get(i);
            String questionId1 = strategiedQuestionInfo1.getQuestionId();

            if (questionId1 != null && questionId1.equals(questionId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据id获取问题信息
     */
    private StrategiedQuestionInfo getQuestionInfoById(String questionId) {

        // Searches only the shown list, so a hidden question gives null even when its id exists.
        for (int i = 0; i < strategiedQuestionInfos.size(); i++) {
            StrategiedQuestionInfo strategiedQuestionInfo = strategiedQuestionInfos.get(i);
            if (strategiedQuestionInfo.getQuestionId().equals(questionId)) {
                return strategiedQuestionInfo;
            }
        }
        return null;
    }

    /**
     * Builds both lists in one pass over getQuestions, then links each question to the questions
     * that depend on it. Example: Q1 has no rules, and Q2 and Q3 each have a first rule naming
     * Q1's id. The shown list becomes [Q1], the map holds Q1's id -> [Q2, Q3], and Q1 gets related
     * questions [Q2, Q3].
     */
    private void init() {
        //获取问题列表
        if (getQuestions() == null) {
            return;
        }
        Map<String, List<StrategiedQuestionInfo>> relatedQuestionMap = new HashMap<String, List<StrategiedQuestionInfo>>();
        for (int i = 0; i < getQuestions().size(); i++) {
            QuestionInfo questionInfo = getQuestions().get(i);
            StrategiedQuestionInfo strategiedQuestionInfo = new StrategiedQuestionInfo(i, questionInfo);
            allStrategiedQuestionInfos.add(strategiedQuestionInfo);
            //规则中的第一条指明该问题跟在哪个问题后出现
            if (strategiedQuestionInfo.getRules() == null || strategiedQuestionInfo.getRules().size() < 1) {

                //此时，说明该问题位为独立展示主问题，然后由此主问题，发起关联问题链
                strategiedQuestionInfo.setShow(true);
                strategiedQuestionInfos.add(strategiedQuestionInfo);
            } else {
                // Only the first rule picks the parent, and later rules are not read here.
                // Questions keep their original relative order inside each parent's list.
                QuestionRule questionRule = strategiedQuestionInfo.getRules().get(0);
                List<StrategiedQuestionInfo> strategiedQuestionInfoList = null;
                if (!relatedQuestionMap.containsKey(questionRule.getQuestionId())) {
                    strategiedQuestionInfoList = new ArrayList<StrategiedQuestionInfo>();
                } else {
                    strategiedQuestionInfoList = relatedQuestionMap.get(questionRule.getQuestionId());
                }
                strategiedQuestionInfoList.add(strategiedQuestionInfo);
                // Putting back an existing list changes nothing, but a newly created list has to
                // be stored this way.
                relatedQuestionMap.put(questionRule.getQuestionId(), strategiedQuestionInfoList);
            }

        }
        // Runs only after every question has been grouped, so a parent that comes after its
        // dependents in the original order still gets them. A rule id that matches no question
        // leaves its questions attached to no parent.
        for (StrategiedQuestionInfo strategiedQuestionInfo : allStrategiedQuestionInfos) {
            String questionId = strategiedQuestionInfo.getQuestionId();
            if (relatedQuestionMap.containsKey(questionId)) {
                strategiedQuestionInfo.setRelatedQuestions(relatedQuestionMap.get(questionId));
            }
        }
    }

    /**
     * 移除展示的问题
     */
    private void removeShowQuestion(StrategiedQuestionInfo strategiedQuestionInfo) {
        if (strategiedQuestionInfos == null) {
            return;
        }
        if (strategiedQuestionInfo == null) {
            return;
        }
        // Removes only the first shown entry whose id matches.
        int indexCurrent = getCurrentShowIndex(strategiedQuestionInfo);
        if (indexCurrent < 0) {
            return;
        }
        strategiedQuestionInfos.remove(indexCurrent);

    }

    /**
     * Reaches questions only through the shown list: each shown question and the related questions
     * of each shown question get a null answer.
     */
    public void clearAnswerInfo() {
        for (int i = 0; i < strategiedQuestionInfos.size(); i++) {
            //先清空主问题
            StrategiedQuestionInfo mainQuestionInfo = strategiedQuestionInfos.get(i);
            strategiedQuestionInfos.get(i).setAnswer(null);
            if (mainQuestionInfo.getRelatedQuestions() != null) {
                for (int j = 0; j < mainQuestionInfo.getRelatedQuestions().size(); j++) {
                    strategiedQuestionInfos.get(i).getRelatedQuestions().get(j).setAnswer(null);
                }
            }
        }
    }

    public List<StrategiedQuestionInfo> getAllStrategiedQuestionInfos() {
        return allStrategiedQuestionInfos;
    }

    public String getCompeleteDate() {
        return compeleteDate;
    }

    /**
     * 获取当前问题的下一个问题 未完成的问卷在设置答案时，如果影响到后续的问题要展示或者消失，将触发当前对象内部对展示列表的调整操作，首先消除所有这些影响
     *
     * @param strategiedQuestionInfo 当前的问题
     * @return 如果当前的问题是最后一题，则返回null
     */
    public StrategiedQuestionInfo getNextStrategiedQuestion(StrategiedQuestionInfo strategiedQuestionInfo) {

        if (strategiedQuestionInfo == null) {

            return strategiedQuestionInfos.get(0);
        } else {

            //找到该问题关联的所有问题，即如果该问题相关的答案中，存在影响到后续问题的场景的都找出来，
            // 按照规则校正其是否展示，然后调整其在展示序列中的位置，完成展示列表的更新
            List<StrategiedQuestionInfo> allRelatedQuestionInfo = strategiedQuestionInfo.refreshRelatedQuestions();

            // Each related question that is now hidden is taken out of the shown list if present.
            // Each one that is now shown is put directly after the current question if it is not
            // already listed.
            if (strategiedQuestionInfos != null) {
                //倒序遍历，因为问卷的后续问题可能有A，B两个，其中A在B之前，则B问题受到A问题答案的影响，而A问题在B问题
                //之前被显示或者消失，会出现如果B问题是再被调整前是展示状态，但是调整后是非展示状态，因此导致在调整列表时，下标溢出的情形
                for (int i = allRelatedQuestionInfo.size() - 1; i >= 0; i--) {
                    StrategiedQuestionInfo strategiedQuestionInfo1 = allRelatedQuestionInfo.get(i);
                    //其为不展示的情形
                    if (strategiedQuestionInfo1.isShow() == false) {
                        //在展示列表中存在，则移除
                        if (getCurrentShowIndex(strategiedQuestionInfo1) >= 0) {
                            removeShowQuestion(strategiedQuestionInfo1);
                        }
                    } else {
                        //添加到展示列表中的位置
                        int indexOfCurrent = getCurrentShowIndex(strategiedQuestionInfo);
                        // Nothing is inserted when the current question is itself not shown.
                        // Because the loop runs backwards, later related questions are inserted
                        // first and pushed down. Example: the current question is at index 0 and
                        // related questions R1 and R2 are both shown. R2 goes in at 1, then R1
                        // goes in at 1, giving [current, R1, R2].
                        if (indexOfCurrent >= 0) {
                            if (getCurrentShowIndex(strategiedQuestionInfo1) < 0) {
                                strategiedQuestionInfos.add(indexOfCurrent + 1, strategiedQuestionInfo1);
                            }
                        }
                    }
                }
            }

            // The index is looked up again because the list may have changed above. The result is
            // null when the current question is not shown or is last; otherwise it is the next
            // entry, which is the first inserted related question if there is one.
            int indexOfCurrent = getCurrentShowIndex(strategiedQuestionInfo);
            if (indexOfCurrent < 0) {
                return null;
            } else if (indexOfCurrent == (strategiedQuestionInfos.size() - 1)) {
                return null;
            } else {
                return strategiedQuestionInfos.get(indexOfCurrent + 1);
            }
        }

    }

    /**
     * 获取当前问题的前一个问题
     *
     * @param strategiedQuestionInfo 当前的问题
     * @return 如果当前的问题是第一个问题，则返回null
     */
    public StrategiedQuestionInfo getPreviousStrategiedQuestion(StrategiedQuestionInfo strategiedQuestionInfo) {
        // Unlike getNextStrategiedQuestion, this does not refresh related questions or change the
        // shown list; it only reads the neighbouring entry.
        if (strategiedQuestionInfo == null) {

            return strategiedQuestionInfos.get(0);
        } else {
            int indexOfCurrent = getCurrentShowIndex(strategiedQuestionInfo);
            // Index 0 (the first question) and -1 (not shown) both give null.
            if (indexOfCurrent <= 0) {
                return null;
            } else {
                return strategiedQuestionInfos.get(indexOfCurrent - 1);
            }
        }

    }

    /**
     * Only shown questions with a non-null answer produce a result, and every result from one call
     * shares one creation time string from DateUtil.
     */
    public List<QuestionResult> getQuestionResultList() {

        List<QuestionResult> answerInfoList = new ArrayList<QuestionResult>();
        if (strategiedQuestionInfos == null) {
            return answerInfoList;
        }

        Date date = new Date();
        String createDate = DateUtil.formatDate(date);

        for (int i = 0; i < strategiedQuestionInfos.size(); i++) {
            StrategiedQuestionInfo questionInfo = strategiedQuestionInfos.get(i);

            if (questionInfo.getAnswer() == null) {
                continue;
            }

            // Project id and questionnaire id come from this questionnaire; health id, external
            // id, question id and type come from the question.
            QuestionResult questionResult = new QuestionResult(questionInfo.getHealthId(), getProjectId(),
                    questionInfo.getExternalId(), getId(),
                    questionInfo.getQuestionId(), questionInfo.getQuestiontype(), createDate);
            questionResult.refreshUID();
            questionResult.setAnswer(questionInfo.getAnswer());
            answerInfoList.add(questionResult);
        }

        return answerInfoList;
    }

    public List<StrategiedQuestionInfo> getStrategiedQuestionInfos() {
        return strategiedQuestionInfos;
    }

    public boolean isCompelete() {
        return compelete;
    }

    public void setAllStrategiedQuestionInfos(List<StrategiedQuestionInfo> allStrategiedQuestionInfos) {
        this.allStrategiedQuestionInfos = allStrategiedQuestionInfos;
    }

    public void setAnswerInfo(String questionId, AnswerInfo answer) {
        for (int i = 0; i < strategiedQuestionInfos.size(); i++) {
            //先匹配主问题，再匹配其关联问题
            StrategiedQuestionInfo mainQuestionInfo = strategiedQuestionInfos.get(i);
            if (mainQuestionInfo.getQuestionId().equals(questionId)) {
                strategiedQuestionInfos.get(i).setAnswer(answer);
            } else if (mainQuestionInfo.getRelatedQuestions() != null) {
                for (int j = 0; j < mainQuestionInfo.getRelatedQuestions().size(); j++) {
                    if (questionId != null
                            && questionId.equals(mainQuestionInfo.getRelatedQuestions().get(j).getQuestionId())) {
                        strategiedQuestionInfos.get(i).getRelatedQuestions().get(j).setAnswer(answer);
                    }
                }
            }
        }
    }

    public void setCompelete(boolean compelete) {
        this.compelete = compelete;
    }

    public void setCompeleteDate(String compeleteDate) {
        this.compeleteDate = compeleteDate;
    }

    public void setStrategiedQuestionInfos(List<StrategiedQuestionInfo> strategiedQuestionInfos) {
        this.strategiedQuestionInfos = strategiedQuestionInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order here must match the Parcel constructor's read order field for field.
        dest.writeTypedList(strategiedQuestionInfos);
        dest.writeTypedList(allStrategiedQuestionInfos);
        dest.writeByte((byte) (compelete ? 1 : 0));
        dest.writeString(compeleteDate);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<StrategiedQuestionnaireInfo> CREATOR = new Creator<StrategiedQuestionnaireInfo>() {
        @Override
        public StrategiedQuestionnaireInfo createFromParcel(Parcel in) {
            return new StrategiedQuestionnaireInfo(in);
        }

        @Override
        public StrategiedQuestionnaireInfo[] newArray(int size) {
            return new StrategiedQuestionnaireInfo[size];
        }
    };
}
