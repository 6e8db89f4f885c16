/*
 * Checks the GCM registration round trip. Starting the main activity makes GCM's library start a
 * service; runGcmService finds that start among the recorded ones and runs GCMIntentService with
 * it, after which the push server's receivers file in the temporary folder must hold the id. A
 * second start must start no GCM service at all. Unregistering, run through the service the same
 * way, must leave the file empty.
 */
package com.raltaza.ktbapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;
import com.raltaza.ikolviewlibrary.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

/** Push registration: the first start registers with GCM and the push server learns the id. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void firstStartRegistersAndThePushServerKeepsTheId() throws Exception {
		Screens.serve(data.getRoot());
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = Shadows.shadowOf(app);

		// Robolectric only records service starts, so the registration started by the activity is
		// completed by running the service by hand.
		Robolectric.buildActivity(KTBMainActivity.class).setup();
		runGcmService(shadowApp);
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		// The file must hold exactly the id followed by a newline.
		assertEquals(regId + "\n", read("push/receivers.txt"));

		// Registered already: a later start asks GCM for nothing.
		shadowApp.clearStartedServices();
		Robolectric.buildActivity(KTBMainActivity.class).setup();
		assertEquals(0, gcmIntents(shadowApp));

		GCMRegistrar.unregister(app);
		runGcmService(shadowApp);
		assertEquals("", read("push/receivers.txt"));
	}

	/** Runs the app's GCM service with the intent that GCM's library started it with. */
	private static void runGcmService(ShadowApplication shadowApp) {
		Intent intent = shadowApp.getNextStartedService();
		// Other services may have been started first, so this skips ahead to the GCM one; if none
		// was recorded, the loop reaches a null intent and the test fails with an exception.
		while (!GCMIntentService.class.getName().equals(intent.getComponent().getClassName())) {
			intent = shadowApp.getNextStartedService();
		}
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	private static int gcmIntents(ShadowApplication shadowApp) {
		// Counts GCM service starts among all recorded ones without taking them off the list.
		int n = 0;
		for (Intent intent : shadowApp.getAllStartedServices()) {
			if (GCMIntentService.class.getName().equals(intent.getComponent().getClassName())) n++;
		}
		return n;
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(data.getRoot(), name).toPath()), "UTF-8");
	}
}
