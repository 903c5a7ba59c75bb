/*
 * Turns a ping callback into a single emission followed by completion: the error code widened to a
 * long on failure, or 1L on success. A failure arrives as a value rather than through onError, so
 * subscribers must inspect the number.
 */
package app.sync2;

import dalnolix.DalnoLixBase;

class ResultEmitter implements DalnoLixBase.PingResultCallback {
    final io.reactivex.ObservableEmitter emitter;

    ResultEmitter(SyncRepository syncRepository, io.reactivex.ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onErrorCode(int error) {
        emitter.onNext((long) error);
        emitter.onComplete();
    }

    @Override
    public void onSuccess(Object result) {
        emitter.onNext(1L);
        emitter.onComplete();
    }
}
