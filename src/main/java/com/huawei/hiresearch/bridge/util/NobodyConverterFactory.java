/*
 * A Retrofit converter factory that turns a response body with a content length of zero into null
 * and hands every other body to the next converter.
 */
package com.huawei.hiresearch.bridge.util;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NobodyConverterFactory extends Converter.Factory {

    private NobodyConverterFactory() {}

    public static final NobodyConverterFactory create() { return new NobodyConverterFactory();}

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (retrofit == null) {
            return null;
        }
        // Finds the converter registered after this factory, so this factory must be added before
        // the real body converter.
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                if (value == null) {
                    return null;
                }
                // An unknown length is reported as -1, so only an explicit zero is skipped.
                if (value.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
