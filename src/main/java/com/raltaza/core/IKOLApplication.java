/*
 * Serves as the base Application that a concrete app subclasses to supply its URLs, identifiers
 * and supported languages; most of those getters throw until overridden. On start it publishes
 * itself and its context through static getters and sets up localization. It then starts Google
 * Analytics and Parse unless the protected hooks return false, and finally clears the cached data
 * held by the request database. The analytics helpers rely on the tracker created during that
 * start-up.
 */
package com.raltaza.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.raltaza.core.data.connection.IKOLDataRequestDatabaseHelper;
import com.raltaza.core.util.IKOLCommands;
import com.raltaza.core.util.IKOLGAIHitBuilder;
import com.raltaza.core.util.IKOLLocalization;
import com.raltaza.ikolviewlibrary.R;
import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;

import java.util.Locale;

public class IKOLApplication extends Application{
	/**
	 * Set in onCreate; the static getters return null if read before the application has been
	 * created.
	 */
	static Context mContext;
	static IKOLApplication ikolApp;
	
	public static boolean isMainActivityAlive = false;
	
	GoogleAnalytics analytics;
	Tracker tracker;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		mContext = getApplicationContext();
		ikolApp = (IKOLApplication) getApplicationContext();
		// Runs before the optional services, so a subclass that does not override
		// getSupportedLanguages fails here, at start-up.
		IKOLLocalization.initInstance(mContext, getSupportedLanguages());
		
		if(willGoogleAnalyticsInitialize()) initializeGoogleAnalytics();
		if(willParseInitialize()) initializeParse();
		
