/*
 * Integer constants 0 to 4 naming sport states from idle to stop. The annotation declares no
 * members.
 */
package com.huawei.hiresearch.sensor.annotation;

public @interface KitSportState {
    int IDLE = 0;
    int PAUSE = 1;
    int INMOTION = 2;
    int CONTINUE = 3;
    int STOP = 4;
}
