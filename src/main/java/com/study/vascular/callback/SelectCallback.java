/*
 * Generic callback that hands the chosen item of type T to its receiver.
 */
package com.study.vascular.callback;

/**
 * 选择回调
 */
public interface SelectCallback<T>
{
    void onSelect(T t);
}