		// Asks the request database helper to clear its cache on every launch.
		clearOldDataCache();
	}
	
	// Basic App Infomation
	public String getRootURL(){
		throw new RuntimeException("Please override getRootURL() in Application");
	}
	public String getCommitteeURL(){
		throw new RuntimeException("Please override getCommitteeURL() in Application");
	}
	
	public String getPostURL(){
		throw new RuntimeException("Please override getPostURL() in Application");
	}
	
	public String getIKOLApplicationID(){
		throw new RuntimeException("Please override getIKOLApplicationID() in Application");
	}
	
	public String getIKOLPubClientID(){
		throw new RuntimeException("Please override getIKOLPubClientID() in Application");
	}
	
	public double getWebServiceVersion(){
		throw new RuntimeException("Please override getWebServiceVersion() in Application");
	}
	
	public String[] getSupportedLanguages(){
		throw new RuntimeException("Please override getSupportedLanguages() in Application");
	}
	
	public Class<? extends Activity> getMainActivity(){
		throw new RuntimeException("Please override getMainActivity() in Application");
	}
	
	public String getParseApplicationID(){
		throw new RuntimeException("Please override getParseApplicationID() in Application");
	}
	
	public String getParseClientKey(){
		throw new RuntimeException("Please override getParseClientKey() in Application");
	}
	
	public String getParseGCMSenderID(){
		throw new RuntimeException("Please override getParseApplicationID() in Application");
	}
	
	/**
	 * The only default among the connection settings; initializeParse builds the server from this
	 * base, a slash, the application name and a trailing slash.
	 */
	public String getParseBaseURL(){
		return "https://parse.backend.example";
	}
	
	public String getParseApplicationName(){
		throw new RuntimeException("Please override getParseApplicationName() in Application");
	}
	

	public String getGoogleAnalyticTrackingID(){
		throw new RuntimeException("Please override getGoogleAnalyticTrackingID() in Application");
	}
	
	public String getGoogleSenderID(){
		throw new RuntimeException("Please override getGoogleSenderID() in Application");
	}
	public String getNotificationServerURL(){
		throw new RuntimeException("Please override getNotificationServerURL() in Application");
	}
	
	/**
	 * Passed to setLocalDispatchPeriod, which takes seconds, so queued hits are sent every 20
	 * seconds by default.
	 */
	public int getGoogleAnalyticDispatchPeriod(){
		return 20;	
	}
	
	public int getRequestTimeout(){
		return 30000;
	}
	
	public GoogleAnalytics getGoogleAnalytics(){
		return analytics;
	}
	
	public Tracker getGoogleAnalyticsTracker(){
		return tracker;
	}
	
	/**
	 * Needs the tracker from initializeGoogleAnalytics; when willGoogleAnalyticsInitialize returns
	 * false the tracker stays null and these senders cannot be used.
	 */
	public void sendActionToGoogleAnalytics(String category, String action, String label){
		// Build and send an Event.
		tracker.send(new HitBuilders.EventBuilder()
		    .setCategory(category)
		    .setAction(action)
		    .setLabel(label)
		    .build());
	}
	
	/**
	 * Lets IKOLGAIHitBuilder turn the enum category and action into the event before sending.
	 */
	public void sendActionToGoogleAnalytics(IKOLGAIHitBuilder.IKOLGAIEventCategory category, IKOLGAIHitBuilder.IKOLGAIEventAction action, String label){
		tracker.send(IKOLGAIHitBuilder.eventBuild(category, action, label));
	}
	
	/**
	 * The screen name is set on the tracker first, so the screen view sent next, and later hits,
	 * carry it.
	 */
	public void setScreenNameToGoogleAnalytics(String name){
		tracker.setScreenName(name);// Set screen name.
		tracker.send(new HitBuilders.ScreenViewBuilder().build());// Send a screen view.
	}
	
	public void clearOldDataCache(){
		IKOLDataRequestDatabaseHelper db = new IKOLDataRequestDatabaseHelper(mContext);
		db.clearAllDataCache();
	}
	
	public int getPrimaryColor(){
		return getResources().getColor(R.color.colorPrimary);
	}
	
	public int getPrimaryDarkColor(){
		return getResources().getColor(R.color.colorPrimaryDark);
	}
	
	public int getAccentColor(){
		return getResources().getColor(R.color.colorAccent);
	}
	public static Context getContext(){
		return mContext;
	}
	
	public static IKOLApplication getApplication(){
		return ikolApp;
	}
	
	
	void initializeParse(){
	    String phoneLanguage = Locale.getDefault().getLanguage();
	    
	    Parse.initialize(new Parse.Configuration.Builder(this)
		.applicationId(getParseApplicationID())
		.clientKey(getParseClientKey())
	    .server(getParseBaseURL()+"/"+getParseApplicationName()+"/")
	    .build());
	    
	    // The installation record is tagged with language, sender id, OS release and a debug flag
	    // before one background save, so all fields go out together.
	    final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
	    installation.put("language", phoneLanguage);
	    installation.put("GCMSenderId", getParseGCMSenderID());
	    
	    installation.put("osVersionInfo", Build.VERSION.RELEASE);
	    
	    // Stored as an explicit boolean in both cases, following IKOLCommands.isDebuggable for
	    // this application context.
	    if(IKOLCommands.isDebuggable(this.getApplicationContext())){
	    	installation.put("debug", true);
	    }else{
	    	installation.put("debug", false);
	    }

	    installation.saveInBackground();
	    
	    //Track Application open metric with parse
	    ParseAnalytics.trackAppOpenedInBackground(null);
	}

	void initializeGoogleAnalytics(){
		analytics = GoogleAnalytics.getInstance(this);
		analytics.setLocalDispatchPeriod(getGoogleAnalyticDispatchPeriod());
		tracker = analytics.newTracker(getGoogleAnalyticTrackingID());
		// Crash reporting is on, while advertising id collection and automatic activity tracking
		// are off, so screen views must be sent explicitly, as setScreenNameToGoogleAnalytics
		// does.
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(false);
		tracker.enableAutoActivityTracking(false);
	}
	
	/**
	 * Subclasses return false to skip Google Analytics set-up; the tracker getters then return
	 * null.
	 */
	protected boolean willGoogleAnalyticsInitialize(){
		return true;
	}
	
	protected boolean willParseInitialize(){
		return true;
	}
	
	public Intent getIntentWithAction(Context context, int action, int id){
		
		throw new RuntimeException("Please override getParseClientKey() in Application");
	}
}
