/*
 * Shows the corporate menu. onCreate records the W_KURUMSAL state, and onCreateView inflates a
 * button panel and wires its buttons. Three of them pass an HTML page name to
 * ReplaceWebViewFragmentCommand, one starts KTBGalleryActivity, and the contact and about buttons
 * replace the main container with ContactFragment or AboutFragment on the back stack. On large and
 * xlarge screens the panel is centred in its FrameLayout parent.
 */
package com.raltaza.ktbapp.gui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.raltaza.ktbapp.KTBGalleryActivity;
import com.raltaza.ktbapp.KTBMainActivity;
import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.command.ReplaceWebViewFragmentCommand;
import com.raltaza.ktbapp.gui.fragment.manager.ArguementManager;

/**
 * Kurumsal bilgiler için yaptığımız fragment sınıfı<br>
 */
public class KurumsalFragment extends Fragment {

	/**
	 * Yeni bir KurumsalFragment nesnesi döndürür.
	 */
	public static KurumsalFragment getNewInstance() {
		return new KurumsalFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Layaut
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_kurumsal_layout, container, false);
		LinearLayout layout2 = (LinearLayout) layout
				.findViewById(R.id.kurumsalBtnLayout);
		Button btnBorsamiz = (Button) layout
				.findViewById(R.id.kurumsalBtnBorsamiz);
		Button btnTarihce = (Button) layout
				.findViewById(R.id.kurumsalBtnTarihce);
		Button btnMisyon = (Button) layout
				.findViewById(R.id.kurumsalBtnMisyon);
		Button btnGaleri = (Button) layout.findViewById(R.id.kurumsalBtnGaleri);
		Button kurumsalBtnIletisim = (Button) layout
				.findViewById(R.id.kurumsalBtnIletisim);
		Button btnHakkinda = (Button) layout
				.findViewById(R.id.kurumsalBtnHakkinda);
		btnBorsamiz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// All three page buttons pass the same 26 and differ only in the FragmentTags page
				// name. The cast requires a KTBMainActivity host.
				ReplaceWebViewFragmentCommand command = new ReplaceWebViewFragmentCommand(
						(KTBMainActivity) getActivity(), 26,
						FragmentTags.W_BORSAMIZ);
				command.execute();
			}
		});
		btnTarihce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ReplaceWebViewFragmentCommand command = new ReplaceWebViewFragmentCommand(
						(KTBMainActivity) getActivity(), 26,
						FragmentTags.W_TARIHCE);
				command.execute();
			}
		});
		btnMisyon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ReplaceWebViewFragmentCommand command = new ReplaceWebViewFragmentCommand(
						(KTBMainActivity) getActivity(), 26,
						FragmentTags.W_KPOLITIKA);
				command.execute();
			}
		});
		btnGaleri.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(KurumsalFragment.this.getActivity(),
						KTBGalleryActivity.class);
				getActivity().startActivity(intent);
			}
		});
		kurumsalBtnIletisim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				// Adding to the back stack lets Back return to this menu. The CONTACT tag names
				// both the back-stack entry and the fragment, so either can be found by it.
				fragmentTransaction.addToBackStack(FragmentTags.CONTACT);
				fragmentTransaction.replace(R.id.ktbMainFragmentContainer,
						new ContactFragment(), FragmentTags.CONTACT).commit();
			}
		});
		btnHakkinda.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				// Follows the contact button's pattern, with K_ABOUT as both back-stack name and
				// fragment tag.
				fragmentTransaction.addToBackStack(FragmentTags.K_ABOUT);
				fragmentTransaction.replace(R.id.ktbMainFragmentContainer,
						new AboutFragment(), FragmentTags.K_ABOUT).commit();
			}
		});
		if (isTablet(getActivity())) {
			// The cast requires kurumsalBtnLayout's parent to be a FrameLayout. Only gravity
			// changes, so the XML width and height stay.
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) layout2.getLayoutParams();
			param.gravity = Gravity.CENTER;
			layout2.setLayoutParams(param);
		}
		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STATE is a shared static that the fragments shown here overwrite when they are created,
		// so it reflects whichever one was created last.
		FragmentTags.STATE = FragmentTags.W_KURUMSAL;
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter,
			int nextAnim) {
		// The superclass result is returned only when the shared sDisableFragmentAnimations flag
		// is set. Otherwise this fragment supplies no Animation object of its own.
		if (ArguementManager.getInstance().sDisableFragmentAnimations) {
			return super.onCreateAnimation(transit, enter, nextAnim);
		}
		return null;
	}

	/**
	 * Masks screenLayout with SCREENLAYOUT_SIZE_MASK and compares the size bucket, so small and
	 * normal screens return false.
	 */
	public boolean isTablet(Context context) {
		// Same tablet test as in ESalonFragment.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
