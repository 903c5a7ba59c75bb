// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
// PPG band filter (0.5-8 Hz, 100 Hz) chunk by chunk; a per-second status from the signals it is given (kept for
// the end); at the end the PWV: median pulse transit time from the ECG R peak (500 Hz) to the foot of the PPG
// upstroke (intersecting tangents; the PPG rises with the pulse), over an arm length of 0.4 x height (half the
// arm span less the hand), weighed with the PWV history; the stiffness class and the mean heart rate.
package com.example.createvascularalg.alg;

import com.example.createecgfilter.Biquad;
import com.example.createvascularalg.bean.EcgRawData;
import com.example.createvascularalg.bean.InputDataOneSec;
import com.example.createvascularalg.bean.PersonInfoBean;
import com.example.createvascularalg.bean.PpgFiltRstBean;
import com.example.createvascularalg.bean.PpgRawData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardiovascularAlg {
    private static final CardiovascularAlg INSTANCE = new CardiovascularAlg();
    private static final double ECG_FS = 500;
    private static final double PPG_FS = 100;
    // used when no person info was set: an average adult height, cm
    private static final int DEFAULT_HEIGHT = 170;
    private static final Gson GSON = new Gson();

    private static PersonInfoBean person;
    private static List<Float> history = new ArrayList<>();
    private static float avg14d;
    private static int errorCode;
    private static Biquad ppgHighPass;
    private static Biquad ppgLowPass;
    private static boolean ppgSettled;
    private static boolean started;
    private static long startTime;
    private static final List<Double> ecg = new ArrayList<>();
    private static final List<Double> ecgTime = new ArrayList<>();
    private static final List<Double> ppg = new ArrayList<>();
    private static final List<Double> ppgTime = new ArrayList<>();

    private CardiovascularAlg() {
    }

    public static CardiovascularAlg getInstance() {
        return INSTANCE;
    }

    public static String getAlgVersion() {
        return "CardiovascularAlg stand-in 1.0";
    }

    /** Returns 1, or 0 when the JSON holds no height. */
    public static synchronized int setPersonalInfo(String personJson) {
        PersonInfoBean info = parse(personJson, PersonInfoBean.class);
        if (info == null || info.getHeight() <= 0) {
            return 0;
        }
        person = info;
        return 1;
    }

    /** Starts a measurement. hand: 1 left, 0 right; historyPwvJson: a JSON list of PWVs, or "{}". 0 = failure. */
    public static synchronized int AlgInitPara(int hand, String historyPwvJson, float avg14d) {
        if (hand != 0 && hand != 1) {
            return 0;
        }
        CardiovascularAlg.avg14d = avg14d;
        history = new ArrayList<>();
        try {
            JsonElement json = JsonParser.parseString(historyPwvJson == null ? "" : historyPwvJson);
            if (json.isJsonArray()) {
                for (JsonElement item : json.getAsJsonArray()) {
                    history.add(item.getAsFloat());
                }
            }
        } catch (RuntimeException e) {
            history.clear();
        }
        errorCode = 0;
        ppgHighPass = Biquad.highPass(PPG_FS, 0.5);
        ppgLowPass = Biquad.lowPass(PPG_FS, 8);
        ppgSettled = false;
        started = false;
        ecg.clear();
        ecgTime.clear();
        ppg.clear();
        ppgTime.clear();
        return 1;
    }

    public static synchronized String getFiltPpgData(String ppgRawJson) {
        PpgRawData raw = parse(ppgRawJson, PpgRawData.class);
        List<Double> filtered = new ArrayList<>();
        if (raw != null && raw.getPpgSignalS() != null) {
            if (ppgHighPass == null) {
                ppgHighPass = Biquad.highPass(PPG_FS, 0.5);
                ppgLowPass = Biquad.lowPass(PPG_FS, 8);
            }
            for (Integer value : raw.getPpgSignalS()) {
                double x = value == null ? 0 : value;
                if (!ppgSettled) {
                    ppgHighPass.settle(x);
                    ppgLowPass.settle(0);
                    ppgSettled = true;
                }
                filtered.add(ppgLowPass.step(ppgHighPass.step(x)));
            }
        }
        return GSON.toJson(new PpgFiltRstBean(filtered));
    }

    /**
     * Takes one second of frames. 0 = ok; 1 = abnormal, getErrorCode() tells why (1 no PPG pulse, 2 no R waves,
     * 3 poor ECG grades, 4 irregular rhythm); -1 = unreadable input.
     */
    public static synchronized int getRealTimeStatus(String oneSecJson, int measureType) {
        InputDataOneSec input = parse(oneSecJson, InputDataOneSec.class);
        if (input == null || input.getRawDataList() == null) {
            return -1;
        }
        for (EcgRawData frame : input.getRawDataList()) {
            append(frame);
        }
        errorCode = checkSecond(input.getEcgQuality());
        return errorCode == 0 ? 0 : 1;
    }

    public static synchronized int getErrorCode() {
        return errorCode;
    }

    /** {"errorCode":0,"algRstData":{"pwvDataOri","pwvData","stiffnessType","averHeartRate"}}; errorCode 2 = too few beats. */
    public static synchronized String getAlgRst() {
        JsonObject out = new JsonObject();
        List<Double> ptts = new ArrayList<>();
        List<Double> rrs = new ArrayList<>();
        if (ecg.size() >= 5 * ECG_FS && ppg.size() >= 5 * PPG_FS) {
            List<Integer> peaks = rPeaks(qrs(toArray(ecg)));
            double[] ppgFiltered = Biquad.filtfilt(toArray(ppg), PPG_FS, 0.5, 8);
            double[] ppgTimes = toArray(ppgTime);
            for (int k = 0; k + 1 < peaks.size(); k++) {
                double r = ecgTime.get(peaks.get(k));
                double next = ecgTime.get(peaks.get(k + 1));
                rrs.add(next - r);
                double ptt = footTime(ppgFiltered, ppgTimes, r, Math.min(r + 500, next)) - r;
                if (ptt > 30 && ptt < 450) {
                    ptts.add(ptt);
                }
            }
        }
        if (ptts.size() < 5) {
            out.addProperty("errorCode", 2);
            return out.toString();
        }
        int height = person != null ? person.getHeight() : DEFAULT_HEIGHT;
        double pwvOri = 0.4 * height / 100 / (median(ptts) / 1000);
        double reference = history.isEmpty() ? avg14d : mean(history);
        double pwv = reference > 0 ? 0.8 * pwvOri + 0.2 * reference : pwvOri;
        JsonObject data = new JsonObject();
        data.addProperty("pwvDataOri", round2(pwvOri));
        data.addProperty("pwvData", round2(pwv));
        data.addProperty("stiffnessType", pwv < 8 ? 1 : pwv < 10 ? 2 : 3);
        data.addProperty("averHeartRate", Math.round(60000 / mean(rrs)));
        out.addProperty("errorCode", 0);
        out.add("algRstData", data);
        return out.toString();
    }

    private static void append(EcgRawData frame) {
        if (!started) {
            startTime = frame.getEcgTimeStamp();
            started = true;
        }
        List<Integer> ecgSignal = frame.getEcgSignalS();
        for (int i = 0; ecgSignal != null && i < ecgSignal.size(); i++) {
            ecg.add(ecgSignal.get(i) / 1000.0);
            ecgTime.add(frame.getEcgTimeStamp() - startTime + i * 1000 / ECG_FS);
        }
        List<Integer> ppgSignal = frame.getPpgSignalS();
        for (int i = 0; ppgSignal != null && i < ppgSignal.size(); i++) {
            ppg.add((double) ppgSignal.get(i));
            ppgTime.add(frame.getPpgTimeStamp() - startTime + i * 1000 / PPG_FS);
        }
    }

    private static int checkSecond(List<Integer> qualities) {
        if (ppg.size() >= PPG_FS) {
            double[] raw = toArray(ppg.subList(Math.max(0, ppg.size() - 200), ppg.size()));
            double[] filtered = Biquad.filtfilt(raw, PPG_FS, 0.5, 8);
            double min = Arrays.stream(filtered).min().getAsDouble();
            double max = Arrays.stream(filtered).max().getAsDouble();
            if (max - min < Math.max(1, 1e-4 * Math.abs(mean(raw)))) {
                return 1;
            }
        }
        if (qualities != null && qualities.stream().filter(q -> q >= 2).count() * 2 > qualities.size()) {
            return 3;
        }
        if (ecg.size() >= 3 * ECG_FS) {
            double[] window = qrs(toArray(ecg.subList(ecg.size() - (int) (3 * ECG_FS), ecg.size())));
            List<Integer> peaks = rPeaks(window);
            double rms = Math.sqrt(Arrays.stream(window).map(v -> v * v).average().getAsDouble());
            List<Double> heights = new ArrayList<>();
            for (int peak : peaks) {
                heights.add(window[peak]);
            }
            if (peaks.size() < 2 || median(heights) < 3 * rms) {
                return 2;
            }
            List<Integer> all = rPeaks(qrs(toArray(ecg)));
            List<Double> rrs = new ArrayList<>();
            for (int k = Math.max(0, all.size() - 6); k + 1 < all.size(); k++) {
                rrs.add(ecgTime.get(all.get(k + 1)) - ecgTime.get(all.get(k)));
            }
            if (rrs.size() >= 5) {
                double rr = median(rrs);
                for (double item : rrs) {
                    if (Math.abs(item - rr) > 0.25 * rr) {
                        return 4;
                    }
                }
            }
        }
        return 0;
    }

    // ECG band of the QRS (5-25 Hz, zero phase), turned so that the R waves point up
    private static double[] qrs(double[] signal) {
        double[] filtered = Biquad.filtfilt(signal, ECG_FS, 5, 25);
        if (-percentile(filtered, 0.005) > percentile(filtered, 0.995)) {
            for (int i = 0; i < filtered.length; i++) {
                filtered[i] = -filtered[i];
            }
        }
        return filtered;
    }

    // R peaks: the top within 100 ms after each rise over 0.4 of the record's high level, 250 ms apart at least
    private static List<Integer> rPeaks(double[] qrs) {
        List<Integer> peaks = new ArrayList<>();
        double threshold = 0.4 * percentile(qrs, 0.995);
        int i = 0;
        while (i < qrs.length) {
            if (qrs[i] > threshold) {
                int peak = i;
                for (int j = i; j < Math.min(qrs.length, i + (int) (0.1 * ECG_FS)); j++) {
                    if (qrs[j] > qrs[peak]) {
                        peak = j;
                    }
                }
                peaks.add(peak);
                i = peak + (int) (0.25 * ECG_FS);
            } else {
                i++;
            }
        }
        return peaks;
    }

    // foot of the steepest PPG upstroke in (from + 20 ms, to): the tangent there meets the minimum before it
    private static double footTime(double[] ppgFiltered, double[] times, double from, double to) {
        int best = -1;
        double bestSlope = 0;
        for (int j = 1; j + 1 < ppgFiltered.length && times[j] < to; j++) {
            if (times[j] <= from + 20) {
                continue;
            }
            double slope = (ppgFiltered[j + 1] - ppgFiltered[j - 1]) / (times[j + 1] - times[j - 1]);
            if (slope > bestSlope) {
                bestSlope = slope;
                best = j;
            }
        }
        if (best < 0) {
            return Double.NaN;
        }
        double min = ppgFiltered[best];
        for (int j = best; j >= 0 && times[j] >= Math.max(from, times[best] - 300); j--) {
            min = Math.min(min, ppgFiltered[j]);
        }
        return times[best] - (ppgFiltered[best] - min) / bestSlope;
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static double[] toArray(List<Double> list) {
        double[] array = new double[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    private static double percentile(double[] values, double q) {
        double[] sorted = values.clone();
        Arrays.sort(sorted);
        return sorted.length == 0 ? 0 : sorted[(int) (q * (sorted.length - 1))];
    }

    private static double median(List<Double> values) {
        List<Double> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        return sorted.isEmpty() ? 0 : sorted.get(sorted.size() / 2);
    }

    private static double mean(List<? extends Number> values) {
        double sum = 0;
        for (Number value : values) {
            sum += value.doubleValue();
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static double mean(double[] values) {
        return Arrays.stream(values).average().orElse(0);
    }

    private static float round2(double value) {
        return (float) (Math.round(value * 100) / 100.0);
    }
}
