/*
 * Turns recorded sensor packets into newline-delimited JSON files in the app cache directory, and
 * wraps each file path in an upload bean for acceleration, ECG or PPG data. Each create method
 * names a temp file after that channel's start time, builds the text with the matching private
 * builder and writes it. It then returns the bean carrying the group and account ids, or null on
 * failure. In every builder the first packet's device timestamp maps to the start time and later
 * packets keep their offset from it. For PPG and acceleration, samples within a packet also step
 * 10 apart.
 */
package com.study.vascular.network;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.sensor.ECG;
import com.huawei.hiresearch.common.model.metadata.schemas.standardfields.unitvalues.VoltageUnitValue;
import com.huawei.hiresearch.common.model.metadata.schemas.units.VoltageUnit;
import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.core.detect.RawData;
import com.study.vascular.persistence.bean.AccDataForHiResearch;
import com.study.vascular.persistence.bean.DetectOriginal;
import com.study.vascular.persistence.bean.EcgDataForHiResearch;
import com.study.vascular.persistence.bean.PpgDataForHiResearch;
import com.study.vascular.utils.CollectionUtils;
import com.study.vascular.utils.FileUtils;
import com.study.vascular.utils.GsonUtils2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据上传到hiresearch的工厂
 */
public class UploadDataFactory {

    /**
     * The tag comes from HiResearchUploader, so log entries from this class appear under that
     * name.
     */
    private static final String logTag = HiResearchUploader.class.getSimpleName();
    //转换为json数组用
    private static final Type listType = new TypeToken<List<Double>>() {
    }.getType();

    public static AccDataForHiResearch createAccUpload(List<RawData> rawDataList, DetectOriginal originalData){
        long time = originalData.getAccStartTime();
        String fileHead = "upload_acc_original_data_" + time;
        try {
            // createTempFile with a null suffix gives a name ending in .tmp. The prefix carries
            // the start time, and Java adds a random part so names stay unique.
            File dataFile = File.createTempFile(fileHead, null, Utils.getApp().getCacheDir());
            String accData = buildAccJsonLines(rawDataList, originalData.getAccStartTime());
            // getBytes uses the platform default charset. If the write reports failure, the method
            // falls through and returns null.
            boolean saved = FileUtils.writeBytesToFile(accData.getBytes(), dataFile);
            if(saved){
                // The bean stores the canonical path, so later readers get an absolute, resolved
                // path to the cache file.
                AccDataForHiResearch accUpload = new AccDataForHiResearch(time, originalData.getGroupId(), dataFile.getCanonicalPath());
                accUpload.setExternalid(originalData.getAccountId());
                LogUtils.i(logTag, "生成acc文件成功，time:" + time);
                return accUpload;
            }
        } catch (IOException e) {
            LogUtils.w(logTag, "生成acc文件失败");
        }
        // Null means either the write failed or an IOException occurred; callers must check for it
        // before uploading.
        return null;
    }

    public static EcgDataForHiResearch createEcgUpload(List<RawData> rawDataList, DetectOriginal originalData){
        long time = originalData.getEcgStartTime();
        String fileHead = "upload_ecg_original_data_" + time;
        try {
            File dataFile = File.createTempFile(fileHead, null, Utils.getApp().getCacheDir());
            String ecgData = buildEcgJsonLines(rawDataList, originalData.getEcgStartTime());
            boolean saved = FileUtils.writeBytesToFile(ecgData.getBytes(), dataFile);
            if(saved){
                EcgDataForHiResearch ecgUpload = new EcgDataForHiResearch(time, originalData.getGroupId(), dataFile.getCanonicalPath());
                ecgUpload.setExternalid(originalData.getAccountId());
                LogUtils.i(logTag, "生成ecg文件成功，time:" + time);
                // Lists every file name in the cache directory, not just the file created here.
                LogUtils.i(logTag, "生成ecg文件成功，path:" + Arrays.toString(dataFile.getParentFile().list()));
                return ecgUpload;
            }
        } catch (IOException e) {
            LogUtils.w(logTag, "生成ecg文件失败");
        }
        return null;
    }

