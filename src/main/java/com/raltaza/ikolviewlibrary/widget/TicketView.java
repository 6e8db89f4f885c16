/*
 * Ticket-shaped item that displays one event: its title, the day, month and weekday, and the start
 * and end hours parsed from the event's date strings. It also shows a picture and an accent colour
 * chosen by activity type from two parallel arrays, and a photo loaded through AQuery. init
 * inflates the layout and finds the child views once, and a caller then fills them with a
 * prepareTicketView overload: the four-argument one is for adapter rows that reuse convertView,
 * the one-argument one is for standalone use. All image loads share the single ImageOptions held
 * by TicketViewManager.
 */
package com.raltaza.ikolviewlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.SmartSyncDataBaseHelper;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.models.TicketViewDataObject;
import com.raltaza.ikolviewlibrary.widget.ticketview.TicketViewManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketView extends RelativeLayout{
   public LinearLayout llTicketViewOnClickedContainer;
   private ImageView imgTicketView;
   private HeightAspectRatioImageView harivTicketView;
   private TextView lblTicketViewHeader;
   private TextView lblTicketViewDayofWeek;
   private TextView lblTicketViewHours;
   private TextView lblTicketView;
   private TextView lblTicketViewMonth;
   View root;
   LayoutInflater inflater;
   RelativeLayout rl;
   private TicketViewDataObject object;
   TicketViewManager instance;
   /**
    * Both event strings must match this pattern with a 24-hour time; for example, a time part of
    * 18:05:00 gives hour 18, minute 5.
    */
   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
   Calendar cal;
   Calendar calEnd;
   Date dateStart;
   Date dateEnd;

   // Ticket image per activity type, indexed by the activity type id
   int[] types = { R.drawable.ticket_none_2x, R.drawable.ticket_concert, R.drawable.ticket_theatre_2x,
         R.drawable.ticket_conference_2x, R.drawable.ticket_conversation_2x, R.drawable.ticket_conference_2x,
         R.drawable.ticket_conference_2x, R.drawable.ticket_gallery_2x, R.drawable.ticket_opening_2x,
         R.drawable.ticket_festival_2x, R.drawable.ticket_film_2x, R.drawable.ticket_sports_2x, R.drawable.ticket_book,
         R.drawable.ticket_festival_2x, R.drawable.ticket_remembrance_2x, R.drawable.ticket_none_2x };

   /**
    * Accent colour for each activity type, at the same index as types. Both arrays hold 16
    * entries, so type ids 0 to 15 are valid.
    */
   int[] rgbValues = { Color.rgb(253, 128, 8), Color.rgb(165, 0, 193), Color.rgb(52, 215, 209), Color.rgb(232, 146, 17),
         Color.rgb(235, 151, 11), Color.rgb(232, 146, 17), Color.rgb(232, 146, 17), Color.rgb(64, 184, 245),
         Color.rgb(218, 29, 35), Color.rgb(158, 187, 26), Color.rgb(217, 206, 18), Color.rgb(104, 163, 18),
         Color.rgb(83, 64, 10), Color.rgb(158, 187, 26), Color.rgb(26, 129, 184), Color.rgb(253, 128, 8) };

   List<IKOLPhoto> photos;
   AQuery aqeury;

   Context context;

   public TicketView(Context context) {
      super(context);
      // Stored before init, because init reads this.context to build the manager and the AQuery
      // instance.
      this.context = context;
      init();
   }

   public TicketView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      init();
   }

   public TicketView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
      init();
   }

   /**
    * Only stores the object; the labels are refreshed by prepareTicketView, not here.
    */
   public void setObject(TicketViewDataObject object) {

      this.object = object;

   }

   public TicketViewDataObject getObject() {

      return object;

   }

   public void prepareTicketView(TicketViewDataObject object, int position, View convertView, ViewGroup parent) {
      this.object = object;
      // Fresh calendars start at the current time. If parsing fails below, the labels show the
      // current time; if only the end string fails, the start is the event's and the end is now.
      cal = Calendar.getInstance();
      calEnd = Calendar.getInstance();

      try {
         dateStart = dateFormat.parse(object.obj.getEventDate());
         cal.setTime(dateStart);
         dateEnd = dateFormat.parse(object.obj.getEventDateEnd());
         calEnd.setTime(dateEnd);
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      lblTicketViewHeader.setText(object.obj.getTitle());

      lblTicketView.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
      lblTicketViewMonth.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
      lblTicketViewDayofWeek.setText(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

      // For example, a start of 9:05 and an end of 18:30 give 9:05-18:30. Hours are unpadded, and
      // minutes are padded to two digits with Locale.US so the digits stay ASCII.
      lblTicketViewHours.setText(cal.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", cal.get(Calendar.MINUTE)) + "-"
            + calEnd.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", calEnd.get(Calendar.MINUTE)));

      try {
         // A type outside 0 to 15 (such as 16) throws ArrayIndexOutOfBoundsException, which is
         // caught below. The picture then falls back to types[0] and the container keeps its
         // previous colour.
         harivTicketView.setImageResource(types[object.obj.getActivityType()]);
         llTicketViewOnClickedContainer.setBackgroundColor(rgbValues[object.obj.getActivityType()]);

      }
      catch (Exception e) {
         harivTicketView.setImageResource(types[0]);
      }

      // Only the first of the returned photos is displayed.
      photos = SmartSyncDataBaseHelper.getInstance(context).getPhotosByParentId(object.obj.getId(), 3);

      
      // recycle rebinds the shared AQuery to the reused row view, so the image requests below
      // target this row.
      AQuery aq = aqeury.recycle(convertView);

      // The default photo bitmap, taken from AQuery's cache, serves as the placeholder when the
      // load is delayed.
      Bitmap ph = aq.getCachedImage(R.drawable.ikolviewlibrary_news_default_foto);
      if (!photos.isEmpty()) {
         IKOLPhoto photo = photos.get(0);
         // shouldDelay reports that the real image should wait, which happens during fast list
         // scrolling when the image is not already cached; the placeholder is shown instead.
         if (aq.shouldDelay(position, convertView, parent, photo.getL_link())) {
            aq.id(imgTicketView).image(ph);
         }
         else {
            // The load uses the shared ImageOptions: file and memory caching, plus the preset
            // placeholder bitmap.
            aq.id(imgTicketView).image(photo.getL_link(), instance.getOpt());
         }
      }
      else {
         aq.id(imgTicketView).image(R.drawable.ikolviewlibrary_news_default_foto);

         Log.e("TicketView", "PhotoEmpty");
      }

   }


   /**
    * Fills the view the same way as the adapter overload, but a new AQuery bound to this view
    * starts the photo load at once, with no scroll delay.
    */
   public void prepareTicketView(TicketViewDataObject object) {
      this.object = object;
      cal = Calendar.getInstance();
      calEnd = Calendar.getInstance();
      try {
         dateStart = dateFormat.parse(object.obj.getEventDate());
         cal.setTime(dateStart);
         dateEnd = dateFormat.parse(object.obj.getEventDateEnd());
         calEnd.setTime(dateEnd);
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      lblTicketViewHeader.setText(object.obj.getTitle());

      lblTicketView.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
      lblTicketViewMonth.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
      lblTicketViewDayofWeek.setText(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

      lblTicketViewHours.setText(cal.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", cal.get(Calendar.MINUTE)) + "-"
            + calEnd.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", calEnd.get(Calendar.MINUTE)));

      try {
         harivTicketView.setImageResource(types[object.obj.getActivityType()]);
         llTicketViewOnClickedContainer.setBackgroundColor(rgbValues[object.obj.getActivityType()]);

      }
      catch (Exception e) {
         harivTicketView.setImageResource(types[0]);
      }

      photos = SmartSyncDataBaseHelper.getInstance(context).getPhotosByParentId(object.obj.getId(), 3);

      AQuery aq = new AQuery(this);
      if (!photos.isEmpty()) {

         IKOLPhoto photo = photos.get(0);
         aq.id(imgTicketView).image(photo.getL_link(), instance.getOpt());
      }
      else {
         aq.id(imgTicketView).image(R.drawable.ikolviewlibrary_news_default_foto);

         Log.e("TicketView", "PhotoEmpty");
      }

   }

   public void init() {
      inflater = LayoutInflater.from(getContext());
      // With attachToRoot true, inflate returns this view itself, so root.findViewById searches
      // the newly inflated children.
      root = inflater.inflate(R.layout.ikolviewlibrary_widget_ticketview_main2, this, true);
      harivTicketView = (HeightAspectRatioImageView) root.findViewById(R.id.harivTicketView);

      lblTicketView = (TextView) root.findViewById(R.id.lblTicketViewDayofMonth);

      lblTicketViewHeader = (TextView) root.findViewById(R.id.lblTicketViewHeader);

      lblTicketViewDayofWeek = (TextView) root.findViewById(R.id.lblTicketViewDayofWeek);

      lblTicketViewHours = (TextView) root.findViewById(R.id.lblTicketViewHours);

      lblTicketViewMonth = (TextView) root.findViewById(R.id.lblTicketViewMonth);

      rl = (RelativeLayout) root.findViewById(R.id.rlTickedViewRightSide);

      imgTicketView = (ImageView) root.findViewById(R.id.imgTicketView);

      llTicketViewOnClickedContainer = (LinearLayout) root.findViewById(R.id.llTicketViewOnClickContainer);

		// Every TicketView asks for the manager, but only the first call creates it, so later
		// context and drawable arguments are ignored.
		instance = TicketViewManager.getInstance(this.context,
				R.drawable.ikolviewlibrary_news_default_foto);
		aqeury = new AQuery(this.context);

   }

   /**
    * Colours the inner container instead of this view, and needs init to have run first.
    */
   public void setBackgroundColor(int color) {
      LinearLayout llTickedViewContainer = (LinearLayout) root.findViewById(R.id.rlTickedViewContainer);
      llTickedViewContainer.setBackgroundColor(color);
   }

   public void setBackgroundColor(String color) {
      LinearLayout llTickedViewContainer = (LinearLayout) root.findViewById(R.id.rlTickedViewContainer);
      // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException
      // for strings it cannot read.
      llTickedViewContainer.setBackgroundColor(Color.parseColor(color));
   }

}
