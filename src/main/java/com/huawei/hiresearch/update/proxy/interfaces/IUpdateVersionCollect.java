package com.huawei.hiresearch.update.proxy.interfaces;

import com.huawei.hiresearch.update.proxy.callbacks.CollectUpdateVersionInfoCallback;

/**
 * Interface for the version collection
 */
public interface IUpdateVersionCollect {

	/**
	 * You can request the latest version information here.
	 * Then, after you got the information,you can call -back to record it.
	 *
	 * @param url      url of the request
	 * @param callback back the result
	 */
	void getLatestVersionInfo(final String url, final CollectUpdateVersionInfoCallback callback);

}
