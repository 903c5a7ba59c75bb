package com.huawei.hiresearch.update.proxy.interfaces;

import android.content.Context;

import com.huawei.hiresearch.update.model.bean.DownloadInfo;

import java.io.File;

/**
 * Interface for installing the latest version.
 */
public interface IUpdateVersionInstall {
	/**
	 * Install a new version if necessary. You can provide a custom installation plan here.
	 *
	 * @param file the installation package of a new version
	 * @param info new version information
	 * @param context context
	 * @return whether the application was installed
	 */
	boolean onInstall(Context context, File file, DownloadInfo info);
}
