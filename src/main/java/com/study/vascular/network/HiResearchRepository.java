package com.study.vascular.network;

import android.util.Log;

import com.study.common.http.BaseResponseBean;
import com.study.common.http.DefaultResponseCallback;
import com.study.common.http.RequestExecutor;
import com.study.common.http.ResponseCallback;
import com.study.common.http.RetrofitClient;
import com.study.common.http.RetryWithDelay;
import com.study.common.http.RxSchedulers;
import com.study.common.log.LogUtils;
import com.study.vascular.persistence.bean.UserSessionBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.util.Map;

/**
 * hiresearch数据仓库
 */
public class HiResearchRepository extends RequestExecutor {

    private static volatile HiResearchRepository instance;
    private HiResearchApi apiService;

    private HiResearchRepository() {
        apiService = RetrofitClient.getDefault().createService(HiResearchApi.class);
    }

    public static HiResearchRepository getInstance() {
        if (instance == null) {
            synchronized (HiResearchRepository.class) {
                if (instance == null) {
                    instance = new HiResearchRepository();
                }
            }
        }
        return instance;
    }

    @Override
    protected Observer createObserver(ResponseCallback callback) {
        return new ErrorResponseHandler(callback);
    }

    /**
     * hiresearch服务端的查询请求，与本地数据库数据无关
     */
    public void queryData(String baseUrl, String session, Map<String,Object> queryParams, final DefaultResponseCallback<String> callback){
        apiService.queryByUrl(baseUrl, session,queryParams)
                .compose(RxSchedulers.ioTransformer())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        return responseBody.string();
                    }
                })
                .retryWhen(new RetryWithDelay(2, 2000))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w(HiResearchRepository.class.getSimpleName(), "从hiresearch查询数据失败，" + Log.getStackTraceString(e));
                        BaseResponseBean respBean = new BaseResponseBean(1, e.getMessage());
                        callback.onFailure(respBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 获取bridge session
     */
    public void fetchUserSession(DefaultResponseCallback<UserSessionBean> callback){
        execute(apiService.getUserSession(1), callback);
    }
}
