/*
 * Builds the Retrofit download API for installation packages. It uses an OkHttp client with the
 * configured connect, read and write timeouts, connection retry, and the shared progress manager's
 * network interceptor, and points it at the bridge base URL. The client also holds the failure
 * listener and the CompositeDisposable; the download stream's map and observer handlers reach into
 * both.
 */
package com.huawei.hiresearch.update.rest.download;

import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;
import com.huawei.hiresearch.update.rest.api.DownLoadApi;
import com.huawei.hiresearch.update.utils.DownloadProgressManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for downloading the installation package.
 */
public final class DownloadClient {

	public IUpdateVersionFailureListener listener;
	private final HttpClientConfig clientConfig;
	private final BridgeConfig bridgeConfig;
	private final UpdateConfig updateConfig;
	public final DownLoadApi downloadApi;
	/**
	 * Filled by DownloadClient$2.onSubscribe, so every download started through this client can be
	 * disposed as one group.
	 */
	public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
	public final DownloadProgressManager progressManager;


	public DownloadClient(HttpClientConfig clientConfig,BridgeConfig bridgeConfig,UpdateConfig updateConfig,IUpdateVersionFailureListener listener){
		this.clientConfig = clientConfig;
		this.bridgeConfig = bridgeConfig;
		// The progress manager is a shared singleton, so this refreshTime applies to all clients,
		// and the value from the most recently constructed client wins.
		progressManager = DownloadProgressManager.getInstance();
		progressManager.refreshTime = updateConfig.getDownloadProgressRefreshTime();
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(this.clientConfig.getConnectTimeout(), this.clientConfig.getConnectTimeoutUnit());
		builder.readTimeout(this.clientConfig.getReadTimeout(), this.clientConfig.getReadTimeoutUnit());
		builder.writeTimeout(this.clientConfig.getWriteTimeout(), this.clientConfig.getWriteTimeoutUnit());
		builder.retryOnConnectionFailure(true);
		// The interceptor belongs to the same shared manager whose per-URL listener lists
		// DownloadService fills for each download.
		builder.addNetworkInterceptor(progressManager.interceptor);
		OkHttpClient client = builder.build();
		// Retrofit requires a base URL even though downloadApk takes a full @Url, which replaces
		// it on each call.
		downloadApi = new Retrofit.Builder()
				.client(client)
				.baseUrl(this.bridgeConfig.getBaseUrl())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build()
				.create(DownLoadApi.class);
		this.updateConfig = updateConfig;
		this.listener = listener;
	}




}
