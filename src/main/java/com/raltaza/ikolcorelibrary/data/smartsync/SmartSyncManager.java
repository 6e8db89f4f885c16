/*
 * Keeps local database tables in step with a remote server, one table per kind of content, and
 * hands the rows to an IKOLUpdateCallBack. Each getX method builds a request URL from the version
 * stored for its numeric key. It then uses the Policy and the stored last-update time to either
 * answer from the database at once or send an asynchronous GET through the shared AsyncHttpClient.
 * A reply is parsed into insert, update, delete and order lists, which are applied only when the
 * server's version is higher than the stored one; the version and last-update time are then
 * written back and the table is read again for the callback. The city guide methods and the
 * AsyncTask classes do the same for two linked keys, the tasks doing it synchronously on a worker
 * thread.
 */
package com.raltaza.ikolcorelibrary.data.smartsync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.Constant;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLCityGuideDataObject;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.data.smartsync.parser.IKOLCityGuideDataObjectParser;
import com.raltaza.ikolcorelibrary.data.smartsync.parser.IKOLCityGuideDataObjectParser.ItemSet;
import com.raltaza.ikolcorelibrary.data.smartsync.parser.IKOLDataObjectParser;
import com.raltaza.ikolcorelibrary.util.IKOLConnectivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The public getX methods follow one contract. onSuccess gets the current table rows when the
 * policy is LOCAL_ONLY, when the cache is still fresh, or after a server reply has been applied.
 * onFail gets the same kind of local rows when the device is offline or the request fails, so the
 * callback still receives whatever is stored.
 */
public class SmartSyncManager {

	/**
	 * Kept for building request URLs and checking connectivity. Because the instance is static,
	 * the first Context passed to getInstance stays referenced for the life of the process.
	 */
	private Context context;
	/**
	 * One client serves every request made by this class. Requests are sent only from the
	 * LOCAL_IF_FAILS branches, when the cache has expired and a connection exists.
	 */
	private AsyncHttpClient client;
	/**
	 * Holds all table data and, for each numeric key, the stored version and last-update time that
	 * every method reads and writes.
	 */
	private SmartSyncDataBaseHelper dbHelper;
	
	private static SmartSyncManager instance;
	
	private SmartSyncManager(Context context) {
		this.context=context;
		this.client=new AsyncHttpClient();
		this.dbHelper=SmartSyncDataBaseHelper.getInstance(context);
	}
	
	/**
	 * The first call creates the instance with its Context; later calls return that same instance
	 * and ignore their argument.
	 */
	public static SmartSyncManager getInstance(Context context){
		if(instance==null){
			instance= new SmartSyncManager(context);
		}
		return instance;
	}
	
	/*
	### SMARTSYNC ENUMS ###
	*/
	public enum Policy{
		/**
		 * LOCAL_ONLY answers from the database without checking time or network. LOCAL_IF_FAILS
		 * answers from the database while the cache is fresh and fetches from the server once it
		 * has expired. If it is offline or the request fails, it falls back to local rows through
		 * onFail.
		 */
		LOCAL_ONLY(1),LOCAL_IF_FAILS(2);

		private int index;

		Policy(int code) {
			this.index=code;
		}
		
