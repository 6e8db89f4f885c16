/*
 * Swaps button images as an adapter view changes selection. The newly selected view gets its
 * selected image and the previously selected one gets its default image back. Both images are
 * picked by position modulo the eight entries, so position 10 uses the third pair.
 */
package com.raltaza.ktbapp.gui.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.raltaza.ktbapp.R;

public class FeaturedSelectListener implements AdapterView.OnItemSelectedListener {
	private View lastView = null;
	private int lastPosition = -1;

	private Integer[] selectedImages = { R.drawable.button_1_select,
			R.drawable.button_2_select, R.drawable.button_3_select,
			R.drawable.button_4_select, R.drawable.button_5_select,
			R.drawable.button_6_select, R.drawable.button_7_select,
			R.drawable.button_8_select, };

	private Integer[] mImageIds = { 

			R.drawable.button_1_default, R.drawable.button_2_default,
			R.drawable.button_3_default, R.drawable.button_4_default,
			R.drawable.button_5_default, R.drawable.button_6_default,
			R.drawable.button_7_default, R.drawable.button_8_default, };

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, final int position,
			long id) {
		try {
			if (lastView != null && lastView != v) {
				// This branch runs only after a first selection, when lastPosition is at least 0.
				// The index of the previous item is therefore never negative.
				if (lastPosition < position) {

					final ImageView imView = (ImageView) lastView;
					// Copied to a final local because lastPosition is overwritten before the
					// posted Runnable runs, and the copy keeps the reset on the old position.
					final int previousPosition = lastPosition;
					// When the selection moves forward, the reset is queued on the old view's
					// message queue instead of running at once.
					imView.post(new Runnable() {

						@Override
						public void run() {
							imView.setImageResource(mImageIds[(previousPosition % mImageIds.length)]);

						}
					});

				} else {
					ImageView imView = (ImageView) lastView;
					imView.setImageResource(mImageIds[(lastPosition % mImageIds.length)]);
				}
			}
		} catch (Exception ex) {
		}
		try {
			ImageView imView = (ImageView) v;
			imView.setImageResource(selectedImages[position % mImageIds.length]);
		} catch (Exception ex) {
		}
		lastView = (View) v;
		lastPosition = (int) position;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
