/*
 * Collects static helpers used across the app for view ids, intents, package metadata, string
 * formatting, colors and screen metrics. Helpers without a Context parameter, such as the density
 * conversions, version lookups and title mapping, read through IKOLApplication.getContext(), so
 * that context must exist before they run. The only shared state is the id counter behind
 * generateViewId, which is updated atomically so concurrent callers on older platforms get
 * distinct ids. Several helpers catch every exception and fall back to a default (empty string,
 * false or no action), so callers see no error when a lookup or UI call fails. getTitleWithType
 * and getScreenNameWithType map the same IKOLDataType cases to the same string ids through two
 * lookup paths.
 */
package com.raltaza.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.raltaza.core.IKOLApplication;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.ikolviewlibrary.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.security.auth.x500.X500Principal;

public class IKOLCommands {
	
	/**
	 * Next id for the counter path of generateViewId; it starts at 1, so 0 is never handed out.
	 */
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	// Below API 17 ids come from a local counter; otherwise the platform generates them.
	@SuppressLint("NewApi")
	public static int generateViewId() {
		int result = 0;
		
		if (Build.VERSION.SDK_INT < 17) {
			// Compare-and-set loop: read the current value, compute its successor, and retry if
			// another thread advanced the counter in between, so each caller gets a distinct
			// value.
			while (true) {
				result = sNextGeneratedId.get();
				int newValue = result + 1;

				// Wraps back to 1 after 0x00FFFFFF, keeping generated ids in 1..0x00FFFFFF; when
				// the counter holds 0x00FFFFFF, that value is returned and the counter becomes 1.
				if (newValue > 0x00FFFFFF) {
					newValue = 1;
				}

				if (sNextGeneratedId.compareAndSet(result, newValue)) {
					break;
				}
			}
		} else {
			result = View.generateViewId();
		} 
		return result;
	}
	
	/**
	 * Assigns a freshly generated id, so a view created in code can be looked up or referenced by
	 * id.
	 */
	public static void setViewId(View view) {
		view.setId(generateViewId());
	}

	/**
	 * Divides by the display density factor; at density 2.0, 48 px gives 24 dp. pxFromDp below
	 * multiplies instead and is the inverse.
	 */
	public static float dpFromPx(float px) {
		return px / IKOLApplication.getContext().getResources().getDisplayMetrics().density;
	}

	public static float pxFromDp(float dp) {
		return dp * IKOLApplication.getContext().getResources().getDisplayMetrics().density;
	}
	
