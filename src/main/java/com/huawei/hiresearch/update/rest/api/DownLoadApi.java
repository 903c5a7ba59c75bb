package com.huawei.hiresearch.update.rest.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Streams the package from the full url passed in; start goes out as the RANGE header.
 */
public interface DownLoadApi {
	/**
	 * Download function
	 * @param start Starting position
	 * @param fileUrl Download url
	 * @return The response value of a downloaded file
	 */
	@Streaming
	@GET("")
	Observable<ResponseBody> downloadApk(@Header("RANGE") String start, @Url String fileUrl);
}
