/*
 * PpgParams preset: standard 70, limit 40, index ranges 16 and 8, size 10.
 */
package com.study.vascular.core.algorithm;

public class Data100Hz extends PpgParams{
    public Data100Hz(){
        ppgStandard = 70;
        ppgLimitSize = 40;
        ppgIndexRangeOne =16;
        ppgIndexRangeTwo =8;
        ppgSize = 10;
    }
}
