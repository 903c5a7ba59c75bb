/*
 * An Android service that runs one package download and reports it through a notification and
 * callbacks. Callers use bind to start and bind it, then call start on the returned
 * DownloadBinder. That builds a FileDownloadCallBack and launches the Retrofit stream:
 * DownloadClient$1 writes the body into the cache directory, and DownloadClient$2 receives the
 * events. A static running flag, guarded by lockObj, is set by bind and onBind and cleared by
 * onUnbind and close. Static context and connection fields remember the latest binding so unBind
 * can release it.
 */
package com.huawei.hiresearch.update.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiresearch.common.manager.ResManager;
import com.huawei.hiresearch.common.utli.AppUtil;
import com.huawei.hiresearch.update.UpdateConfig;
import com.huawei.hiresearch.update.notification.UpdateNotification;
import com.huawei.hiresearch.update.exceptions.UpdateException;
import com.huawei.hiresearch.update.listeners.DownloadProgressListener;
import com.huawei.hiresearch.update.listeners.ProgressListener;
import com.huawei.hiresearch.update.model.bean.DownloadInfo;
import com.huawei.hiresearch.update.proxy.callbacks.Closeable;
import com.huawei.hiresearch.update.proxy.callbacks.DownloadUpdateVersionCallback;
import com.huawei.hiresearch.update.proxy.callbacks.FileDownloadCallBack;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionFailureListener;
import com.huawei.hiresearch.update.proxy.interfaces.IUpdateVersionInstall;
import com.huawei.hiresearch.update.rest.download.DownloadClient;
import com.huawei.hiresearch.update.rest.download.DownloadClient$1;
import com.huawei.hiresearch.update.rest.download.DownloadClient$2;
import com.huawei.hiresearch.update.utils.DownloadProgressManager;
import com.huawei.hiresearch.update.utils.DownloadUtils;
import com.huawei.hiresearch.update.utils.IoThreadTransformer;
import com.huawei.hiresearch.update.utils.MainThreadTransformer;

import com.google.common.base.Strings;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Service that downloads the installation package of a new version.
 */
public class DownloadService extends Service implements Closeable {

	private static final Object lockObj = new Object();
	private static boolean running;
	/**
	 * Only the most recent context and connection are kept, so unBind releases only the latest
	 * binding.
	 */
	private static Context mContext;
	private static ServiceConnection mConnection;

	public static void bind(Context context,ServiceConnection connection){
		mContext = context;
		mConnection = connection;
		Intent intent = new Intent(context,DownloadService.class);
		// Starting the service as well as binding it keeps it alive after unbinding, until close
		// calls stopSelf.
		context.startService(intent);
		context.bindService(intent,connection,BIND_AUTO_CREATE);
		setRunning(true);
	}

	/**
	 * Clearing both fields makes a second call do nothing.
	 */
	public static void unBind(){
		if(null!= mContext && null != mConnection){
			mContext.unbindService(mConnection);
			mContext = null;
			mConnection = null;
		}
	}

	public static boolean isRunning() {
		synchronized (lockObj) {
			return running;
		}
	}

	private static void setRunning(boolean running) {
		synchronized (lockObj) {
			DownloadService.running = running;
		}
	}

	private UpdateNotification notify;

	/**
	 * Handed to the bound client; it keeps the info, config and callback of the download it last
	 * started.
	 */
	public class DownloadBinder extends Binder{

		private DownloadInfo downloadInfo;

		private UpdateConfig config;

		private FileDownloadCallBack fileDownloadCallBack;

		/**
		 * The service is passed twice, as the Context and as the Closeable argument, along with
		 * its notification, the install handler, the failure listener and the optional callback.
		 */
		public void start(@NonNull DownloadInfo downloadInfo, @NonNull UpdateConfig config,
						  @Nullable DownloadUpdateVersionCallback callback, DownloadClient downloadClient,
						  IUpdateVersionInstall versionInstall, IUpdateVersionFailureListener listener) {
			this.downloadInfo = downloadInfo;
			this.config = config;
			fileDownloadCallBack = new FileDownloadCallBack(DownloadService.this,
					notify,
					downloadInfo,
					config,
					DownloadService.this,
					versionInstall,
					listener,
					callback
			);
			startDownload(
					this.downloadInfo,
					fileDownloadCallBack,
					downloadClient,
					listener);
		}

