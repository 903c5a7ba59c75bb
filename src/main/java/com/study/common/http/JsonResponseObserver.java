/*
 * Receives response bodies as strings from an RxJava chain and sends each JSON envelope to one of
 * five abstract handlers, chosen by its errorCode and by whether data is present. Stream events
 * frame this work: subscribing calls the callback's onStart, and completion or a stream error
 * calls onFinish, with a stream error first reporting a network failure. With a null callback, no
 * callback methods are called.
 */
package com.study.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.study.common.log.LogUtils;

import io.reactivex.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseObserver implements Observer<String> {

    protected String tag = "";
    private ResponseCallback callback;

    public JsonResponseObserver(ResponseCallback callback) {
        this.callback = callback;
        tag = getClass().getSimpleName();
    }

    protected ResponseCallback getCallback() {
        return callback;
    }

    @Override
    public void onNext(String responseString) {
        if (getCallback() == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(responseString);
            // errorCode and msg are required: if either is missing, getInt or getString throws
            // JSONException and onJsonError runs. data is optional and reads as an empty string
            // when it is absent.
            int code = json.getInt("errorCode");
            String msg = json.getString("msg");
            String data = json.optString("data");

            if (isSuccessCode(code)) {
                if (hasData(data)) {
                    onDataSuccess(data);
                } else {
                    onBusinessError(code, msg);
                }
            } else {
                if (hasData(data)) {
                    onDataFailed(data, code, msg);
                } else {
                    onRequestFailed(code, msg);
                }
            }
        } catch (JSONException e) {
            // Parse failures are logged with their stack trace before being reported as a JSON
            // error.
            LogUtils.w(tag, "onNext::" + Log.getStackTraceString(e));
            onJsonError();
        }
    }

    /**
     * 判断是否为成功回调，以服务器返回的错误码为准
     */
    protected boolean isSuccessCode(int code) {
        return code == 0;
    }

    protected boolean hasData(String data) {
        // optString returns a JSON null data field as the text "null". So
        // {"errorCode":0,"msg":"ok","data":null} counts as having no data and goes to
        // onBusinessError, just like an empty or missing field.
        return !(TextUtils.isEmpty(data) || data.equals("null"));
    }

    /**
     * 错误码为 0，且data内有数据：onSuccess
     */
    protected abstract void onDataSuccess(String data);

    /**
     * 错误码不为 0，但data内有数据：onFailed
     */
    protected abstract void onDataFailed(String data, int code, String msg);

    /**
     * 错误码不为 0，且data无数据：onFailed
     */
    protected abstract void onRequestFailed(int code, String msg);

    /**
     * 错误码为 0，但data无数据：onSuccess
     */
    protected abstract void onBusinessError(int code, String msg);

    /**
     * json解析错误
     */
    protected abstract void onJsonError();

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        if (getCallback() != null) {
            getCallback().onStart();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.w(tag, "onError" + "本次请求出错" + Log.getStackTraceString(e));
        ResponseCallback callback = getCallback();
        if (callback != null) {
            // A stream error, including one left after all retries, becomes the HTTP_ERROR
            // message. onFinish then runs here because onComplete will not follow an error.
            callback.onFailure(BaseResponseBean.createHttpErrorMsg());
            callback.onFinish();
        }
    }

    @Override
    public void onComplete() {
        ResponseCallback callback = getCallback();
        if (callback != null) {
            callback.onFinish();
        }
    }
}
