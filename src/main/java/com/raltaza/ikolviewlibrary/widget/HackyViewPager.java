package com.raltaza.ikolviewlibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable PhotoView pages. A pinch that ends while the pager is intercepting can
 * make ViewPager throw IllegalArgumentException ("pointerIndex out of range"); that touch is then
 * left to the page instead of crashing.
 */
public class HackyViewPager extends ViewPager {

   public HackyViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      try {
         return super.onInterceptTouchEvent(ev);
      }
      catch (IllegalArgumentException e) {
         e.printStackTrace();
         return false;
      }
   }

}
