/*
 * Links one sensor source to one data disposer and reports their output to a single
 * DetectListener2. start registers this object on a WearDetectBridge and starts it. Each
 * SensorItem it delivers goes to an EngineDataDisposer, whose processed RawData and errors come
 * back here and are forwarded to the callback after error renumbering.
 */
package com.study.vascular.core.detect;

import com.study.common.log.LogUtils;
import com.study.common.utils.Utils;
import com.study.vascular.core.algorithm.AlgConfigManager;
import com.study.vascular.core.algorithm.Data100Hz;

public class SingleDetector implements DetectorControl, DisposeListener<RawData>, DetectListener<SensorItem> {
	private DataDisposer disposer;
	private DetectSource detector;

	private DetectListener2 callback;
	/**
	 * Guards stop so that calling it before start, or twice, does nothing.
	 */
	private boolean started = false;

	SingleDetector() {
		detector = new WearDetectBridge(Utils.getApp());
		disposer = new EngineDataDisposer(this);
		AlgConfigManager.getInstance().setConfig(new Data100Hz());
	}


	@Override
	public void onError(int code) {
		LogUtils.i("WeSingleDetector", "onError:" + code);
		if (callback != null) {
			// Matched codes are replaced, e.g. 9 and 7 both become 1000 and 300 becomes 2003; any
			// unmatched code is forwarded unchanged. Without a callback the code is only logged.
			switch (code) {
				case 9:
				case 7:
					code = 1000;
					break;
				case 8:
					code = 1001;
					break;
				case 2:
					code = 1002;
					break;
				case 15:
					code = 1005;
					break;
				case 3:
					code = 1003;
					break;
				case 4:
					code = 2000;
					break;
				case 16:
					code = 2001;
					break;
				case 300:
					code = 2003;
					break;
				case 301:
					code = 2004;
					break;
				case 302:
					code = 3000;
					break;
				case 303:
					code = 3001;
					break;
				case 12:
					code = -2;
					break;
				default:
					break;
			}
			callback.onError(code);
		}

	}

	@Override
	public void stop() {
		LogUtils.i("WeSingleDetector", "stopDetect" + started);
		if (!started) {
			return;
		}
		disposer.stop();
		// Detaching before stopping the source means late items and errors from the source are
		// dropped instead of reaching the stopped disposer.
		detector.setListener(null);
		detector.stop();
		started = false;
	}

	@Override
	public void start() {
		LogUtils.i("WeSingleDetector", "startDetect");
		detector.setListener(this);
		detector.start();
		started = true;
	}

	@Override
	public void setDetectListener(DetectListener2 callback) {
		this.callback = callback;
	}

	@Override
	public void onDisposeError(int error) {
		LogUtils.i("WeSingleDetector", "onDisposeError " + error);
		// Only the disposer stops here; the source keeps running and started stays true, so a
		// later stop still tears it down.
		disposer.stop();
		onError(error);
	}

	@Override
	public void onDataDisposed(RawData data) {
		LogUtils.i("WeSingleDetector", "onDataDisposed");
		if (callback != null) {
			callback.onDataResponse(data);
		}
	}

	@Override
	public void onSensorItem(SensorItem sensorItem) {
		disposer.addItem(sensorItem);
	}
}
