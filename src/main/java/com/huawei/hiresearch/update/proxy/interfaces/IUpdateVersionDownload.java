package com.huawei.hiresearch.update.proxy.interfaces;

import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;

/**
 * Interface for the version download
 */
public interface IUpdateVersionDownload {

	/**
	 * Download the latest version
	 *
	 * @param config config of download
	 * @param info information when downloading,including size,downloadUrl.
	 * @param callback call back of download
	 */
	void startDownload(UpdateConfig config,
					   DownloadInfo info,
					   DownloadUpdateVersionCallback callback);
	/**
	 * Continue the download in the background.
	 */
	void runOnBackaground();

	/**
	 * Stop downloading when canceling the dialog.
	 */
	void cancle();

}
