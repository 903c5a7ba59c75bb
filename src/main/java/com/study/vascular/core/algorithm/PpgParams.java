/*
 * Five integer PPG settings that subclasses fill in their constructors; only ppgSize is public.
 */
package com.study.vascular.core.algorithm;

public abstract class PpgParams {
    protected int ppgStandard;
    protected int ppgLimitSize;
    protected int ppgIndexRangeOne;
    protected int ppgIndexRangeTwo;
    public int ppgSize;
}
