/*
 * Backs a ListView of event tickets by wrapping each IKOLDataObject in a TicketViewDataObject,
 * whose clicked flag decides whether a row's action panel is shown; getView binds recycled
 * TicketView rows to those wrappers. Tapping a row clears every flag, fades the previously opened
 * row closed and this one open, and wires the panel's four buttons. The buttons open the detail
 * screen, request a route from the adapter's location, share the event as plain text, or schedule
 * a reminder alarm. The previousView, previousPosition and selectedView fields carry state from
 * one click to the next so the last opened row can be closed on the following click. setLocation
 * must be called before routing can work.
 */
package com.raltaza.ikolviewlibrary.adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolcorelibrary.util.IKOLWindowManager;
import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.activities.EventsActivity;
import com.raltaza.ikolviewlibrary.activities.EventsDetailActivity;
import com.raltaza.ikolviewlibrary.models.AlarmReceiver;
import com.raltaza.ikolviewlibrary.models.TicketViewDataObject;
import com.raltaza.ikolviewlibrary.widget.TicketView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TicketViewAdapter extends BaseAdapter {

	public TicketView ticketView = null;
	public TicketView selectedItem = null;
	/**
	 * Position of the row opened by the last click, or -1 before any click; checkIfViewinVisible
	 * treats -1 as not visible.
	 */
	public int previousPosition = -1 ;

	/**
	 * Row view opened by the last click; stays null until the first click, and the next click
	 * fades and hides its panel.
	 */
	public View previousView;
	public View selectedView;
	public View clickedView;
	public ViewGroup clickedViewParent;
	/**
	 * Current device position used as the route start; null until setLocation is called, in which
	 * case the route button only shows an alert.
	 */
	Location location;
	/**
	 * One wrapper per entry of objects, in the same order, filled by the constructor; its clicked
	 * flags are the expanded state restored whenever a row view is rebound.
	 */
	List<TicketViewDataObject> ticketViewObjects = new ArrayList<TicketViewDataObject>();
	Context context;
	PendingIntent sender,pendingIntent;
	/**
	 * Parses event dates for reminders; text in another shape raises ParseException and the
	 * reminder falls back to a time two days from now.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// custom animations if required ...
	public Animation fadeIn;
	public Animation fadeOut;

	/**
	 * Source records, indexed by the same position as ticketViewObjects; the detail, route, share
	 * and remind actions read these directly.
	 */
	private List<IKOLDataObject> objects;

	private LayoutInflater inflater;

	ImageView imgTicketViewDetail,imgTicketViewRoute,imgTicketViewShare,imgTicketViewRemind;

	EventsActivity.LocationUpdateReceiver mReceiver;

	public TicketViewAdapter(Context context, List<IKOLDataObject> objects) {

		this.context = context;
		this.objects = objects;
		this.inflater = LayoutInflater.from(context);

		// Initialises the shared window manager only when it isn't already, so creating several
		// adapters doesn't initialise it again.
		if(!IKOLWindowManager.isInitialised()){
			IKOLWindowManager.initialise(context);
		}
		for(IKOLDataObject item : objects){
			ticketViewObjects.add(new TicketViewDataObject(item));
		}

	}

	@Override
	public int getCount() {

		// Counts from objects while getItem reads the wrappers; both lists hold the same number of
		// entries as long as objects isn't changed after construction.
		return ticketViewObjects == null ? 0 : objects.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the wrapper, not the source IKOLDataObject.
		return ticketViewObjects.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as its id, so an id stays tied to an item only while the list
		// order stays the same.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final TicketViewDataObject item = (TicketViewDataObject) ticketViewObjects.get(position);
		// Reuses convertView when the ListView passes one, so a row can arrive still showing
		// another item's state; prepareTicketView and the visibility block below rebind it.
		ticketView = (TicketView) (convertView == null ? this.inflater.inflate(
				R.layout.ikolviewlibrary_listview_row_ticketview, parent, false) : convertView);
		final View clicked = ticketView.findViewById(R.id.llTicketViewOnClickContainer);
		
		ticketView.prepareTicketView(item);


		// Restores the panel from the wrapper's flag rather than from the recycled view, so
		// scrolling doesn't carry an open panel onto a different item.
		if(item.isClicked()){
			clicked.setVisibility(View.VISIBLE);
		}else{
			clicked.setVisibility(View.GONE);
		}


		// sets the listener for row click event in the ticketview.
		ticketView.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")

			@Override
			public void onClick(final View v) {
				Log.d("TICKET", "CLICK pos:" + position);


				// keeps a reference for the clicked item so that it could be hidden later for next click ..
				selectedItem = ticketView;
				// Clears every wrapper first so at most one row counts as expanded after this
				// click.
				for(TicketViewDataObject TicketViewDataItem : ticketViewObjects){

					TicketViewDataItem.setClicked(false);

				}
				// On the first click previousView is still null, so the findViewById call throws
				// and the catch absorbs it; the new row still opens.
				try{

					// close what is opened
					if(previousView != v){
						Animation animFadein = AnimationUtils.loadAnimation(context, R.anim.fadein);
						animFadein.setDuration(477);
						animFadein.setFillAfter(true);
						// Fades the old row only when it is still on screen at its old position; a
						// scrolled-away or recycled view is just hidden.
						boolean result = checkIfViewinVisible(previousPosition, previousView, parent);
						if(result){
							previousView.startAnimation(animFadein);

						}


						previousView.findViewById(R.id.llTicketViewOnClickContainer).setVisibility(View.GONE);
					}

				}catch(Exception e){

					e.printStackTrace();

				}


				selectedView = v;

				// A shorter fade for the row being opened; the panel is made visible only when the
				// animation ends, so it doesn't appear before the fade.
				Animation animFadein = AnimationUtils.loadAnimation(context, R.anim.fadein);
				animFadein.setDuration(177);
				animFadein.setFillAfter(true);
				animFadein.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if(selectedView.findViewById(R.id.llTicketViewOnClickContainer).getVisibility() == View.GONE || selectedView.findViewById(R.id.llTicketViewOnClickContainer).getVisibility() == View.INVISIBLE){

							selectedView.findViewById(R.id.llTicketViewOnClickContainer).setVisibility(View.VISIBLE);

						}else if(selectedView.findViewById(R.id.llTicketViewOnClickContainer).getVisibility() == View.GONE){
							
							selectedView.findViewById(R.id.llTicketViewOnClickContainer).setVisibility(View.GONE);
							
						}
						

					}
				});

				selectedView.startAnimation(animFadein);


				// The button listeners are set on the clicked row on each click and capture
				// position, so each button acts on the item of the row last tapped.
				final Intent intent =new Intent(context,EventsDetailActivity.class);
				imgTicketViewDetail = (ImageView) v.findViewById(R.id.imgTickedViewClickedDetailButton);
				imgTicketViewDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {


						// Passes the raw source object, which must be Serializable for the cast to
						// succeed.
						intent.putExtra("IKOLDATAOBJECT", (Serializable)objects.get(position));
						context.startActivity(intent);


					}
				});

				imgTicketViewRoute = (ImageView) v.findViewById(R.id.imgTickedViewClickedRouteButton);
				imgTicketViewRoute.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Routing needs both ends: the adapter's location and both coordinates of
						// the item; a missing one shows the location_unreachable alert.
						if(location != null && objects.get(position).getLatitude() != null && objects.get(position).getLongitude() != null){

							Log.d("OBJPOSITON", " long :"+ objects.get(position).getLongitude() + " lang :"+ objects.get(position).getLatitude());

							if(!objects.get(position).getLatitude().equalsIgnoreCase("") && !objects.get(position).getLongitude().equalsIgnoreCase("")){

								try{
									
									// Builds a Google Maps directions request from the current
									// latitude and longitude to the item's coordinates, joined as
									// comma-separated text.
									Intent direction = new Intent(android.content.Intent.ACTION_VIEW,
											Uri.parse("http://maps.google.com/maps?saddr="+ location.getLatitude()+","+location.getLongitude()+"&daddr="+objects.get(position).getLatitude()+","+objects.get(position).getLongitude() +""));
									context.startActivity(direction);
								}catch(NumberFormatException e){
									
									e.printStackTrace();
									Crouton.makeText((Activity) context.getApplicationContext(), context.getResources().getString(R.string.location_wrong_format), Style.ALERT).show();
								}catch (Exception e) {
									// Any other failure, such as no app able to handle the view
									// intent, shows the location_info_unreachable alert.
									e.printStackTrace();
									Crouton.makeText((Activity) context, context.getResources().getString(R.string.location_info_unreachable), Style.ALERT).show();
								}

							}else{

								Crouton.makeText((Activity) context, context.getResources().getString(R.string.location_info_null), Style.ALERT).show();
							}

						}else{

							Crouton.makeText((Activity) context, context.getResources().getString(R.string.location_unreachable), Style.ALERT).show();
						}

					}


				});

				imgTicketViewShare = (ImageView) v.findViewById(R.id.imgTickedViewClickedTwitterButton);

				imgTicketViewShare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						// The body is the title and the event date on separate lines; the map link
						// is appended only when both coordinates are present and non-empty.
						String shareBody = objects.get(position).getTitle() +" \n"+ objects.get(position).getEventDate() + " \n";
						String shareLocation = "";
						if(objects.get(position).getLatitude() != null && objects.get(position).getLongitude() != null && !objects.get(position).getLatitude().equalsIgnoreCase("") && !objects.get(position).getLongitude().equalsIgnoreCase("")){

							shareLocation = "http://maps.google.com/?q="+ objects.get(position).getLatitude()+","+ objects.get(position).getLongitude();

						}

						sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, objects.get(position).getTitle());
						sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody+shareLocation);
						context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.shareMessage)));
					}
				});

				imgTicketViewRemind = (ImageView) v.findViewById(R.id.imgTickedViewClickedRemindButton);
				imgTicketViewRemind.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The dialog offers three lead times; each button builds the same
						// broadcast intent and differs only in the offset subtracted from the
						// event time.
						final Dialog dialog = new Dialog(context);
						dialog.setContentView(R.layout.ikolviewlibrary_reminddialog);
						dialog.setTitle("Hat\ufffdrlat");

						// set the custom dialog components - text, image and button
						Button btnRemindDialogTwoHoursBefore = (Button) dialog.findViewById(R.id.btnRemindDialogTwoHoursBefore);
						Button btnRemindDialogOneDayBefore = (Button) dialog.findViewById(R.id.btnRemindDialogOneDayBefore);
						Button btnRemindDialogTwoDayBefore = (Button) dialog.findViewById(R.id.btnRemindDialogTwoDayBefore);
						// if button is clicked, close the custom dialog
						btnRemindDialogTwoHoursBefore.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, AlarmReceiver.class);

								// Create a PendingIntent to be triggered when the alarm goes off
								intent.putExtra("title", objects.get(position).getTitle());
								intent.putExtra("message", objects.get(position).getTitle()+"");
								intent.putExtra("IKOLDATAOBJECT", (Serializable)objects.get(position));
								intent.putExtra("IKON_ID", R.drawable.ic_launcher);
								intent.putExtra("appName", "satso");
								intent.putExtra("id", 1);

								intent.setAction("ikolviewlibrary.notification");
								// The request code is the row position, so reminders chosen later
								// for the same row yield an equal PendingIntent, and
								// AlarmManager.set replaces the earlier alarm for that row.
								sender = PendingIntent.getBroadcast(context, position, intent, PendingIntent.FLAG_ONE_SHOT);

								// Schedule the alarm!
								AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

								Date endDate;

								try {
									// If the event date can't be parsed, the event is taken as two
									// days from now, so this reminder fires about 46 hours after
									// the click.
									endDate = dateFormat.parse(objects.get(position).getEventDate());
								} catch (ParseException e) {
									e.printStackTrace();
									Calendar endDateObj = Calendar.getInstance();
									endDateObj.add(Calendar.DATE, 2);
									endDate = endDateObj.getTime();

								}
								long startTime = endDate.getTime() - (2 * 60 * 60 * 1000); // 7200000 = 2 hours

								// RTC_WAKEUP counts wall-clock milliseconds and wakes the device;
								// a time already past makes the alarm fire at once.
								am.set(AlarmManager.RTC_WAKEUP, startTime, sender);
								dialog.dismiss();
							}
						});
						// if button is clicked, close the custom dialog
						btnRemindDialogOneDayBefore.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, AlarmReceiver.class);

								// Create a PendingIntent to be triggered when the alarm goes off
								intent.putExtra("title", objects.get(position).getTitle());
								intent.putExtra("message", objects.get(position).getTitle()+"");
								intent.putExtra("IKOLDATAOBJECT", (Serializable)objects.get(position));
								intent.putExtra("IKON_ID", R.drawable.ic_launcher);
								intent.putExtra("appName", "satso");
								intent.putExtra("id", 1);

								intent.setAction("ikolviewlibrary.notification");
								sender = PendingIntent.getBroadcast(context, position, intent, PendingIntent.FLAG_ONE_SHOT);

								// Schedule the alarm!
								AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

								Date endDate;

								try {
									// With the two-day fallback this reminder lands about one day
									// after the click.
									endDate = dateFormat.parse(objects.get(position).getEventDate());
								} catch (ParseException e) {
									e.printStackTrace();
									Calendar endDateObj = Calendar.getInstance();
									endDateObj.add(Calendar.DATE, 2);
									endDate = endDateObj.getTime();

								}
								long startTime = endDate.getTime() - (24 * 60 * 60 * 1000); // 86400000 = 1 day

								am.set(AlarmManager.RTC_WAKEUP, startTime, sender);
								dialog.dismiss();
							}
						});
						// if button is clicked, close the custom dialog
						btnRemindDialogTwoDayBefore.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, AlarmReceiver.class);

								// Create a PendingIntent to be triggered when the alarm goes off
								intent.putExtra("title", objects.get(position).getTitle());
								intent.putExtra("message", objects.get(position).getTitle()+"");
								intent.putExtra("IKOLDATAOBJECT", (Serializable)objects.get(position));
								intent.putExtra("IKON_ID", R.drawable.ic_launcher);
								intent.putExtra("appName", "satso");
								intent.putExtra("id", 1);

								intent.setAction("ikolviewlibrary.notification");
								sender = PendingIntent.getBroadcast(context, position, intent, PendingIntent.FLAG_ONE_SHOT);

								// Schedule the alarm!
								AlarmManager am = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);

								Date endDate;

								try {
									// With the two-day fallback the offset cancels out, so the
									// reminder lands at about the moment of the click and fires
									// right away.
									endDate = dateFormat.parse(objects.get(position).getEventDate());
								} catch (ParseException e) {
									e.printStackTrace();
									Calendar endDateObj = Calendar.getInstance();
									endDateObj.add(Calendar.DATE, 2);
									endDate = endDateObj.getTime();

								}
								long startTime = endDate.getTime() - (2 * 24 * 60 * 60 * 1000); // 172800000 = 2 day

								am.set(AlarmManager.RTC_WAKEUP, startTime , sender);
								dialog.dismiss();
							}
						});

						dialog.show();
					}
				});



				// Because every flag was cleared above, the toggle marks this row as the single
				// expanded one.
				item.setClicked(!item.isClicked());

				if(item.isClicked()){
					clicked.setVisibility(View.VISIBLE);
					// Tapping the open panel closes it: the old row is faded and hidden as in the
					// row click, then this row's flag and panel are reset.
					clicked.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try{

								// close what is opened
								if(previousView != v){
									Animation animFadein = AnimationUtils.loadAnimation(context, R.anim.fadein);
									animFadein.setDuration(477);
									animFadein.setFillAfter(true);

									Animation animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeout);
									animFadeOut.setDuration(476);
									animFadeOut.setFillAfter(true);
									boolean result = checkIfViewinVisible(previousPosition, previousView, parent);
									if(result){
										previousView.startAnimation(animFadein);

									}
									previousView.findViewById(R.id.llTicketViewOnClickContainer).setVisibility(View.GONE);
								}


							}catch(Exception e){

								e.printStackTrace();

							}
							item.setClicked(false);
							clicked.setVisibility(View.GONE);
						}
					});
				}else{
					clicked.setVisibility(View.GONE);
				}		


				// Records this row so the next click can find and close it.
				previousView = selectedView;
				previousPosition = position;

			}

		});


		return ticketView;
	}
	/**
	 * Returns the last value passed to setLocation, or null.
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * The route button reads this field at click time, so a later update also applies to panels
	 * that are already open.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * A helper method to check if the previously opened row item
	 * is visible in the list . If it is not visible we do not have 
	 * to run the close animation and close the view so a flag could be set.
	 * If it is closed another animation of closing would result in artifacts.
	 * 
	 * @param previousPosition item number 
	 * @param previousView  view 
	 * @param parent  parent view
	 * @return true if the view is still shown at that position in the list
	 */
	private boolean checkIfViewinVisible(int previousPosition, View previousView,ViewGroup parent) {
		boolean result = false;
		if(previousPosition != -1){
			// Assumes parent is a ListView; any other parent makes this cast throw, which the
			// callers' catch blocks absorb.
			ListView list = (ListView)parent;
			int start = list.getFirstVisiblePosition();
			// Maps the adapter position to a child index: with first visible position 10 and
			// previousPosition 12, child 2 is checked, and it matches only if the ListView still
			// shows that same view there.
			int index =previousPosition - start;
			View view = list.getChildAt(index);
			if( view == previousView){
				result = true;
			}
		}
		return result;
	}
}
