/*
 * Converts batches of health DataItem records into the bean types of e.h.b.data, with one static
 * method per measurement. Breath rate and blood oxygen read a value and a confidence from each
 * item's numeric map, drop consecutive duplicate timestamps, and pack everything into a single
 * bean stamped with the first kept timestamp. RRI does the same from bracketed strings. Sleep
 * state folds all items into one builder, while temperature makes one bean per item. Every method
 * returns null for a null or empty input list.
 */
package app.parse;

import android.util.Log;

import e.h.b.data.RespRateBean;
import e.h.b.data.RriDataBean;
import e.h.b.data.SleepStateBuilder;
import e.h.b.data.Spo2DataBean;
import e.h.b.data.TemperatureBean;
import app.logging.Logger2;
import health.DataItem;

import java.util.ArrayList;
import java.util.List;

public class DataParser {

    //呼吸率解析
    public static List<RespRateBean> parseBreathRate(List<DataItem> structs) {
        // Null rather than an empty list signals missing input, so callers must check for null.
        if (null == structs || structs.size() == 0) return null;

        List<RespRateBean> beanList = new ArrayList<>();
        List<Float> numList = new ArrayList<>();
        List<Integer> confidenceList = new ArrayList<>();
        List<Long> runTimeList = new ArrayList<>();

        // Duplicates are detected only against the previously kept item, so a repeated timestamp
        // is dropped only when it directly follows the same timestamp; equal timestamps separated
        // by another item are both kept.
        long lastTime = 0;
        for (DataItem struct : structs) {
            if (struct.getTimestamp() != lastTime) {
                Double numericBreathRate = (Double) struct.getNumericValues().get(600001047);
                // A single NaN rejects the whole batch: the method returns null at once and
                // discards the values already collected.
                if (numericBreathRate.isNaN()) {
                    Logger2.warn("DataTools", "呼吸率有NAN值.丢弃1这分钟的数据:" + struct);
                    return null;
                }
                Double confidence = ((Double) struct.getNumericValues().get(600001048));
                long runTime = struct.getTimestamp();
                numList.add(numericBreathRate.floatValue());
                // Confidence is truncated toward zero, so 87.9 becomes 87, while the rate itself
                // stays a float.
                confidenceList.add(confidence.intValue());
                runTimeList.add(runTime);
                lastTime = struct.getTimestamp();
            } else {
                Logger2.warn("DataTools", "呼吸率 有重复值.移除该数据");
            }
        }
        // The count is the number of kept samples and the start time is the first kept item's
        // timestamp. The three lists stay index-aligned because each kept item adds exactly one
        // entry to each.
        RespRateBean rriDataBean = new RespRateBean(numList.size(), confidenceList, numList, runTimeList.get(0));
        beanList.add(rriDataBean);
        return beanList;
    }

    /**
     * Concatenates the RRI and quality values of every item whose string holds two bracketed
     * groups into one bean. Unlike the numeric parsers, it has no duplicate check, and it returns
     * an empty list, not null, when no item matched.
     */
    public static List<RriDataBean> parseRri(List<DataItem> structs) {
        if (null == structs || structs.size() == 0) return null;
        Logger2.debug("DataTools", "processRriData structs.size=" + structs.size());
        List<RriDataBean> beanList = new ArrayList<>();
        List<Integer> rriList = new ArrayList<>();
        List<Integer> confidenceList = new ArrayList<>();
        List<Long> runTimeList = new ArrayList<>();

        for (DataItem struct : structs) {
            String vitalSignsArray = (String) struct.getStringValues().get(700001047);
            // Items without the "],[" separator add nothing and do not count toward the start
            // time.
            if (vitalSignsArray.contains("],[")) {
                String[] split = vitalSignsArray.split("],\\[");
                // For example, the first group "[800,810," loses its bracket to give "800,810,",
                // the trailing comma is cut to leave "800,810", and 800 and 810 are appended.
                String rriSplit = split[0].replaceAll("\\[", "");
                if (rriSplit.endsWith(",")) {
                    int index = rriSplit.lastIndexOf(",");
                    rriSplit = rriSplit.substring(0, index);
                }
                String[] rriS = rriSplit.split(",");
                for (String rri : rriS) {
                    // A non-numeric or empty piece makes parseInt throw NumberFormatException,
                    // which is not caught in this method.
                    rriList.add(Integer.parseInt(rri));
                }
                String qualitySplit = split[1].replaceAll("\\[", "");
                if (qualitySplit.endsWith(",")) {
                    int index = qualitySplit.lastIndexOf(",");
                    qualitySplit = qualitySplit.substring(0, index);
                }
                String[] qualityS = qualitySplit.split(",");
                for (String quality : qualityS) {
                    confidenceList.add(Integer.parseInt(quality));
                }
                long runTime = struct.getTimestamp();
                runTimeList.add(runTime);
            }
        }
        if (runTimeList.isEmpty()) return beanList;
        // The count covers all RRI values across all matching items, and the start time is the
        // timestamp of the first matching item.
        RriDataBean rriDataBean = new RriDataBean(rriList.size(), confidenceList, rriList, runTimeList.get(0));
        beanList.add(rriDataBean);
        return beanList;
    }

