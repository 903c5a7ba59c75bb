/*
 * Computes an amplitude for a signal by cutting it into fixed-length segments and averaging the
 * segments' peaks and troughs.
 */
package com.study.vascular.logic.helper;

import com.study.common.log.LogUtils;

import java.util.List;

/**
 * 心电测量计算
 */
public class EcgDetectHelper {

    private double average(double[] value) {
        double sum = 0;
        for (double v : value) {
            sum += v;
        }

        return sum / value.length;
    }

    /**
     * 将心电数据分段，返回各段最大值的均值与各段最小值的均值之差
     *
     * @param data 心电数据
     * @param sum  每段长度为其五分之一
     * @return 变化幅度
     */
    public double range(List<Double> data, int sum) {
        // Segment length is a fifth of sum. With sum 50 and 35 samples, len is 10 and chunks is 3,
        // so samples 30 to 34 are left out.
        int len = sum / 5;
        double maximum = 0, minimum = 0;
        if (data != null && data.size() > 0) {
            int chunks = data.size() / len;
            // With fewer samples than one segment, the overall extremes are used, starting from
            // zero, so maximum is at least 0 and minimum at most 0.
            if (chunks == 0) {
                for (Double value : data) {
                    if (maximum < value) {
                        maximum = value;
                    }
                    if (minimum > value) {
                        minimum = value;
                    }
                }
            } else {
                double[] max = new double[chunks];
                double[] min = new double[chunks];
                for (int chunk = 0; chunk < chunks; chunk++) {
                    List<Double> segment = data.subList(chunk * len, (chunk + 1) * len);
                    // Unlike the short-data path, each segment is seeded from its own first value,
                    // so all-negative or all-positive segments keep their true extremes.
                    max[chunk] = segment.get(0);
                    min[chunk] = segment.get(0);

                    for (Double value : segment) {
                        if (max[chunk] < value) {
                            max[chunk] = value;
                        }

                        if (min[chunk] > value) {
                            min[chunk] = value;
                        }
                    }
                }

                // For segment maxima 3, 5, 4 the mean is 4. The result is that mean minus the mean
                // of the segment minima.
                maximum = average(max);
                minimum = average(min);
            }
        }

        LogUtils.i("EcgDetectHelper", "max: " + maximum + " min: " + minimum);
        return maximum - minimum;
    }

}
