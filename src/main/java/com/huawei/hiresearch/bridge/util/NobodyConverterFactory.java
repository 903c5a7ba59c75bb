package com.huawei.hiresearch.bridge.util;

import i.g0;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NobodyConverterFactory extends Converter.Factory {

    private NobodyConverterFactory() {}

    public static final NobodyConverterFactory create() { return new NobodyConverterFactory();}

    @Override
    public Converter<g0, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (retrofit == null) {
            return null;
        }
        final Converter<g0, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<g0, Object>() {
            @Override
            public Object convert(g0 value) throws IOException {
                if (value == null) {
                    return null;
                }
                if (value.contentLength() == 0) {
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