    public static PpgDataForHiResearch createPpgUpload(List<RawData> rawDataList, DetectOriginal originalData){
        long time = originalData.getPpgStartTime();
        String fileHead = "upload_ppg_original_data_" + time;
        try {
            File dataFile = File.createTempFile(fileHead, null, Utils.getApp().getCacheDir());
            String ppgFileContent = buildPpgJsonLines(rawDataList, originalData.getPpgStartTime());
            boolean saved = FileUtils.writeBytesToFile(ppgFileContent.getBytes(), dataFile);
            if(saved){
                PpgDataForHiResearch ppgUpload = new PpgDataForHiResearch(time, originalData.getGroupId(), dataFile.getCanonicalPath());
                ppgUpload.setExternalid(originalData.getAccountId());
                LogUtils.i(logTag, "生成ppg文件成功，time:" + time);
                return ppgUpload;
            }
        } catch (IOException e) {
            LogUtils.w(logTag, "生成ppg文件失败");
        }
        return null;
    }


    private static String buildEcgJsonLines(List<RawData> rawDataList, long ctime){
        StringBuilder ecgSb = new StringBuilder();
        long firstEcgTimeStamp = 0L;
        // Unlike the PPG and acceleration builders, empty packets are not skipped: every packet
        // goes to ECG.Builder and yields one line.
        for(RawData rawData : rawDataList){
            List<Integer> ecgData = rawData.ecgData;

            // Zero means "unset", so the first packet with a non-zero timestamp becomes the
            // baseline. Example: start 1000 and packet stamps 5000 and 5040 give timeFrames 1000
            // and 1040.
            if(0 == firstEcgTimeStamp){
                firstEcgTimeStamp = rawData.ecgTimeStamp;
            }
            long ecgTimeDelta = (rawData.ecgTimeStamp - firstEcgTimeStamp);
            //时间帧 = 起始时间 + 与第一个数据包的时间差
            long timeFrame = ctime + ecgTimeDelta;

            List<Double> ecgDataInVoltUnit = new ArrayList<>(ecgData.size());
            for(Integer ecgS : ecgData){
                ecgDataInVoltUnit.add(ecgS.doubleValue());
            }
            List<VoltageUnitValue> tempData = new ArrayList<>(ecgDataInVoltUnit.size());
            for (Double v : ecgDataInVoltUnit){
                // Raw integers are tagged as nV_OF_VOLTAGE without scaling, and the whole packet
                // is serialised by fastjson as one ECG object.
                tempData.add(new VoltageUnitValue(v, VoltageUnit.nV_OF_VOLTAGE));
            }
            ECG.Builder ecgBuilder = new ECG.Builder(tempData);
            String ecgSToPersist = JSON.toJSONString(ecgBuilder.setTimeFrame(timeFrame).build());
            ecgSb.append(ecgSToPersist);
            ecgSb.append(System.lineSeparator());
        }
        return ecgSb.toString();
    }

    public static String buildGreenLightJsonLines(String greenLightData, long ctime){
        // Gson returns null for null input, and the check below then leaves the output empty.
        List<Double> ppgs = GsonUtils2.getGson().fromJson(greenLightData, listType);
        StringBuilder ppgSb = new StringBuilder();
        if(ppgs!=null) {
            long index = ctime;
            for(int pIndex = 0; pIndex < ppgs.size(); pIndex++) {
                // Each sample gets its own line, with timestamps ctime, ctime+10 and so on.
                // Example: "[1.5,2.0]" with ctime 100 gives values 1.5 and 2.0 at 100 and 110.
                String ppgSToPersist = String.format("{\"greenLight\":[%s],\"timeFrame\":{\"timestamp\":%s}}", ppgs.get(pIndex), index);
                index += 10;
                ppgSb.append(ppgSToPersist);
                ppgSb.append(System.lineSeparator());
            }
        }
        return ppgSb.toString();
    }

