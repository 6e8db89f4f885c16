package com.raltaza.ikolviewlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that takes the exact width its parent gives it and sets its height so the image keeps
 * its aspect ratio. For example, a 320x160 image in a 640 pixel wide view is shown 640x320.
 */
public class AspectRatioImageView extends ImageView {

   public AspectRatioImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      Drawable drawable = getDrawable();
      // Without an image of known size, or without an exact width, it measures as a plain
      // ImageView.
      if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
            || MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         return;
      }
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
      setMeasuredDimension(width, height);
   }

}
