/*
 * Holds one packet of rri values with their sqi flags. The five-argument constructor parses them
 * from bracketed strings, and the four-argument one takes them as ready lists. Both set
 * endTimestamp equal to the start timestamp. The list constructor leaves both strings null and
 * quality at zero.
 */
package e.h.b.data;

import java.util.ArrayList;
import java.util.List;

public class RriDataBean {


    private int rriDataLen;
    private List<Integer> sqiResultArr;//动态获取，json解析时不用填写
    private String sqiResultArrStr;//SQI标志，格式[0,0]

    private List<Integer> rriDataArr;//动态获取，json解析时不用填写
    private String rriDataArrStr;//rri值组成的list<Integer>，格式[1000,900]

    private long startRriTimeStamp;//开始时间戳
    private long endTimestamp;//结束时间戳
    private int quality;


    public RriDataBean(int rriDataLen, String sqiResultArrStr, String rriDataArrStr, long startRriTimeStamp, int quality) {
        this.rriDataLen = rriDataLen;
        this.sqiResultArrStr = sqiResultArrStr;
        this.rriDataArrStr = rriDataArrStr;
        this.startRriTimeStamp = startRriTimeStamp;
        this.endTimestamp = startRriTimeStamp;
        this.quality = quality;
        setRriDataArrStr(this.rriDataArrStr);
        setSqiResultArrStr(this.sqiResultArrStr);
    }

    public RriDataBean(int rriDataLen, List<Integer> sqiResultArr, List<Integer> rriDataArr, long startRriTimeStamp) {
        this.rriDataLen = rriDataLen;
        this.sqiResultArr = sqiResultArr;
        // The caller's list objects are stored as they are, so later changes made by the caller or
        // by the setters show up in both places.
        this.rriDataArr = rriDataArr;
        this.startRriTimeStamp = startRriTimeStamp;
        this.endTimestamp = startRriTimeStamp;
    }

    public int getQuality() {
        return quality;
    }

    public String getRriDataArrStr() {
        return rriDataArrStr;
    }

    public int getRriDataLen() {
        return rriDataLen;
    }

    public String getSqiResultArrStr() {
        return sqiResultArrStr;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }


    /**
     * Removes [, ] and quotes, splits on commas and parses each piece with Integer.parseInt,
     * appending it to the list: "[1000,900]" adds 1000 and 900. Unlike the float parse, this one
     * throws NumberFormatException on a space, a decimal point or an empty piece such as the one
     * "[]" leaves. A null or empty string only makes sure the list exists.
     */
    public void setRriDataArrStr(String rriDataArrStr) {
        this.rriDataArrStr = rriDataArrStr;
        if (this.rriDataArr == null) {
            this.rriDataArr = new ArrayList<>();
        }
        if (this.rriDataArrStr == null || this.rriDataArrStr.length() == 0) {
            return;
        }
        String[] str = this.rriDataArrStr.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "").split(",");
        for (String s : str) {
            this.rriDataArr.add(Integer.parseInt(s));
        }
    }

    public void setSqiResultArrStr(String sqiResultArrStr) {
        this.sqiResultArrStr = sqiResultArrStr;
        if (this.sqiResultArr == null) {
            this.sqiResultArr = new ArrayList<>();
        }
        if (this.sqiResultArrStr == null || this.sqiResultArrStr.length() == 0) {
            return;
        }
        String[] str = this.sqiResultArrStr.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "").split(",");
        for (String s : str) {
            // Integer.valueOf parses the same way as parseInt, so "[0,1]" adds 0 and 1, and spaces
            // are rejected.
            this.sqiResultArr.add(Integer.valueOf(s) );
        }
    }

    @Override
    public String toString() {
        return "RriDataBean{" +
                "rriDataLen=" + rriDataLen +
                ", sqiResultArr=" + sqiResultArr +
                ", rriDataArrStr=" + rriDataArrStr +
                ", rriDataArr=" + rriDataArr +
                ", sqiResultArrStr=" + sqiResultArrStr +
                ", startRriTimeStamp=" + startRriTimeStamp +
                '}';
    }
}
