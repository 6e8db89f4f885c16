/*
 * Checks against a Robolectric application context that the channel store keeps one entry per
 * channel id and lists the subscribed ids as a comma-joined string in subscription order. After an
 * unsubscribe, it checks that the store answers lookups by id and returns the remaining channel
 * with its data type and name.
 */
package com.raltaza.core.data.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltaza.core.data.model.IKOLChannelObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The core library's store of the push channels the user subscribes to (IKOLNotificationDatabaseHelper). */
@RunWith(RobolectricTestRunner.class)
public class ChannelStoreTest {

	@Test
	public void subscribingToTwoAndUnsubscribingFromOneLeavesOne() {
		IKOLNotificationDatabaseHelper store = new IKOLNotificationDatabaseHelper(RuntimeEnvironment.getApplication());
		IKOLChannelObject news = new IKOLChannelObject(3, 1, "Haberler");
		IKOLChannelObject bulletin = new IKOLChannelObject(12, 50, "Bülten");
		store.subscribeChannels(Arrays.asList(news, bulletin));
		// A second subscription with an id already stored (3) must not add an entry, so the joined
		// string below still holds only two ids.
		store.subscribeChannel(new IKOLChannelObject(3, 1, "Again"));
		assertEquals("3,12", store.getSubscribedChannelsAsString());

		store.unSubscribeChannel(news);
		assertFalse(store.isChannelSubscribed(3));
		assertTrue(store.isChannelSubscribed(12));
		IKOLChannelObject left = store.getSubscribedChannels().get(0);
		assertEquals(1, store.getSubscribedChannels().size());
		// The remaining entry keeps the second constructor argument (50) as its data type and
		// keeps its name, so the store saves whole channels and not only ids.
		assertEquals(50, left.getDataType());
		assertEquals("Bülten", left.getName());
	}
}
