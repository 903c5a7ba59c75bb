package com.huawei.hiresearch.update.proxy.interfaces;

import com.huawei.hiresearch.update.exceptions.UpdateException;

/**
 * Interface for failure, that is, the Throwable type callback
 */
public interface IUpdateVersionFailureListener {

	/**
	 * do something when failure
	 *
	 * @param ex Exceptions during the failure
	 */
	void onFailure(UpdateException ex);

	/**
	 * do something with result after interaction.
	 * @param which the result of the interaction
	 */
	default void onResult(int which){}

}
