/*
 * Stores and looks up raw response strings for data requests, keyed by a value derived from the
 * request's cache key and its parameters. Writing replaces any earlier row for the same key.
 * Reading first checks the request policy, then hands the timed lookup to the database helper.
 */
package com.raltaza.core.data.connection;

import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.model.IKOLDataCache;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.core.util.IKOLCommands;
import com.raltaza.core.util.IKOLSHA1;

import java.util.Date;

public class IKOLDataCacheController {
	static IKOLDataCacheController mInstance;
	IKOLDataRequestDatabaseHelper dbHelper;
	
	/**
	 * Lazily creates the shared controller and attaches a database helper built from the
	 * application context.
	 */
	public static IKOLDataCacheController getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new IKOLDataCacheController();
			mInstance.dbHelper = IKOLDataRequestDatabaseHelper.getInstance(IKOLApplication.getContext());
		}
		
		return mInstance;
	}
	
	public void cacheResponseOfRequest(IKOLDataRequest request,String response)
	{
		// Looks up with the timeout ignored, so even an expired row for this key is deleted before
		// the new one is inserted.
		IKOLDataCache existingCache = dbHelper.getDataCache(request,true);
		if(existingCache!=null){
			dbHelper.removeDataCache(existingCache);
		}
		IKOLDataCache cache = new IKOLDataCache();
		cache.setKey(keyForRequest(request));
		cache.setDateUpdated(new Date());
		cache.setAppVersion(IKOLCommands.getApplicationVersionNumber());
		cache.setResponse(response);
		cache.setEncrypted(false);
		dbHelper.createDataCache(cache);
	}
	
	public IKOLDataCache getCacheOfRequestResponse(IKOLDataRequest request,boolean ignoreTimeOut)
	{
		if (request.getRequestPolicy().equals(IKOLDataRequestPolicy.IKOLDataRequestPolicyUpToDateOnly))
		{
			return null;
		}else{
			IKOLDataCache cache = dbHelper.getDataCache(request, ignoreTimeOut);
			return cache;
		}
		
	}
	
	public String keyForRequest(IKOLDataRequest request)
	{
		String urlAndParamsKey  = request.getKeyForCache();
		// Parameters are appended only when present, so a request with null params uses its cache
		// key alone before the IKOLSHA1 step.
		if(request.getParams()!=null)
		{
			urlAndParamsKey = urlAndParamsKey+request.getParams().toString();
		}
		return  IKOLSHA1.encrypt(urlAndParamsKey);
	}
	
}
