/*
 * Lays out the E-salon screen. onCreate reads the display size and derives a banner height that
 * keeps an 825:550 ratio to the screen width. onCreateView inflates the layout, swaps in a tablet
 * background on large screens and wires three buttons, then forces the banner to that width and
 * height through sizeView. The about button opens an HTML page through ReplaceHTMLFragmentCommand,
 * and the gallery and video buttons start their own activities.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltaza.ktbapp.ESalonGallery;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.VideoActivity;
import com.raltaza.ktbapp.command.ReplaceHTMLFragmentCommand;

/**E-SALON fragment. Arkaplan resmini ekran boyutlarına uydürmek için kullanılır. 
 **/
public class ESalonFragment extends Fragment{
	/** Ekran boyutu. */
	private int screenWidth, screenHeight;
	int imageHight;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getScreenSize();
		// Example: a screenWidth of 1080 gives 1080/825 = 1.309…, times 550 = 720 px. The float
		// division keeps the fraction until the int cast truncates.
		imageHight = (int)(550f*(screenWidth/825f));
		FragmentTags.STATE = FragmentTags.ESALON;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		//Layaut 
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_esalon_layout,container,false);
		ImageView imgV = (ImageView)layout.findViewById(R.id.esalonImage);
		Button hakkinda = (Button)layout.findViewById(R.id.esalonHakkinda);
		Button galeri = (Button)layout.findViewById(R.id.esalonGaleri);
		Button video = (Button)layout.findViewById(R.id.esalonVideo);
		// Other screen sizes keep the image set in the layout.
		if(isTablet(getActivity())){
			imgV.setImageResource(R.drawable.ktb_background_2_tablet);
		}
		hakkinda.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The cast means this fragment must be hosted by KTBMainActivity, or the click
				// throws ClassCastException.
				ReplaceHTMLFragmentCommand command = new ReplaceHTMLFragmentCommand((KTBMainActivity)getActivity(),getResources().getString(R.string.electric_selling_salloon),FragmentTags.E_W_HAKKINDA);
				command.execute();
			}
		});
		galeri.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ESalonFragment.this.getActivity(),ESalonGallery.class);
				getActivity().startActivity(intent);
			}
		});
		video.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ESalonFragment.this.getActivity(),VideoActivity.class);
				getActivity().startActivity(intent);
			}
		});
		// -1 leaves the top margin and gravity untouched, so only height and width are
		// overwritten.
		sizeView(imgV,-1,imageHight,screenWidth,-1);
		return layout;
	}
	/** Ekran boyutunu alır. */
	public void getScreenSize(){
		//Screen size
		Rect rectangle = new Rect();
		Activity parent =  getActivity();
		Display d= parent.getWindowManager().getDefaultDisplay();
		screenWidth 	= d.getWidth();
		screenHeight= d.getHeight();
	}
	/**  Ekranda bir view'i boyutlandırmak için.<br />
	 * 
	 * @param v
	 * @param top
	 * @param height
	 * @param width
	 * @param gravity
	 */
	public void sizeView(View v,int top,int height, int width, int gravity){//-1 verilen değer değiştirilmez.
		// The cast assumes the view's parent is a LinearLayout. Because -1 means "unchanged",
		// MATCH_PARENT (also -1) can't be set through this method.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)v.getLayoutParams();
		if(top != -1)
			param.topMargin =  top;
		if(height != -1)
			param.height =  height;
		if(width != -1)
			param.width = width;
		if(gravity != -1)
			param.gravity = gravity;
		v.setLayoutParams(param);
	}
	public boolean isTablet(Context context) {
		// Large or xlarge both count as a tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
