/*
 * Shows a contact screen with a static satellite map and tappable contact details. onCreate
 * measures the display and builds the map URL around a fixed coordinate. onCreateView inflates the
 * layout, hands that URL to ImageLoaderGenius and wires each text view and the route image to an
 * outside action (call, e-mail, browser or map directions). The address view and the route image
 * both read the user's position from the LocationManager singleton, which onResume and onPause
 * keep informed of the fragment's lifecycle.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.util.manager.LocationManager;
import com.raltaza.ktbapp.util.suggestionlazyload.ImageLoaderGenius;

import edu.mit.mobile.android.maps.GoogleStaticMaps;

import java.util.HashMap;

/** İletişim bilgileri için fragment classidir. */
public class ContactFragment extends Fragment{
	/** Ekran boyutu. */
	private int screenWidth, screenHeight;
	/** Screen class.*/
	private Display display;
	/** Harita imageview*/
	private ImageView map;
	/** Yol tarifi imageview*/
	private ImageView route;
	/** Phone textview.*/
	private TextView phone;
	/** Mail textview.*/
	private TextView mail;
	/** Web textviewleri.*/
	private TextView web1,web2,web3,web4;
	/** Adres textview.*/
	private TextView address;
	/** Twitter textview.*/
	private TextView twitter;
	/** Google static maps lib.*/
	GoogleStaticMaps gsm;
	/** Harita linki. */
	String link;
	/** screen density.*/
	float density;
	/** LocationManager class.*/
	LocationManager locManager;
	@Override
	public void onResume(){
		super.onResume();
		// locManager is assigned in onCreate, which runs before onResume, so this call and
		// appIsPause reach the same instance the click handlers read.
		locManager.appIsResume();
	}
	@Override
	public void onPause(){
		super.onPause();
		locManager.appIsPause();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getScreenSize must run before the link is built, because the URL uses screenWidth and
		// density.
		super.onCreate(savedInstanceState);
		//Screen size
		getScreenSize();
		//MapClass 
		gsm = new GoogleStaticMaps(getActivity(), new HashMap<String, String>());
		locManager = LocationManager.getInstance(getActivity());
		// The centre longitude is shifted east by getPositionForMarker while the marker keeps the
		// unshifted coordinate, so the marker sits left of centre. The image is screenWidth wide
		// and 171 dp tall (density 2 gives 342 px). Zoom, marker, satellite maptype and scale=2
		// are appended to gsm.getMap's result as a plain string.
		link = gsm.getMap(37.912560f, (float)getPositionForMarker(32.522648d, 16f, 3, true), screenWidth, (int)(171f*density),  false, null).toString()+"&zoom=16&markers=size:mid|color:red|"+37.912560f+","+ 32.522648f+"&maptype=satellite&scale=2";
		System.out.println(link);
		// The literal equals FragmentTags.CONTACT, the tag KurumsalFragment uses when it pushes
		// this fragment.
		FragmentTags.STATE = "CONTACT";
	}
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		//Layaut 
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_contact_layout,container,false);
		//Image loader
		ImageLoaderGenius imgLoader = new ImageLoaderGenius(getActivity(), screenWidth, screenHeight);
		//image views
		map 	= (ImageView)layout.findViewById(R.id.imageMap);
		route	= (ImageView)layout.findViewById(R.id.staticMapBtnRoute);
		phone = (TextView)layout.findViewById(R.id.contactTxtPhone);
		mail = (TextView)layout.findViewById(R.id.contactTxtMail);
		web1 = (TextView)layout.findViewById(R.id.contactTxtWeb1);
		web2 = (TextView)layout.findViewById(R.id.contactTxtWeb2);
		web3 = (TextView)layout.findViewById(R.id.contactTxtWeb3);
		web4 = (TextView)layout.findViewById(R.id.contactTxtWeb4);
		twitter = (TextView)layout.findViewById(R.id.contactTxtTwitter);
		address = (TextView)layout.findViewById(R.id.contactTxtAddress);
		
		// Tapping the number only opens a yes/no dialog, and both buttons share
		// dialogClickListener, which decides whether to call.
		phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(getActivity()).setMessage(R.string.are_you_sure_to_call).setPositiveButton(R.string.yes, dialogClickListener)
				    .setNegativeButton(R.string.no, dialogClickListener).show();
				
			}
		});
		address.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// getUserLocation is read only when a location is available, and the directions
				// then start from the user's position. Otherwise a short toast is shown and
				// nothing is launched.
				if(LocationManager.getInstance(getActivity()).isLocationAvailable()){
					Location loc = locManager.getUserLocation();
					Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="+loc.getLatitude()+","+loc.getLongitude()+"&daddr="+37.912560+","+32.522648));
					getActivity().startActivity(d);
				}else{
					Toast.makeText(getActivity(),R.string.cannot_receive_connection, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		// Each web view opens its own fixed address through ACTION_VIEW.
		web1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.exchange.example"));
				getActivity().startActivity(d);
			}
		});
		web2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.warehouse.example"));
				getActivity().startActivity(d);
			}
		});
		web3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.exchange-portal.example"));
				getActivity().startActivity(d);
			}
		});
		web4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://www.exchange-web.example"));
				getActivity().startActivity(d);
			}
		});
		twitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://twitter.com/@ExchangeAccount"));
				getActivity().startActivity(d);
			}
		});
		mail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The recipient goes in EXTRA_EMAIL, and a chooser lets the user pick the sending
				// app.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@exchange.example"}); 
				emailIntent.setType("plain/text");
				startActivity(Intent.createChooser(emailIntent, "E-posta"));
			}
		});
		//Map image loading
		imgLoader.DisplayImage(link, map);
		// Repeats the address handler with the same availability check, start, destination and
		// failure toast.
		route.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(LocationManager.getInstance(getActivity()).isLocationAvailable()){
					Location loc = locManager.getUserLocation();
					Intent d = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="+loc.getLatitude()+","+loc.getLongitude()+"&daddr="+37.912560+","+32.522648));
					getActivity().startActivity(d);
				}else{
					Toast.makeText(getActivity(),R.string.cannot_receive_connection, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		return layout;
	}
	/**Arama onayı alertdialog click listener.*/
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    // Built as a field initializer, so it exists before onCreateView hands it to the dialog.
	    // Only BUTTON_POSITIVE starts ACTION_CALL, and BUTTON_NEGATIVE just lets the dialog close.
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:"+"05550000000"));
                startActivity(phoneIntent);
	            break;
	        case DialogInterface.BUTTON_NEGATIVE:
	            break;
	        }
	    }
	};
	/** Ekran boyutunu ve yoğunluğunu alır.
	 */
	public void getScreenSize(){
		display = getActivity().getWindowManager().getDefaultDisplay();
		screenWidth 	= display.getWidth();
		screenHeight= display.getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
	}
	/** İstediğimiz noktalara marker koymak için lazım kullanılır.
	 */
	public double getPositionForMarker(double longitude,float scale,int units,boolean positive){
		DisplayMetrics metrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The offset is units * 0.0001 * scale * screenWidth / density / 1000 degrees, added when
		// positive and subtracted otherwise, and it uses the screenWidth field set by
		// getScreenSize. Example: units 3, scale 16, density 2 and width 1080 give 0.0048, halved
		// to 0.0024, times 1080 = 2.592, over 1000 = 0.002592, so 32.522648 becomes about
		// 32.525240.
		if(positive)
			return longitude+(units*.0001*scale*(1f/(metrics.density))*(screenWidth))/1000.0;
		else
			return longitude-(units*.0001*scale*(1f/(metrics.density))*(screenWidth))/1000.0;
	}
}
