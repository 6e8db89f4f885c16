/*
 * Drives the contact screen and the suggestion form under Robolectric. Each test gets a fresh
 * temporary folder, passed to Screens.serve, and a freshly set-up form. The route test checks that
 * no map intent starts until locate sets a position, and that the contact image starts
 * SuggestionActivity. The send test attaches a location and a gallery photo, fills the six fields
 * through fill, and expects the form's JSON and the photo's bytes under the folder's suggestions
 * directory. The refusal test runs three bad cases through assertRefusedWith, each checking the
 * message shown.
 */
package com.raltaza.ikolviewlibrary.activities;

import static com.raltaza.ikolviewlibrary.Screens.locate;
import static com.raltaza.ikolviewlibrary.Screens.text;
import static com.raltaza.ikolviewlibrary.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.raltaza.ikolviewlibrary.R;
import com.raltaza.ikolviewlibrary.Screens;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/** The contact screen's route and its way to the suggestion form; what the form refuses, and a filled one sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactTest {

	/**
	 * The rule deletes the folder after each test, so files written by one send are never seen by
	 * another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File data;
	private SuggestionActivity form;

	@Before
	public void open() throws Exception {
		data = folder.newFolder("data");
		// The send test later looks for the sent suggestion inside this same folder, so serve is
		// given it before the form is built.
		Screens.serve(data);
		// A crouton left over from an earlier test could still be in the window and match a text
		// lookup for a message this test never raised.
		Crouton.cancelAllCroutons();
		form = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
	}

	@Test
	public void contactRouteStartsFromTheUsersLocationAndItsImageOpensTheForm() {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();

		// Before any fix the route button opens nothing.
		contact.findViewById(R.id.staticMapBtnRoute).performClick();
		assertNull(shadowOf(contact).getNextStartedActivity());

		locate(39.9, 32.8);
		contact.findViewById(R.id.staticMapBtnRoute).performClick();
		// The expected link puts the locate coordinates first as the start, then the destination
		// read from the contact_latitude and contact_longtitude string resources.
		assertEquals("http://maps.google.com/maps?saddr=39.9,32.8&daddr=" + contact.getString(R.string.contact_latitude) + ","
				+ contact.getString(R.string.contact_longtitude), shadowOf(contact).getNextStartedActivity().getDataString());

		contact.findViewById(R.id.imgContact).performClick();
		assertEquals(SuggestionActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void filledFormIsSentWithItsPhotoAndLocation() throws Exception {
		locate(39.5, 32.25);
		form.findViewById(R.id.setLocationImage).performClick();
		assertEquals(View.VISIBLE, form.findViewById(R.id.removeLocation).getVisibility());

		// The photo picked in the gallery app, which answers with the picture's row.
		File photo = new File("src/main/assets/gallery/gallery_image_0.jpg");
		Uri picked = Uri.parse("content://gallery.test/images/7");
		// The shadow resolver answers any query on the picked URI with this cursor: every column
		// index is 0 and every string is the photo's file path, so the form reads a real file for
		// the content URI.
		shadowOf(form.getContentResolver()).setCursor(picked, new BaseCursor() {
			@Override public boolean moveToFirst() { return true; }
			@Override public int getColumnIndex(String column) { return 0; }
			@Override public String getString(int column) { return photo.getPath(); }
			@Override public void close() { }
		});
		form.findViewById(R.id.photoUploadImage).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the dialog's button posted, so the pick request has
		// been started before it is read.
		ShadowLooper.idleMainLooper();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		// Returning the picked URI as an OK result is what makes the form query the cursor above.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(View.VISIBLE, form.findViewById(R.id.removePhoto).getVisibility());

		fill("Ayşe", "Yılmaz", "ayse@example.com", "0312 555 12 34", "Parking", "More parking, please.");
		form.findViewById(R.id.btnSend).performClick();
		File kept = new File(data, "suggestions/1.json");
		// The send completes later, so the test waits until the file exists and the window shows
		// the reply with status true and id 1.
		waitFor(() -> kept.isFile() && text(form.getWindow().getDecorView(), "{\"status\":true,\"id\":1}") != null);
		// The expected JSON lists its keys alphabetically, joins the first two fields with one
		// space into sender_name, and stores the latitude 39.5 and longtitude 32.25 as strings.
		assertEquals("{\"content\":\"More parking, please.\",\"latitude\":\"39.5\",\"longtitude\":\"32.25\",\"mail\":\"ayse@example.com\","
				+ "\"phone\":\"0312 555 12 34\",\"sender_name\":\"Ayşe Yılmaz\",\"title\":\"Parking\"}",
				new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
		// The stored photo matches the picked file byte for byte and takes the same number, 1, as
		// its JSON.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(data, "suggestions/1.jpg").toPath()));
	}

	@Test
	public void emptySubjectBadEmailOrNoConnectionIsRefusedWithItsMessage() throws Exception {
		fill("Ali", "Kaya", "ali@example.com", "", "", "Hello");
		// With the subject empty, the general failure message shows and the subject field carries
		// its own error.
		assertRefusedWith(R.string.validate_fail);
		assertEquals(form.getString(R.string.validate_subject_empty), ((EditText) form.findViewById(R.id.txtKonu)).getError().toString());

		fill("Ali", "Kaya", "ali@example", "", "Hi", "Hello");
		assertRefusedWith(R.string.validate_fail);
		assertEquals(form.getString(R.string.validate_email), ((EditText) form.findViewById(R.id.txtEmail)).getError().toString());
		// The subject error from the first attempt is gone once the subject is filled, so errors
		// are set afresh on each send.
		assertNull(((EditText) form.findViewById(R.id.txtKonu)).getError());

		fill("Ali", "Kaya", "ali@example.com", "", "Hi", "Hello");
		// With no active network, a form that passes validation fails on connection instead.
		shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertRefusedWith(R.string.intkon);

		// The pause and idle give any send that had started time to write, so the missing
		// suggestions folder shows that none of the three attempts was sent.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(new File(data, "suggestions").exists());
	}

	/**
	 * Clearing croutons first means the lookup can only match the message this click raised;
	 * idling lets that crouton attach before the window is searched.
	 */
	private void assertRefusedWith(int message) {
		Crouton.cancelAllCroutons();
		form.findViewById(R.id.btnSend).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(text(form.getWindow().getDecorView(), form.getString(message)));
	}

	private void fill(String name, String surname, String mail, String phone, String subject, String message) {
		// Fields and values are paired by position, so the arguments must stay in this order; the
		// second value, the surname, goes to txtTC.
		int[] fields = { R.id.txtName, R.id.txtTC, R.id.txtEmail, R.id.txtTel, R.id.txtKonu, R.id.txtMesaj };
		String[] values = { name, surname, mail, phone, subject, message };
		for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(values[i]);
	}
}
