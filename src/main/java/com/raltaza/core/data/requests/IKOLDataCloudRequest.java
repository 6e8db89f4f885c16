/*
 * Builds GET requests to the smart-data web service and parses their replies into model objects.
 * The configured web service version decides almost everything: below 3.0 the request sends an
 * "im" parameter, hits the smart_data endpoint and expects a JSON array, while 3.0 and up sends
 * data type, language and app id, hits a versioned get_query endpoint and expects a JSON object.
 * The constructor fills these parameters and picks the model class for the data type, and the
 * setters keep parameters and class in step afterwards. Replies are parsed on an AsyncTask that
 * turns each result element into an instance of that class and reports success or failure to the
 * callback. Static helpers build query strings, file URLs and notification channel names.
 */
package com.raltaza.core.data.requests;

import android.os.AsyncTask;

import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.callback.IKOLDataValidateResponse;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.core.data.constants.IKOLHTTPMethod;
import com.raltaza.core.data.constants.IKOLResponseSerialization;
import com.raltaza.core.data.model.IKOLCityGuideMainCategory;
import com.raltaza.core.data.model.IKOLCityGuideSubCategory;
import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestRange;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.model.IKOLGalleryObject;
import com.raltaza.core.data.model.IKOLMagazineObject;
import com.raltaza.core.data.model.IKOLPollObject;
import com.raltaza.core.data.model.IKOLPresidentObject;
import com.raltaza.core.data.model.IKOLProjectObject;
import com.raltaza.core.data.model.IKOLPublisherInfoObject;
import com.raltaza.core.data.model.IKOLQueryObject;
import com.raltaza.core.util.IKOLDataFilter;
import com.raltaza.core.util.IKOLLocalization;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A {@link IKOLDataCloudRequest} class for all IKOL smart data web service
 * adaptation.
 * 
 */
