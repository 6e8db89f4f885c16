/*
 * Exercises the event reminder on Test2Activity. A CommandFacade runs three commands in the order
 * added: create the database, insert the event row, then show the choice dialog. The dialog's
 * choice schedules an RTC_WAKEUP alarm whose firing posts a notification keyed by the event id.
 * The first test follows that whole path. The second checks that choices whose time has passed are
 * hidden and that OK without a choice keeps the dialog open with a toast and no alarm. It also
 * checks that an event already past opens no new dialog.
 */
package com.raltaza.gui.staticmagicmap.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.raltaza.gui.staticmagicmap.Test2Activity;
import com.raltaza.gui.staticmagicmap.data.command.CommandFacade;
import com.raltaza.gui.staticmagicmap.data.command.CreatedataBaseCommand;
import com.raltaza.gui.staticmagicmap.data.command.InsertEventCommand;
import com.raltaza.gui.staticmagicmap.data.command.ShowTrackDialogCommand;
import com.raltaza.gui.staticmagicmap.data.model.NewsObject;
import com.raltaza.ikolviewlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The event reminder: the facade stores the event and asks when to remind; the alarm posts it. */
@RunWith(RobolectricTestRunner.class)
public class EventReminderTest {

	/**
	 * Milliseconds in one hour (3,600,000); the event and alarm times below are built from it.
	 */
	private static final long HOUR = 60 * 60 * 1000;

	@Test
	public void anHourBeforeStoresTheEventAndRemindsAtThatTime() {
		Activity screen = Robolectric.setupActivity(Test2Activity.class);
		// The fair lies 72 hours ahead, so every reminder choice is still in the future and shown;
		// its id 7 is later the notification id.
		NewsObject fair = new NewsObject(7, "Grain fair", new Date(System.currentTimeMillis() + 72 * HOUR), "37.9", "32.5");
		CommandFacade remind = new CommandFacade();
		// The database must exist before the insert command runs, so the create command is added
		// first; the facade runs its items in the order given.
		remind.addItem(new CreatedataBaseCommand(screen));
		remind.addItem(new InsertEventCommand(screen, fair, "tracked"));
		remind.addItem(new ShowTrackDialogCommand(screen, fair));
		remind.execute();

		SQLiteDatabase db = screen.openOrCreateDatabase(CreatedataBaseCommand.DB_NAME, Context.MODE_PRIVATE, null);
		Cursor row = db.rawQuery("select title, message, eventID from events", null);
		assertTrue(row.moveToFirst());
		// Joining the three columns checks the title, the message passed to the insert command and
		// the event id in one comparison.
		assertEquals("Grain fair tracked 7", row.getString(0) + " " + row.getString(1) + " " + row.getInt(2));
		assertEquals(1, row.getCount());
		row.close();
		db.close();

		Dialog choices = ShadowDialog.getLatestDialog();
		assertTrue(choices.isShowing());
		choices.findViewById(R.id.magicMapDialogRbHour).performClick();
		choices.findViewById(R.id.magicMapDialogBtnOk).performClick();
		assertTrue(!choices.isShowing());

		// The "hour" choice reminds two hours before, as its label and message say.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(fair.getEventDate().getTime() - 2 * HOUR, alarm.triggerAtTime);
		// Firing the alarm sends its pending broadcast; idling the main looper lets the receiver
		// run and post the notification.
		alarms.fireAlarm(alarm);
		ShadowLooper.idleMainLooper();

		NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(notifications).getNotification(7);
		assertEquals("Demo Events App", shadowOf(reminder).getContentTitle().toString());
		assertTrue(shadowOf(reminder).getContentText().toString().startsWith("Grain fair "));
	}

	@Test
	public void onlyChoicesStillAheadAreOfferedAndOkWantsOne() {
		Activity screen = Robolectric.setupActivity(Test2Activity.class);
		// Ninety minutes ahead: a day-before reminder and the hour choice (two hours before) would
		// already be past, so only the event-time choice stays visible.
		NewsObject soon = new NewsObject(8, "Auction", new Date(System.currentTimeMillis() + 90 * 60 * 1000), "37.9", "32.5");
		new ShowTrackDialogCommand(screen, soon).execute();
		Dialog choices = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, choices.findViewById(R.id.magicMapDialogRbDay).getVisibility());
		assertEquals(View.GONE, choices.findViewById(R.id.magicMapDialogRbHour).getVisibility());
		assertEquals(View.VISIBLE, choices.findViewById(R.id.magicMapDialogRbEventTime).getVisibility());
		// No choice is selected yet, so OK must keep the dialog open, show one toast and schedule
		// nothing.
		choices.findViewById(R.id.magicMapDialogBtnOk).performClick();
		assertTrue(choices.isShowing());
		assertEquals(1, ShadowToast.shownToastCount());
		AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

		NewsObject past = new NewsObject(9, "Closed fair", new Date(System.currentTimeMillis() - HOUR), "37.9", "32.5");
		new ShowTrackDialogCommand(screen, past).execute();
		// An event an hour past opens no dialog, so the latest dialog is still the one opened for
		// the auction.
		assertEquals(choices, ShadowDialog.getLatestDialog());
	}
}
