/*
 * Asks the server for a project's latest APK and wraps the answer in a VersionInfoResp. Before
 * wrapping, it strips an explicit :443 port from the download URL and reads the package size from
 * a connection to that URL. A BridgeServiceException becomes an error response instead of a failed
 * stream, while any other error still propagates. DefaultTransformer is applied last, to both
 * outcomes.
 */
package com.huawei.hiresearch.update.rest.download;

import android.text.TextUtils;

import com.huawei.hiresearch.bridge.rest.ApiClient;
import com.huawei.hiresearch.bridge.rest.exceptions.BridgeServiceException;
import com.huawei.hiresearch.bridge.util.DefaultTransformer;
import com.huawei.hiresearch.common.log.Logger;
import com.huawei.hiresearch.update.model.bean.VersionInfo;
import com.huawei.hiresearch.update.model.response.VersionInfoResp;
import com.huawei.hiresearch.update.rest.api.UpdateApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.net.HttpURLConnection;
import java.net.URL;

public class VersionCheckRepository {

	private static final String TAG = "b";

	private final UpdateApi updateApi;
	private final String projectCode;

	public VersionCheckRepository(ApiClient apiClient, String projectCode) {
		this.projectCode = projectCode;
		updateApi = apiClient.getClientWithInterceptors(UpdateApi.class);
	}

	/**
	 * onErrorResumeNext comes after flatMap, so it handles failures of the request itself;
	 * attachApkSize catches and logs its own exceptions.
	 */
	public final Observable<VersionInfoResp> checkVersion(String apkVersion){
		return updateApi.checkApkVersion(projectCode,apkVersion)
				.flatMap(VersionCheckRepository::attachApkSize)
				.onErrorResumeNext(VersionCheckRepository::handleCheckError)
				.compose(new DefaultTransformer<>());
	}

	/**
	 * Any exception while parsing the URL or connecting is logged, and the info is still emitted
	 * with whatever had been set by then. A null info, or one without a URL, is wrapped unchanged.
	 */
	private static ObservableSource<VersionInfoResp> attachApkSize(VersionInfo versionInfo)  {
		try{
			if(null != versionInfo && !TextUtils.isEmpty(versionInfo.getDownloadUrl())){
				URL url = new URL(versionInfo.getDownloadUrl());
				String downUrl = url.toString();
				// strip the explicit default https port from the url
				if (downUrl.contains(":443")) {
					int index = downUrl.indexOf(":443");
					downUrl = downUrl.substring(0, index) + downUrl.substring(index + 4, downUrl.length());
				}
				versionInfo.setDownloadUrl(downUrl);
				HttpURLConnection uc = (HttpURLConnection) url.openConnection();
				// HttpURLConnection reports -1 when the length is unknown, so in that case the
				// size becomes -1.
				versionInfo.setSize(uc.getContentLength());
			}
		}catch(Exception e) {
			Logger.e(TAG, "getLatestVersionInfo get size failed", e.toString());
		}
		return Observable.just(new VersionInfoResp().setData(versionInfo)).cache();
	}

	/**
	 * Copies the exception's status code, code and message into a response built with a false
	 * flag, so callers see a normal emission. Every other throwable is re-emitted as an error.
	 */
	private static ObservableSource<VersionInfoResp> handleCheckError(Throwable throwable) {
		if(throwable instanceof BridgeServiceException){
			BridgeServiceException bridgeServiceException = (BridgeServiceException) throwable;
			return Observable.just(new VersionInfoResp(bridgeServiceException.getStatusCode(),bridgeServiceException.getCode(),
					bridgeServiceException.getMessage(),false)).cache();
		}
		return Observable.error(throwable);
	}

}
