/*
 * Supplies an endlessly repeating strip of eight button images for a Gallery, each view sized to a
 * third of the screen width and 130 dp high. Positions wrap by modulo over the image count, so
 * scrolling never reaches an end.
 */
package com.raltaza.ktbapp.gui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.raltaza.ktbapp.R;

public class MenuListAdapter extends BaseAdapter {
    int mGalleryItemBackground;
    private Context mContext;
    private Integer[] mImageIds = {
            R.drawable.button_1_default,
            R.drawable.button_2_default,
            R.drawable.button_3_default,
            R.drawable.button_4_default,
            R.drawable.button_5_default,
            R.drawable.button_6_default,
            R.drawable.button_7_default,
            R.drawable.button_8_default
    };
    private ImageView[] mImages;
    float density;
    int screenWidth = 0;

    public MenuListAdapter(Context c, float density, int screenWidth) {
        mContext = c;
        mImages = new ImageView[mImageIds.length];
        this.density = density;
        this.screenWidth = screenWidth;
    }

    // practically endless, so the gallery wraps around the images
    @Override
    public int getCount() {
    	return Integer.MAX_VALUE;
    }

    // returns the image index of an item
    @Override
    public Object getItem(int position) {
        return position % mImages.length;
    }

    // returns the ID of an item
    @Override
    public long getItemId(int position) {
        return position % mImages.length;
    }

    // returns an ImageView view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is made on every call; convertView is not reused.
        ImageView i = new ImageView(mContext);

        // Position 10 gives index 10 % 8 = 2, which shows button_3_default.
        i.setImageResource(mImageIds[position % mImages.length]);

        i.setLayoutParams(new Gallery.LayoutParams(130, 130));

        i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The fixed 130 by 130 params are replaced here: at density 1.5 on a 1080-pixel-wide
        // screen the view becomes 195 pixels high and 360 wide.
        sizeViewGallery(i, -1, (int)(130*density), (int)(screenWidth/3), 0);

        ((BitmapDrawable) i.getDrawable()).setAntiAlias(true);

        return i;
    }
    
    /**
     * A height or width of -1 leaves that dimension of the existing params unchanged; the view
     * must already carry Gallery.LayoutParams.
     */
    private void sizeViewGallery(View v, int position, int height, int width,
            int gravity) {
		final Gallery.LayoutParams lp = (Gallery.LayoutParams) v.getLayoutParams();
		if (height != -1)
		lp.height = height;
		if (width !=-1)
		lp.width = width;
		v.setLayoutParams(lp);
		}
}
