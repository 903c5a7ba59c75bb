/*
 * Sorts a float into one of three levels against two fixed thresholds held by a singleton.
 */
package com.study.vascular.manager;

public final class ValueClassifier {
    private ValueClassifier() {
    }

    private float lowThreshold = 8f;
    private float highThreshold = 10f;

    private static final class InstanceHolder {
        private static final ValueClassifier instance = new ValueClassifier();
    }

    public static ValueClassifier getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each threshold belongs to the higher bucket: 7.9 gives 1, 8.0 gives 2, 9.99 gives 2 and 10.0
     * gives 3. NaN fails both comparisons and gives 3.
     */
    public int classify(final float value) {
        // Threshold-based classification
        if (value < lowThreshold) {
            return 1;
        } else if (value < highThreshold) {
            return 2;
        } else {
            return 3;
        }
    }
}
