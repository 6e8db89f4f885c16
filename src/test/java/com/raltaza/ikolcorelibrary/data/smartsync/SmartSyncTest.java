/*
 * Checks the smart-sync manager on module 2 (announcements) and module 10 (galleries) against
 * files served from a temporary folder. Each N.json there is version N of a module's change set,
 * keyed by operation number: inserts, updates, deletes and order. Each sync goes through
 * SmartSyncManager with the LOCAL_IF_FAILS policy and waits for the Sync callback to record a
 * success or a failure. The tests then read items and photos back from SmartSyncDataBaseHelper.
 */
package com.raltaza.ikolcorelibrary.data.smartsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.smartsync.callback.IKOLUpdateCallBack;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;
import com.raltaza.ikolviewlibrary.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A smart-sync module kept in SQLite: full load, later versions, the stored list when the server fails; its photos. */
@RunWith(RobolectricTestRunner.class)
public class SmartSyncTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void serve() throws Exception {
		// Version 1 of module 2 inserts three items; only item 11 carries content, a date and two
		// photos, the second of which has just a link.
		Screens.serve(folder.getRoot(), "smartsync/2/1.json", "{\"1\":[{\"id\":11,\"title\":\"Holiday notice\",\"content\":\"Closed on Friday\",\"date_added\":\"2015-03-01 10:00:00\","
				+ "\"photos\":[{\"link\":\"https://www.exchange.example/a/11.jpg\",\"width\":640,\"height\":480,\"h_link\":\"https://www.exchange.example/a/11h.jpg\"},"
				+ "{\"link\":\"https://www.exchange.example/a/11b.jpg\"}]},"
				+ "{\"id\":12,\"title\":\"New members\"},{\"id\":13,\"title\":\"Session hours\"}]}");
	}

	@Test
	public void moduleLoadsThenTakesInsertsUpdatesDeletesAndOrderAndFallsBackToTheStoredList() throws Exception {
		Sync sync = announcements();
		assertEquals("[11 Holiday notice, 12 New members, 13 Session hours]", sync.succeeded);
		assertEquals("Closed on Friday", sync.list.get(0).getContent());
		assertEquals("2015-03-01 10:00:00", sync.list.get(0).getDate());

		// Version 2 inserts 14, updates 12 with a new title and date and deletes 13; version 3
		// moves 12 to position 0. Both versions are taken in the one sync below, which yields the
		// order 12, 14, 11.
		Screens.write(folder.getRoot(), "smartsync/2/2.json", "{\"1\":[{\"id\":14,\"title\":\"Fee schedule\"}],\"2\":[{\"id\":12,\"title\":\"New members joined\",\"date_added\":\"2015-03-02 09:00:00\"}],\"3\":[13]}",
				"smartsync/2/3.json", "{\"4\":[{\"id\":12,\"pos\":0}]}");
		sync = announcements();
		assertEquals("[12 New members joined, 14 Fee schedule, 11 Holiday notice]", sync.succeeded);
		assertEquals("2015-03-02 09:00:00", sync.list.get(0).getDate());

		Screens.write(folder.getRoot(), "smartsync/2/4.json", "not a change set"); // the service fails (500) from now on
		sync = announcements();
		// With the server failing, onSuccess is never called and onFail gets the list stored by
		// the previous sync, unchanged.
		assertEquals(null, sync.succeeded);
		assertEquals("[12 New members joined, 14 Fee schedule, 11 Holiday notice]", sync.failed);
	}

	@Test
	public void photosComeBackByParentId() throws Exception {
		announcements();
		SmartSyncDataBaseHelper db = SmartSyncDataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
		// Item 11 of module 2 has two photos in the order served; the first keeps both its link
		// and its h_link.
		List<IKOLPhoto> photos = db.getPhotosByParentId(11, 2);
		assertEquals(2, photos.size());
		assertEquals("https://www.exchange.example/a/11.jpg", photos.get(0).getLink());
		assertEquals("https://www.exchange.example/a/11h.jpg", photos.get(0).getH_link());
		assertTrue(db.getPhotosByParentId(12, 2).isEmpty());
		// The same item id under module 1 gives nothing, so photos are keyed by module as well as
		// by parent id.
		assertTrue(db.getPhotosByParentId(11, 1).isEmpty());
	}

	@Test
	public void anUpdatedGalleryKeepsOnlyItsNewPhotos() throws Exception {
		Screens.write(folder.getRoot(), "smartsync/10/1.json", "{\"1\":[{\"id\":7,\"title\":\"Harvest\",\"photos\":[{\"link\":\"https://www.exchange.example/g/1.jpg\"}]}]}");
		galleries();
		Screens.write(folder.getRoot(), "smartsync/10/2.json", "{\"2\":[{\"id\":7,\"title\":\"Harvest 2015\",\"photos\":[{\"link\":\"https://www.exchange.example/g/2.jpg\"}]}]}");
		// After the update the gallery's old photo must be gone, leaving only the one from version
		// 2.
		assertEquals("[7 Harvest 2015]", galleries().succeeded);
		List<IKOLPhoto> photos = SmartSyncDataBaseHelper.getInstance(RuntimeEnvironment.getApplication()).getPhotosByParentId(7, 10);
		assertEquals(1, photos.size());
		assertEquals("https://www.exchange.example/g/2.jpg", photos.get(0).getLink());
	}

	/** Syncs the announcements as the app's screens do, always asking the server first. */
	static Sync announcements() {
		Sync sync = new Sync();
		SmartSyncManager.getInstance(RuntimeEnvironment.getApplication()).getAnnouncements(0, SmartSyncManager.Policy.LOCAL_IF_FAILS, sync);
		// The answer comes back through the callback, so the main looper is run until either field
		// is set.
		Screens.waitFor(() -> sync.succeeded != null || sync.failed != null);
		return sync;
	}

	/** Syncs the galleries in the same way. */
	static Sync galleries() {
		Sync sync = new Sync();
		SmartSyncManager.getInstance(RuntimeEnvironment.getApplication()).getGalleries(0, SmartSyncManager.Policy.LOCAL_IF_FAILS, sync);
		Screens.waitFor(() -> sync.succeeded != null || sync.failed != null);
		return sync;
	}

	/** Records each list that the callback gets as "id title" entries. */
	static class Sync implements IKOLUpdateCallBack<IKOLDataObject> {
		/**
		 * The list from the last onSuccess, kept so tests can read fields beyond id and title.
		 */
		List<IKOLDataObject> list;
		String succeeded;
		/**
		 * Stays null unless onFail runs; the first test uses that to tell a server failure from a
		 * success.
		 */
		String failed;

		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(List<IKOLDataObject> updateList) {
			list = updateList;
			succeeded = text(updateList);
		}

		@Override
		public void onFail(List<IKOLDataObject> failList) {
			failed = text(failList);
		}

		@Override
		public void onFinish() {
		}

		/**
		 * Joins "id title" per object in list order, for example "[11 Holiday notice, 12 New
		 * members]", so one assertion checks both membership and order.
		 */
		static String text(List<IKOLDataObject> objects) {
			List<String> entries = new ArrayList<String>();
			for (IKOLDataObject object : objects) {
				entries.add(object.getId() + " " + object.getTitle());
			}
			return entries.toString();
		}
	}
}
