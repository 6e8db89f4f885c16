/*
 * Builds a reminder dialog once in the constructor, and on execute shows it only while the event
 * has not yet started, hiding choices whose reminder time has already passed. OK starts a
 * TrackCommand alarm one day before, two hours before, or at the event time. Cancel, back or a
 * touch outside dismisses the dialog. The constructor needs a context that can host a Dialog,
 * since all views are looked up there.
 */
package com.raltaza.ktbapp.gui.model.magicmap.data.command;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.raltaza.ktbapp.R;
import com.raltaza.ktbapp.gui.activity.NewsObject;

import java.util.Calendar;
import java.util.Date;

public class ShowTrackDialogCommand implements ICommand  {

	
	Dialog trackDialog;
	
	// Dialog and alertbox properties
	
     RadioButton rbDay,rbHour,rbEvent;
	 RadioGroup rgDialog;
	 Button btnCancel,btnOk;
	 Context context;
	 /**
	  * These hold compile-time R.id values, which lets them serve as case labels in the OK
	  * handler's switch.
	  */
	 final int DAY = R.id.magicMapDialogRbDay, HOUR = R.id.magicMapDialogRbHour, EVENT_TIME = R.id.magicMapDialogRbEventTime;
	 NewsObject newsObject;
	
	 
	 
	 public ShowTrackDialogCommand(Context context,NewsObject newsObject) {
		this.context = context;
		this.newsObject = newsObject;
		
		
		trackDialog = new Dialog(context);
		
		Window window = trackDialog.getWindow();
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		trackDialog.setCancelable(true);
		trackDialog.setCanceledOnTouchOutside(true);
		
		// The layout must be set before the findViewById calls below, or they return null.
		trackDialog.setContentView(R.layout.track_dialog_layout);
		
        rbDay = (RadioButton)trackDialog.findViewById(R.id.magicMapDialogRbDay);
		
		rbHour = (RadioButton)trackDialog.findViewById(R.id.magicMapDialogRbHour);
		
       
		rbEvent = (RadioButton)trackDialog.findViewById(R.id.magicMapDialogRbEventTime);

		
		rgDialog = (RadioGroup)trackDialog.findViewById(R.id.magicMapDialogRbGroup);
		btnCancel = (Button)trackDialog.findViewById(R.id.magicMapDialogBtnCancel);
		btnOk = (Button)trackDialog.findViewById(R.id.magicMapDialogBtnOk);
		trackDialog.setTitle(R.string.notice_me);
	}
	 
	
	@Override
	public void execute() {
		
		Date eventDate = newsObject.getEventDate();
		Date present = new Date(Calendar.getInstance().getTimeInMillis());
		
		// Only future or current events adjust the choices. For example, with the event at 12:00
		// and now 11:00, both the day-before and the two-hours-before times (10:00) have passed,
		// so only the event-time choice stays.
		if(!present.after(eventDate)){
		rbEvent.setVisibility(RadioButton.VISIBLE);
		
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before being subtracted from
		// the long time.
		Date dayBefore = new Date(eventDate.getTime() - 24 * 60 * 60 * 1000);
		if (present.after(dayBefore)){
			rbDay.setVisibility(RadioButton.GONE);
		}
		
		Date hourBefore = new Date(eventDate.getTime() - 2 * 60 * 60 * 1000);
		if (present.after(hourBefore)){
			rbHour.setVisibility(RadioButton.GONE);
		}
		
		
		}
		
		
		// define listeners for alertbox
		
		
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				trackDialog.dismiss();	
			}
		});
		
		btnOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// This is -1 when nothing is checked, which falls to the default case and leaves
				// the dialog open.
				int selectedId = rgDialog.getCheckedRadioButtonId();
				
				switch (selectedId){
			// Every choice passes the news object's id as the alarm request code, so choosing
			// again for the same event replaces its earlier alarm.
			case DAY:
				//setAlarm
				new TrackCommand(context,context.getResources().getString(R.string.konya_trade_bourse),context.getResources().getString(R.string.starting_tomorrow), newsObject.getEventTitle(), newsObject.getId(), newsObject.getEventDate().getTime()-(24 * 60 * 60 * 1000)).execute();
				trackDialog.dismiss();
				break;
			case HOUR:
				//setAlarm
				new TrackCommand(context,context.getResources().getString(R.string.konya_trade_bourse),context.getResources().getString(R.string.starting_in_two_hours), newsObject.getEventTitle(), newsObject.getId(), newsObject.getEventDate().getTime()-(2 * 60 * 60 * 1000)).execute();
				trackDialog.dismiss();
				break;
			case EVENT_TIME:
				//setAlarm
				new TrackCommand(context,context.getResources().getString(R.string.konya_trade_bourse),context.getResources().getString(R.string.started), newsObject.getEventTitle(), newsObject.getId(), newsObject.getEventDate().getTime()).execute();
				trackDialog.dismiss();
				break;
			default:
				 //show toast with negative response
				
				Toast.makeText(context, R.string.please_choose_one, Toast.LENGTH_SHORT).show();
				break;
				}
			}
		});

		
		// Listeners are attached in all cases, but the dialog appears only if now is not after the
		// event date.
		if(!present.after(eventDate)){
		trackDialog.show();
		}
		
	}

}
