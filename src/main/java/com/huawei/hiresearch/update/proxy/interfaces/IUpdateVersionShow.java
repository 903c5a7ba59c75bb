package com.huawei.hiresearch.update.proxy.interfaces;

import com.huawei.hiresearch.update.IUpdateProxy;
import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;

/**
 * Interface for display dialog
 */
public interface IUpdateVersionShow {

	/**
	 * Display dialog when the latest version is checked.
	 * The interface doesn't define an addition of listeners.
	 */
	void show(UpdateConfig updateConfig,DownloadInfo info, IUpdateProxy manager);

}
