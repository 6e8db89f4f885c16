package com.raltaza.core.data.callback;

import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataRequest;

//Callback to return the outcome of a data request
public interface IKOLDataRequestCallBack {

	/**
	 * Both methods pass the request back, so one callback can serve several requests.
	 */
	public void onSuccess(IKOLDataRequest request, IKOLDataRequestResult result);
	public void onFail(IKOLDataRequest request, IKOLDataRequestException ikolDataRequestException);
}
