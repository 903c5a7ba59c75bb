// Stand-in for the native ECG filter library (com.example.createecgfilter, a JNI .aar that cannot be had).
package com.example.createecgfilter.bean;

/** One ACC sample (x, y, z). */
public class AccSignal {
    private int x;
    private int y;
    private int z;

    public AccSignal(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double magnitude() {
        return Math.sqrt((double) x * x + (double) y * y + (double) z * z);
    }
}
