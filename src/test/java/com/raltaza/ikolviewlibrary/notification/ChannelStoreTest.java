/*
 * Checks that DBOperations keeps one entry per channel id, reports the ids as a comma-terminated
 * string, and drops a channel once it is unsubscribed.
 */
package com.raltaza.ikolviewlibrary.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The view library's store of the push channels the user subscribes to (DBOperations and its commands). */
@RunWith(RobolectricTestRunner.class)
public class ChannelStoreTest {

	@Test
	public void subscribingToTwoAndUnsubscribingFromOneLeavesOne() {
		DBOperations store = new DBOperations(RuntimeEnvironment.getApplication());
		Channel news = new Channel(3, "Haberler");
		// The third channel repeats id 3 under another name, yet the expected "3,12," lists id 3
		// once, with a comma after every id, the last one included.
		store.subscribeChannels(new ArrayList<Channel>(Arrays.asList(news, new Channel(12, "Bülten"), new Channel(3, "Again"))));
		assertEquals("3,12,", store.getSubscribedChannelString());

		store.unSubscribeChannels(new ArrayList<Channel>(Arrays.asList(news)));
		// After id 3 is removed, a check on {3} alone fails while {3, 12} passes, because 12 is
		// still held.
		assertFalse(store.checkSubscriptions(new int[] { 3 }));
		assertTrue(store.checkSubscriptions(new int[] { 3, 12 }));
		ArrayList<Channel> left = store.getSubscribedChannels();
		assertEquals(1, left.size());
		// Only channel 12 is left.
		assertEquals("Bülten", left.get(0).getName());
	}
}
