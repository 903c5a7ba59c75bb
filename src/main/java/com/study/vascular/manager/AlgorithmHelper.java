/*
 * Connects stored measurements and the user profile to the CardiovascularAlg engine. initAlgorithm
 * rebuilds historyPwvJson from yesterday's last daily average and today's results that share the
 * current profile, then passes it to AlgInitPara with a 14-day mean of daily averages.
 * syncPersonalInfo pushes sex, age, height and weight to the engine, and queryRealTimeStatus
 * forwards live input. runMeasurement logs input and output to files named by timestamp and
 * profile, then turns the engine's JSON result into an OutPutRstBean.
 */
package com.study.vascular.manager;

import com.example.createvascularalg.alg.CardiovascularAlg;
import com.example.createvascularalg.bean.PersonInfoBean;
import com.google.gson.Gson;
import com.study.common.log.LogUtils;
import com.study.vascular.core.detect.OutPutRstBean;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.utils.DateUtils2;
import com.study.vascular.utils.FileLogger;
import com.study.vascular.utils.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

public class AlgorithmHelper {
    private static AlgorithmHelper instance;

    private String historyPwvJson = "";

    private AlgorithmHelper() {
    }

    public static AlgorithmHelper getInstance() {
        synchronized (AlgorithmHelper.class) {
            if (instance == null) {
                instance = new AlgorithmHelper();
            }

            return instance;
        }
    }

    /**
     * 计算历史数据的平均值
     */
    private float computeHistoryAvg(List<DayDetect> dayDetectList) {
        float historyAvg = 0;

        if (dayDetectList != null && !dayDetectList.isEmpty()) {
            int historyCount = dayDetectList.size();

            for (DayDetect dayDetect : dayDetectList) {
                historyAvg += dayDetect.getAvg();
            }
            // Plain mean of each day's avg: 8.0, 9.0 and 10.0 give 27 / 3 = 9.0; a null or empty
            // list skips the division and yields 0.
            historyAvg /= historyCount;
        }

        LogUtils.d("AlgHelper", "getHistoryAvg: " + historyAvg);
        return historyAvg;
    }

    private String getPersonInfoKey() {
        String key = "";

        UserInfoBean userInfo = getUserInfo2();
        if (null != userInfo) {
            // Sex, age, height and weight joined by underscores, e.g. 1, 30, 170 and 65 give
            // "1_30_170_65"; with no user the key stays empty. initAlgorithm compares it with
            // stored results to detect a profile change.
            key = userInfo.getSex() + "_" + userInfo.getAge()
                    + "_" + userInfo.getHeight() + "_" + userInfo.getBodyweight();
        }

        LogUtils.i("AlgHelper", "getInfo " + key);
        return key;
    }

    private UserInfoBean getUserInfo2() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    /**
     * Only drops the singleton reference; the next getInstance builds a new helper whose
     * historyPwvJson starts empty.
     */
    public void resetInstance() {
        instance = null;
    }

    public OutPutRstBean runMeasurement(String input) {
        // The input and output file names share this one timestamp and profile key, so each input
        // log pairs with its output log.
        String date = DateUtils2.formatDate(System.currentTimeMillis(),"yyyy-MM-dd_HH-mm-ss") + "_";
        String personInfo = getPersonInfoKey();
        String inFileName = "input_" + date + personInfo;
        FileLogger.getInstance().writeToFile(inFileName, input);
        LogUtils.i("AlgHelper", "input_inFileName " + inFileName);

        int errorCode = getErrorCode();
        OutPutRstBean rstBean;
        // A non-zero engine error code skips fetching the result and returns a bean carrying that
        // code with null result data.
        if (0 == errorCode) {
            String algRst = CardiovascularAlg.getInstance().getAlgRst();
            LogUtils.i("AlgHelper", "output_algRst " + algRst);

            String resultFileName = "output_" + date + personInfo;
            FileLogger.getInstance().writeToFile(resultFileName, algRst);
            LogUtils.i("AlgHelper", "getMeasureRst --------- writeToFile ");

            if (null == algRst || algRst.length() <= 0) {
                LogUtils.i("AlgHelper", "result == null");
                rstBean = new OutPutRstBean();
            } else {
                Gson gson = new Gson();
                rstBean = gson.fromJson(algRst, OutPutRstBean.class);
            }
        } else {
            rstBean = new OutPutRstBean();
            rstBean.setErrorCode(errorCode);
            rstBean.setAlgRstData(null);
        }

        return rstBean;
    }

