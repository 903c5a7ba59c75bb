/*
 * Handles the first step of the API level check. When the client API level arrives, it logs it and
 * requests the service API level. The client level goes to the success listener for comparison,
 * and failures go through handleApiError.
 */
package dalnolix;

import app.logging.Logger2;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

class ClientApiListener implements OnSuccessListener<Integer> {
    final DalnoLixBase.ApiLevelCallback callback;
    final DalnoLixBase dalnoLix;


    ClientApiListener(DalnoLixBase dalnoLix, DalnoLixBase.ApiLevelCallback callback) {
        this.dalnoLix = dalnoLix;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Integer integer) {
        Logger2.info(dalnoLix.logTag, "clientApi:" + integer + ";mWearEngineClient=" + dalnoLix.mWearEngineClient);
        final int clientLevel = integer;
        //检查服务API版本
        Task<Integer> task = dalnoLix.mWearEngineClient.getServiceApiLevel();
        task.addOnSuccessListener(new ServiceApiSuccessListener(this, clientLevel));
        task.addOnFailureListener(new ServiceApiFailureListener(this));
    }
}
