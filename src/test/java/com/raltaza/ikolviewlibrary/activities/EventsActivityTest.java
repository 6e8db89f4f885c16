/*
 * Checks the events list against three synced rows: two upcoming and one already over, with the
 * location set by locate before the screen starts. The shared setup waits until the list has an
 * adapter and at least one child, so the tests can click visible tickets. One test follows a
 * ticket's detail, route and share buttons. Another sets a reminder and follows the alarm through
 * its notification into the detail page. The last checks that a ticket without coordinates refuses
 * a route.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.label;
import static com.raltaza.ikolviewlibrary.Screens.locate;
import static com.raltaza.ikolviewlibrary.Screens.module;
import static com.raltaza.ikolviewlibrary.Screens.serve;
import static com.raltaza.ikolviewlibrary.Screens.text;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.R;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/** Upcoming events as tickets: an opened one's detail, route, share and reminder. */
@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EventsActivity events;
	private ListView list;

	@Before
	public void startWithThreeEventsOneOfThemOver() throws Exception {
		// The third row ends in the past, so the list should hold two tickets; only the first row
		// has content and coordinates, which the route and reminder tests rely on.
		module(folder.getRoot(), 3, "{\"id\":1,\"title\":\"Grain fair\",\"content\":\"<p>Stands of every grain.</p>\",\"activity_date\":\"2099-05-10 10:00:00\",\"activity_date_end\":\"2099-05-10 11:00:00\",\"latitude\":\"39.93\",\"longtitude\":\"32.86\"},"
				+ "{\"id\":2,\"title\":\"Cotton talk\",\"activity_date\":\"2099-06-01 09:00:00\",\"activity_date_end\":\"2099-06-01 10:30:00\"},"
				+ "{\"id\":3,\"title\":\"Last year's market day\",\"activity_date\":\"2001-01-01 09:00:00\",\"activity_date_end\":\"2001-01-01 10:00:00\"}");
		serve(folder.getRoot());

		// The location is set before the activity is built, and the route link expected below
		// starts from these coordinates.
		locate(39.9, 32.8);
		events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		list = events.lvTickets;
		// Rows arrive later; waiting for a child as well as an adapter makes getChildAt usable in
		// every test.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
	}

	@Test
	public void openedTicketOffersDetailRouteAndShare() {
		// Two, not three, because the event that is over is left out.
		assertEquals(2, list.getAdapter().getCount());
		// getView with a null convertView builds the second row directly, whether or not it is
		// laid out as a child.
		assertEquals("Cotton talk", label(list.getAdapter().getView(1, null, list).findViewById(R.id.lblTicketViewHeader)));

		View ticket = list.getChildAt(0);
		// Each test clicks the ticket before using the buttons found inside that same ticket view.
		ticket.performClick();

		ticket.findViewById(R.id.imgTickedViewClickedDetailButton).performClick();
		Intent detail = shadowOf(events).getNextStartedActivity();
		assertEquals(EventsDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives the event as a serializable extra under IKOLDATAOBJECT.
		assertEquals("Grain fair", ((IKOLDataObject) detail.getSerializableExtra("IKOLDATAOBJECT")).getTitle());

		ticket.findViewById(R.id.imgTickedViewClickedRouteButton).performClick();
		// The route starts at the locate coordinates and ends at the row's latitude and
		// longtitude.
		assertEquals("http://maps.google.com/maps?saddr=39.9,32.8&daddr=39.93,32.86", shadowOf(events).getNextStartedActivity().getDataString());

		ticket.findViewById(R.id.imgTickedViewClickedTwitterButton).performClick();
		// The share goes out wrapped in EXTRA_INTENT, so the text is read from the inner intent;
		// it joins title, start time and a map query link with newlines.
		Intent share = shadowOf(events).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Grain fair \n2099-05-10 10:00:00 \nhttp://maps.google.com/?q=39.93,32.86", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void reminderTwoHoursBeforeFiresANotificationThatOpensTheEvent() throws Exception {
		View ticket = list.getChildAt(0);
		ticket.performClick();
		ticket.findViewById(R.id.imgTickedViewClickedRemindButton).performClick();
		Dialog remind = ShadowDialog.getLatestDialog();
		remind.findViewById(R.id.btnRemindDialogTwoHoursBefore).performClick();
		// Choosing an option also closes the dialog.
		assertFalse(remind.isShowing());

		AlarmManager alarms = (AlarmManager) events.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// Two hours before a 10:00 start gives a trigger at 08:00 the same day, parsed in the
		// default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2099-05-10 08:00:00").getTime(), alarm.getTriggerAtMs());

		// Sending the alarm's operation delivers it as a firing alarm would; idling the looper
		// lets the notification be posted before it is read.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		NotificationManager notifications = (NotificationManager) events.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(events.getString(R.string.event_reminder), shadowOf(reminder).getContentTitle().toString());
		assertEquals("Grain fair", shadowOf(reminder).getContentText().toString());

		// The notification's content intent is started directly, to check that it reaches the
		// detail page of the same event.
		Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
		EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class, open).setup().get();
		String page = shadowOf((WebView) detail.findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data;
		// The detail page puts the title in h1 ahead of the row's HTML content; the page itself is
		// the failure message.
		assertTrue(page, page.contains("<h1>Grain fair</h1><p>Stands of every grain.</p>"));
	}

	@Test
	public void routeToAnEventWithoutAPlaceIsRefused() throws Exception {
		// Clearing earlier croutons means only this refusal can match the lookup below.
		Crouton.cancelAllCroutons();
		// The second ticket has neither latitude nor longtitude.
		View ticket = list.getChildAt(1);
		ticket.performClick();
		ticket.findViewById(R.id.imgTickedViewClickedRouteButton).performClick();
		// No map intent starts; the location_info_null message is shown instead.
		assertNull(shadowOf(events).getNextStartedActivity());
		waitFor(() -> text(events.getWindow().getDecorView(), events.getString(R.string.location_info_null)) != null);
	}
}
