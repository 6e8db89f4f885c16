/*
 * Splits a validation outcome in two: onSuccess receives the validated result and onFail receives
 * the IKOLDataRequestException instead.
 */
package com.raltaza.core.data.callback;

import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;

/*
 * Response of IKOLDataRequestExecutor after validation
 */
public interface IKOLDataValidateResponse {
	public void onSuccess(IKOLDataRequestResult result);
	public void onFail(IKOLDataRequestException ikolDataRequestException);
}