		/**
		 * Returns the number given to the constant, 1 for LOCAL_ONLY and 2 for LOCAL_IF_FAILS; the
		 * methods below compare the constants themselves rather than these numbers.
		 */
		public int getStatusCode(){
			return index;
		}

	}
	int err=0;
	/**
	 * Returns project rows, using key 4 for the URL, the stored version and the last-update time.
	 * cacheTimeout is in milliseconds, because it is compared with a difference of
	 * System.currentTimeMillis values. The callback is checked before any work and every later
	 * path calls it. The methods after this one repeat the same shape with their own key, table
	 * and read method, so a change to the flow here usually belongs in all of them.
	 */
	public void getProjects(long cacheTimeout,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		// Built from the version stored at call time; onSuccess reads the version again before
		// comparing, so it compares against the value that is current when the reply arrives.
		String url=Constant.generateUrlString(dbHelper.getVersion(4),4,context);		
		Log.d("URL",url);
	    // Created on every call, though it is used only when the request branch below is taken;
	    // each of its methods forwards to the callback.
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		// The library calls onStart before sending and onFinish after onSuccess or
	    		// onFailure, so a network refresh reaches the callback as start, result, finish.
	    		// The local answers below call neither onStart nor onFinish.
	    		callback.onStart();
	    	}
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	// Runs with the response body. parseDataObjects splits it into a version, a reset flag
	    	// and insert, update, delete and order lists, which are then applied in that order.
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				// Changes are applied only when the reply's version is strictly higher. Example:
				// stored 5 and reply 5 leave the table as it is; stored 5 and reply 6 apply every
				// list and store 6.
				if(dbHelper.getVersion(4)<parser.getVersion()){
					// Truncating first means the insert list rebuilds the table from nothing
					// instead of adding to the old rows.
					if(parser.isResetFlag()){
						dbHelper.truncateTable("project");
					}
					dbHelper.insertProjects(parser.getInsertObjects());
					dbHelper.updateProjects(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"project");
					// The version is stored only after the inserts, updates and deletes, so the
					// next request still carries the old version if one of those steps throws
					// first.
					dbHelper.setVersion(4, parser.getVersion());
					dbHelper.orderItems("project",parser.getOrderObjects(),false);
				}
				// Set even when the version did not change, so a reply with nothing new still
				// restarts the cache window checked below.
				dbHelper.setLastUpdate(4);
				// The whole table is read again after the changes, so the callback gets all
				// current rows rather than only the changed ones.
				callback.onSuccess(dbHelper.getAllProjects());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		// On a failed request the callback still gets the rows already stored, unchanged
	    		// by this attempt.
	    		callback.onFail(dbHelper.getAllProjects());
	    	}
	     };
	     // With a null policy neither branch matches and the callback is never called.
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(4);
	    	 // Elapsed milliseconds since the last recorded sync for key 4.
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 // The test is strictly greater, so an equal value counts as fresh. Example: with
	    	 // cacheTimeout 60000 and 30000 elapsed the method answers from the database; with
	    	 // 90000 elapsed it attempts a refresh. A cacheTimeout of 0 refreshes whenever any
	    	 // time has passed.
	    	 if(timePassed > cacheTimeout ){
	    		 // Connectivity is checked before sending; when offline, onFail is called at once
	    		 // with local rows and the handler is never used.
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllProjects());
	    		 }
	    	 }else{
	    		 // Fresh cache: the rows are delivered synchronously on the caller's thread before
	    		 // this method returns.
	    		 callback.onSuccess(dbHelper.getAllProjects());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 // LOCAL_ONLY never reads the last-update time and never sends a request.
	    	 callback.onSuccess(dbHelper.getAllProjects());
	     }  
	}
	
	/**
	 * Same flow as getProjects for activity rows, keyed by 3 and stored in the activity table;
	 * cacheTimeOut has the same millisecond meaning as cacheTimeout there.
	 */
	public void getActivities(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(3),3,context);
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}    	
			@Override
			public void onFinish() {
				callback.onFinish();
			}	    	
	    	public void onSuccess(String text) {
				IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				// Stored and reply versions for key 3 are compared here; the reset, insert,
				// update, delete, version and order steps then follow the same order as for
				// projects.
				if(dbHelper.getVersion(3)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("activity");
					}
					dbHelper.insertActivities(parser.getInsertObjects());
					dbHelper.updateActivities(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"activity");
					dbHelper.setVersion(3, parser.getVersion());
					dbHelper.orderItems("activity",parser.getOrderObjects(),false);
				}
				// Recorded for key 3 whether or not the version changed.
				dbHelper.setLastUpdate(3);
				callback.onSuccess(dbHelper.getAllActivities());
			}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllActivities());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(3);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
		    		 client.get(url,handler);
		    	 }else{
		    		 callback.onFail(dbHelper.getAllActivities());
		    	 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllActivities());
	    	 }
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllActivities());
	     }
	}
	
	/**
	 * Same flow for fair rows: key 19, table fair, and the result comes from getAllFairs in every
	 * branch.
	 */
	public void getFairs(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(19),19,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				// The reset flag empties fair only inside this branch, so a reset in a reply whose
				// version is not higher has no effect.
				if(dbHelper.getVersion(19)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("fair");
					}
					dbHelper.insertFairs(parser.getInsertObjects());
					dbHelper.updateFairs(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"fair");
					dbHelper.setVersion(19, parser.getVersion());
					// Here ordering runs after the version is stored, as for projects and
					// activities; some later methods order before storing the version.
					dbHelper.orderItems("fair",parser.getOrderObjects(),false);
				}
				dbHelper.setLastUpdate(19);
				callback.onSuccess(dbHelper.getAllFairs());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllFairs());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(19);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllFairs());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllFairs());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllFairs());
	     } 
	}
	
	/**
	 * Same flow for campaign rows: key 23, table campaigns, results from getAllCampaigns.
	 */
	public void getCampaigns(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(23),23,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(23)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("campaigns");
					}
					dbHelper.insertCampaigns(parser.getInsertObjects());
					dbHelper.updateCampaigns(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"campaigns");
					dbHelper.setVersion(23, parser.getVersion());
					dbHelper.orderItems("campaigns",parser.getOrderObjects(),false);
				}
				// Written for key 23 on every successful reply, so the next call within
				// cacheTimeOut answers locally.
				dbHelper.setLastUpdate(23);
				callback.onSuccess(dbHelper.getAllCampaigns());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllCampaigns());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(23);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllCampaigns());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllCampaigns());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllCampaigns());
	     } 	
	}
	
	/**
	 * Same flow for firm rows under key 16 and table firms. Unlike most methods here, the reply's
	 * order list is not applied to this table.
	 */
	public void getFirms(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(16),16,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(16)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("firms");
					}
					dbHelper.insertFirms(parser.getInsertObjects());
					dbHelper.updateFirms(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"firms");
					// Storing the version is the last step of the update; no orderItems call
					// follows.
					dbHelper.setVersion(16, parser.getVersion());					
				}
				dbHelper.setLastUpdate(16);
				callback.onSuccess(dbHelper.getAllFirms());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllFirms());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(16);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllFirms());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllFirms());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllFirms());
	     } 
	}
	
	/**
	 * Same flow for corporation info rows: key 26, table corp_info. Inserts and updates go through
	 * insertCorporationInfo and updateCorparationInfo, and results come from getAllCorps.
	 */
	public void getCorps(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(26),26,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(26)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("corp_info");
					}
					dbHelper.insertCorporationInfo(parser.getInsertObjects());
					dbHelper.updateCorparationInfo(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"corp_info");
					dbHelper.setVersion(26, parser.getVersion());
					dbHelper.orderItems("corp_info",parser.getOrderObjects(),false);
				}
				dbHelper.setLastUpdate(26);
				callback.onSuccess(dbHelper.getAllCorps());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllCorps());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(26);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllCorps());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllCorps());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllCorps());
	     } 
	}
	
	/**
	 * Same flow for service rows: key 5, table bel_service, results from getAllServices.
	 */
	public void getServices(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(5),5,context);
		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(5)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("bel_service");
					}
					dbHelper.insertServices(parser.getInsertObjects());
					dbHelper.updateServices(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"bel_service");
					dbHelper.setVersion(5, parser.getVersion());
					dbHelper.orderItems("bel_service",parser.getOrderObjects(),false);
				}
				dbHelper.setLastUpdate(5);
				callback.onSuccess(dbHelper.getAllServices());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllServices());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(5);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllServices());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllServices());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllServices());
	     }
	}
	
	/**
	 * Same flow for camera rows: key 15, table cams, results from getAllCams.
	 */
	public void getCityCams(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(15),15,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}    	
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(15)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("cams");
					}
					dbHelper.insertCams(parser.getInsertObjects());
					dbHelper.updateCams(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"cams");
					dbHelper.setVersion(15, parser.getVersion());
					dbHelper.orderItems("cams",parser.getOrderObjects(),false);
				}
				dbHelper.setLastUpdate(15);
				callback.onSuccess(dbHelper.getAllCams());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllCams());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(15);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllCams());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllCams());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllCams());
	     } 
	}
	
	/**
	 * Same flow for news rows: key 1, table news, results from getAllNews.
	 */
	public void getNews(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(1),1,context);
		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(1)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("news");
					}
					dbHelper.insertNews(parser.getInsertObjects());
					dbHelper.updateNews(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"news");
					// Here ordering comes before storing the version, so if orderItems throws, the
					// next request still carries the old version.
					dbHelper.orderItems("news",parser.getOrderObjects(),false);
					dbHelper.setVersion(1, parser.getVersion());
				}				
				dbHelper.setLastUpdate(1);
				callback.onSuccess(dbHelper.getAllNews());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllNews());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(1);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 // Logs the elapsed and allowed times only when a refresh is due.
	    		 Log.e("TAYM",timePassed+" timeout :"+cacheTimeOut);
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllNews());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllNews());
	    	 }	
	      }else if(policy==Policy.LOCAL_ONLY){
	    	  callback.onSuccess(dbHelper.getAllNews());
	      }
	}
	
	/**
	 * Same flow for poll rows under key 7. The table name is held in a final local so the handler
	 * can use it. No order list is applied, and results come from getPolls.
	 */
	public void getPolls(long cacheTimeOut,Policy policy,final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		String url=Constant.generateUrlString(dbHelper.getVersion(7),7,context);
		final String table="poll";
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	   
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(7)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable(table);
					}
					dbHelper.insertPolls(parser.getInsertObjects());
					dbHelper.updatePolls(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),table);
					dbHelper.setVersion(7, parser.getVersion());
				}
				dbHelper.setLastUpdate(7);
				callback.onSuccess(dbHelper.getPolls());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getPolls());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(7);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getPolls());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getPolls());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getPolls());
	     } 		
	}
	
	/**
	 * Same flow for announcement rows: key 2, table announcement, with ordering applied before the
	 * version is stored.
	 */
	public void getAnnouncements(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(2),2,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	    
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(2)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("announcement");
					}
					dbHelper.insertAnnouncements(parser.getInsertObjects());
					dbHelper.updateAnnouncements(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"announcement");
					dbHelper.orderItems("announcement",parser.getOrderObjects(),false);
					dbHelper.setVersion(2, parser.getVersion());
				}
				dbHelper.setLastUpdate(2);
				callback.onSuccess(dbHelper.getAllAnnouncements());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllAnnouncements());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(2);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
		    		 client.get(url,handler);
		    	 }else{
		    		 callback.onFail(dbHelper.getAllAnnouncements());
		    	 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllAnnouncements());
	    	 }
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllAnnouncements());
	     }
	}
	
	/**
	 * Same flow for magazine rows: key 6, table magazine, results from getAllMagazines.
	 */
	public void getMagazines(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(6),6,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	    
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(6)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("magazine");
					}
					dbHelper.insertMagazines(parser.getInsertObjects());
					dbHelper.updateMagazines(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"magazine");
					dbHelper.orderItems("magazine",parser.getOrderObjects(),false);
					dbHelper.setVersion(6, parser.getVersion());
				}
				dbHelper.setLastUpdate(6);
				callback.onSuccess(dbHelper.getAllMagazines());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllMagazines());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(6);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
		    		 client.get(url,handler);
		    	 }else{
		    		 callback.onFail(dbHelper.getAllMagazines());
		    	 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllMagazines());
	    	 }
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllMagazines());
	     }
	}
	
	/**
	 * Same flow for newspaper rows: key 12, with the table name newspaper held in a final local
	 * for the handler.
	 */
	public void getNewsPapers(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(12),12,context);
		 final String table="newspaper";	
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	    	
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(12)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable(table);
					}
					dbHelper.insertNewsPapers(parser.getInsertObjects());
					dbHelper.updateNewsPapers(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),table);
					dbHelper.orderItems(table,parser.getOrderObjects(),false);
					dbHelper.setVersion(12, parser.getVersion());
				}
				dbHelper.setLastUpdate(12);
				callback.onSuccess(dbHelper.getAllNewsPapers());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllNewsPapers());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(12);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
		    		 client.get(url,handler);
		    	 }else{
		    		 callback.onFail(dbHelper.getAllNewsPapers());
		    	 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllNewsPapers());
	    	 }
	    	 
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllNewsPapers());
	     }
	}
	
	/**
	 * Same flow for the magazine_secondary table under key 20. It shares no version or last-update
	 * time with getMagazines, so the two refresh independently.
	 */
	public void getSecondaryMagazines(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(20),20,context);	
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	    	
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(20)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("magazine_secondary");
					}
					dbHelper.insertSecondaryMagazines(parser.getInsertObjects());
					dbHelper.updateSecondaryMagazines(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),"magazine_secondary");
					dbHelper.orderItems("magazine_secondary",parser.getOrderObjects(),false);
					dbHelper.setVersion(20, parser.getVersion());
				}
				dbHelper.setLastUpdate(20);
				callback.onSuccess(dbHelper.getAllSecondaryMagazines());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllSecondaryMagazines());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(20);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllSecondaryMagazines());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllSecondaryMagazines());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllSecondaryMagazines());
	     }    		
	}
	
	/**
	 * Same flow for unit rows: key 9, table units, results from getAllUnits.
	 */
	public void getUnits(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(9),9,context);
		final String table="units";
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}	    	
	    	@Override
	    	public void onFinish() {
	    		callback.onFinish();
	    	}	    	
	    	public void onSuccess(String text) {
	    		IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(9)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable(table);
					}
					dbHelper.insertUnits(parser.getInsertObjects());
					dbHelper.updateUnits(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),table);
					dbHelper.orderItems(table,parser.getOrderObjects(),false);
					dbHelper.setVersion(9, parser.getVersion());
				}
				dbHelper.setLastUpdate(9);
				callback.onSuccess(dbHelper.getAllUnits());
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		callback.onFail(dbHelper.getAllUnits());
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(9);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllUnits());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllUnits());
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllUnits());
	     }    		
	}
	
	/**
	 * Same flow for culture rows: key 13, table culture, results from getAllCultures.
	 */
	public void getCultureRecords(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		/*
		 * Cultural Records Module
		 */
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		final String table="culture";
		String url=Constant.generateUrlString(dbHelper.getVersion(13),13,context);		
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
		    	 callback.onStart();
			}
			@Override
			public void onFinish() {
				callback.onFinish();
			}
			@Override
			public void onSuccess(String text) {
				IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(13)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable(table);
					}
					dbHelper.insertCulture(parser.getInsertObjects());
					dbHelper.updateCulture(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),table);
					dbHelper.orderItems(table,parser.getOrderObjects(),false);
					dbHelper.setVersion(13, parser.getVersion());
				}
				dbHelper.setLastUpdate(13);
				callback.onSuccess(dbHelper.getAllCultures());
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				callback.onFail(dbHelper.getAllCultures());
			}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(13);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed  > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllCultures());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllCultures());
	    	 }
	    }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllCultures());
	     }  
	}	
	
	/**
	 * Same flow for bidding rows: key 24, table biddings; the reply's order list is not applied.
	 */
	public void getBiddings(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		/*
		 * Bidding Module
		 */
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		final String table="biddings";
		String url=Constant.generateUrlString(dbHelper.getVersion(24),24,context);
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
		    	 callback.onStart();
			}
			@Override
			public void onFinish() {
				callback.onFinish();
			}
			@Override
			public void onSuccess(String text) {
				IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(24)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable(table);
					}
					dbHelper.insertBiddings(parser.getInsertObjects());
					dbHelper.updateBiddings(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),table);
					dbHelper.setVersion(24, parser.getVersion());
				}
				dbHelper.setLastUpdate(24);
				callback.onSuccess(dbHelper.getAllBiddings());
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				callback.onFail(dbHelper.getAllBiddings());
			}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(24);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllBiddings());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllBiddings());
	    	 }	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllBiddings());
	     }  
	}  
	
	/**
	 * Same flow for gallery rows: key 10, table gallery, with ordering after the version is
	 * stored.
	 */
	public void getGalleries(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		/*
		 * Gallery Module
		 */
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		final String table="gallery";
		String url=Constant.generateUrlString(dbHelper.getVersion(10),10,context);	
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
		    	 callback.onStart();
			}
			@Override
			public void onFinish() {
				callback.onFinish();
			}
			@Override
			public void onSuccess(String text) {
				IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(10)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable(table);
					}
					dbHelper.insertGallery(parser.getInsertObjects());
					dbHelper.updateGallery(parser.getUpdateObjects());
					dbHelper.delete(parser.getDeleteObjects(),table);
					dbHelper.setVersion(10, parser.getVersion());
					dbHelper.orderItems(table,parser.getOrderObjects(),false);
				}
				dbHelper.setLastUpdate(10);
				callback.onSuccess(dbHelper.getAllGalleries());
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				callback.onFail(dbHelper.getAllGalleries());
			}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(10);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 callback.onFail(dbHelper.getAllGalleries());
	    		 }
	    	 }else{
	    		 callback.onSuccess(dbHelper.getAllGalleries());
	    	 }	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 callback.onSuccess(dbHelper.getAllGalleries());
	     } 
	}	  
	
	/**
	 * Handles a single mayor record under key 8 and table mayor. Only element 0 of the insert and
	 * update lists is applied. Every branch wraps the stored record, if any, in a new list, so the
	 * callback always receives zero or one element.
	 */
	public void getMayor(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(8),8,context);	
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}
			@Override
			public void onFinish() {
				callback.onFinish();
			}
	    	public void onSuccess(String text) {
				IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(8)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("mayor");
					}
					// Only the first insert object is used. An empty insert list makes get(0)
					// throw; the exception is caught and printed, so the update, delete and
					// version steps still run. The cast to IKOLDataObject is also inside the try.
					try{
						dbHelper.insertMayor((IKOLDataObject) parser.getInsertObjects().get(0));
					}catch(Exception e) {
						e.printStackTrace();
					}
					 
					// Same guard for the update list: with no update object the step is skipped,
					// and objects beyond the first are ignored.
					try{
						dbHelper.updateMayor((IKOLDataObject) parser.getUpdateObjects().get(0));
					}catch(Exception e) {
						e.printStackTrace();
					}
					
					// Deletes still use the whole list, unlike the insert and update steps.
					dbHelper.delete(parser.getDeleteObjects(),"mayor");
					dbHelper.setVersion(8, parser.getVersion());
					   	 
				}
				dbHelper.setLastUpdate(8);
				ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
				// getMayor is called once to test for null and again to add the record, so a
				// record present at the test is read twice.
				if(dbHelper.getMayor() != null){
					mayorList.add(dbHelper.getMayor());
				}
					
				callback.onSuccess(mayorList);
				
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
				if(dbHelper.getMayor() != null){
					mayorList.add(dbHelper.getMayor());
				}
	    		callback.onFail(mayorList);
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(8);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 // Offline case: the callback gets the stored record, or an empty list if
	    			 // there is none.
	    			 ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
	    			 if(dbHelper.getMayor() != null){
	 					mayorList.add(dbHelper.getMayor());
	    			 }
	 				callback.onFail(mayorList);
	    		 }
	    	 }else{
	    		 ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
 				if(dbHelper.getMayor() != null){
 					mayorList.add(dbHelper.getMayor());
 				}
	    		 callback.onSuccess(mayorList);
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
 				if(dbHelper.getMayor() != null){
 					mayorList.add(dbHelper.getMayor());
 				}
	    	 callback.onSuccess(mayorList);
	     } 
	}
	
	/**
	 * Same single-record handling as getMayor, for publisher info under key 25 and table
	 * publisher_info; the list variable keeps the name mayorList but holds the publisher record.
	 */
	public void getPublisherInfo(long cacheTimeOut,Policy policy, final IKOLUpdateCallBack<IKOLDataObject> callback){
		if(callback==null)
			throw new IllegalArgumentException("Parameter : \"callback\" can not be null");
		
		String url=Constant.generateUrlString(dbHelper.getVersion(25),25,context);			
	    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
	    	@Override
	    	public void onStart() {
	    		callback.onStart();
	    	}
			@Override
			public void onFinish() {
				callback.onFinish();
			}
	    	public void onSuccess(String text) {
				IKOLDataObjectParser parser = new IKOLDataObjectParser();
				parser.parseDataObjects(text);
				if(dbHelper.getVersion(25)<parser.getVersion()){
					if(parser.isResetFlag()){
						dbHelper.truncateTable("publisher_info");
					}
					// As in getMayor, an empty insert or update list is caught here and only that
					// step is skipped.
					try{
						dbHelper.insertPublisherInfo((IKOLDataObject) parser.getInsertObjects().get(0));
					}catch(Exception e) {
						e.printStackTrace();
					}
					 
					try{
						dbHelper.updatePublisherInfo((IKOLDataObject) parser.getUpdateObjects().get(0));
					}catch(Exception e) {
						e.printStackTrace();
					}
					
					dbHelper.delete(parser.getDeleteObjects(),"publisher_info");
					dbHelper.setVersion(25, parser.getVersion());
					   	 
				}
				dbHelper.setLastUpdate(25);
				// Zero or one element, depending on whether getPublisherInfo returns a record.
				ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
				if(dbHelper.getPublisherInfo() != null){
					mayorList.add(dbHelper.getPublisherInfo());
				}
					
				callback.onSuccess(mayorList);
				
	    	}
	    	@Override
	    	public void onFailure(Throwable arg0, String arg1) {
	    		ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
				if(dbHelper.getPublisherInfo() != null){
					mayorList.add(dbHelper.getPublisherInfo());
				}
	    		callback.onFail(mayorList);
	    	}
	     };
	     if(policy==Policy.LOCAL_IF_FAILS){
	    	 long lastUpdate=dbHelper.getLastUpdate(25);
	    	 long timePassed=System.currentTimeMillis() - lastUpdate;
	    	 if(timePassed > cacheTimeOut ){
	    		 if(IKOLConnectivity.isConnectedToInternet(context)){
	    			 client.get(url,handler);
	    		 }else{
	    			 ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
	    			 if(dbHelper.getPublisherInfo() != null){
	 					mayorList.add(dbHelper.getPublisherInfo());
	    			 }
	 				callback.onFail(mayorList);
	    		 }
	    	 }else{
	    		 ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
 				if(dbHelper.getPublisherInfo() != null){
 					mayorList.add(dbHelper.getPublisherInfo());
 				}
	    		 callback.onSuccess(mayorList);
	    	 }
	    	 
	     }else if(policy==Policy.LOCAL_ONLY){
	    	 ArrayList<IKOLDataObject> mayorList = new ArrayList<IKOLDataObject>();
 				if(dbHelper.getPublisherInfo() != null){
 					mayorList.add(dbHelper.getPublisherInfo());
 				}
	    	 callback.onSuccess(mayorList);
	     } 
	}
	
	
	
	/**
	 * Syncs key 501, stored in the drilldown table, and key 502, stored in drilldown_content, then
	 * returns the subcategories of the given category as IKOLCityGuideDataObject rows. Only
	 * onStart and onFailure test callback for null; every other path calls it directly, so the
	 * callback must be non-null. The policy handling matches the other methods, except that
	 * staleness is judged on both keys.
	 */
	public void getSubcategories(long cacheTimeOut,final Policy policy,final int category,
			final IKOLUpdateCallBack<IKOLCityGuideDataObject> callback){
			// Taken when the method is called, so the logged duration also includes the time spent
			// waiting for the request.
			Long past = System.currentTimeMillis();
			// One request covers both the guide category module and the guide content module
			String url= Constant.generateUrlString(dbHelper.getVersion(501),501,context)+":"+502+"-"+dbHelper.getVersion(502);
		    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
		    	@Override
		    	public void onStart() {
		    		if(callback!=null){
		    			callback.onStart();
		    		}		    		
		    	}
				@Override
				public void onFailure(Throwable arg0, String arg1) {
					if(callback!=null){
	    				// On a failed request the callback gets the subcategories already stored
	    				// for this category.
	    				callback.onFail(dbHelper.getSubCategories(category));
	    			}
				}
				@Override
				public void onSuccess(String text) {
					/*
					 * Guide Text data
					 */
					
					IKOLCityGuideDataObjectParser parser = new IKOLCityGuideDataObjectParser();
					// Parses the reply into a module map keyed by number; either key may be
					// missing from it.
					parser.parseCityGuideObjectsMultiple(text);

					// Both lookups return null for a module absent from the reply, and the casts
					// to ItemSet leave null as null.
					ItemSet guide = (ItemSet) parser.getModuleMap().get(501);
					ItemSet content = (ItemSet) parser.getModuleMap().get(502);
					// Content is applied before the guide. A module missing from the reply leaves
					// its table, version and last-update time untouched.
					if(content!=null){
						if(dbHelper.getVersion(502)<content.getVersion()){
							if(content.isReset()){
								// On reset the stored sounds are removed before the content table
								// is emptied.
								dbHelper.deleteAllSounds();
								dbHelper.truncateTable("drilldown_content");
							}
							dbHelper.insertCityGuideContent(content.getInsertObjects());
							dbHelper.updateCityGuideContent(content.getUpdateObjects());
							dbHelper.deleteCityGuideContent(content.getDeleteObjects());
							// The order list comes from the parser as a whole, not from the
							// content ItemSet, and it is applied only when the content version
							// moved forward.
							dbHelper.orderCityGuideItems(parser.getOrderObjects());
							dbHelper.setVersion(502, content.getVersion());
						}
						// Recorded only when the reply contained key 502. A reply without it
						// leaves that key stale, so the check below sends another request next
						// time.
						dbHelper.setLastUpdate(502);
					}
					if(guide!=null){
						if(dbHelper.getVersion(501)<guide.getVersion()){
							if(guide.isReset()){ 
								dbHelper.truncateTable("drilldown");
							}
							dbHelper.insertCityGuide(guide.getInsertObjects());
							dbHelper.updateCityGuide(guide.getUpdateObjects());
							dbHelper.deleteCityGuide(guide.getDeleteObjects());
							dbHelper.setVersion(501, guide.getVersion());
						}
						dbHelper.setLastUpdate(501);
					}
					// Read after both modules are applied, so the subcategories reflect the new
					// guide and content rows.
					callback.onSuccess(dbHelper.getSubCategories(category));
					Long time = System.currentTimeMillis();
					// The subtraction and division are done in long arithmetic before conversion
					// to float, so the fraction is lost: 2500 ms logs as 2.0 seconds.
					float timePased = (time - past)/1000;
					Log.d("PERFORMANCE", timePased + " seconds");
				}
				@Override
				public void onFinish() {
					callback.onFinish();
				}
		     };
		     if(policy==Policy.LOCAL_IF_FAILS){
		    	 long now = System.currentTimeMillis();
		    	 long cityGuideCategory=dbHelper.getLastUpdate(501);
		    	 long cityGuideContent=dbHelper.getLastUpdate(502);
		    	 // A refresh runs when either key is stale. Example: with cacheTimeOut 60000, key
		    	 // 501 synced 10000 ms ago and key 502 synced 70000 ms ago, the request is sent
		    	 // because 70000 exceeds the limit.
		    	 if((now-cityGuideCategory) > cacheTimeOut || (now-cityGuideContent) > cacheTimeOut ){
		    		 if(IKOLConnectivity.isConnectedToInternet(context)){
		    			 client.get(url,handler);
		    		 }else{
		    			 callback.onFail(dbHelper.getSubCategories(category));
		    		 }
		    	 }else{
		    		 callback.onSuccess(dbHelper.getSubCategories(category));
		    	 }
		     }else if(policy==Policy.LOCAL_ONLY){
		    	 callback.onSuccess(dbHelper.getSubCategories(category));
		     }
	}
	
	/**
	 * Same request, parse and apply steps as getSubcategories, but every branch answers with the
	 * rows that searchCityGuideObjectsAll finds for searchString and loc. Both are final so the
	 * handler can capture them.
	 */
	public void searchCityGuideObjects(long cacheTimeOut,final Policy policy,final String searchString,final Locale loc,
				final IKOLUpdateCallBack<IKOLCityGuideDataObject> callback){
		    Long past = System.currentTimeMillis();
			String url= Constant.generateUrlString(dbHelper.getVersion(501),501,context)+":"+502+"-"+dbHelper.getVersion(502);
		    AsyncHttpResponseHandler handler= new AsyncHttpResponseHandler() {
		    	@Override
		    	public void onStart() {
		    		if(callback!=null){
		    			callback.onStart();
		    		}		    		
		    	}
				@Override
				public void onFailure(Throwable arg0, String arg1) {
					if(callback!=null){
	    				callback.onFail(dbHelper.searchCityGuideObjectsAll(searchString,loc));
	    			}
				}
				@Override
				public void onSuccess(String text) {
					/*
					 * Guide Text data
					 */
					IKOLCityGuideDataObjectParser parser = new IKOLCityGuideDataObjectParser();
					parser.parseCityGuideObjectsMultiple(text);
					
					ItemSet guide = (ItemSet) parser.getModuleMap().get(501);
					ItemSet content = (ItemSet) parser.getModuleMap().get(502);
					
					// Content before guide, with the same null and version checks as in
					// getSubcategories.
					if(content!=null){
						if(dbHelper.getVersion(502)<content.getVersion()){
							if(content.isReset()){
								dbHelper.deleteAllSounds();
								dbHelper.truncateTable("drilldown_content");
							}
							dbHelper.insertCityGuideContent(content.getInsertObjects());
							dbHelper.updateCityGuideContent(content.getUpdateObjects());
							dbHelper.deleteCityGuideContent(content.getDeleteObjects());
							dbHelper.orderCityGuideItems(parser.getOrderObjects());
							dbHelper.setVersion(502, content.getVersion());
						}
						dbHelper.setLastUpdate(502);
					}
					if(guide!=null){
						if(dbHelper.getVersion(501)<guide.getVersion()){
							if(guide.isReset()){ 
								dbHelper.truncateTable("drilldown");
							}
							dbHelper.insertCityGuide(guide.getInsertObjects());
							dbHelper.updateCityGuide(guide.getUpdateObjects());
							dbHelper.deleteCityGuide(guide.getDeleteObjects());
							dbHelper.setVersion(501, guide.getVersion());
						}
						dbHelper.setLastUpdate(501);
					}
					// The search runs on the tables as updated above.
					callback.onSuccess(dbHelper.searchCityGuideObjectsAll(searchString,loc));
					Long time = System.currentTimeMillis();
					float timePased = (time - past)/1000;
					Log.d("PERFORMANCE", timePased + " seconds");
				}
				@Override
				public void onFinish() {
					callback.onFinish();
				}
		     };
		     if(policy==Policy.LOCAL_IF_FAILS){
		    	 long now = System.currentTimeMillis();
		    	 long cityGuideCategory=dbHelper.getLastUpdate(501);
		    	 long cityGuideContent=dbHelper.getLastUpdate(502);
		    	 // Either key being stale is enough to send the request, as in getSubcategories.
		    	 if((now-cityGuideCategory) > cacheTimeOut || (now-cityGuideContent) > cacheTimeOut ){
		    		 if(IKOLConnectivity.isConnectedToInternet(context)){
		    			 client.get(url,handler);
		    		 }else{
		    			 callback.onFail(dbHelper.searchCityGuideObjectsAll(searchString,loc));
		    		 }
		    	 }else{
		    		 callback.onSuccess(dbHelper.searchCityGuideObjectsAll(searchString,loc));
		    	 }
		     }else if(policy==Policy.LOCAL_ONLY){
		    	 callback.onSuccess(dbHelper.searchCityGuideObjectsAll(searchString,loc));
		     }
	}
	
	/**
	 * Reads only the database and answers synchronously through onSuccess, with no request and no
	 * onStart or onFinish. A null callback makes the call do nothing.
	 */
	public void getCityGuideObjectsBySubCategory(final int subCategory,
	 		final IKOLUpdateCallBack<IKOLCityGuideDataObject> callback){
		if(callback!=null){
			callback.onSuccess(dbHelper.getCityGuideObjects(subCategory));
    	}	
	}
	
	/**
	 * Same as the method above, but reads a whole category with getCityGuideObjectsAll.
	 */
	public void getAllCityGuideObjectsByCategory(final int category,
	 		final IKOLUpdateCallBack<IKOLCityGuideDataObject> callback){
		if(callback!=null){
			callback.onSuccess(dbHelper.getCityGuideObjectsAll(category));
    	}	
	}
	
	 /**
	  * Performs the combined 501 and 502 sync without a callback. doInBackground runs on a worker
	  * thread, so the blocking IKOLConnectivity.connect call can wait for the reply there. The
	  * apply steps follow the handlers in getSubcategories, and last-update times are written for
	  * any module present in the reply.
	  */
	 public class UpdateWholeGuideDataTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			
			// Same combined URL format as getSubcategories, built from the versions stored when
			// the task starts.
			String url= Constant.generateUrlString(dbHelper.getVersion(501),
					501,context)+":"+502+"-"+
					dbHelper.getVersion(502);
			Log.e("SILENT UPDATE",url);
			long past = System.currentTimeMillis();

			IKOLCityGuideDataObjectParser parser = new IKOLCityGuideDataObjectParser();
			String text = IKOLConnectivity.connect(url);
			parser.parseCityGuideObjectsMultiple(text);
			
			ItemSet guide = (ItemSet) parser.getModuleMap().get(501);
			ItemSet content = (ItemSet) parser.getModuleMap().get(502);
			
			if(content!=null){
				// Only a strictly higher content version applies changes; otherwise just the
				// last-update time below is written.
				if(dbHelper.getVersion(502)<content.getVersion()){
					if(content.isReset()){
						dbHelper.truncateTable("drilldown_content");
					}
					dbHelper.insertCityGuideContent(content.getInsertObjects());
					dbHelper.updateCityGuideContent(content.getUpdateObjects());
					dbHelper.deleteCityGuideContent(content.getDeleteObjects());
					dbHelper.orderCityGuideItems(parser.getOrderObjects());
					dbHelper.setVersion(502, content.getVersion());
				}
				dbHelper.setLastUpdate(502);
			}
			if(guide!=null){
				if(dbHelper.getVersion(501)<guide.getVersion()){
					if(guide.isReset()){
						dbHelper.truncateTable("drilldown");
					}
					dbHelper.insertCityGuide(guide.getInsertObjects());
					dbHelper.updateCityGuide(guide.getUpdateObjects());
					dbHelper.deleteCityGuide(guide.getDeleteObjects());
					dbHelper.setVersion(501, guide.getVersion());
				}
				dbHelper.setLastUpdate(501);
			}
			long now = System.currentTimeMillis();
			// Whole seconds through long division; 1999 ms logs as 0.
			long interval = (now-past)/1000;
			Log.e("SILENT UPDATE","drilldown_content"+" and "+
						"drilldown"+" " +" update ended in "+interval+" seconds");
			// No result is used; the task exists for its effect on the database.
			return null;
		}
		
	 }
	 /**
	  * A fresh task is created on each call because an AsyncTask instance can be executed only
	  * once; doInBackground does not read the empty-string argument.
	  */
	 public void silentFullUpdateCityGuide(){
		 UpdateWholeGuideDataTask guideTask = new UpdateWholeGuideDataTask();
		 guideTask.execute("");
	 }
	 
	 /**
	  * Syncs key 501 alone through parseCityGuideObjects, the single-module parser. Any exception
	  * in building the URL, connecting, parsing or writing is caught and logged, and the duration
	  * is still logged afterwards. This task writes no last-update time, so it does not reset the
	  * staleness checks in getSubcategories.
	  */
	 public class UpdateCityGuideTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			long past = System.currentTimeMillis();
			try {
				String url = Constant.generateUrlString(
					dbHelper.getVersion(501),
					501, context);
				IKOLCityGuideDataObjectParser parser = new IKOLCityGuideDataObjectParser();
				parser.parseCityGuideObjects(IKOLConnectivity.connect(url));
				// Changes apply only for a strictly higher version; a reset truncates drilldown
				// before the inserts.
				if (dbHelper.getVersion(501) < parser
						.getVersion()) {
					if (parser.isResetFlag()) {
						dbHelper.truncateTable("drilldown");
					}
					dbHelper.insertCityGuide(parser.getInsertObjects());
					dbHelper.updateCityGuide(parser.getUpdateObjects());
					dbHelper.deleteCityGuide(parser.getDeleteObjects());
					dbHelper.setVersion(501,
							parser.getVersion());
				}
			} catch (Exception e) {
				Log.e(SILENT_TAG, "drilldown" + " update failed");
			}
			long now = System.currentTimeMillis();
			long interval = (now - past) / 1000;
			Log.e(SILENT_TAG, "drilldown" + " update ended in "
					+ interval + " seconds");
			return null;
		}
		
	 }
	 
		 /**
		  * Syncs key 502 alone into drilldown_content. It catches and logs exceptions the same way
		  * as UpdateCityGuideTask and writes no last-update time.
		  */
		 public class UpdateCityGuideContentTask extends AsyncTask<String, String, String> {
			
			@Override
			protected String doInBackground(String... params) {
				long past = System.currentTimeMillis();
				try{
					String url= Constant.generateUrlString(dbHelper.getVersion(502),502,context);	
					IKOLCityGuideDataObjectParser parser = new IKOLCityGuideDataObjectParser();
					parser.parseCityGuideObjects(IKOLConnectivity.connect(url));
					if(dbHelper.getVersion(502)<parser.getVersion()){
						if(parser.isResetFlag()){
							dbHelper.truncateTable("drilldown_content");
						}
						dbHelper.quickInsertCityGuideContent(parser.getInsertObjects());
						dbHelper.insertCityGuideContent(parser.getInsertObjects());
						dbHelper.updateCityGuideContent(parser.getUpdateObjects());
						dbHelper.deleteCityGuideContent(parser.getDeleteObjects());
						dbHelper.setVersion(502, parser.getVersion());
					}
				}catch(Exception e){
					Log.e(SILENT_TAG, "drilldown_content"+" update failed");
				}
				long now = System.currentTimeMillis();
				// Whole seconds by long division, as in the other tasks.
				long interval = (now-past)/1000;
				Log.e(SILENT_TAG,"drilldown_content"+" update ended in "+interval+" seconds");
				return null;
			}
			
		 }
		 
		 /**
		  * Starts a new UpdateCityGuideTask on each call and returns at once; the outcome shows
		  * only in the database and the log.
		  */
		 public void silentUpdateCityGuide(){
			 UpdateCityGuideTask guideTask = new UpdateCityGuideTask();
			 guideTask.execute("");
		 }
		 
		 /**
		  * Starts a new UpdateCityGuideContentTask on each call, in the same way.
		  */
		 public void silentUpdateCityGuideContent(){
			 UpdateCityGuideContentTask guideContentTask = new UpdateCityGuideContentTask();
			 guideContentTask.execute("");
		 }
	
	
	/**
	 * Log tag used by the two single-key tasks; UpdateWholeGuideDataTask writes the same text as a
	 * literal.
	 */
	public final static String SILENT_TAG="SILENT UPDATE";
}
