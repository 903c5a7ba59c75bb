/*
 * Turns the envelope branches from JsonResponseObserver into callback calls. Gson builds data
 * objects of the types that the callback's class declares as type arguments of its generic
 * superclass. Successful data goes to onSuccess, while error codes and parse failures go to
 * onFailure as BaseResponseBean values. For a TypedResponseCallback, an error response that still
 * carries data is parsed into its second type argument and passed to onTypedSuccess.
 */
package com.study.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonResponseObserver extends JsonResponseObserver {

    /**
     * Holds the callback's first two type arguments. It is filled on the first getDataTypes call
     * and reused for the life of this observer.
     */
    private Type[] typeCache;

    public GsonResponseObserver(ResponseCallback callback) {
        super(callback);
    }

    /**
     * 获取回调类泛型父类的第一个类型参数
     */
    private Type getDataType() {
        ResponseCallback callback = getCallback();
        if (callback != null) {
            // Only the direct superclass is read. An anonymous new
            // DefaultResponseCallback<User>(){} yields User, but a class that implements
            // ResponseCallback directly has Object as its superclass and falls back to String.
            Type genericSuperclass = callback.getClass().getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
                return parameterizedType.getActualTypeArguments()[0];
            }
        }

        return String.class;
    }

    /**
     * 获取回调类泛型父类的前两个类型参数
     */
    private Type[] getDataTypes() {
        if (typeCache == null) {
            // Both slots default to String, so without a parameterized superclass the data is
            // delivered as unparsed text.
            typeCache = new Type[]{String.class, String.class};
            ResponseCallback callback = getCallback();
            if (callback != null) {
                Type genericSuperclass = callback.getClass().getGenericSuperclass();
                if (genericSuperclass instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
                    Type[] genericTypes = parameterizedType.getActualTypeArguments();
                    typeCache[0] = genericTypes[0];
                    typeCache[1] = genericTypes[1];
                }
            }
        }

        return typeCache;
    }

    private void parseAndDeliver(Type type, String jsonString) {
        // String means the raw JSON text of data is passed on unchanged.
        if (type == String.class) {
            deliverSuccess(jsonString);
        } else {
            Object data;
            try {
                data = (new Gson()).fromJson(jsonString, type);
            } catch (JsonParseException e) {
                onJsonError();
                return;
            }
            deliverSuccess(data);
        }
    }

    private void deliverError(ErrorMsg errorMsg) {
        getCallback().onFailure(errorMsg);
    }

    private void deliverSuccess(Object result) {
        getCallback().onSuccess(result);
    }

    @Override
    protected void onDataSuccess(String data) {
        // Typed callbacks take T from the cached pair, while other callbacks resolve their first
        // type argument again on each call.
        ResponseCallback callback = getCallback();
        if (callback instanceof TypedResponseCallback) {
            parseAndDeliver(getDataTypes()[0], data);
        } else {
            parseAndDeliver(getDataType(), data);
        }
    }

    @Override
    protected void onDataFailed(String data, int code, String msg) {
        ResponseCallback callback = getCallback();
        if (callback instanceof TypedResponseCallback) {
            // Index 1 is the callback's H, which is the type used for data sent along with an
            // error code.
            Type type = getDataTypes()[1];
            if (type == String.class) {
                ((TypedResponseCallback) callback).onTypedSuccess(data);
            } else {
                Object result = (new Gson()).fromJson(data, type);
                ((TypedResponseCallback) callback).onTypedSuccess(result);
            }
        } else {
            // Without a typed callback the data is dropped, and only the code and message are
            // reported.
            deliverError(new BaseResponseBean(code, msg));
        }
    }

    @Override
    protected void onRequestFailed(int code, String msg) {
        deliverError(new BaseResponseBean(code, msg));
    }

    @Override
    protected void onBusinessError(int code, String msg) {
        // The code is 0 but data is empty, so onSuccess gets a BaseResponseBean holding that code
        // and message instead of a parsed object.
        deliverSuccess(new BaseResponseBean(code, msg));
    }

    @Override
    protected void onJsonError() {
        deliverError(BaseResponseBean.createJsonErrorMsg());
    }
}
