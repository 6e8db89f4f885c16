/*
 * Builds a reminder dialog for one NewsObject with three radio options: one day before, two hours
 * before, or at the event time. The constructor inflates the layout and looks up the views once.
 * execute hides options whose moment has already passed and wires the buttons. It shows the dialog
 * only if the event has not started. Pressing OK with an option checked schedules a TrackCommand
 * alarm at the matching time and dismisses the dialog. Pressing Cancel, or touching outside, just
 * dismisses it.
 */
package com.raltaza.gui.staticmagicmap.data.command;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.raltaza.gui.staticmagicmap.data.model.NewsObject;
import com.raltaza.ikolviewlibrary.R;

import java.util.Calendar;
import java.util.Date;

public class ShowTrackDialogCommand implements ICommand{

	/**
	 * These are view ids compared against the RadioGroup's checked id, not time offsets.
	 */
	public static final int DAY=R.id.magicMapDialogRbDay;
	public static final int HOUR=R.id.magicMapDialogRbHour;
	public static final int EVENT_TIME=R.id.magicMapDialogRbEventTime;
	Dialog trackDialog;
	Context context;
	NewsObject newsObject;
	RadioButton rbDay,rbEvent,rbHour;
	Button btnCancel,btnOk;
	RadioGroup rgDialog;
	
	public ShowTrackDialogCommand(Context context,NewsObject newsObject) {
		this.context=context;
		this.newsObject=newsObject;
		trackDialog=new Dialog(context);
		Window dw=trackDialog.getWindow();
		dw.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		trackDialog.setCancelable(true);
		trackDialog.setCanceledOnTouchOutside(true);
		trackDialog.setContentView(R.layout.staticmagicmap_track_dialog_layout);
		rbDay=(RadioButton) trackDialog.findViewById(R.id.magicMapDialogRbDay);
		rbHour=(RadioButton) trackDialog.findViewById(R.id.magicMapDialogRbHour);
		rbEvent=(RadioButton) trackDialog.findViewById(R.id.magicMapDialogRbEventTime);
		rgDialog=(RadioGroup) trackDialog.findViewById(R.id.magicMapDialogRbGroup);
		btnCancel=(Button) trackDialog.findViewById(R.id.magicMapDialogBtnCancel);
		btnOk=(Button) trackDialog.findViewById(R.id.magicMapDialogBtnOk);
		trackDialog.setTitle("Bana haber ver...");
		
	}
	
	@Override
	public void execute() {
		// getEventDate must not return null, because Date.after(null) throws NullPointerException.
		final Date eventDate=newsObject.getEventDate();
		Date present=new Date(Calendar.getInstance().getTimeInMillis());
		
		// Reminder options that already lie in the past are hidden
		if(!present.after(eventDate)){
			// rbDay and rbHour are only ever set to GONE, never back to VISIBLE, so an option
			// hidden by one execute stays hidden if the same command runs again.
			rbEvent.setVisibility(View.VISIBLE);
			// Example: the event is at 18:00 and it is now 17:00. dayBefore is 18:00 the previous
			// day, so rbDay is hidden. hourBefore is 16:00, so rbHour is hidden as well, leaving
			// only the event-time option.
			Date dayBefore=new Date(eventDate.getTime()-(1000*60*60*24));
			if(present.after(dayBefore))
				rbDay.setVisibility(View.GONE);
			// hourBefore is two hours before the event, matching the offset the HOUR choice
			// schedules below.
			Date hourBefore=new Date(eventDate.getTime()-(1000*60*60*2));
			if(present.after(hourBefore))
				rbHour.setVisibility(View.GONE);
		}
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trackDialog.dismiss();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The id is -1 when nothing is checked. That falls through to the toast branch,
				// and the dialog stays open.
				int selectedId=rgDialog.getCheckedRadioButtonId();
				if(selectedId==DAY){
					// All three choices pass the event id to TrackCommand, so a later choice for
					// the same event replaces the earlier alarm.
					new TrackCommand(context, "Demo Events App", "yarin ba\ufffdliyor", newsObject.getEventTitle(), newsObject.getId(),newsObject.getEventDate().getTime() - 24*60*60*1000).execute();
					trackDialog.dismiss();
				}
				else if(selectedId==HOUR){
					new TrackCommand(context, "Demo Events App", "\ufffdki saat sonra ba\ufffdliyor", newsObject.getEventTitle(), newsObject.getId(),newsObject.getEventDate().getTime() - 2*60*60*1000).execute();
					trackDialog.dismiss();
				}else if(selectedId==EVENT_TIME){
					new TrackCommand(context, "Demo Events App", "ba\ufffdladi", newsObject.getEventTitle(), newsObject.getId(),newsObject.getEventDate().getTime()).execute();
					trackDialog.dismiss();
				}else{
					Toast.makeText(context, "L\ufffdtfen birini se\ufffdin", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		// If the event has already passed, the listeners are wired but the dialog is never shown.
		if(!present.after(eventDate))
			trackDialog.show();
	}
}