    /**
     * Every item overwrites the same builder, so the single-element list reflects the last item
     * that had a sleep-state string.
     */
    public static List<SleepStateBuilder> parseSleepState(List<DataItem> structs) {
        if (null == structs || structs.size() == 0) return null;
        List<SleepStateBuilder> beanList = new ArrayList<>();
        SleepStateBuilder sleepStateBean = new SleepStateBuilder();
        try {
            for (DataItem struct : structs) {
                String sleepstate = (String) struct.getStringValues().get(1200001047);

                if (null != sleepstate) {
                    sleepstate = sleepstate.replaceAll("]", "");
                    sleepstate = sleepstate.replaceAll("\\[", "");
                    // Expects at least four comma-separated integers once brackets are stripped,
                    // read as start time, end time, index and end type in that order. For example,
                    // "[10,20,3,1]" yields 10, 20, 3 and 1.
                    String[] split = sleepstate.split(",");
                    sleepStateBean.setStartTime(Integer.parseInt(split[0]));
                    sleepStateBean.setEndTime(Integer.parseInt(split[1]));
                    sleepStateBean.setIndex(Integer.parseInt(split[2]));
                    sleepStateBean.setEndType(Integer.parseInt(split[3]));
                    Logger2.info("DataTools", "睡眠参数 sleepStateBean=" + sleepStateBean);
                }
            }
        } catch (Exception e) {
            // Any parse error stops the loop but is only logged. The builder is still returned
            // with whatever fields earlier items set, or with its defaults.
            Logger2.info("DataTools", "睡眠解析异常:" + Log.getStackTraceString(e));
        }

        beanList.add(sleepStateBean);
        Logger2.info("DataTools", "structs" + structs.size() + ";睡眠beanList=" + beanList);


        return beanList;
    }

    // 解析血氧
    public static List<Spo2DataBean> parseBloodOxygen(List<DataItem> structs) {
        // Mirrors parseBreathRate, but the oxygen value is truncated to an int, so 97.6 becomes
        // 97.
        if (null == structs || structs.size() == 0) return null;

        List<Spo2DataBean> beanList = new ArrayList<>();
        List<Integer> numList = new ArrayList<>();
        List<Integer> confidenceList = new ArrayList<>();
        List<Long> runTimeList = new ArrayList<>();

        long lastTime = 0;
        for (DataItem struct : structs) {
            if (struct.getTimestamp() != lastTime) {
                Double spo2 = (Double) struct.getNumericValues().get(800001047);
                if (spo2.isNaN()) {
                    Logger2.warn("DataTools", "血氧有NAN值.丢弃1这分钟的数据:" + struct);
                    return null;
                }
                Double confidence = ((Double) struct.getNumericValues().get(800001048));
                long runTime = struct.getTimestamp();
                numList.add(spo2.intValue());
                confidenceList.add(confidence.intValue());
                runTimeList.add(runTime);
                lastTime = struct.getTimestamp();
            } else {
                Logger2.warn("DataTools", "血氧 有重复值.移除该数据");
            }
        }
        Spo2DataBean rriDataBean = new Spo2DataBean(numList.size(), confidenceList, numList, runTimeList.get(0));
        beanList.add(rriDataBean);
        return beanList;
    }

    /**
     * digitTypeId selects both the map keys and which pair of bean setters is filled: 900001 gives
     * body, 1000001 gives skin, and any other value falls through to ambient.
     */
    public static List<TemperatureBean> parseTemperature(int digitTypeId, List<DataItem> structs) {
        if (null == structs || structs.size() == 0) {
            return null;
        }

        List<TemperatureBean> beanList = new ArrayList<>();

        int numericKey;
        int confidenceKey;

        // Each key is the type id times 1000, plus 47 for the value or 48 for the confidence; for
        // example, 900001 yields 900001047 and 900001048.
        if (digitTypeId == 900001) {
            numericKey = 900001047;
            confidenceKey = 900001048;
        } else if (digitTypeId == 1000001) {
            numericKey = 1000001047;
            confidenceKey = 1000001048;
        } else {
            numericKey = 1100001047;
            confidenceKey = 1100001048;
        }

        // No duplicate filtering happens here: every item yields its own bean with its own
        // timestamp, so the output size equals the input size.
        for (DataItem struct : structs) {
            System.out.println("struct =" + struct);
            Double temperature = (Double) struct.getNumericValues().get(numericKey);
            Double tempConfidence = (Double) struct.getNumericValues().get(confidenceKey);
            long runTime = struct.getTimestamp();
            TemperatureBean temperatureBean = new TemperatureBean();

            if (digitTypeId == 900001) {
                // The temperature is truncated to an int, so 36.8 is stored as 36.
                temperatureBean.setBodyTemperature(temperature.intValue());
                temperatureBean.setBodyConfidence(tempConfidence.intValue());
            } else if (digitTypeId == 1000001) {
                temperatureBean.setSkinTemperature(temperature.intValue());
                temperatureBean.setSkinConfidence(tempConfidence.intValue());
            } else {
                temperatureBean.setAmbientTemperature(temperature.intValue());
                temperatureBean.setAmbientConfidence(tempConfidence.intValue());
            }

            temperatureBean.setStartTimestamp(runTime);
            beanList.add(temperatureBean);
        }

        Logger2.info("DataTools", "digitTypeId=" + digitTypeId + ";size=" + beanList.size() + ";温度beanList=" + beanList);

        return beanList;
    }
}