    public int getErrorCode() {
        return CardiovascularAlg.getInstance().getErrorCode();
    }

    public int queryRealTimeStatus(String input,int measureType) {
        return CardiovascularAlg.getInstance().getRealTimeStatus(input,measureType);
    }

    public String getHistoryPwv() {
        return historyPwvJson;
    }

    public int initAlgorithm(int initParam) {
        historyPwvJson = "";
        long todayStart = DateUtils2.startOfDay(System.currentTimeMillis());
        List<DetectResult> detectResultList = new ArrayList<>(0);
        List<Float> historyPwvList = new ArrayList<>(0);
        // 86400000 ms is one day, so this queries from the start of yesterday; its last daily
        // record, if any, goes before today's results and is kept only if its profile matches.
        DayDetect yesterdayLast = DayDetectManager.getInstance().queryYesterdayLast(UserInfoManager.getInstance().getAccountId(),
                todayStart - 86400000L);

        if (null != yesterdayLast) {
            detectResultList.add(new DetectResult(yesterdayLast.getAvg(), yesterdayLast.getUserInfo()));
        } else {
            LogUtils.i("AlgHelper", "没有昨日日统计数据");
        }

        List<DetectResult> userDetectResult = DetectResultManager.getInstance().
                queryBetween(todayStart, System.currentTimeMillis());
        detectResultList.addAll(userDetectResult);
        // Walks from the newest result backwards while the profile stays the same: the newest must
        // match the current key, and each earlier one must match the one after it. For keys [A, B,
        // B] with current key B it collects indexes 2 and 1, then stops at index 0.
        if (detectResultList.size() > 0) {
            //若添加或者变更了性别，年龄，身高体重等，则历史数据重新开始统计
            for (int i = detectResultList.size(); i > 0; i--) {
                if (i == detectResultList.size()) {
                    if (!detectResultList.get(i - 1).getUserInfo().equals(getPersonInfoKey())) {
                        break;
                    }
//                如果不与前一条比较，而是与当前人信息作比较
                    historyPwvList.add(detectResultList.get(i - 1).getVelocity());
                } else if (detectResultList.get(i).getUserInfo().equals(detectResultList.get(i - 1).getUserInfo())) {
                    historyPwvList.add(detectResultList.get(i - 1).getVelocity());
                } else {
                    break;
                }
            }
        }

        List<Float> needList = new ArrayList<>(0);
        if (historyPwvList.size() > 0) {
            // historyPwvList is newest-first, so it is reversed to chronological order before
            // being serialized as a JSON array.
            for (int i = historyPwvList.size(); i > 0; i--) {
                needList.add(historyPwvList.get(i - 1));
            }

            Gson gson = new Gson();
            historyPwvJson = gson.toJson(needList);
            LogUtils.i("AlgHelper", "历史数据:" + historyPwvJson);
        } else {
            LogUtils.i("AlgHelper", "数据为空");
        }

        LogUtils.i("AlgHelper", "historyPwv:" + historyPwvJson);
        FileLogger.getInstance().writeLog(historyPwvJson, 6);
        // 1209600000 ms is 14 days, so the mean passed to the engine covers the last two weeks of
        // daily records.
        long start = System.currentTimeMillis() - 1209600000L;
        long end = System.currentTimeMillis();
        List<DayDetect> dayDetectList = DayDetectManager.getInstance().getDataBetween(start, end);
        // When no history matched, the engine gets "{}" instead of an empty string.
        return CardiovascularAlg.getInstance().AlgInitPara(initParam, historyPwvJson.isEmpty() ? "{}" :
                historyPwvJson, computeHistoryAvg(dayDetectList));
    }

    public void syncPersonalInfo() {
        UserInfoBean info = getUserInfo2();
        LogUtils.i("AlgHelper", "setPersonalInfo info " + info);
        if (null == info) return;

        PersonInfoBean bean = new PersonInfoBean(info.getSex(), info.getAge(), info.getHeight(), info.getBodyweight());

        int result = CardiovascularAlg.getInstance().setPersonalInfo(GsonUtils2.getGson().toJson(bean));
        LogUtils.i("AlgHelper", "setPersonalInfo bean " + bean + " result " + result);
    }
}
