package dalnolix;

import app.common.log.util.Logger2;
import e.f.a.a.e_2;

class ServiceApiSuccessListener implements e_2<Integer> {
    final int apiLevel;
    final ClientApiListener clientListener;

    ServiceApiSuccessListener(ClientApiListener clientListener, int apiLevel) {
        this.clientListener = clientListener;
        this.apiLevel = apiLevel;
    }

    @Override
    public void onSuccess(Integer integer) {
        Logger2.info(this.clientListener.dalnoLix.logTag, "serviceApi:" + integer);
        int serviceLevel = integer;
        //检查服务API版本成功
        if (this.clientListener.callback != null) {
            if (apiLevel > serviceLevel) {
                this.clientListener.callback.onSuccess(2);
            } else {
                this.clientListener.callback.onSuccess(0);
            }
        }
    }
}