    private static String buildPpgJsonLines(List<RawData> rawDataList, long ctime){
        StringBuilder ppgSb = new StringBuilder();
        long firstPpgTimeStamp = 0L;
        for(RawData rawData : rawDataList){
            List<Integer> ppgs = rawData.ppgData;
            // Packets that CollectionUtils.isEmpty reports as empty are skipped before the
            // baseline is set, so they never become the reference.
            if(CollectionUtils.isEmpty(ppgs)) {
                continue;
            }

            //处理时间偏差。第一个数据以ctime为准，后面的都以第一个的时间为准，保持和第一个的相对偏差
            if(0 == firstPpgTimeStamp){
                firstPpgTimeStamp = rawData.ppgTimeStamp;
            }
            long ppgTimeDelta = (rawData.ppgTimeStamp - firstPpgTimeStamp);

            long timeFrame = ctime + ppgTimeDelta;

            // Samples start at the packet's timeFrame and step by 10. Example: ctime 2000 and two
            // three-sample packets stamped 300 and 340 give 2000, 2010, 2020, then 2040, 2050,
            // 2060.
            for(int pIndex = 0; pIndex < ppgs.size(); pIndex++) {
                String ppgSToPersist = String.format("{\"greenLight\":[%s],\"timeFrame\":{\"timestamp\":%s}}", ppgs.get(pIndex), timeFrame);
                timeFrame += 10;
                ppgSb.append(ppgSToPersist);
                ppgSb.append(System.lineSeparator());
            }
        }
        return ppgSb.toString();
    }

    private static String buildAccJsonLines(List<RawData> rawDataList, long ctime){
        StringBuilder accSb = new StringBuilder();
        long firstTimeStamp = 0L;
        for(RawData rawData : rawDataList){
            List<Integer> accDataOri = rawData.accData;

            // Same skip-before-baseline rule as the PPG builder.
            if(CollectionUtils.isEmpty(accDataOri)){
                continue;
            }

            //处理时间偏差。第一个数据以ctime为准，后面的都以第一个的时间为准，保持和第一个的相对偏差
            if(0 == firstTimeStamp){
                firstTimeStamp = rawData.accTimeStamp;
            }
            long accTimeDelta = (rawData.accTimeStamp - firstTimeStamp);

            long timeFrame = ctime + accTimeDelta;

            //原始数据除以4096换算为g
            String accX, accY, accZ, accT;
            int singlePkgDataLen = 3;
            // Values come as x, y, z triples. Example: with 7 values, triples start at 0 and 3. At
            // index 6 the check 6+2 >= 7 ends the loop, and the lone trailing value is dropped.
            for(int dataIndex = 0; dataIndex < accDataOri.size(); dataIndex += singlePkgDataLen){
                //本组x、y、z数据不完整时结束
                if(dataIndex + (singlePkgDataLen - 1) >= accDataOri.size()){
                    break;
                }

                // Dividing by 4096.0 forces floating-point division, so a raw 2048 becomes "0.5".
                accX = "" + (accDataOri.get(dataIndex) / 4096.0);
                accY = "" + (accDataOri.get(dataIndex + 1) / 4096.0);
                accZ = "" + (accDataOri.get(dataIndex + 2) / 4096.0);
                accT = "" + timeFrame;
                // Each triple is stamped 10 after the previous one, starting from the packet's
                // timeFrame.
                timeFrame += 10;
                String accuracyData = String.format("{\"acceleration_x\":{\"unit\":\"g\",\"value\":%s},\"acceleration_y\":{\"unit\":\"g\",\"value\":%s},\"acceleration_z\":{\"unit\":\"g\",\"value\":%s},\"timeFrame\":{\"timestamp\":%s}}", accX, accY, accZ, accT);

                accSb.append(accuracyData);
                accSb.append(System.lineSeparator());
            }
        }
        return accSb.toString();
    }
}
