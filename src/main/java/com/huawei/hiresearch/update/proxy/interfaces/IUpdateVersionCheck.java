package com.huawei.hiresearch.update.proxy.interfaces;

import com.huawei.hiresearch.update.model.bean.UpdateVersionCheckResult;
import com.huawei.hiresearch.update.model.bean.VersionInfo;

/**
 * Interface for the version check
 */
public interface IUpdateVersionCheck {

	/**
	 * Before checking the latest version,if you want to display some information such as dialog, you can show your dialog here.
	 */
	void onBeforeCheck();

	/**
	 * After checking the latest version information, you can hide your dialog here
	 */
	void onAfterCheck();

	/**
	 * How to do checking the information of new version.
	 *
	 * @param versionInfo information of the latest version
	 * @return the conclusion whether an update is needed
	 */
	UpdateVersionCheckResult onCheck(VersionInfo versionInfo);


	/**
	 * process the result of {@link #onCheck(VersionInfo)}
	 * @param result result of the check
	 */
	void onProcessResult(UpdateVersionCheckResult result);
}