	public static void openTwitter(Context context, String userName){
		
		Intent	twitterIntent = null;
		
		try {
			
			// Probing for the installed client package throws NameNotFoundException when it is
			// missing, which sends control to the catch and the web profile URL.
			context.getPackageManager().getPackageInfo("com.twitter.android", 0);
			twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + userName));
			twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  
		} catch (Exception e) {
		  
			twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + userName));
			
		}
		
		context.startActivity(twitterIntent);
	}
	
	/**
	 * Returns true when any signing certificate of this package has the platform debug-key
	 * subject; the loop stops at the first match.
	 */
	public static boolean isDebuggable(Context ctx) {

	    boolean debuggable = false;

	    X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");       

	    try {

	        PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),PackageManager.GET_SIGNATURES);
	        Signature signatures [] = pinfo.signatures;

	        CertificateFactory cf = CertificateFactory.getInstance("X.509");

	        for ( int i = 0; i < signatures.length;i++) {   
	            ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
	            X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
	            debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);

	            if ( debuggable )
	                break;
	        }

	    }
	    catch (Exception e) {
	        // A failure while reading signatures or parsing a certificate can only happen before a
	        // match, so the method returns false in that case.
	        e.printStackTrace();
	    }
	    return debuggable;   
	}
	
	/**
	 * Needs an Activity with a focused view: the cast and getCurrentFocus() supply the window
	 * token, and a non-Activity context or no focus ends in the catch with the keyboard left as
	 * is.
	 */
	public static void	hideKeyboard(Context context) {

		try {
			
			InputMethodManager imm = (InputMethodManager)context.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
				
		} catch (Exception e) {
			
			e.printStackTrace();
		}		
	}
	
	public static void openAnotherApplication(Context context, String packageName) {
		
		PackageManager manager = context.getPackageManager();
		Intent	launchIntent = manager.getLaunchIntentForPackage(packageName);
		
		// A non-null launch intent means the package is installed and has a launcher activity;
		// otherwise the user is sent to its store listing.
		if (launchIntent != null) {
			
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		} else {
			
			try {
				
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));  
				
			} catch (ActivityNotFoundException e) {
				
				// Reached only when no activity handles the market scheme; it falls back to the
				// store's web page.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			}		
		}
	}

	/**
	 * Loads the DefaultCss.html asset as UTF-8 and substitutes the title and content placeholders.
	 * Every occurrence of each placeholder is replaced, null inputs become empty text, and any
	 * read failure returns an empty string.
	 */
	public static String getHtmlWithDefaultCssRule(String title, String content) {
		
		try {

			InputStream is = IKOLApplication.getContext().getAssets().open("DefaultCss.html");
			BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder total = new StringBuilder();
			// Appends a newline after each line read, so the result ends with a newline even if
			// the asset does not.
			for (String line; (line = r.readLine()) != null; total.append(line).append("\n"));
			r.close();

			String str = total.toString();
			
			if (title == null) {
				str = str.replace("--TITLE--", "");
			} else {
				str = str.replace("--TITLE--", title);
			}
			
			if (content == null) {
				str = str.replace("--CONTENT--", "");
			} else {				
				str = str.replace("--CONTENT--", content);
			}
			return str;
			
		} catch (Exception e) {

			return "";
		}
	}
	
	/**
	 * Null or empty input returns empty text; otherwise the text is capitalized with the tr-TR
	 * locale, so the casing of i follows that locale's dotted and dotless rules.
	 */
	public static String getCapitalizedString(String str) {
		
		if (str == null || str.equals("")) {
			return "";
		}
		
		Locale truk = new Locale("tr","TR");		
		return getCapitalizedString(str, truk);		
	}
	
	/**
	 * Lower-cases the whole string, then upper-cases the first letter at the start and after each
	 * whitespace, period or apostrophe. Non-letters such as digits keep the word open, so "jOHN
	 * o'neil" becomes "John O'Neil" and "3rd street" becomes "3Rd Street". str must not be null.
	 */
	public static String getCapitalizedString(String str, Locale loc) {
		
		char devStr[] = str.toLowerCase(loc).toCharArray();		
		boolean found = false;

		for (int i = 0; i < devStr.length; i++) {
			
		    if (!found && Character.isLetter(devStr[i])) {
		        // Upper-cases through a one-character String so the locale rules apply; only the
		        // first character of the result is kept.
		        devStr[i] = String.valueOf(devStr[i]).toUpperCase(loc).charAt(0);
		        found = true;
		    } else if (Character.isWhitespace(devStr[i])|| devStr[i]=='.' || devStr[i]=='\'') {
		        found = false;
		    }
		}		
		return String.valueOf(devStr);
	}	
	
	public static boolean isSdCardMounted() {
		
		// True only for the fully mounted state; read-only and all other states give false.
		return Environment.getExternalStorageState().equals(
		        Environment.MEDIA_MOUNTED);		
	}
	
	/**
	 * Returns the manifest version name, or null if the package lookup fails.
	 */
	public static String getApplicationVersionNumber() {
		
		String	versionNumber = null;		
		Context context = IKOLApplication.getContext();
		
		try {
			
			versionNumber = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		return versionNumber;
		
	}
	
    /**
     * Unlike the version-name lookup, a failure here throws a RuntimeException instead of
     * returning a default.
     */
    public static int getApplicationVersionCode() {
    	
    	Context mContext = IKOLApplication.getContext();
        try {
        	
            String pName = mContext.getPackageName();
            return mContext.getPackageManager()
                    .getPackageInfo(pName, 0).versionCode;            
            
        } catch (PackageManager.NameNotFoundException e) {
        	
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
	
	 public static String getApplicationName() {
		 
		Context ctx = IKOLApplication.getContext();		 
	    PackageManager packageMgr = ctx.getPackageManager();
	    ApplicationInfo appInfo = null;
	    
	    try {
	    	
	    	appInfo = packageMgr.getApplicationInfo(ctx.getPackageName(), 0);
	        
	    } catch (final PackageManager.NameNotFoundException e) {
	    	
	        
	    }
	    // Falls back to the literal "UNKNOWN" when the application info cannot be read.
	    final String applicationName = (String) (appInfo != null ? packageMgr.getApplicationLabel(appInfo) : "UNKNOWN");	    
	    return applicationName;
	}
	
	public static String getOsVersion() {
		
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static int getOsApi() {

		return android.os.Build.VERSION.SDK_INT;
	}
	
	/**
	 * Decodes the tile resource, sets it to repeat on both axes and applies it as the background
	 * of the view with this id in the Activity. ctx must be an Activity; a missing view, a failed
	 * cast or a decode error is swallowed and nothing changes.
	 */
	public static void tileBackground(Context ctx, int viewId, int resIdOfTile) {
	    
		try {
			
		    Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), resIdOfTile);
		    BitmapDrawable bitmapDrawable = new BitmapDrawable(ctx.getResources(), bmp);
		    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);		    
		    View view =((Activity)ctx).findViewById(viewId);
		    
		    if (view == null) {
		    	
		    	throw new NullPointerException("View to which the tile has to be applied should not be null");
		    }
		    @SuppressWarnings("deprecation")
			Drawable drawable = (Drawable)bitmapDrawable;
		    setBackground(view, drawable);
		}
		catch(Exception e) {
		    
		}		
	}
	
	@SuppressLint("NewApi")
	public static void setBackground(View target, Drawable drawable) {
		
		// Below API 16 only the older setBackgroundDrawable exists, so it is used there; newer
		// platforms use setBackground.
		final int sdk = android.os.Build.VERSION.SDK_INT;
		if (sdk < 16) {

			@SuppressWarnings("deprecation")
			Drawable drawable2 = drawable;			
			target.setBackgroundDrawable(drawable2);
			
		 } else {
			 
			 target.setBackground(drawable);
		 }	
	}
	
	/**
	 * Tiles the same way as the Activity overload, but looks the target up under viewToTileBg, and
	 * a missing view returns before any bitmap is decoded.
	 */
	public static void tileBackground(Context ctx, int layoutId, View viewToTileBg, int resIdOfTile) {
	    try{
	        View view = viewToTileBg.findViewById(layoutId);
	    if(view == null) return;
	    Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), resIdOfTile);
	    BitmapDrawable bitmapDrawable = new BitmapDrawable(ctx.getResources(), bmp);
	    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	    setBackground(view, bitmapDrawable);

	    }catch(Exception e){

	    }   
	}
	
	public static int getStatusBarHeight()
    {
        int result = 0;
        // Looks up the platform status_bar_height dimension by name; an id of 0 means it was not
        // found, and the height stays 0.
        int resourceId = IKOLApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = IKOLApplication.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
	
    public static int getToolbarHeight(Context context)
    {
        // Resolves the theme's actionBarSize attribute in pixels and defaults to 0 when the theme
        // does not set it; the TypedArray must be recycled after obtainStyledAttributes, which
        // happens before returning.
        final TypedArray arr = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        final int toolbarHeight = (int) arr.getDimension(0, 0);
        arr.recycle();
        return toolbarHeight;
    }
    
    public static int getSoftButtonsBarHeight(Context context) {
    	
    	return 0;
    }
    
    public static boolean isThemeTranslucent(Context context) {
    	// Not supported; always reports an opaque theme.
    	return false;
    }
    
    public static boolean isGooglePlayServicesAvailable(Context context) {
    	
    	// Any result other than SUCCESS, including missing, outdated or disabled services, yields
    	// false.
    	int responseCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    	return (responseCode == ConnectionResult.SUCCESS);    	
    }
    
    /**
     * Maps a raw type code to a display title from the context resources. Unknown codes and the
     * types without a title (culture, campaign, cameras, none) return an empty string.
     */
    public static String getTitleWithType(int type) {
    	
    	Resources resources = IKOLApplication.getContext().getResources();
    	String	title = "";    	
    	IKOLDataType datatype = IKOLDataType.getType(type);
    	
		if (datatype == null) {
			return title;
		}
		switch (datatype) {
			case IKOLDataTypePublisherInfo:
			case IKOLDataTypeCorporationInfo:
				
				title = resources.getString(R.string.ABOUT_INFO);
				break;
				
			case IKOLDataTypeNews:
				
				title = resources.getString(R.string.NEWS);
				break;
				
			case IKOLDataTypeAnnouncements:
				
				title = resources.getString(R.string.ANNOUNCEMENTS);
				break;				
				
			case IKOLDataTypeEvents:
				
				title = resources.getString(R.string.EVENTS);
				break;
				
			case IKOLDataTypeProjectsAll:
				
				title = resources.getString(R.string.PROJECTS);
				break;
				
			case IKOLDataTypeCulture:
				
				break;
				
			case IKOLDataTypeServices:
				
				title = resources.getString(R.string.SERVICES);
				break;
				
			case IKOLDataTypeMagazine:
			case IKOLDataTypeNewsPaper:
			case IKOLDataTypeMagazineSecondary:
				
				title = resources.getString(R.string.PUBLICATIONS);
				break;
				
			case IKOLDataTypePoll:
				
				title = resources.getString(R.string.POLL);
				break;
				
			case IKOLDataTypePresident:
				
				title = resources.getString(R.string.PRESIDENT);
				break;
				
			case IKOLDataTypeUnits:
				
				title = resources.getString(R.string.UNITS);
				break;
				
			case IKOLDataTypeGallery:
				
				title = resources.getString(R.string.GALLERY);
				break;				
				
			case IKOLDataTypeCityGuide:
				
				title = resources.getString(R.string.CITY_GUIDE);
				break;	

			case IKOLDataTypeSuggestion:
			    
				title = resources.getString(R.string.COMPLAINT_REQUESTS);
				break;	
				
			case IKOLDataTypeCampaign:
			case IKOLDataTypeCameras:
			case IKOLDataTypeNone:
				
				break;

			case IKOLDataTypeFirms:

				title = resources.getString(R.string.FIRMS);
				break;
				
			case IKOLDataTypeFairs:
				
				title = resources.getString(R.string.FAIRS);
				break;
			
			case IKOLDataTypeBidding:

				title = resources.getString(R.string.BIDDINGS);
				break;
			default:
				
				break;
		}
		return title;
    }
    
    /**
     * Uses the same case-to-string mapping as getTitleWithType, but each label comes from
     * IKOLLocalization.getLocalizedStringWithMainLanguage rather than from the context resources.
     */
    public static String getScreenNameWithType(int type) {
    	
    	IKOLDataType	dataType = IKOLDataType.getType(type);
    	String			screenName = "";
    	IKOLLocalization localization = IKOLLocalization.getInstance();
    	
    	if (dataType == null) {
    		
    		screenName = "";
    	} else {
    		
			switch (dataType) {
				case IKOLDataTypePublisherInfo:
				case IKOLDataTypeCorporationInfo:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.ABOUT_INFO);
					break;	
					
				case IKOLDataTypeNews:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.NEWS);;
					break;
					
				case IKOLDataTypeAnnouncements:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.ANNOUNCEMENTS);;
					break;				
					
				case IKOLDataTypeEvents:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.EVENTS);;
					break;
					
				case IKOLDataTypeProjectsAll:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.PROJECTS);;
					break;
					
				case IKOLDataTypeCulture:
					
					break;
					
				case IKOLDataTypeServices:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.SERVICES);;
					break;
					
				case IKOLDataTypeMagazine:
				case IKOLDataTypeNewsPaper:
				case IKOLDataTypeMagazineSecondary:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.PUBLICATIONS);;
					break;
					
				case IKOLDataTypePoll:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.POLL);;
					break;
					
				case IKOLDataTypePresident:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.PRESIDENT);;
					break;
					
				case IKOLDataTypeUnits:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.UNITS);;
					break;
					
				case IKOLDataTypeGallery:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.GALLERY);;
					break;				
					
				case IKOLDataTypeCityGuide:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.CITY_GUIDE);
					break;	
					
				case IKOLDataTypeSuggestion:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.COMPLAINT_REQUESTS);
					break;
					
				case IKOLDataTypeCampaign:
				case IKOLDataTypeCameras:
				case IKOLDataTypeNone:
					
					break;

				case IKOLDataTypeFirms:

					screenName = localization.getLocalizedStringWithMainLanguage(R.string.FIRMS);;
					break;
					
				case IKOLDataTypeFairs:
					
					screenName = localization.getLocalizedStringWithMainLanguage(R.string.FAIRS);;
					break;
				
				case IKOLDataTypeBidding:

					screenName = localization.getLocalizedStringWithMainLanguage(R.string.BIDDINGS);;
					break;
				default:
					
					break;
			}
			return screenName;
    	}		
		return "";
    }

    @SuppressLint({ "NewApi", "DefaultLocale" })
	public static Drawable tintDrawable(Drawable icon, int colorId) {
        
        // Tints the given drawable in place and returns that same instance. mutate() gives it its
        // own state, so other drawables loaded from the same resource keep their color. SRC_IN
        // keeps the icon's alpha shape while replacing its color. colorId is a color resource id,
        // not a color value.
        final Drawable wrapped = icon;
        wrapped.mutate().setColorFilter(IKOLApplication.getContext().getResources().getColor(colorId), PorterDuff.Mode.SRC_IN);
        return wrapped;
    }
    
    public static void openMainActivity(Context context) {
    	
		// Starts whichever Activity class the application object reports as its main activity.
		Intent intent = new Intent(context, IKOLApplication.getApplication().getMainActivity());
		context.startActivity(intent);
    }

    /**
     * Compares destClass against each activity name declared in this package's manifest; the names
     * are fully qualified class names, and only an exact match returns true.
     */
    public static boolean isActivityDeclaredInManifestFile(String destClass) {
    	
		try {
			
			ActivityInfo[] aInfos;
			PackageInfo packageinfo = IKOLApplication.getContext().getPackageManager().getPackageInfo(
					IKOLApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
			aInfos = packageinfo.activities;
			
			if (aInfos != null) {
				for (ActivityInfo info: aInfos) {
					if (info.name.equals(destClass)) {
						return true;
					}
				}
			}			
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}	    	
    	return false;
    }
    
    /**
     * When the color is opaque, each channel is darkened by the given percentage; otherwise the
     * percentage is applied to raise its alpha instead.
     */
    public static int getDarkerColor(int darkerColor, int inflatePersentage) {
    	
    	int red = Color.red(darkerColor);  
    	int green = Color.green(darkerColor);  
    	int blue = Color.blue(darkerColor);
    	int alpha = Color.alpha(darkerColor);
    	
    	if (alpha == 0) {
    		
    		// For a fully transparent color, alpha becomes inflatePersentage * 255 / 100 with
    		// integer division, so 40 gives 102.
    		alpha = alpha + (inflatePersentage * 255 / 100);
    	} else if (alpha != 0xff) {
    		
        	// For a partly transparent color, the same amount is added and clamped at 255, so
        	// alpha 128 with 50 gives 128 + 127 = 255.
        	alpha = alpha + (inflatePersentage * 255 / 100);
    		
        	if (alpha > 255) {
        		
        		alpha = 255;
        	}
    	} else {
    		
    	    // For an opaque color, each channel loses that percentage of itself, floored at 0;
    	    // 0xFF804020 with 25 gives red 128-32=96, green 64-16=48 and blue 32-8=24.
    	    red	= (red - (red * inflatePersentage / 100) >= 0) ? (red - (red * inflatePersentage / 100)) : 0;  
    	    green = (green - (green * inflatePersentage / 100) >= 0) ? (green - (green * inflatePersentage / 100)) : 0;
    	    blue = (blue - (blue * inflatePersentage / 100) >= 0) ? (blue - (blue * inflatePersentage / 100)) : 0;
        }    	
    	return Color.argb(alpha, red, green, blue); 
    }
    
    /**
     * Returns the first character of the first and last space-separated words, or just the first
     * character for a single word, without changing case. "Ada Mary Lovelace" gives "AL" and "ada"
     * gives "a"; null or blank input gives an empty string.
     */
    public static String getFirstLettersOfString(String str) {
    	
    	if (str == null || str.trim().equals("")) {
    		
    		return "";
    	}
    	// The text is trimmed first and then split on single spaces; middle words are ignored.
    	String spliteString[] = str.trim().split(" ");
    	String returnit;
    	
    	if (spliteString.length == 1) {
    		
    		returnit = spliteString[0].substring(0,1);
    	} else {
    		
    		returnit = spliteString[0].substring(0,1) + spliteString[spliteString.length - 1].substring(0,1);
    	}
    	return returnit;
    }
}
