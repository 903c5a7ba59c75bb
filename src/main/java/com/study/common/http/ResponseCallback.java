package com.study.common.http;

/**
 * 接口回调，根据返回码不同处理方式不同
 *
 * 请求成功，且请求返回包含 BaseResponseBean data属性数据：onSuccess(result)
 * 请求成功，但请求返回不包含 BaseResponseBean data属性数据：需要将返回结果实体类化，能够获得code和msg值，onSuccess(result)
 * 请求失败，请求返回包含 BaseResponseBean data属性数据：TypedResponseCallback 回调 onTypedSuccess，否则回调 onFailed
 * 请求失败，但请求返回不包含 BaseResponseBean data属性数据：仅回调 onFailed
 */
public interface ResponseCallback<T> {

    /**
     * Called once on subscribe. Retries resubscribe upstream only, so they do not repeat it.
     */
    void onStart();

    /**
     * @param result 返回的实体对象
     */
    void onSuccess(T result);

    /**
     * 请求失败
     */
    void onFailure(ErrorMsg errorMsg);

    /**
     * Called once per request, on completion or after the transport-error onFailure.
     */
    void onFinish();
}
