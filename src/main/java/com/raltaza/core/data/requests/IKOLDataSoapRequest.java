/*
 * Sends a SOAP call as a POST whose body is the XML set through setSoapXML, and reads the reply as
 * a string. The XML body also serves as the cache key.
 */
package com.raltaza.core.data.requests;

import android.content.Context;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.callback.IKOLDataValidateResponse;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLResponseSerialization;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IKOLDataSoapRequest extends IKOLDataRequest {

	protected String soapXML;
	/**
	 * This field hides the parent's headers field. addHeader and generateRequest here use this
	 * map, while the inherited getHeaders, setHeaders and clearHeaders act on the parent's.
	 */
	protected Map<String, List<String>> headers;

	public IKOLDataSoapRequest(IKOLDataRequestCallBack callBack,
			IKOLDataRequestPolicy requestPolicy, int cacheTimeout) {
		super(callBack, requestPolicy, cacheTimeout);
		setResponseSerialization(IKOLResponseSerialization.IKOLResponseSerializationXML);
	}

	public void setSoapXML(String soapXML) {
		this.soapXML = soapXML;
	}

	public void addHeader(String key, String value) {

		if (headers == null)
			headers = new HashMap<String, List<String>>();
		headers.put(key, new ArrayList<String>() {
			{
				add(value);
			}
		});
	}

	@Override
	public String getKeyForCache() {
		// Only the XML body forms the key, so the URL does not distinguish cached entries.
		return soapXML;
	}

	@Override
	public <T> Future<Response<String>> generateRequest(Context context) {
		Future<Response<String>> future;

		// Both checks run before anything is built. Headers must have been added through this
		// class's addHeader, and the body must be non-empty.
		if (headers == null)
			throw new RuntimeException("You should add headers about request");

		if (soapXML == null || soapXML.equals(""))
			throw new RuntimeException("You should set xml body of request");

		Builders.Any.B bufferedItem = Ion.with(context).load("POST", getUrl());
		Builders.Any.F futureItem = bufferedItem.addHeaders(headers)
				.setStringBody(soapXML);
		// Always reads the reply as a string, whatever responseSerialization is set to.
		future = futureItem.asString().withResponse();

		return future;
	}

	public void validateResponseWithResultObject(String respose,
			IKOLDataValidateResponse responseCallback) {
		throw new RuntimeException(
				"You should override validateResponseWithResultObject method");
	}
}
