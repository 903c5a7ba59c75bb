/*
 * Holds four feature arrays, for rri, spo2, respRate and temp, each kept in two forms: a raw JSON
 * string stored through a setter, and a list of parsed elements grown through the matching append
 * method. The two forms are independent, because setting a string never parses it and appending
 * never stores the string. copy rebuilds a new bean from the stored strings, so the copy's lists
 * reflect only those strings and not earlier appends of other text.
 */
package e.h.b.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AlgFeatureBean  {
    private String rriFeatureArrStr;
    private String spo2FeatureArrStr;
    private String respRateFeatureArrStr;
    private String tempFeatureArrStr;
    private long timestamp;//时间戳

    private List<Object> rriFeatureArr;
    private List<Object> spo2FeatureArr;
    private List<Object> respRateFeatureArr;
    private List<Object> tempFeatureArr;

    /**
     * Each list is filled by parsing the string field again. The null checks matter because Gson
     * turns a null string into a null list, and addAll would reject that with a
     * NullPointerException. A bean whose strings are all null copies with all four lists still
     * null.
     */
    public AlgFeatureBean copy() {
        AlgFeatureBean algFeatureBean = new AlgFeatureBean();
        if (getRespRateFeatureArrStr() != null) algFeatureBean.appendRespRateFeatureArr(getRespRateFeatureArrStr());
        if (getRriFeatureArrStr() != null) algFeatureBean.appendRriFeatureArr(getRriFeatureArrStr());
        if (getSpo2FeatureArrStr() != null) algFeatureBean.appendSpo2FeatureArr(getSpo2FeatureArrStr());
        if (getTempFeatureArrStr() != null) algFeatureBean.appendTempFeatureArr(getTempFeatureArrStr());

        algFeatureBean.setTimestamp(getTimestamp());

        algFeatureBean.setRespRateFeatureArrStr(getRespRateFeatureArrStr());
        algFeatureBean.setRriFeatureArrStr(getRriFeatureArrStr());
        algFeatureBean.setSpo2FeatureArrStr(getSpo2FeatureArrStr());
        algFeatureBean.setTempFeatureArrStr(getTempFeatureArrStr());
        return algFeatureBean;
    }

    public String getRespRateFeatureArrStr() {
        return respRateFeatureArrStr;
    }

    public String getRriFeatureArrStr() {
        return rriFeatureArrStr;
    }

    public String getSpo2FeatureArrStr() {
        return spo2FeatureArrStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTempFeatureArrStr() {
        return tempFeatureArrStr;
    }

    public void setRespRateFeatureArrStr(String respRateFeatureArrStr) {
        this.respRateFeatureArrStr = respRateFeatureArrStr;
    }

    /**
     * The list is created on the first call and then kept, so repeated calls accumulate: appending
     * "[1,2]" and then "[3]" leaves three elements. With Object as the element type, Gson parses
     * JSON numbers as Double, so these become 1.0, 2.0 and 3.0. Malformed JSON makes Gson throw
     * before anything is added.
     */
    public void appendRespRateFeatureArr(String respRateFeatureArrStr) {
        if (respRateFeatureArr == null) {
            respRateFeatureArr = new ArrayList<>();
        }
        List<Object> glideBeans = new Gson().fromJson(respRateFeatureArrStr,
                new TypeToken<List<Object>>() {
                }.getType());
        respRateFeatureArr.addAll(glideBeans);
    }

    public void setRriFeatureArrStr(String rriFeatureArrStr) {
        this.rriFeatureArrStr = rriFeatureArrStr;
    }

    /**
     * Same accumulation and parsing as appendRespRateFeatureArr, applied to the rri list.
     */
    public void appendRriFeatureArr(String rriFeatureArrStr) {
        if (rriFeatureArr == null) {
            rriFeatureArr = new ArrayList<>();
        }
        List<Object> glideBeans = new Gson().fromJson(rriFeatureArrStr,
                new TypeToken<List<Object>>() {
                }.getType());
        rriFeatureArr.addAll(glideBeans);
    }

    public void setSpo2FeatureArrStr(String spo2FeatureArrStr) {
        this.spo2FeatureArrStr = spo2FeatureArrStr;
    }

    public void appendSpo2FeatureArr(String spo2FeatureArrStr) {
        if (spo2FeatureArr == null) {
            spo2FeatureArr = new ArrayList<>();
        }
        List<Object> glideBeans = new Gson().fromJson(spo2FeatureArrStr,
                new TypeToken<List<Object>>() {
                }.getType());
        spo2FeatureArr.addAll(glideBeans);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTempFeatureArrStr(String tempFeatureArrStr) {
        this.tempFeatureArrStr = tempFeatureArrStr;
    }


    public void appendTempFeatureArr(String tempFeatureArrStr) {
        if (tempFeatureArr == null) {
            tempFeatureArr = new ArrayList<>();
        }
        List<Object> glideBeans = new Gson().fromJson(tempFeatureArrStr,
                new TypeToken<List<Object>>() {
                }.getType());
        tempFeatureArr.addAll(glideBeans);
    }

    @Override
    public String toString() {
        // Prints only the four strings and the timestamp; the parsed lists are left out.
        return "AlgFeatureBean{" +
                "rriFeatureArrStr='" + rriFeatureArrStr + '\'' +
                ", spo2FeatureArrStr='" + spo2FeatureArrStr + '\'' +
                ", respRateFeatureArrStr='" + respRateFeatureArrStr + '\'' +
                ", tempFeatureArrStr='" + tempFeatureArrStr + '\'' +
                ", AlgFeatureBean.timestamp=" + timestamp +
                '}';
    }
}
