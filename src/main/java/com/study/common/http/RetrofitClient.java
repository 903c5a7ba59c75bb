/*
 * Process-wide holder for one Retrofit instance that builds service interfaces. It is created
 * lazily with double-checked locking on a volatile field.
 */
package com.study.common.http;

import retrofit2.Retrofit;

public class RetrofitClient {

    private static volatile RetrofitClient instance;
    private Retrofit retrofit;

    private RetrofitClient(Retrofit retrofit) {
        if (retrofit == null) {
            this.retrofit = new Retrofit.Builder().build();
        } else {
            this.retrofit = retrofit;
        }
    }

    public static RetrofitClient getDefault() {
        return getInstance(null);
    }

    /**
     * Only the first call's Retrofit argument is used, and later calls return the existing
     * instance and ignore their argument. A null argument gets a Retrofit from a default builder.
     */
    public static RetrofitClient getInstance(Retrofit retrofit) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(retrofit);
                }
            }
        }
        return instance;
    }

    public <T> T createService(Class<T> clz) {
        return retrofit.create(clz);
    }

}
