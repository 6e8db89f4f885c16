/*
 * Posts IKOLSuggestionPostObject forms through IKOLDataPostService to a server that Screens.serve
 * runs over a temporary folder, then reads what the server stored there. The server accepts posts
 * from the apps listed in cloud/apps.json. It stores each accepted form as a numbered JSON file,
 * with its photo beside it under the same number. post turns the callback's outcome into a string,
 * so one assertEquals covers success and each error type.
 */
package com.raltaza.core.data.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltaza.core.data.callback.IKOLDataPostCallBack;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataPostType;
import com.raltaza.core.data.model.IKOLDataPostObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLSuggestionPostObject;
import com.raltaza.ikolviewlibrary.Screens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A suggestion form posted to the cloud API, with and without a photo. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionPostTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void suggestionReachesTheServerWithAndWithoutPhotoAndSucceedsOnlyWithAnId() throws Exception {
		// Lists the app id the client sends, so posts are accepted; rewriting this file later is
		// what makes the last post fail.
		Screens.serve(folder.getRoot(), "cloud/apps.json", "[\"ktb\"]");
		byte[] jpeg = { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x0D, 0x0A, 0, 0x7F, (byte) 0xD9 };
		File photo = folder.newFile("photo.jpg");
		// The bytes are compared back unchanged, so the upload must pass them through as they are.
		Files.write(photo.toPath(), jpeg);

		IKOLSuggestionPostObject withPhoto = suggestion("Longer trading hours");
		withPhoto.setFile(photo.getPath());
		assertEquals("sent", post(withPhoto));
		JsonObject stored = JsonParser.parseString(read("cloud/posts/1/1.json")).getAsJsonObject();
		assertEquals("Ayşe Demir", stored.get("name").getAsString());
		assertEquals("Longer trading hours", stored.get("subject").getAsString());
		assertEquals("ayse@example.com", stored.get("mail").getAsString());
		// The client adds the app id itself; suggestion() never sets it.
		assertEquals("ktb", stored.get("app_id").getAsString());
		assertArrayEquals(jpeg, Files.readAllBytes(new File(folder.getRoot(), "cloud/posts/1/1.jpg").toPath()));

		assertEquals("sent", post(suggestion("A cotton price chart")));
		assertTrue(read("cloud/posts/1/2.json").contains("A cotton price chart"));
		// Without setFile no photo is sent and no .jpg appears beside the second form.
		assertFalse(new File(folder.getRoot(), "cloud/posts/1/2.jpg").exists());

		// The service answers an app it doesn't know without an id.
		Screens.write(folder.getRoot(), "cloud/apps.json", "[\"another\"]");
		// An answer without an id reaches onFail as a server fault.
		assertEquals(IKOLDataError.IKOLDataErrorServerFault.name(), post(suggestion("Refused")));
		assertFalse(new File(folder.getRoot(), "cloud/posts/1/3.json").exists());
	}

	static IKOLSuggestionPostObject suggestion(String subject) {
		IKOLSuggestionPostObject suggestion = new IKOLSuggestionPostObject();
		suggestion.setName("Ayşe Demir");
		suggestion.setMail("ayse@example.com");
		suggestion.setPhone("05321234567");
		suggestion.setMessage("Suggestion");
		suggestion.setSubject(subject);
		return suggestion;
	}

	/** "sent", or the name of the error that the callback got. */
	static String post(IKOLDataPostObject form) {
		// A one-element array lets the anonymous callback set the value that post returns.
		final String[] outcome = new String[1];
		IKOLDataPostService.getmInstance(RuntimeEnvironment.getApplication()).postObjectForType(form,
				IKOLDataPostType.IKOLDataPostTypeSuggestion, new IKOLDataPostCallBack() {
					@Override
					public void onSuccess(IKOLDataPostObject post) {
						outcome[0] = "sent";
					}

					@Override
					public void onFail(IKOLDataPostObject post, IKOLDataRequestException error) {
						outcome[0] = error.getType().name();
					}
				});
		// Waits until one of the callbacks has set outcome[0], then returns it.
		return Screens.waitFor(() -> outcome[0]);
	}

	/**
	 * Decodes as UTF-8 so non-ASCII text in the stored JSON compares correctly.
	 */
	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}
}
