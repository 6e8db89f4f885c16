/*
 * Describes one HTTP request, turns it into an Ion future, and handles connection failures by
 * falling back to cached data. generateRequest picks how to attach params from the HTTP method:
 * for GET it appends them to the URL, and for any other method it sends them as body parameters.
 * It then hands the builder to returnRequestForSerialization, which chooses JSON object, JSON
 * array or string parsing from responseSerialization. connectionFailedForRequest reads the cache
 * through IKOLDataRequestDatabaseHelper and replays a cached response through
 * validateResponseWithResultObject, which subclasses must override.
 */
package com.raltaza.core.data.requests;

import android.content.Context;

import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.callback.IKOLDataValidateResponse;
import com.raltaza.core.data.connection.IKOLDataRequestDatabaseHelper;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLHTTPMethod;
import com.raltaza.core.data.constants.IKOLResponseSerialization;
import com.raltaza.core.data.model.IKOLDataCache;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * One HTTP request sent through Ion, with its cache policy and callback. The cache key is the URL
 * with the params. Subclasses must override validateResponseWithResultObject, because the cache fallback
 * path calls it.
 */
public class IKOLDataRequest implements Serializable {
	
	/**
	 * Random per instance, so two requests for the same URL still have different ids; the cache
	 * key comes from getKeyForCache, not from this id.
	 */
	final UUID id;
	Class returnedClass;

	String url;
	
	IKOLDataRequestCallBack callBack;
	Map<String, List<String>> headers;
	Map<String, String> params;
	
	IKOLDataRequestPolicy requestPolicy;
	int cacheTimeout;
	
	/**
	 * Charset name used only for string responses; an unknown or invalid name falls back to
	 * ISO-8859-1 when the request is built.
	 */
	String charset;
	boolean shouldEncyrptCachedResponse;
	boolean preload;

	IKOLHTTPMethod httpMethod;

	IKOLResponseSerialization responseSerialization;

	public IKOLDataRequest(IKOLDataRequestCallBack callBack,
			IKOLDataRequestPolicy requestPolicy, int cacheTimeout) {
		this.id = UUID.randomUUID();
		this.url = "";
		this.charset = "ISO-8859-1";
		this.shouldEncyrptCachedResponse = false;
		this.preload = false;
		this.httpMethod = IKOLHTTPMethod.IKOLHTTPMethodGET;
		this.responseSerialization = IKOLResponseSerialization.IKOLResponseSerializationJSONObject;

		this.callBack = callBack;
		this.requestPolicy = requestPolicy;
		this.cacheTimeout = cacheTimeout;
	}

	public void validateResponseWithResultObject(String respose,
			IKOLDataValidateResponse responseCallback) {
		// The base class has no parsing, so any request that reaches the cache fallback in
		// connectionFailedForRequest without overriding this fails with this exception.
		throw new RuntimeException(
				"You should override \"validateReponseWithResultObject\" method of request object");
	}

