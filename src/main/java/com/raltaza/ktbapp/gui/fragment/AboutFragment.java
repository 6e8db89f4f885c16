/*
 * Builds the about screen. onCreate records a state tag, and onCreateView inflates the layout,
 * writes the app's version name into a label and centres the content on large screens. It also
 * makes the logo image open a web page through an ACTION_VIEW intent. onCreateAnimation returns a
 * zero-length animation while the shared ArguementManager flag is set, and isTablet decides the
 * screen-size case.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

/**
 * The class that handles the functionality/orientation of the
 * about us screen. 
 */
public class AboutFragment extends Fragment{


	//	FIELDS
	//----------------------------------------------------------------------

	 /**versionNo*/
    TextView lblVersion;
    String version;
    
	//  MEMBER METHODS
	//----------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Overwrites the shared static state tag with this screen's value each time the fragment
		// is created.
		FragmentTags.STATE = "K_ABOUT";
		
    
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_about_layout,
				container, false);
		
		ImageView image = (ImageView)root.findViewById(R.id.kurumsalIkol);
		LinearLayout ll = (LinearLayout)root.findViewById(R.id.aboutFragmentLayout);
		lblVersion  = (TextView)root.findViewById(R.id.lblVersion);
		
		PackageInfo pInfo;
		try {
			// Looks up this app's own package with no extra flags to read versionName. If the
			// lookup fails, the stack trace is printed and the label keeps its layout text.
			pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0);
			version = pInfo.versionName;
			lblVersion.setText(getResources().getString(R.string.version)+" "+version+"  \u00a9 2016");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// On large or xlarge screens the content is centred through its FrameLayout params. The
		// cast assumes the layout sits directly inside a FrameLayout.
		if(isTablet(getActivity())){
			FrameLayout.LayoutParams params =
				    (FrameLayout.LayoutParams) ll.getLayoutParams();
				params.gravity = Gravity.CENTER;
				ll.setLayoutParams(params);
		}
		
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An ACTION_VIEW intent with an http URI lets the system choose an app, such as a
				// browser, to show the page.
				Intent direction=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://www.vendor.example"));
				getActivity().startActivity(direction);
			}
		});
		
		return root;
	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter,  int nextAnim) {

        // The returned instance is not kept; the flag below is read as a static field.
        ArguementManager.getInstance();
        // While the flag is true, a zero-length animation makes the transition finish at once;
        // otherwise the default animation applies.
        if (ArguementManager.sDisableFragmentAnimations) {
            Animation a = new Animation() {};
            a.setDuration(0);
            return a;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
	}
	
	public boolean isTablet(Context context) {
	    // Masks the size bits of screenLayout; true for the large or xlarge bucket.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

}