		/**
		 * Shows the notification only while the running flag is set and after onCreate has created
		 * the notification.
		 */
		public void showNotification() {
			if (notify != null && isRunning()) {
				notify.show();
			}
		}

		/**
		 * The service posts the message and closes first; the callback is marked cancelled only if
		 * start has created one.
		 */
		public void stop(String message) {
			DownloadService.this.stop(message);
			if (null != fileDownloadCallBack) {
				fileDownloadCallBack.setCancle(true);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notify = new UpdateNotification(this);
	}

	@Override
	public void onDestroy() {
		// Nulling the notification's manager and builder releases them before the service is
		// destroyed.
		if(null != notify){
			notify.notificationManager = null;
			notify.builder = null;
			notify = null;
		}
		super.onDestroy();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// The running flag follows binding state here, independent of whether a download is
		// actually in progress.
		setRunning(true);
		return new DownloadBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		setRunning(false);
		return super.onUnbind(intent);
	}

	private void startDownload(@NonNull DownloadInfo info, @NonNull FileDownloadCallBack callBack,
							   DownloadClient downloadClient,
							   IUpdateVersionFailureListener listener) {
		// Without a URL, the listener gets error 6102 and the service stops before any directory
		// or request is created.
		if (Strings.isNullOrEmpty(info.getVersionInfo().getDownloadUrl())) {
			String errorMessage = ResManager.getString(6102);
			if(listener != null)
				listener.onFailure(new UpdateException(6102, errorMessage));
			stop(errorMessage);
			return;
		}
		String fileName = DownloadUtils.getFileName(info.getVersionInfo().getDownloadUrl());
		File downLoadFileDir = new File(info.getCacheDir());
		if (!downLoadFileDir.exists()) {
			downLoadFileDir.mkdirs();
		}
		// The target is the cache directory plus the file name taken from the URL, so downloads of
		// the same URL reuse the same path.
		String filePath = info.getCacheDir() + File.separator + fileName;
		DownloadProgressListener downloadProgressListener = new DownloadClient$2(downloadClient,callBack,filePath);
		// The same DownloadClient$2 instance is both the stream's observer and, below, this URL's
		// progress listener, so stream events and byte progress reach one callback. The map step
		// sits between the I/O and main-thread transformers, so the file is written before results
		// move on.
		downloadClient.downloadApi.downloadApk("0",info.getVersionInfo().getDownloadUrl())
				.compose(new IoThreadTransformer())
				.map(new DownloadClient$1(downloadClient,info,filePath))
				.compose(new MainThreadTransformer()).subscribe(downloadProgressListener);
		// register the listener for progress updates of this url
		DownloadProgressManager progressManager = downloadClient.progressManager;
		String downloadUrl = info.getVersionInfo().getDownloadUrl();
		List<ProgressListener> progressListeners;
		// Looking up and creating the per-URL list under the DownloadProgressManager class lock
		// lets concurrent downloads of the same URL share one list; the add happens after the lock
		// is released.
		synchronized (DownloadProgressManager.class) {
			progressListeners = progressManager.listeners.get(downloadUrl);
			if (progressListeners == null) {
				progressListeners = new LinkedList<>();
				progressManager.listeners.put(downloadUrl, progressListeners);
			}
		}
		progressListeners.add(downloadProgressListener);
	}

	/**
	 * Posts the message as an auto-cancelling notification with id 1001, titled with the app name.
	 * The service then closes whether or not a notification exists.
	 */
	public void stop(String message) {
		if (notify != null) {
			notify.getBuilder()
					.setContentTitle(AppUtil.getAppName(notify.context))
					.setContentText(message);
			Notification notification1 = notify.builder.build();
			notification1.flags = Notification.FLAG_AUTO_CANCEL;
			notify.getNotificationManager().notify(1001, notification1);
		}
		close();
	}

	@Override
	public void close() {
		setRunning(false);
		stopSelf();
	}
}
