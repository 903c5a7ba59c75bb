package dalnolix;

import e.f.a.a.d_2;

class ServiceApiFailureListener implements d_2 {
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
