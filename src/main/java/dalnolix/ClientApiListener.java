package dalnolix;

import app.common.log.util.Logger2;
import e.f.a.a.e_2;
import e.f.a.a.f_2;

class ClientApiListener implements e_2<Integer> {
    final DalnoLixBase.ApiLevelCallback callback;
    final DalnoLixBase dalnoLix;


    ClientApiListener(DalnoLixBase dalnoLix, DalnoLixBase.ApiLevelCallback callback) {
        this.dalnoLix = dalnoLix;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Integer integer) {
        Logger2.info(dalnoLix.logTag, "clientApi:" + integer + ";mWearEngineClient=" + dalnoLix.wearEngineClient);
        final int clientLevel = integer;
        //检查服务API版本
        f_2<Integer> task = dalnoLix.wearEngineClient.getServiceApiLevel();
        task.e(new ServiceApiSuccessListener(this, clientLevel));
        task.c(new ServiceApiFailureListener(this));
    }
}
