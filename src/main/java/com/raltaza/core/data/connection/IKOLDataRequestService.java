/*
 * Runs a data request by trying the cache first and the network second, delivering results through
 * the request's own callbacks. A fresh cached response is served straight away. For preload
 * requests, an expired one is served instead of going online. Otherwise the request is sent when
 * the device is connected. A network reply is mapped to an error by status code and body, checked
 * against the declared serialization and validated by the request. After a successful, non-empty
 * validation it is cached unless the policy forbids caching.
 */
package com.raltaza.core.data.connection;

import android.content.Context;

import com.raltaza.core.data.callback.IKOLDataValidateResponse;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLResponseSerialization;
import com.raltaza.core.data.model.IKOLDataCache;
import com.raltaza.core.data.model.IKOLDataContainer;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.core.util.IKOLConnectivity;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class IKOLDataRequestService {
	static IKOLDataRequestService mInstance = null;
	
	Context context;
	
	IKOLDataCacheController cacheController;
	
	public static IKOLDataRequestService getmInstance(Context context){
		
		if(mInstance==null)
		{
			mInstance = new IKOLDataRequestService();
			mInstance.cacheController = IKOLDataCacheController.getInstance();
		}
		// Replaced on each call, so the latest caller's context is used for connectivity checks
		// and requests.
		mInstance.context = context;
		return mInstance;
	}
	
	public void addRequest(final IKOLDataRequest request){
		
		// Both checks run before any cache or network work, so a misconfigured request fails by
		// exception rather than through its callback.
		if (request.getReturnedClass() == null){
            throw new IllegalArgumentException("Default class is not defined. Use returnedClass property of IKOLDataRequest");
		}
		if (!(IKOLDataContainer.class.isAssignableFrom(request.getReturnedClass()))){
			throw new IllegalArgumentException("returnedClass property " + request.getReturnedClass().getName() + " of IKOLDataRequest should be subclass of IKOLDataContainer");
		}
		
		// This lookup honours the timeout. The cache controller returns null for the
		// up-to-date-only policy, which also rules out the preload path below.
		IKOLDataCache cache = cacheController.getCacheOfRequestResponse(request, false);
		if ( cache !=null)
		{	
			resultFromCache(cache, request, false);
			return;
		}
		
		if (request.isPreload()){
			
			cache = cacheController.getCacheOfRequestResponse(request, true);
			if ( cache !=null)
			{	
				// Served with the preload flag set, and no network call follows, so the caller
				// gets only the stale data.
				resultFromCache(cache, request, true);
				return;
			}
		}
		
		boolean isConnectedToInternet = IKOLConnectivity.isConnectedToInternet(context);
		if (isConnectedToInternet)
		{	
			request.generateRequest(context).setCallback(
					new FutureCallback<Response<Object>>() {
						public void onCompleted(Exception e, Response<Object> result) {
							if (e != null || result == null) {
								request.connectionFailedForRequest(context,new IKOLDataRequestException(
										IKOLDataError.IKOLDataErrorServerFault));
								return;
							}

							IKOLDataRequestException error = null;
							int code = result.getHeaders().code();

							// A 401 becomes an unauthorized error, and the listed codes become a
							// server fault carrying the code. Any other code, such as 200 or 302,
							// is an error only if the response holds an exception or no result.
							if (code == 403 || code == 404 || code == 500
									|| code == 600) {
								error = new IKOLDataRequestException(
										IKOLDataError.IKOLDataErrorServerFault,
										code);
								
							} else if (code == 401) {
								error = new IKOLDataRequestException(
										IKOLDataError.IKOLDataErrorUnauthorized,
										code);
								
							} else {
								if (result.getException() != null
										|| result.getResult() == null) {
									error = new IKOLDataRequestException(
											IKOLDataError.IKOLDataErrorServerFault,
											code);
								}
							}
							
							if(error!=null)
							{
								request.connectionFailedForRequest(context, error);

								return;
							}
							String resultString= result.getResult().toString();
							
							if (checkResponseIsValid(request, resultString))
							{
								request.validateResponseWithResultObject(resultString, new IKOLDataValidateResponse()
								{

									@Override
									public void onSuccess(IKOLDataRequestResult returnedResult) {
										
										// Empty result lists are never cached, so the next call
										// goes to the network again.
										if (request.getRequestPolicy() != IKOLDataRequestPolicy.IKOLDataRequestPolicyDoNotCache && !returnedResult.getResults().isEmpty()){
											cacheController.cacheResponseOfRequest(request, resultString);
										}
										request.getCallBack().onSuccess(request,returnedResult);
									}

									@Override
									public void onFail(IKOLDataRequestException error) {
										// A new exception is built from the error type alone.
										request.connectionFailedForRequest(context, new IKOLDataRequestException(error.getType()));
									}

									
								});
							}else{
								// A non-empty body that fails the format check is a serialization
								// error; an empty one is a server fault.
								if (resultString != null && !resultString.isEmpty()){
									request.connectionFailedForRequest(context,new IKOLDataRequestException(
											IKOLDataError.IKOLDataErrorSerialization));
								}else{
									request.connectionFailedForRequest(context,new IKOLDataRequestException(
											IKOLDataError.IKOLDataErrorServerFault));
								}
							}
							

						}
					});
		}else{
			request.connectionFailedForRequest(context,new IKOLDataRequestException(
					IKOLDataError.IKOLDataErrorNoInternet));
		}
	}
	
	/**
	 * Cached replies skip the status and format checks and go straight to validation. Failures go
	 * to the callback's onFail directly rather than through connectionFailedForRequest.
	 */
	void resultFromCache(final IKOLDataCache cache, final IKOLDataRequest request, final boolean isPreload){
		request.validateResponseWithResultObject(cache.getResponse(), new IKOLDataValidateResponse() {
			
			@Override
			public void onSuccess(IKOLDataRequestResult returnedResult) {
				// The row's stored update time lets the caller tell how old the data is.
				returnedResult.setDateUpdated(cache.getDateUpdated());
				returnedResult.setPreload(isPreload);
				request.getCallBack().onSuccess(request,returnedResult);
			}
			
			@Override
			public void onFail(IKOLDataRequestException error) {
				request.getCallBack().onFail(request,error);
			}
		});
	}
	
	boolean checkResponseIsValid(IKOLDataRequest request,String response){
		boolean valid = true;
		
		// A serialization of none accepts any body. Each JSON and XML case accepts it only if it
		// parses, and any other value rejects it.
		switch (request.getResponseSerialization()) {
		case IKOLResponseSerializationNone:
			valid = true;
			break;
		case IKOLResponseSerializationJSONArray:
			try {
				new JSONArray(response);
			} catch (Exception e) {
				valid = false;
			} 
			break;
		case IKOLResponseSerializationJSONObject:
			try {
				new JSONObject(response);
			} catch (Exception e) {
				valid = false;
			} 
			break;
			
		case IKOLResponseSerializationXML:{
			DocumentBuilderFactory factory =
			        DocumentBuilderFactory.newInstance();
			// keep external entities in the response from being resolved
			factory.setExpandEntityReferences(false);
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
	        DocumentBuilder builder;
	        try 
	        {
	            builder = factory.newDocumentBuilder();
	            // Parsing the whole document is the check; the built document is discarded.
	            builder.parse( new InputSource( new StringReader( response ) ) );
				
	        } catch (Exception e) {
	        	e.printStackTrace();
				valid = false;
			}
			break;
		}
			
		default:
			valid = false;
			break;
		}
		
		return valid;
	}
	
}
