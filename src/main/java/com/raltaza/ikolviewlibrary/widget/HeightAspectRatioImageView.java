package com.raltaza.ikolviewlibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The height-driven twin of AspectRatioImageView: it takes the exact height its parent gives it
 * and sets its width so the image keeps its aspect ratio.
 */
public class HeightAspectRatioImageView extends ImageView {

   public HeightAspectRatioImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      Drawable drawable = getDrawable();
      // Without an image of known size, or without an exact height, it measures as a plain
      // ImageView.
      if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
            || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         return;
      }
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
      setMeasuredDimension(width, height);
   }

}
