/*
 * Final step of the API level check. It compares the client level captured earlier with the
 * service level just received and calls the callback directly, not through the main thread.
 */
package dalnolix;

import app.logging.Logger2;
import com.huawei.hmf.tasks.OnSuccessListener;

class ServiceApiSuccessListener implements OnSuccessListener<Integer> {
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
            // A client level of 5 with service 3 reports 2; client 3 with service 3, or any lower
            // client level, reports 0.
            if (apiLevel > serviceLevel) {
                this.clientListener.callback.onSuccess(2);
            } else {
                this.clientListener.callback.onSuccess(0);
            }
        }
    }
}
