/*
 * Holds one packet of spo2 values with their sqi flags, built either from ready lists or from
 * bracketed strings that are parsed into those lists. Both constructors set endTimestamp equal to
 * the start timestamp. Only the string constructor sets quality. getDataLen returns the declared
 * length, not a count of parsed values.
 */
package e.h.b.data;

import java.util.ArrayList;
import java.util.List;

public class Spo2DataBean {


    private int spo2DataLen;//当前包数据的长度
    private List<Integer> spo2SqiArr;//动态获取，json解析时不用填写
    private List<Integer> spo2DataArr;//动态获取，json解析时不用填写
    private String dataArrStr;//血氧值组成的list<Integer>，格式[98,98]
    private String sqiArrStr;
    private long startSpo2TimeStamp;//开始时间戳
    private long endTimestamp;//结束时间戳
    private int quality;

    public Spo2DataBean(int spo2DataLen, List<Integer> spo2SqiArr, List<Integer> spo2DataArr, long startSpo2TimeStamp) {
        this.spo2DataLen = spo2DataLen;
        this.spo2SqiArr = spo2SqiArr;
        // Stores the caller's lists directly, so they are shared, and the string fields stay null.
        this.spo2DataArr = spo2DataArr;
        this.startSpo2TimeStamp = startSpo2TimeStamp;
        this.endTimestamp = startSpo2TimeStamp;
    }

    public Spo2DataBean(int spo2DataLen, String dataArrStr, String sqiArrStr, long startSpo2TimeStamp, int quality) {
        this.spo2DataLen = spo2DataLen;
        this.dataArrStr = dataArrStr;
        this.sqiArrStr = sqiArrStr;
        this.startSpo2TimeStamp = startSpo2TimeStamp;
        this.endTimestamp = startSpo2TimeStamp;
        this.quality = quality;
        setDataArrStr(this.dataArrStr);
        setSqiArrStr(this.sqiArrStr);
    }

    public int getQuality() {
        return quality;
    }

    public String getDataArrStr() {
        return dataArrStr;
    }

    public int getDataLen() {
        return spo2DataLen;
    }

    public String getSqiArrStr() {
        return sqiArrStr;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Strips [, ] and quotes, splits on commas and parses each piece as an int appended to
     * spo2DataArr: "[98,97]" adds 98 and 97, and calling again appends more. Spaces, decimals or
     * the empty piece left by "[]" throw NumberFormatException.
     */
    public void setDataArrStr(String dataArrStr) {
        this.dataArrStr = dataArrStr;
        if ((this.spo2DataArr) == null) {
            this.spo2DataArr = new ArrayList<>();
        }
        if (this.dataArrStr == null || this.dataArrStr.length() == 0) {
            return;
        }
        String[] str = this.dataArrStr.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "").split(",");
        for (String s : str) {
            spo2DataArr.add(Integer.parseInt(s));
        }
    }

    /**
     * Same parse, into spo2SqiArr; null or empty input only makes sure the list exists.
     */
    public void setSqiArrStr(String sqiArrStr) {
        this.sqiArrStr = sqiArrStr;
        if ((this.spo2SqiArr) == null) {
            this.spo2SqiArr = new ArrayList<>();
        }

        if (this.sqiArrStr == null || this.sqiArrStr.length() == 0) {
            return;
        }
        String[] str = this.sqiArrStr.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "").split(",");
        for (String s : str) {
            spo2SqiArr.add(Integer.parseInt(s));
        }
    }

    @Override
    public String toString() {
        // Prints the lists and start time but not the strings, quality or end timestamp.
        return "Spo2DataBean{" +
                "spo2DataLen=" + spo2DataLen +
                ", spo2SqiArr=" + spo2SqiArr +
                ", spo2DataArr=" + spo2DataArr +
                ", startSpo2TimeStamp=" + startSpo2TimeStamp +
                '}';
    }
}
