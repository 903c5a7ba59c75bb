package com.study.vascular.dbcallback;

/**
 * @desc   ：  数据库回调泛型接口
 */
public interface DataCallback<T> {
    /**
     * 回调成功
     */
    void onSuccess(T data);

    /**
     * 回调失败
     */
    void onError(Throwable e);

}
