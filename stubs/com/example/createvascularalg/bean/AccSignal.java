// Stand-in for the native vascular algorithm library (com.example.createvascularalg, a JNI .aar that cannot be had).
package com.example.createvascularalg.bean;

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
}