	public <T> Future generateRequest(Context context) {
		Future request = null;

		// One application-wide timeout is applied to every request built here, whichever branch
		// builds it.
		int requestTimeOut = IKOLApplication.getApplication()
				.getRequestTimeout();

		LoadBuilder<Builders.Any.B> requestProcess = Ion.with(context);

		// A non-null params map, even an empty one, takes this branch; null params send the bare
		// URL below.
		if (params != null) {
			if (httpMethod.equals(IKOLHTTPMethod.IKOLHTTPMethodGET)) {
				String urlCon = getUrl();

				// Appends "?" before the first param and "&" before the rest, in the map's
				// iteration order. For example, url "/items" with a=1 then b=2 gives
				// "/items?a=1&b=2". Values are used as stored, so they are only URL-encoded if
				// they were added with addParam(key, value, true).
				int i = 0;
				for (Entry<String, String> param : getParams().entrySet()) {
					if (i == 0)
						urlCon += "?";
					else
						urlCon += "&";

					urlCon += param.getKey() + "=" + param.getValue();
					i++;
				}

				Builders.Any.B requst = null;
				// Headers are attached only when the map holds at least one entry.
				if (headers != null && !headers.isEmpty()) {
					requst = (Builders.Any.B) requestProcess.load(
							httpMethod.value, urlCon).setTimeout(requestTimeOut)
							.addHeaders(headers);
				} else {
					requst = (Builders.Any.B) requestProcess.load(
							httpMethod.value, urlCon).setTimeout(requestTimeOut);
				}

				request = returnRequestForSerialization(requst);
			} else {
				Builders.Any.B requst = null;
				if (headers != null && !headers.isEmpty()) {
					requst = (Builders.Any.B) requestProcess.load(
							httpMethod.value, getUrl()).setTimeout(requestTimeOut)
							.addHeaders(headers);
				} else {
					requst = (Builders.Any.B) requestProcess.load(
							httpMethod.value, getUrl()).setTimeout(requestTimeOut);
				}

				// si on a des params, on les push
				Builders.Any.U requestUnion = null;
				// If params exist but are empty, requestUnion stays null and the request goes out
				// with no body.
				if (getParams() != null && !getParams().isEmpty()) {

					Map<String, List<String>> postParamaters = new HashMap<String, List<String>>();
					for (final Entry<String, String> param : getParams()
							.entrySet()) {

						// Ion's body-parameter map takes a list per key, so each single value is
						// wrapped in a one-element list.
						postParamaters.put(param.getKey(),
								new ArrayList<String>() {
									{
										add(param.getValue());
									}
								});

					}
					requestUnion = requst.setBodyParameters(postParamaters);

				}

				// setBodyParameters returns a different builder type, which is why
				// returnRequestForSerialization has an overload for each type.
				if (requestUnion != null)
					request = returnRequestForSerialization(requestUnion);
				else
					request = returnRequestForSerialization(requst);

			}
		} else {
			Builders.Any.B requst = null;
			if (headers != null && !headers.isEmpty()) {
				requst = (Builders.Any.B) requestProcess.load(httpMethod.value,
						url).setTimeout(requestTimeOut).addHeaders(headers);
			} else {
				requst = (Builders.Any.B) requestProcess.load(httpMethod.value,
						url).setTimeout(requestTimeOut);
			}

			request = returnRequestForSerialization(requst);
		}

		return request;
	}

	<T> Future returnRequestForSerialization(Builders.Any.B requst) {

		Future process = null;
		// JSON object and array modes let Ion parse the body. Every other mode reads the raw text
		// with the configured charset.
		switch (responseSerialization) {
		case IKOLResponseSerializationJSONObject: {
			process = requst.asJsonObject().withResponse();
		}
			break;

		case IKOLResponseSerializationJSONArray: {
			process = requst.asJsonArray().withResponse();
		}
			break;

		default: {
			Charset cs;
			try {
				// Charset.forName throws for a null, malformed or unsupported name, and any of
				// these is caught here.
				cs = Charset.forName(this.charset);
			} catch (Exception ex) {
				cs = Charset.forName("ISO-8859-1");
			}

			process = requst.asString(cs).withResponse();
		}
			break;
		}

		return process;
	}

	<T> Future returnRequestForSerialization(Builders.Any.U requst) {

		Future process = null;
		// Same choice as the Builders.Any.B overload, for builders that already carry body
		// parameters.
		switch (responseSerialization) {
		case IKOLResponseSerializationJSONObject: {
			process = requst.asJsonObject().withResponse();
		}
			break;

		case IKOLResponseSerializationJSONArray: {
			process = requst.asJsonArray().withResponse();
		}
			break;

		default: {
			Charset cs;
			try {
				cs = Charset.forName(this.charset);
			} catch (Exception ex) {
				cs = Charset.forName("ISO-8859-1");
			}

			process = requst.asString(cs).withResponse();
		}
			break;
		}

		return process;
	}

