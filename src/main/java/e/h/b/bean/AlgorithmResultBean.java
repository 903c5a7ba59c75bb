/*
 * Carries one algorithm result: a risk probability, a threshold value, confidences for resp, spo2
 * and temp, two integer risk levels, an advice number and start and end times. Every field is a
 * primitive with a plain getter and setter. As a result, a copy made by clone shares nothing with
 * its source.
 */
package e.h.b.bean;

public class AlgorithmResultBean  {

    /**
     * Probability and threshold are stored side by side; this class never compares them.
     */
    private float riskProb;
    private float judgeThresh;

    private float respConfidence;
    private float spo2Confidence;
    private float tempConfidence;

    private int respRiskLevel;
    /**
     * Kept separately from respRiskLevel; clone and toString carry both, and nothing here links
     * one value to the other.
     */
    private int showRespRiskLevel;
    private long startTime;//开始时间
    private long endTime;//结束时间
    private int adviceNumber;

    @Override
    public AlgorithmResultBean clone() {
        AlgorithmResultBean algorithmResultBean = new AlgorithmResultBean();
        algorithmResultBean.setEndTime(getEndTime());
        algorithmResultBean.setRiskProb(getRiskProb());
        algorithmResultBean.setStartTime(getStartTime());
        algorithmResultBean.setShowRespRiskLevel(getShowRespRiskLevel());

        algorithmResultBean.setRespRiskLevel(getRespRiskLevel());
        algorithmResultBean.setAdviceNumber(getAdviceNumber());
        algorithmResultBean.setJudgeThresh(getJudgeThresh());
        algorithmResultBean.setRespConfidence(getRespConfidence());
        algorithmResultBean.setTempConfidence(getTempConfidence());
        algorithmResultBean.setSpo2Confidence(getSpo2Confidence());
        return algorithmResultBean;
    }

    public int getAdviceNumber() {
        return adviceNumber;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getJudgeThresh() {
        return judgeThresh;
    }

    public float getRespConfidence() {
        return respConfidence;
    }

    public float getTempConfidence() {
        return tempConfidence;
    }

    public float getSpo2Confidence() {
        return spo2Confidence;
    }

    public int getRespRiskLevel() {
        return respRiskLevel;
    }

    public float getRiskProb() {
        return riskProb;
    }

    public int getShowRespRiskLevel() {
        return showRespRiskLevel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setAdviceNumber(int adviceNumber) {
        this.adviceNumber = adviceNumber;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setJudgeThresh(float judgeThresh) {
        this.judgeThresh = judgeThresh;
    }

    public void setRespConfidence(float respConfidence) {
        this.respConfidence = respConfidence;
    }

    public void setTempConfidence(float tempConfidence) {
        this.tempConfidence = tempConfidence;
    }

    public void setSpo2Confidence(float spo2Confidence) {
        this.spo2Confidence = spo2Confidence;
    }

    public void setRespRiskLevel(int respRiskLevel) {
        this.respRiskLevel = respRiskLevel;
    }

    public void setRiskProb(float riskProb) {
        this.riskProb = riskProb;
    }

    public void setShowRespRiskLevel(int showRespRiskLevel) {
        this.showRespRiskLevel = showRespRiskLevel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Leaves out the three confidence fields, so log lines built from it do not show them.
        return "AlgorithmResultBean{" +
                "riskProb=" + riskProb +
                ", judgeThresh=" + judgeThresh +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", adviceNumber=" + adviceNumber +
                ", respRiskLevel=" + respRiskLevel +
                ", showRespRiskLevel=" + showRespRiskLevel +
                '}';
    }
}