public class IKOLDataCloudRequest extends IKOLDataRequest implements
		Serializable {

	static IKOLApplication ikolApplication = IKOLApplication.getApplication();
	/**
	 * An instance field initializer, so it is set before the constructor body runs and the
	 * constructor can branch on it.
	 */
	double webServiceVersion = ikolApplication.getWebServiceVersion();

	// appending parameters before 3.0
	static String PARAM_IM = "im";

	// parameters after 3.0
	static String PARAM_ID = "id";
	static String PARAM_CORP = "corp_id";
	static String PARAM_DATA_TYPE = "data_type_id";
	static String PARAM_LANG = "language";
	static String PARAM_APP = "app_id";

	private int dataType;
	private String languageIdentifier;
	private IKOLDataRequestRange range;
	private IKOLDataFilter filter;

	public IKOLDataCloudRequest(IKOLDataRequestCallBack callBack,
			IKOLDataType dataType, IKOLDataRequestPolicy requestPolicy,
			int cacheTimeout) {

		// Passes the enum's numeric value on to the int constructor.
		this(callBack, dataType.value, requestPolicy, cacheTimeout);

	}

	public IKOLDataCloudRequest(IKOLDataRequestCallBack callBack,
			int dataType, IKOLDataRequestPolicy requestPolicy,
			int cacheTimeout) {
		super(callBack, requestPolicy, cacheTimeout);

		this.dataType = dataType;

		// The language is read once here; a later change in localization reaches this request only
		// through setLanguageIdentifier.
		languageIdentifier = IKOLLocalization.getInstance().getRequestLanguage();

		

		// Stays null for a data type with no mapping; parsing then throws inside the background
		// task, and that is reported as a server fault.
		returnedClass = defaultClassForDataType();

		httpMethod = IKOLHTTPMethod.IKOLHTTPMethodGET;

		responseSerialization = webServiceVersion < 3.0 ? IKOLResponseSerialization.IKOLResponseSerializationJSONArray
				: IKOLResponseSerialization.IKOLResponseSerializationJSONObject;

		// Example: data type 12 on version 2.0 sends im=12-0. Version 2.5 sends that plus corp_id.
		// Version 3.0 sends data_type_id=12, language and app_id.
		if (webServiceVersion < 3.0) {
			// before 3.0
			addParam(PARAM_IM, new StringBuilder().append(dataType).append("-0")
					.toString());
			// An exact comparison: only version 2.5 adds the client id.
			if (webServiceVersion == 2.5) {
				String clientId = ikolApplication.getIKOLPubClientID();
				addParam(PARAM_CORP, clientId);
			}
		} else {
			// after 3.0
			addParam(PARAM_DATA_TYPE, String.valueOf(dataType));
			addParam(PARAM_LANG, languageIdentifier);
			addParam(PARAM_APP, ikolApplication.getIKOLApplicationID());
		}

	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;

		// The model class is recomputed so parsing matches the new type.
		returnedClass = defaultClassForDataType();

		// data_type_id is written for every version, while im is rewritten only below 3.0.
		params.put(PARAM_DATA_TYPE, String.valueOf(dataType));

		if (webServiceVersion < 3.0) {
			// before 3.0
			params.put(PARAM_IM, new StringBuilder().append(dataType)
					.append("-0").toString());
		}
	}

	public String getLanguageIdentifier() {
		return languageIdentifier;
	}

	public void setLanguageIdentifier(String languageIdentifier) {
		this.languageIdentifier = languageIdentifier;
		// Replaces the language parameter in place, whatever the version.
		params.put(PARAM_LANG, languageIdentifier);

	}

	public IKOLDataRequestRange getRange() {
		return range;
	}

	public void setRange(IKOLDataRequestRange range) {
		// Only stored; it is not turned into a request parameter here.
		this.range = range;

	}

	public IKOLDataFilter getFilter() {
		return filter;
	}

	public void setFilter(IKOLDataFilter filter) {

		// Removes the keys the previous filter added before adding the new filter's keys, so old
		// filter values don't linger. A key that the old filter shares with another parameter is
		// removed as well.
		if (this.filter != null && params != null && params.size() > 0) {
			for (Map.Entry<String, String> entry : this.filter.getParams()
					.entrySet()) {
				if (params.containsKey(entry.getKey())) {
					params.remove(entry.getKey());
				}
			}
		}

		this.filter = filter;
		// The new filter must be non-null, since its params are read at once.
		addParams(this.filter.getParams());
	}

	@Override
	public String getUrl() {
		/*
		 * When no url is set, builds the default endpoint on the root url:
		 * the smart_data endpoint before 3.0, the versioned get_query
		 * endpoint otherwise.
		 */

		if (super.getUrl().isEmpty() && super.getUrl().equals("")) {

			// Used only if getRootURL throws a RuntimeException.
			String rootURL = "http://www.appservice.example";

			try {
				rootURL = ikolApplication.getRootURL();
			} catch (RuntimeException e) {

			}

			// Example with root R: version 2.5 gives R/index.php/api/smart_object/smart_data.
			// Versions 3.0 and 3.5 both give R/api/v3/get_query, because the version is cast to
			// int.
			if (webServiceVersion < 3.0)

				rootURL += "/index.php/api/smart_object/smart_data";
			else
				rootURL += "/api/v"
						+ (int) ikolApplication.getWebServiceVersion()
						+ "/get_query";

			// The built URL is stored in url as well as returned.
			url = rootURL;
			return url;
		}
		return super.getUrl();

	}

	// / <summary>
	// / Initialize with complete filter setup array to query the result.
	// Query filter operation
	// predicate like "[key]=[value]". This allows you to create complex
	// combinations with other queries.
	// Example:
	// `query_string`=`price=25,name=pizza`
	// Above example will select entries having a field named `price` and value
	// of it equals to 25 and also having a field named `name` and value of it equals to `pizza`
	// </summary>
	public void addQueryString(List<IKOLQueryObject> queries) {
		String queryString = generateQueryString(queries);
		// With null or empty queries nothing is added.
		if (queryString != null) {
			addParam("query_string", queryString);
		}

	}

	/*
	 * return the default class for the given data type
	 */
	private Class defaultClassForDataType() {

		Class<IKOLDataObject> ikolDataClass = IKOLDataObject.class;
		Class<IKOLProjectObject> ikolProjectClass = IKOLProjectObject.class;
		Class<IKOLMagazineObject> ikolMagazineClass = IKOLMagazineObject.class;
		Class<IKOLCityGuideMainCategory> ikolCityGuideMainClass = IKOLCityGuideMainCategory.class;
		Class<IKOLCityGuideSubCategory> ikolCityGuideSubClass = IKOLCityGuideSubCategory.class;

		Class<IKOLGalleryObject> ikolGalleryClass = IKOLGalleryObject.class;
		Class<IKOLPollObject> ikolPollClass = IKOLPollObject.class;
		Class<IKOLPublisherInfoObject> ikolPublisherInfoClass = IKOLPublisherInfoObject.class;
		Class<IKOLPresidentObject> ikolPresidentClass = IKOLPresidentObject.class;

		// getType turns the stored int back into the enum; an unknown value gives null, and this
		// method then returns null.
		IKOLDataType requestDataType = IKOLDataType.getType(this.dataType);

		Class c = null;
		if (requestDataType != null) {
			// Several data types share one model class; for example, magazine, newspaper and
			// secondary magazine all parse as IKOLMagazineObject.
			switch (requestDataType) {
			case IKOLDataTypeNews:
			case IKOLDataTypeAnnouncements:
			case IKOLDataTypeEvents:
			case IKOLDataTypeServices:
			case IKOLDataTypeUnits:
			case IKOLDataTypeCityGuide:
			case IKOLDataTypeCulture:
			case IKOLDataTypeCameras:
			case IKOLDataTypeFirms:
			case IKOLDataTypeFairs:
			case IKOLDataTypeCampaign:
			case IKOLDataTypeBidding:
			case IKOLDataTypeCorporationInfo:
				c = ikolDataClass;
				break;
			case IKOLDataTypeProjectsAll:
				c = ikolProjectClass;
				break;
			case IKOLDataTypeMagazine:
			case IKOLDataTypeNewsPaper:
			case IKOLDataTypeMagazineSecondary:
				c = ikolMagazineClass;
				break;
			case IKOLDataTypeGallery:
				c = ikolGalleryClass;
				break;
			case IKOLDataTypePoll:
				c = ikolPollClass;
				break;
			case IKOLDataTypePublisherInfo:
				c = ikolPublisherInfoClass;
				break;
			case IKOLDataTypePresident:
				c = ikolPresidentClass;
				break;
			case IKOLDataTypeCityGuideMainCategory:
				c = ikolCityGuideMainClass;
				break;
			case IKOLDataTypeCityGuideSubCategory:
				c = ikolCityGuideSubClass;
				break;
			// Enum values not listed here also leave the class null.
			default:
				break;
			}
		}
		return c;
	}

	@Override
	public void validateResponseWithResultObject(String response,IKOLDataValidateResponse responseCallback) {

		// A new task is made for each response, since an AsyncTask runs only once; parsing then
		// happens off the calling thread.
		ParseAndSendResult parser = new ParseAndSendResult();
		parser.response = response;
		parser.responseCallback = responseCallback;
		parser.execute();
		
	}

	/**
	 * A helper function for generating query string.
	 * 
	 * @param queries
	 *            a list of query
	 * @return a query string ready for attached to the url.
	 */
	public static String generateQueryString(List<IKOLQueryObject> queries) {

		if (queries != null && !queries.isEmpty()) {

			String queryString = "";
			for (IKOLQueryObject query : queries) {

				// If each statement's value is "=", queries (price, 25) and (name, pizza) give
				// "price=25,name=pizza,". The values are not escaped, so a comma inside a value
				// would split it.
				queryString += query.getKey() + query.getStatement().value
						+ query.getValue() + ",";

			}
			// Cuts off the trailing comma; the list is non-empty here, so there is always one to
			// cut.
			return queryString.substring(0, queryString.length() - 1);

		} else {
			return null;
		}

	}

	/**
	 * A helper function for generate standard file url when given the entry id.
	 * The url include all the default parameters with the webservice.
	 * 
	 * @param id
	 *            entry id
	 * @param dataType
	 *            data type id
	 * @return a generated file url.
	 */
	public static String generateFileUrlWithIDAndDataType(String id,
			int dataType) {

		IKOLApplication ikolApplication = IKOLApplication.getApplication();
		// Truncated to int, so 3.5 becomes v3 in the path.
		int webServiceVersion = (int) ikolApplication.getWebServiceVersion();

		String urlString = "http://www.appservice.example";

		try {
			urlString = ikolApplication.getRootURL();
		} catch (RuntimeException e) {
		}

		urlString += "/api/v" + webServiceVersion + "/get_file?";

		urlString += PARAM_DATA_TYPE + "=" + dataType;

		urlString += "&" + PARAM_LANG + "="
				+ IKOLLocalization.getInstance().getRequestLanguage();

		urlString += "&" + PARAM_APP + "=" + ikolApplication.getIKOLApplicationID();

		// Example: id "77" and data type 4 give
		// R/api/v3/get_file?data_type_id=4&language=…&app_id=…&id=77, with no URL encoding of the
		// values.
		urlString += "&" + PARAM_ID + "=" + id;

		return urlString;

	}
	
	
	/**
	 * A helper function for generate standard notification Channel when given the data type id and entry id.
	 * 
	 * @param dataType
	 *            data type id
	 * @param id
	 *            entry id
	 * @return a generated notification channel.
	 */
	public static String generateChannelStringWithDataTypeAndId(int dataType, int id){
		// Example: data type 5 and id 9 give "ikolparsech-1_dataType-5_id-9".
		return "ikolparsech-1_dataType-"+dataType+"_id-"+id;
		
	}

	/**
	 * An inner class, so it reads the outer request's webServiceVersion, returnedClass and
	 * dataType when it runs.
	 */
	class ParseAndSendResult extends AsyncTask<Void, Void, Void>{

		String response;
		IKOLDataValidateResponse responseCallback;
		
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs after the
		 * background step has finished.
		 */
		boolean isFail = false;
		
		
		List<Object> resultList;
		
		
		@Override
		protected void onPreExecute() {
			
			// Runs on the thread that called execute, before the background work starts.
			resultList = new ArrayList<Object>();
			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				JSONArray result;

				if (webServiceVersion < 3.0) {

					JSONArray array = new JSONArray(response);
					JSONObject object0 = array.getJSONObject(0);

					// Takes the array under "5" in the first element; if that key is missing it
					// uses "1", and getJSONArray throws if that is missing too.
					result = object0.optJSONArray("5");

					if (result == null)
						result = object0.getJSONArray("1");

				} else {
					JSONObject responseObject = new JSONObject(response);
					// For 3.0 and up, the list sits under "results" in the top-level object.
					result = responseObject.getJSONArray("results");
				}

				for (int i = 0; i < result.length(); i++) {

					JSONObject json = result.getJSONObject(i);
					
					// The model class must have a public constructor taking a JSONObject; if it
					// has none, getConstructor throws and the whole response fails.
					Constructor c = returnedClass
							.getConstructor(JSONObject.class);

					Object object = c.newInstance(json);
					// Exact class match: only plain IKOLDataObject results get the request's data
					// type set here.
					if (returnedClass.equals(IKOLDataObject.class)) {

						((IKOLDataObject) object).setDataType(dataType);
					}

					resultList.add(object);

				}

			} catch (Exception e) {
				e.printStackTrace();
				// Called from the background thread, and any objects already parsed are dropped.
				responseCallback.onFail(new IKOLDataRequestException(
						IKOLDataError.IKOLDataErrorServerFault));
				isFail = true;
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Success is reported only when no exception occurred; an empty result array still
			// gives success with an empty list.
			if(!isFail){
				
				IKOLDataRequestResult<Object> dataRequestResult = new IKOLDataRequestResult<Object>();
				
				dataRequestResult.setResults(resultList);

				responseCallback.onSuccess(dataRequestResult);
			}
		}
		
	}
	
}
