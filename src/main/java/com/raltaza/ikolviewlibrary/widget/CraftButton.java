/*
 * Composite button that inflates a layout holding a background image, an arrow image and a title
 * label, and sends background changes, the click listener and touch events to the inner background
 * image, so that child acts as the button's surface. The constructors run init first to inflate
 * and look up the children, then apply the XML attributes src, text and arrowImg onto them. A
 * background set before init has run is held in pendingBackground and applied at the end of init.
 */
package com.raltaza.ikolviewlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltaza.ikolviewlibrary.R;

public class CraftButton extends RelativeLayout {

   LayoutInflater inflater;

   AspectRatioImageView imgBackground;
   ImageView imgArrow;
   TextView lblTitle;

   /**
    * Holds a drawable passed to setBackground before imgBackground exists. It has no initializer,
    * so a value stored while the superclass constructor runs is not reset afterwards, and init can
    * still apply it.
    */
   private Drawable pendingBackground;


   public CraftButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // init must come before applyAttributes, because the attribute handlers write into the child
      // views that init looks up.
      init();
      applyAttributes(context, attrs);
   }

   public CraftButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
      applyAttributes(context, attrs);
   }

   public CraftButton(Context context) {
      super(context);
      init();
   }

   private void init() {
      inflater = LayoutInflater.from(getContext());
      inflater.inflate(R.layout.widget_craftbutton_layout, this);

      imgBackground = (AspectRatioImageView) findViewById(R.id.craftButtonImgBackground);

      imgArrow = (ImageView) findViewById(R.id.craftButtonImgArrow);

      lblTitle = (TextView) findViewById(R.id.craftButtonLblTitle);

      if (pendingBackground != null) {
         imgBackground.setBackgroundDrawable(pendingBackground);
         pendingBackground = null;
      }
   }

   private void applyAttributes(Context context, AttributeSet attrs) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CraftButton);

      // getIndexCount covers only the attributes actually set on this view, so unset ones leave
      // the layout's own defaults in place.
      int count = typedArray.getIndexCount();

      for (int i = 0; i < count; ++i) {
         int attr = typedArray.getIndex(i);

         if (attr == R.styleable.CraftButton_src) {
            // Each attribute has its own try block, so a failure on one is printed and the
            // remaining attributes are still applied.
            try {
               imgBackground.setImageDrawable(typedArray.getDrawable(attr));
            }
            catch (Exception e) {
               e.printStackTrace();
            }

         }
         else if (attr == R.styleable.CraftButton_text) {
            try {
               lblTitle.setText(typedArray.getString(attr));
            }
            catch (Exception e) {
               e.printStackTrace();
            }

         }
         else if (attr == R.styleable.CraftButton_arrowImg) {
            try {
               imgArrow.setImageResource(typedArray.getResourceId(attr, 0));
            }
            catch (Exception e) {
               e.printStackTrace();
            }
         }

      }

      // Recycling hands the array back to the framework, so it must not be read after this line.
      typedArray.recycle();
   }

   @SuppressWarnings("deprecation")
   @Override
   public void setBackground(Drawable background) {
      // A call made before init has found the child views stores the drawable instead of touching
      // a null view.
      if (imgBackground == null) {
         pendingBackground = background;
         return;
      }
      imgBackground.setBackgroundDrawable(background);
   }

   @Override
   public void setBackgroundColor(int color) {
      imgBackground.setBackgroundColor(color);
   }

   @Override
   public void setBackgroundResource(int resid) {
      imgBackground.setBackgroundResource(resid);
   }

   @SuppressWarnings("deprecation")
   @Override
   public void setBackgroundDrawable(Drawable background) {
      imgBackground.setImageDrawable(background);
   }

   @Override
   public void setOnClickListener(View.OnClickListener l) {
      // The listener is attached to the background image, so it fires for taps on that child
      // rather than on this layout.
      imgBackground.setOnClickListener(l);
   }

   public boolean onTouchEvent(MotionEvent event) {
      // Touches reaching this layout are passed to the background image, and its return value
      // decides whether the event is consumed.
      return imgBackground.onTouchEvent(event);
   }

}
