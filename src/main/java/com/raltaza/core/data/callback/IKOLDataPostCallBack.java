/*
 * Delivers the outcome of posting an IKOLDataPostObject: the post is passed back on success, and
 * with the request exception on failure.
 */
package com.raltaza.core.data.callback;

import com.raltaza.core.data.model.IKOLDataPostObject;
import com.raltaza.core.data.model.IKOLDataRequestException;

public interface IKOLDataPostCallBack {
	public void onSuccess(IKOLDataPostObject post);
	public void onFail(IKOLDataPostObject post ,IKOLDataRequestException ikolDataRequestException);
}
