package com.raltaza.ikolcorelibrary.data.notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.raltaza.ikolviewlibrary.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The core library's GCM service tells the push server of the registration id. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	@Test
	public void registrationReachesThePushServer() throws Exception {
		// Serving the folder also drops singletons left by earlier tests, so the service starts
		// from a fresh data layer.
		Screens.serve(data.getRoot());
		Intent registered = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "device-1");
		Robolectric.buildIntentService(IKOLGCMIntentService.class, registered).create().handleIntent();
		// The file must hold exactly the id followed by one newline, so a repeated registration
		// would fail the match.
		assertEquals("device-1\n", new String(Files.readAllBytes(new File(data.getRoot(), "push/receivers.txt").toPath()), "UTF-8"));
	}
}