	/**
	 * DataRequestMap 'de aynı olup olmaması (hashcode-equals vs.) cache mekanizması icin önemli bir unsur.
	 * key: unique ID mantıgında olacak.
	 * @return cache unique key.
	 */
	public String getKeyForCache() {
		// Params are added to this key by IKOLDataCacheController.keyForRequest; headers are not
		// part of it.
		return getUrl();
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public UUID getId() {
		return id;
	}
	
	public int getCacheTimeout() {
		return cacheTimeout;
	}

	public void setCacheTimeout(int cacheTimeout) {
		this.cacheTimeout = cacheTimeout;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setHeaders(Map<String, List<String>> headers) {
		this.headers = headers;
	}

	public IKOLDataRequestPolicy getRequestPolicy() {
		return requestPolicy;
	}

	public void setRequestPolicy(IKOLDataRequestPolicy requestPolicy) {
		this.requestPolicy = requestPolicy;
	}

	public IKOLDataRequestCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(IKOLDataRequestCallBack callBack) {
		this.callBack = callBack;
	}

	public Class getReturnedClass() {
		return returnedClass;
	}

	public void setReturnedClass(Class returnedClass) {
		this.returnedClass = returnedClass;
	}

	public boolean isShouldEncyrptCachedResponse() {
		return shouldEncyrptCachedResponse;
	}

	public void setShouldEncyrptCachedResponse(boolean shouldEncyrptCachedResponse) {
		this.shouldEncyrptCachedResponse = shouldEncyrptCachedResponse;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public boolean isPreload() {
		return preload;
	}

	public void setPreload(boolean preload) {
		this.preload = preload;
	}

	public IKOLResponseSerialization getResponseSerialization() {
		return responseSerialization;
	}

	public void setResponseSerialization(IKOLResponseSerialization responseSerialization) {
		this.responseSerialization = responseSerialization;
	}

	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	/**
	 * Replaces any earlier values for the key with a one-element list. LinkedHashMap keeps headers
	 * in insertion order.
	 */
	public void addHeader(String key, String value) {
		
		if (headers == null)
			headers = new LinkedHashMap<String, List<String>>();
		
		headers.put(key, new ArrayList<String>() {{
			add(value);
		}});
	}
	
	public void clearHeaders() {
		
		if (null != headers)
			headers.clear();
	}

	public IKOLHTTPMethod getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(IKOLHTTPMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	/**
	 * A repeated key overwrites the earlier value. The LinkedHashMap keeps insertion order, which
	 * fixes the order of GET query params.
	 */
	public void addParam(String key, String value) {

		if (params == null)
			params = new LinkedHashMap<String, String>();

		params.put(key, value);
	}

	public void addParam(String key, String value, boolean encode) {
		if (params == null)
			params = new LinkedHashMap<String, String>();

		// URL-encodes the key and value as UTF-8, so "a b" is stored as "a+b". If encoding throws,
		// the raw pair is stored instead.
		if (encode) {

			try {
				String encodeKey = URLEncoder.encode(key, "UTF-8");
				String encodeValue = URLEncoder.encode(value, "UTF-8");

				params.put(encodeKey, encodeValue);
			} catch (Exception ex) {
				params.put(key, value);
			}
		} else
			params.put(key, value);
	}

	/**
	 * Merges into the existing params, so keys already present are overwritten by requestParams.
	 */
	public void addParams(Map<String, String> requestParams) {

		if (params == null)
			params = new LinkedHashMap<String, String>();

		for (Entry<String, String> entry : requestParams.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
	}

	public void connectionFailedForRequest(Context context,
			IKOLDataRequestException e) {

		// Only the LocalIfFails policy tries the cache. Every other policy passes the original
		// error straight to the callback.
		if (getRequestPolicy() == IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails) {
			final IKOLDataCache cache = IKOLDataRequestDatabaseHelper
					.getInstance(context).getDataCache(this, true);
			if (null == cache) {
				IKOLDataRequestException requestError;
				// Keeps the cause visible: a no-internet failure maps to NoInternetAndNoLocalData,
				// and any other type maps to ServerFaultAndNoLocalData.
				if (e.getType() == IKOLDataError.IKOLDataErrorNoInternet) {
					requestError = new IKOLDataRequestException(
							IKOLDataError.IKOLDataErrorNoInternetAndNoLocalData);
				} else {
					requestError = new IKOLDataRequestException(
							IKOLDataError.IKOLDataErrorServerFaultAndNoLocalData);
				}

				getCallBack().onFail(this, requestError);
			} else {

				// The cached text goes through the same validation as a live response, and its
				// outcome is forwarded to the request's callback.
				validateResponseWithResultObject(cache.getResponse(),
						new IKOLDataValidateResponse() {
							@Override
							public void onSuccess(
									IKOLDataRequestResult requestResult) {
								getCallBack().onSuccess(IKOLDataRequest.this,
										requestResult);
							}

							@Override
							public void onFail(IKOLDataRequestException error) {
								getCallBack().onFail(IKOLDataRequest.this,
										error);
							}
						});
			}
		} else {
			getCallBack().onFail(this, e);
		}
	}
}
