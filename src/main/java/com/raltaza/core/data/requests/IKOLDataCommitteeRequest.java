/*
 * Fetches the committee list from the configured committee URL and turns it into channel objects.
 * Unlike the generic data requests, it builds its own Ion request that expects a JSON array,
 * parses each element with IKOLChannelObject's JSON constructor, and reports one list through the
 * callback or a server fault if parsing fails.
 */
package com.raltaza.core.data.requests;

import android.content.Context;

import com.google.gson.JsonArray;
import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.callback.IKOLDataValidateResponse;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLResponseSerialization;
import com.raltaza.core.data.model.IKOLChannelObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link IKOLDataCommitteeRequest} class that query all data committee list
 * 
 */
public class IKOLDataCommitteeRequest extends IKOLDataRequest {

	public IKOLDataCommitteeRequest(IKOLDataRequestCallBack callBack,
			IKOLDataRequestPolicy requestPolicy, int cacheTimeout) {
		super(callBack, requestPolicy, cacheTimeout);
		setReturnedClass(IKOLChannelObject.class);

		// The URL is read once, when the request is built.
		setUrl(IKOLApplication.getApplication().getCommitteeURL());
		setResponseSerialization(IKOLResponseSerialization.IKOLResponseSerializationJSONArray);
	}

	@Override
	public <T> Future<Response<T>> generateRequest(Context context) {

		Builders.Any.B builder = (Builders.Any.B) Ion.with(context).load(getUrl());

		Class<JsonArray> classOfT = JsonArray.class;

		// Ion decodes the body as a Gson JsonArray, and the raw Future cast lets it fit the
		// generic return type.
		return (Future) builder.as(classOfT).withResponse();

	}

	@Override
	public void validateResponseWithResultObject(String response,
			IKOLDataValidateResponse responseCallback) {

		List<IKOLChannelObject> channels = new ArrayList<IKOLChannelObject>();
		try {

			// One bad element fails the whole list; no partial result is passed on.
			JSONArray channelArray = new JSONArray(response);

			for (int i = 0; i < channelArray.length(); i++) {
				JSONObject channelObject = channelArray.getJSONObject(i);
				channels.add(new IKOLChannelObject(channelObject));
			}

		} catch (JSONException e) {
			e.printStackTrace();

			responseCallback.onFail(new IKOLDataRequestException(
					IKOLDataError.IKOLDataErrorServerFault));

			// Returns so that success is not also reported after the failure.
			return;
		}

		IKOLDataRequestResult<IKOLChannelObject> result = new IKOLDataRequestResult<IKOLChannelObject>();

		result.setResults(channels);

		// Success goes to the request's own callback together with this request, while failure
		// above goes through responseCallback.
		getCallBack().onSuccess(this, result);

	}

}
