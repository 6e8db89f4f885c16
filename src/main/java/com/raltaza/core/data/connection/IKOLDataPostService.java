/*
 * Sends a post object to the server as a multipart request and reports the outcome through a
 * callback. The shared instance is created once with the application and its web service version,
 * but its context is replaced on every lookup. Posting builds the request from the object's field
 * map and adds type and application identifiers. It sends only when the device reports an internet
 * connection. The reply counts as success only when it is HTTP 200 JSON carrying a non-empty id.
 */
package com.raltaza.core.data.connection;

import android.content.Context;

import com.google.gson.JsonObject;
import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.callback.IKOLDataPostCallBack;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataPostType;
import com.raltaza.core.data.model.IKOLDataPostObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.util.IKOLConnectivity;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IKOLDataPostService {
	private static IKOLDataPostService mInstance = null;
	private Context context;

	private IKOLApplication ikolApplication;

	private int webServiceVersion;

	public static IKOLDataPostService getmInstance(Context context){

		if(mInstance == null)
		{
			mInstance = new IKOLDataPostService();
			mInstance.ikolApplication = IKOLApplication.getApplication();
			mInstance.webServiceVersion  = (int)IKOLApplication.getApplication().getWebServiceVersion();
		}

		// Set outside the null check, so the most recent caller's context is used for later
		// loading and connectivity checks.
		mInstance.context = context;

		return mInstance;
	}

	public void postObjectForType(final IKOLDataPostObject postObject, final IKOLDataPostType type,final  IKOLDataPostCallBack callBack){

		Map<String, String> paramaters = postObject.getPostHashmap();

		Map<String,List<String>> postParamaters  =  new HashMap<String,List<String>>();

		String postUrl = getUrlForType();

		Builders.Any.B post =Ion.with(context).load(postUrl);

		for (Map.Entry<String, String> parameter : paramaters.entrySet())
		{
			String key = parameter.getKey();
			String value = parameter.getValue();


			// Values under these two keys are file paths sent as JPEG parts; an empty path adds no
			// part.
			if(key.equals("file") || key.equals("userfile"))
			{
				if(!value.equals(""))
				{

					post.setMultipartFile(key, "image/jpeg", new File(value));
				
				}
			}
			else {

				// Multipart parameters take lists of values, so each plain field becomes a
				// one-element list.
				List<String> list = new ArrayList<String>();

				list.add(value);

				postParamaters.put(key, list);
			}
		}

		// Done after copying the object's fields, so post_type_id and app_id replace any fields of
		// the same name.
		postParamaters = addExtraParameters(postParamaters,type);

		boolean isConnectedToInternet = IKOLConnectivity.isConnectedToInternet(this.context);

		if(isConnectedToInternet)
		{
		
			post.setMultipartParameters(postParamaters).asJsonObject().withResponse()
			.setCallback(new FutureCallback<Response<JsonObject>>() {
			    @Override
			    public void onCompleted(Exception e, Response<JsonObject> result) {

		
			    	 // Every failure branch is reported as a server fault: transport error,
			    	 // non-200 status, unparsable body or missing id.
			    	 if(e!=null){
			    		connectionFailedForPost(postObject, IKOLDataError.IKOLDataErrorServerFault, callBack);
			    	 }
			    	 else if(result.getException()!=null)
			    	 {
			    		connectionFailedForPost(postObject, IKOLDataError.IKOLDataErrorServerFault, callBack);
			    	 }else if (result.getHeaders().code()!=200)
			    	 {
			    		 connectionFailedForPost(postObject, IKOLDataError.IKOLDataErrorServerFault, callBack);
			    	 }else{

						try {

							JSONObject object = new JSONObject(result.getResult().toString());
							// A reply such as {"id":"42"} succeeds, while {} or {"id":""} is
							// treated as a failure.
							String optString = object.optString("id", "");
							if(optString.equals(""))
							{
								connectionFailedForPost(postObject, IKOLDataError.IKOLDataErrorServerFault, callBack);
							}else{
								callBack.onSuccess(postObject);
							}
						} catch (JSONException e1) {
							connectionFailedForPost(postObject, IKOLDataError.IKOLDataErrorServerFault, callBack);
						}		

			    	 }
					               
			        
			        
			    }
			});
		}
		else {

			// Offline, nothing is sent and the callback receives a no-internet error on the
			// calling thread.
			connectionFailedForPost(postObject, IKOLDataError.IKOLDataErrorNoInternet, callBack);

		}

	}

	private String getUrlForType()
	{
		
		String postUrl ;
		
		try{
			postUrl = ikolApplication.getPostURL();
		}catch(final RuntimeException e){

			// If the application cannot supply a post URL, a fixed host is combined with the
			// version path; for example, version 2 gives /api/v2/post_item.
			postUrl = "https://www.vendor.example"; 

			postUrl += "/api/v"+webServiceVersion +"/post_item";

		}
		

		return postUrl;

	}

	private Map<String,List<String>> addExtraParameters(Map<String,List<String>> postParamaters,IKOLDataPostType type){

		String appId = ikolApplication.getIKOLApplicationID();

		int dataType = type.value;

		List<String> appIdList = new ArrayList<String>();

		appIdList.add(appId);

		List<String> dataTypeList = new ArrayList<String>();

		dataTypeList.add(String.valueOf(dataType));

		postParamaters.put("post_type_id", dataTypeList);

		postParamaters.put("app_id", appIdList);

		return postParamaters;
	}


	private void connectionFailedForPost(IKOLDataPostObject postObject,final IKOLDataError error,final  IKOLDataPostCallBack callBack)
	{
		IKOLDataRequestException postError = new IKOLDataRequestException(error);
		callBack.onFail(postObject, postError);

	}
	
}
