package com.study.common.http;

/**
 * 接口回调，含泛型. 注意：当 BaseResponseBean data 包含数据时，发生错误回调 onTypedSuccess
 */
public abstract class TypedResponseCallback<T, H> implements ResponseCallback<T> {

    /**
     * @param result 返回的实体对象
     */
    public abstract void onTypedSuccess(H result);

    /**
     * onFailure stays a no-op by default, since a non-zero code with data reaches onTypedSuccess
     * instead.
     */
    @Override
    public void onStart() {

    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure(ErrorMsg errorMsg) {

    }

    @Override
    public void onFinish() {

    }
}
