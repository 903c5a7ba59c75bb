// Stand-in for the native ECG filter library (com.example.createecgfilter, a JNI .aar that cannot be had).
// Band filter (0.5-40 Hz) of the 100 ms ECG chunks (500 Hz, mV), carried over from chunk to chunk, with a
// quality grade per chunk from the last 2 s of filtered ECG and the chunk's ACC; results in the library's JSON.
package com.example.createecgfilter;

import com.example.createecgfilter.bean.AccSignal;
import com.example.createecgfilter.bean.EcgFilterResBuffer;
import com.example.createecgfilter.bean.EcgRawData;
import com.example.createecgfilter.bean.EcgSaveDataBean;
import com.example.createecgfilter.bean.OutPutRstBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgFilterAlg {
    private static final EcgFilterAlg INSTANCE = new EcgFilterAlg();
    private static final double FS = 500;
    private static final int WINDOW = 1000;
    private static final Gson GSON = new Gson();

    private static Biquad highPass;
    private static Biquad lowPass;
    private static boolean settled;
    private static final ArrayDeque<Double> window = new ArrayDeque<>();
    private static List<Double> unsaved = new ArrayList<>();

    private EcgFilterAlg() {
    }

    public static EcgFilterAlg getInstance() {
        return INSTANCE;
    }

    public static String getAlgVersion() {
        return "EcgFilterAlg stand-in 1.0";
    }

    /** hand: 1 left, 0 right. Returns 1, or 0 for an unknown hand. */
    public static synchronized int ecgFilterInit(int hand) {
        if (hand != 0 && hand != 1) {
            return 0;
        }
        highPass = Biquad.highPass(FS, 0.5);
        lowPass = Biquad.lowPass(FS, 40);
        settled = false;
        window.clear();
        unsaved = new ArrayList<>();
        return 1;
    }

    /** Filters one chunk; flag 0 is the only mode the app uses. */
    public static synchronized String getEcgFilterAlgRst(String ecgRawJson, int flag) {
        EcgRawData raw;
        try {
            raw = GSON.fromJson(ecgRawJson, EcgRawData.class);
        } catch (JsonParseException e) {
            raw = null;
        }
        if (raw == null || highPass == null) {
            return GSON.toJson(new OutPutRstBean(1, null));
        }
        List<Double> ecg = raw.getEcgData();
        if (ecg == null || ecg.isEmpty()) {
            return GSON.toJson(new OutPutRstBean(5, null));
        }
        List<Double> filtered = new ArrayList<>(ecg.size());
        if (!settled) {
            // on the first chunk's baseline (its median): its first sample may sit on a wave, and settling there would
            // ring a step of the wave's height through the 2 s quality window
            highPass.settle(median(ecg));
            lowPass.settle(0);
            settled = true;
        }
        for (Double value : ecg) {
            double x = value == null ? 0 : value;
            double y = lowPass.step(highPass.step(x));
            filtered.add(y);
            window.addLast(y);
            if (window.size() > WINDOW) {
                window.removeFirst();
            }
        }
        unsaved = new ArrayList<>(filtered);
        return GSON.toJson(new OutPutRstBean(0, new EcgFilterResBuffer(filtered, grade(raw.getAccData()))));
    }

    /** The filtered ECG of the last chunk, once (an empty list until the next chunk). */
    public static synchronized String getEcgSaveFilterAlgRst() {
        List<Double> save = unsaved;
        unsaved = new ArrayList<>();
        return GSON.toJson(new EcgSaveDataBean(save));
    }

    private static double median(List<Double> values) {
        double[] sorted = new double[values.size()];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = values.get(i) == null ? 0 : values.get(i);
        }
        Arrays.sort(sorted);
        return sorted[sorted.length / 2];
    }

    // 0-2: R waves stand out of the signal (crest factor); 3 flat (no contact); 4 overloaded; 5 noise; 6 motion
    private static int grade(List<AccSignal> acc) {
        if (isMoving(acc)) {
            return 6;
        }
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, sum = 0, sumSq = 0;
        for (double v : window) {
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
            sumSq += v * v;
        }
        int n = window.size();
        if (max - min < 0.05) {
            return 3;
        }
        if (max - min > 8) {
            return 4;
        }
        double mean = sum / n;
        double rms = Math.sqrt(Math.max(sumSq / n - mean * mean, 1e-12));
        double crest = Math.max(max - mean, mean - min) / rms;
        if (crest >= 5) {
            return 0;
        }
        if (crest >= 4.5) {
            return 1;
        }
        return crest >= 4 ? 2 : 5;
    }

    // the arm moves when the ACC magnitude varies by more than a fifth of its mean within the chunk
    private static boolean isMoving(List<AccSignal> acc) {
        if (acc == null || acc.size() < 2) {
            return false;
        }
        double sum = 0, sumSq = 0;
        for (AccSignal signal : acc) {
            double m = signal.magnitude();
            sum += m;
            sumSq += m * m;
        }
        double mean = sum / acc.size();
        double std = Math.sqrt(Math.max(sumSq / acc.size() - mean * mean, 0));
        return mean > 0 && std > 0.2 * mean;
    }
}
