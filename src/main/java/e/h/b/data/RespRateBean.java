/*
 * Holds one packet of respRate samples and their confidences, given as bracketed text and parsed
 * into lists when the five-argument constructor runs. endTimestamp starts equal to the start
 * timestamp. The declared length is stored but never checked against how many values the strings
 * actually held.
 */
package e.h.b.data;

import java.util.ArrayList;
import java.util.List;

public class RespRateBean {

    private int respRateDataLen;//数组的长度，单位个数
    private List<Integer> confidenceArr;//动态获取，json解析时不用填写
    private String confidenceArrStr;//置信度
    private List<Float> respRateDataArr;//动态获取，json解析时不用填写
    private String respRateDataArrStr;

    private long startRespRateTimeStamp;//开始时间戳
    private long endTimestamp;//结束时间戳
    private int qualityLevel;

    public RespRateBean(int respRateDataLen, String respRateDataArrStr, String confidenceArrStr, long startRespRateTimeStamp, int qualityLevel) {
        this.respRateDataLen = respRateDataLen;
        this.respRateDataArrStr = respRateDataArrStr;
        this.confidenceArrStr = confidenceArrStr;
        this.startRespRateTimeStamp = startRespRateTimeStamp;
        this.endTimestamp = startRespRateTimeStamp;
        this.qualityLevel = qualityLevel;
        setRespRateDataArrStr(this.respRateDataArrStr);
        setConfidenceArrStr(this.confidenceArrStr);
    }

    public RespRateBean(int dataLen, List<Integer> confidenceArr, List<Float> respRateDataArr, long startRespRateTimeStamp) {
    }

    public String getConfidenceArrStr() {
        return confidenceArrStr;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public String getRespRateDataArrStr() {
        return respRateDataArrStr;
    }

    public int getRespRateDataLen() {
        return respRateDataLen;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }


    /**
     * Strips [, ] and double quotes, splits on commas, parses each piece as a float and then
     * truncates it to int, so "[80.7,90]" adds 80 and 90. Each call appends to the existing list
     * rather than replacing it. A null or empty string leaves the list empty. "[]" still reaches
     * the parse as one empty piece and throws NumberFormatException, as do ",," and any
     * non-number.
     */
    public void setConfidenceArrStr(String confidenceArrStr) {
        this.confidenceArrStr = confidenceArrStr;
        if (this.confidenceArr == null) {
            this.confidenceArr = new ArrayList<>();
        }
        if (this.confidenceArrStr == null || this.confidenceArrStr.length() == 0) {
            return;
        }
        String[] str = this.confidenceArrStr.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "").split(",");
        for (String s : str) {
            this.confidenceArr.add((int) Float.parseFloat(s));
        }
    }

    /**
     * Same stripping and splitting as setConfidenceArrStr, but the float is kept: "[12.5,13]" adds
     * 12.5 and 13.0. Float.parseFloat accepts spaces around each value.
     */
    public void setRespRateDataArrStr(String respRateDataArrStr) {
        this.respRateDataArrStr = respRateDataArrStr;
        if (this.respRateDataArr == null) {
            this.respRateDataArr = new ArrayList<>();
        }
        if (this.respRateDataArrStr == null || this.respRateDataArrStr.length() == 0) {
            return;
        }
        String[] str = this.respRateDataArrStr.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "").split(",");
        for (String s : str) {
            this.respRateDataArr.add(Float.parseFloat(s));
        }
    }

    @Override
    public String toString() {
        return "RespRateBean{" +
                "respRateDataLen=" + respRateDataLen +
                ", confidenceArr=" + confidenceArr +
                ", confidenceArrStr=" + confidenceArrStr +
                ", respRateDataArr=" + respRateDataArr +
                ", respRateDataArrStr=" + respRateDataArrStr +
                ", startRespRateTimeStamp=" + startRespRateTimeStamp +
                '}';
    }
}
