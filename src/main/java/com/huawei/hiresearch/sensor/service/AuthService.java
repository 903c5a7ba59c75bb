/*
 * Turns a data-permission config into an Observable that asks the HiHealth kit for the configured
 * read and write permissions and emits the kit's answer as one MessageResponse. The HiResearch
 * config overload builds its config and passes it on to authorize. Both overloads return null for
 * a null config.
 */
package com.huawei.hiresearch.sensor.service;

import android.content.Context;

import com.huawei.hihealthkit.b.b;
import com.huawei.hiresearch.common.model.response.MessageResponse;
import com.huawei.hiresearch.sensor.config.HiResearchDataPermissionConfig;
import com.huawei.hiresearch.sensor.config.base.KitDataPermissionConfig;
import com.huawei.hiresearch.sensor.service.base.BaseDataService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * HiHealth kit authorization service.
 */
public class AuthService extends BaseDataService {

    public AuthService(Context context, int study) {
        super(context, study);
    }

    /**
     * Multiple permission request
     */
    public Observable<MessageResponse> authorize(HiResearchDataPermissionConfig config) {
        // A null config yields null rather than a failing Observable, so callers must check the
        // result before subscribing.
        if (config == null)
            return null;
        else {
            return authorize(config.build());
        }
    }

    /**
     * Multiple permission request
     */
    public Observable<MessageResponse> authorize(KitDataPermissionConfig config) {
        if (config == null)
            return null;
        else {
            KitDataPermissionConfig kitConfig = config.build();
            final int[] read = kitConfig.getRead(), write = kitConfig.getWrite();

            // The kit is not contacted until the Observable is subscribed; each subscription makes
            // its own request with the same arrays.
            return Observable.create(new ObservableOnSubscribe<MessageResponse>() {
                @Override
                public void subscribe(ObservableEmitter<MessageResponse> emitter) {
                    // Write types are passed before read types
                    com.huawei.hihealthkit.b.a.a(context, write, read, new b() {
                        @Override
                        public void onResult(int resultCode, Object resultInfo) {
                            // Result code 0 counts as success, so code 0 gives code "0" with
                            // success true and any other code gives false; String.valueOf turns a
                            // null info into "null".
                            MessageResponse response = new MessageResponse(String.valueOf(resultCode), String.valueOf(resultInfo), Boolean.valueOf(resultCode == 0));
                            emitter.onNext(response);
                            // One response is emitted per callback and then the stream completes;
                            // if the callback never fires, the subscriber gets no result.
                            emitter.onComplete();
                        }
                    });
                }
            });
        }
    }
}
