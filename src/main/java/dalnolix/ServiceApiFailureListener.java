/*
 * Handles failure of the service API level request. It passes the exception and the original
 * callback to handleApiError, which posts an error code to the main thread.
 */
package dalnolix;

import com.huawei.hmf.tasks.OnFailureListener;

class ServiceApiFailureListener implements OnFailureListener {
    final ClientApiListener clientListener;

    ServiceApiFailureListener(ClientApiListener clientListener) {
        this.clientListener = clientListener;
    }

    @Override
    public void onFailure(Exception exception) {
        //检查服务API版本出错
        this.clientListener.dalnoLix.handleApiError(exception, this.clientListener.callback);
    }
}
