/*
 * Shows the analysis detail screen for one Product. getNewInstance creates the fragment and stores
 * the product in its argument bundle, and onCreate reads it back from there. onCreateView inflates
 * the layout and copies the product's analysis values and header fields into labels. It also
 * scales the top image to the screen width, picks that image from the crop name found in getType1,
 * and sets the status label, icon and seller rows from getCondition. getScreenSize fills the
 * screen fields that onCreateView passes to sizeView, and onCreateAnimation drops transitions
 * while the shared ArguementManager flag is set.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.data.model.Product;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;
import com.raltaza.ktbapp.util.manager.AppManager;

import java.util.Random;

public class AnalaysisFragment extends Fragment {
	private Product product;
	private int screenWidth;
	private int screenHeight;
	
	public AnalaysisFragment() {
	}

	/**
	 * onCreateView dereferences product, so instances must come from getNewInstance, which also
	 * keeps it in the arguments; onCreate takes it back from there, so a fragment that the system
	 * re-creates through the empty constructor has it too.
	 */
	private AnalaysisFragment(Product product) {
		this.product = product;
	}

	public static AnalaysisFragment getNewInstance(Product product) {
		AnalaysisFragment newInstance = new AnalaysisFragment(product);
		Bundle arguments = new Bundle();
		// putSerializable only accepts a Serializable, so Product must implement it; the key
		// "PRODUCT" must match the one read in onCreate.
		arguments.putSerializable("PRODUCT", product);
		newInstance.setArguments(arguments);
		return newInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() returns null for an instance that was never given arguments, so this line
		// throws unless the fragment was built through getNewInstance.
		product = (Product) getArguments().getSerializable("PRODUCT");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The cast requires the root element of fragment_product_analysis to be a LinearLayout.
		LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_product_analysis,
				container, false);

		TextView protein = (TextView) root.findViewById(R.id.analysisProteinVar);
		TextView digHasTah = (TextView) root.findViewById(R.id.analysisDigHaseratVar);
		
		TextView qSum = (TextView) root.findViewById(R.id.analysisQSumVar);
		TextView sune = (TextView) root.findViewById(R.id.analysisSuneVar);
		
		TextView hectoliter = (TextView) root.findViewById(R.id.analysisHectoLiterVar);
		TextView digHub = (TextView) root.findViewById(R.id.analysisDighubVar);
		
		TextView moisture = (TextView) root.findViewById(R.id.analysisMoistureVar);
		TextView ebrio = (TextView) root.findViewById(R.id.analysisEKararVar);
		TextView dDane = (TextView) root.findViewById(R.id.analysisDDaneVar);
		TextView topHasTah = (TextView) root.findViewById(R.id.analysisTopHasTahVar);
		
		TextView kDane = (TextView) root.findViewById(R.id.analysisKDaneVar);
		TextView mm6 = (TextView) root.findViewById(R.id.analysis6mmVar);
		TextView surme = (TextView) root.findViewById(R.id.analysisSurmeVar);
		
		TextView mm7 = (TextView) root.findViewById(R.id.analysis7mmVar);
		TextView topYabMad = (TextView) root.findViewById(R.id.analysisTopYabVar);
		TextView mm8 = (TextView) root.findViewById(R.id.analysis8mmVar);
		TextView digNevCes = (TextView) root.findViewById(R.id.analysisDigNevVar);
		TextView mm9 = (TextView) root.findViewById(R.id.analysis9mmVar);
		TextView yDane = (TextView) root.findViewById(R.id.analysisYDaneVar);
		TextView title = (TextView)root.findViewById(R.id.analysisTeaserTitle);
		TextView region = (TextView)root.findViewById(R.id.analysisTeaserRegion);
		TextView price  = (TextView)root.findViewById(R.id.analysisTeaserPrice);
		TextView receipt  = (TextView)root.findViewById(R.id.analysisReceipt); 
		TextView weight  = (TextView)root.findViewById(R.id.analysisTeaserWeight);
		TextView sellerName = (TextView) root.findViewById(R.id.analysisSellerName);
		TextView plate = (TextView) root.findViewById(R.id.analysisPlate);
		TextView date = (TextView) root.findViewById(R.id.analysisTeaserDate);
		TextView condition = (TextView) root.findViewById(R.id.analysisConditionImage);
		TextView cDane = (TextView) root.findViewById(R.id.analysisCDaneVar);
		TextView tasToprak = (TextView) root.findViewById(R.id.analysisTasToprakVar);
		ImageView teaserImage = (ImageView)root.findViewById(R.id.analysisPlantImage);
		TextView mm3 = (TextView) root.findViewById(R.id.analysis3mmVar);
		TextView mm4 = (TextView) root.findViewById(R.id.analysis4mmVar);
		
		// Overwrites the shared static state tag with this screen's value each time the view is
		// built.
		FragmentTags.STATE = "P_ANLAYSIS";
		
		// This must run before the height calculation below, which reads screenWidth; before the
		// call, screenWidth is still 0.
		getScreenSize();
		
		// The image height keeps a 248:640 ratio to the screen width. For example, a
		// 1080-pixel-wide screen gives 248 × 1080 / 640 = 418.5, which the int cast truncates to
		// 418.
		int imageHight =(int)(248f*(screenWidth/640f)); 
		
		Log.e("CONDITION",imageHight+"");
		// Width becomes the full screen width and height the scaled value. Passing -1 for the
		// other two arguments leaves the top margin and gravity as the layout set them.
		sizeView(teaserImage, -1 ,imageHight, screenWidth, -1);
		date.setText(AppManager.getInstance().getDate());
		price.setText(product.getPrice()+" TL");
		
		protein.setText(product.getProtein());
		digHasTah.setText(product.getDigerHaseretah());
		qSum.setText(product.getQualitySum());
		sune.setText(product.getSune());
		hectoliter.setText(product.getHectoliter());
		digHub.setText(product.getDigerHububat());
		moisture.setText(product.getMoisture());
		ebrio.setText(product.getEmbrioKarar());
		dDane.setText(product.getDonmeliDane());
		topHasTah.setText(product.getTopHasTah());
		kDane.setText(product.getKirikDane());
		mm3.setText(product.getMm3());
		mm4.setText(product.getMm4());
		mm6.setText(product.getMm6());
		mm7.setText(product.getMm7());
		mm8.setText(product.getMm8());
		mm9.setText(product.getMm9());
		surme.setText(product.getSurme());
		topYabMad.setText(product.getTotalForeignMatter());
		digNevCes.setText(product.getDigerNeviCesit());
		yDane.setText(product.getYumusakDane());
		region.setText(product.getRegion());
		
		title.setText(product.getType2());
		receipt.setText("Makbuz No : "+product.getReceiptNumber());
		weight.setText(product.getWeight()+" Kg");


		cDane.setText(product.getCilizDane());
		tasToprak.setText(product.getTasToprak());
		
		
		// The crop checks are case-sensitive contains tests on the listed spellings only, and the
		// first matching branch wins. For example, a type containing both "arpa" and "nohut" gets
		// the barley image. A spelling outside these lists falls through to the random default,
		// and a null getType1 throws here.
		if(product.getType1().contains("misir")||
				product.getType1().contains("mısır")||
				product.getType1().contains("MISIR")||
				product.getType1().contains("Mısır")||
				product.getType1().contains("Misir")||
				product.getType1().contains("MiSiR"))
		{
			teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_misir));
		}
		else if(product.getType1().contains("buğday")||
				product.getType1().contains("Buğday")||
				product.getType1().contains("Bugday")||
				product.getType1().contains("BUGDAY")||
				product.getType1().contains("BUĞDAY")||
				product.getType1().contains("bugday"))
		{
			teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_bugday));
		}
		
		else if(product.getType1().contains("arpa")||
				product.getType1().contains("Arpa")||
				product.getType1().contains("ARPA"))
		{
			teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_arpa));
		}
		else if(product.getType1().contains("nohut")||
				product.getType1().contains("Nohut")||
				product.getType1().contains("NOHUT"))
		{
			teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_nohut));
		}
		else if(product.getType1().contains("fasulye")||
				product.getType1().contains("Fasulye")||
				product.getType1().contains("FASULYE")||
				product.getType1().contains("fasülye")||
				product.getType1().contains("Fasülye")||
				product.getType1().contains("FASÜLYE"))
		{
			teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_fasulye));
		}
		else if(product.getType1().contains("yulaf")||
				product.getType1().contains("Yulaf")||
				product.getType1().contains("YULAF"))
		{
			teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_yulaf));
		}
		else{
			// With min 0 and max 1 the call is nextInt(2), so the choice is 0 or 1, each with
			// about equal chance. The same product may therefore show a different default image
			// each time the view is built.
			int min = 0;
			int max = 1;

			Random r = new Random();
			int i1 = r.nextInt(max - min + 1) + min;
			switch (i1) {
			case 0:
				teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_deafult));
				break;
			case 1:
				teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_deafult_2));
				break;
			case 2 :
				teaserImage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.image_deafult_3));
				break;
			}
		}
		
		// getCondition is matched exactly, so only "SATIŞTA" hides the plate and seller rows and
		// only "OK" shows the sold state. Any other value, including the same words in a different
		// case, shows the cancelled state. A null condition throws here.
		if(product.getCondition() .equals("SATIŞTA")){
			plate.setVisibility(View.GONE);
			sellerName.setVisibility(View.GONE);
			Drawable img = getActivity().getResources().getDrawable(R.drawable.circle_icon_detail_screen);
			condition.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
			condition.setText("Satışta");
		}else if(product.getCondition().equals("OK")){
			Drawable img = getActivity().getResources().getDrawable(R.drawable.check_icon_detail_screen);
			condition.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
			condition.setText("Satıldı");
			plate.setText(product.getPlate());
			sellerName.setText(product.getSellerName());
		}else{
			Drawable img = getActivity().getResources().getDrawable(R.drawable.cross_icon_detail_screen);
			condition.setCompoundDrawablesWithIntrinsicBounds( img, null, null, null);
			condition.setText("iptal");
			plate.setText(product.getPlate());
			sellerName.setText(product.getSellerName());
		}

		return root;
	}


	/**
	 * getActivity() must be non-null, so this only works while the fragment is attached, as it is
	 * during onCreateView. Display.getWidth and getHeight give the default display size in pixels.
	 */
	public void getScreenSize() {
		Rect screenRect = new Rect();
		Activity activity = getActivity();
		Display display = activity.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}
	
	/**
	 * position sets the top margin here, and -1 in any argument leaves that parameter untouched.
	 * Because MATCH_PARENT is also -1, this method cannot set a width or height to MATCH_PARENT.
	 * The cast requires the view's parent to be a FrameLayout.
	 */
	public void sizeView(View v, int position, int height, int width, int gravity) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v
				.getLayoutParams();
		if (position != -1) {
			lp.topMargin = position;
		}
		if (height != -1) {
			lp.height = height;
		}
		if (width != -1) {
			lp.width = width;
		}
		if (gravity != -1) {
			lp.gravity = gravity;
		}
		v.setLayoutParams(lp);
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
}
