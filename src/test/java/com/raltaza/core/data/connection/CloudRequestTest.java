/*
 * Drives IKOLDataCloudRequest through IKOLDataRequestService against a server that Screens.serve
 * sets up over a temporary folder. Each test sets the server's answer by writing the JSON file for
 * a data type, and text that is not a JSON list makes the request fail. fetch adds one request and
 * waits until the Outcome callback holds a result or an error. Later requests in a test therefore
 * meet the cache filled by earlier ones.
 */
package com.raltaza.core.data.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltaza.core.data.callback.IKOLDataRequestCallBack;
import com.raltaza.core.data.constants.IKOLDataError;
import com.raltaza.core.data.constants.IKOLDataRequestPolicy;
import com.raltaza.core.data.constants.IKOLDataType;
import com.raltaza.core.data.model.IKOLDataObject;
import com.raltaza.core.data.model.IKOLDataRequestException;
import com.raltaza.core.data.model.IKOLDataRequestResult;
import com.raltaza.core.data.requests.IKOLDataCloudRequest;
import com.raltaza.core.data.requests.IKOLDataRequest;
import com.raltaza.ikolviewlibrary.Screens;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data type's list from the cloud API, and the SQLite cache behind it when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class CloudRequestTest {

	/**
	 * Three rows, two sharing id 5 in different languages; the first test expects only the two
	 * English rows back, in their order.
	 */
	static final String NEWS = "[{\"id\":5,\"language\":\"en\",\"title\":\"Cotton closes higher\",\"content\":\"<p>Up 2%</p>\","
			+ "\"date\":\"2015-03-05 14:30:00\",\"photos\":[{\"h_link\":\"https://www.exchange.example/p/5.jpg\"}]},"
			+ "{\"id\":5,\"language\":\"tr\",\"title\":\"Pamuk yükselişle kapandı\"},"
			+ "{\"id\":6,\"language\":\"en\",\"title\":\"Wheat session hours\"}]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void serve() throws Exception {
		Screens.serve(folder.getRoot());
	}

	@Test
	public void listComesBackThenFromTheCacheWhenTheServerFailsButNotUnderUpToDateOnly() throws Exception {
		write("cloud/1.json", NEWS);
		// Also fills the cache that the later requests of this test fall back to.
		List<IKOLDataObject> news = fetch(IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails).result.getResults();
		assertEquals(2, news.size());
		assertEquals("Cotton closes higher", news.get(0).getTitle());
		assertEquals("<p>Up 2%</p>", news.get(0).getContent());
		// Checks that the date text is parsed into a date that reads back in the app's
		// day.month.year hour:minute form.
		assertEquals("05.03.2015 14:30", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(news.get(0).getDate()));
		assertEquals("https://www.exchange.example/p/5.jpg", news.get(0).getPhotos().get(0).getH_link());
		assertEquals("Wheat session hours", news.get(1).getTitle());

		write("cloud/1.json", "not a list"); // the service fails (500) from now on
		Outcome cached = fetch(IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails);
		// Under LocalIfFails a server failure with stored data still reaches onSuccess, with no
		// error.
		assertNull(cached.error);
		assertEquals("Cotton closes higher", ((IKOLDataObject) cached.result.getResults().get(0)).getTitle());

		// UpToDateOnly does not fall back to the cache, so the same failure reaches onFail as a
		// server fault.
		Outcome upToDate = fetch(IKOLDataRequestPolicy.IKOLDataRequestPolicyUpToDateOnly);
		assertNull(upToDate.result);
		assertEquals(IKOLDataError.IKOLDataErrorServerFault, upToDate.error.getType());
	}

	@Test
	public void anEmptyListKeepsTheStoredOneAndNothingStoredIsReported() throws Exception {
		write("cloud/2.json", "[{\"id\":1,\"language\":\"en\",\"title\":\"Holiday notice\"}]");
		assertEquals(1, fetch(IKOLDataType.IKOLDataTypeAnnouncements).result.getResults().size());
		// An empty list counts as a successful answer and comes back empty.
		write("cloud/2.json", "[]");
		assertTrue(fetch(IKOLDataType.IKOLDataTypeAnnouncements).result.getResults().isEmpty());
		write("cloud/2.json", "not a list");
		// The one stored row returns after the failure, so the empty answer did not replace what
		// was cached.
		assertEquals(1, fetch(IKOLDataType.IKOLDataTypeAnnouncements).result.getResults().size());

		write("cloud/3.json", "not a list");
		// Events were never fetched successfully, so the failure has no cache to fall back on and
		// gets its own error type.
		assertEquals(IKOLDataError.IKOLDataErrorServerFaultAndNoLocalData, fetch(IKOLDataType.IKOLDataTypeEvents).error.getType());
	}

	Outcome fetch(IKOLDataRequestPolicy policy) {
		return fetch(IKOLDataType.IKOLDataTypeNews, policy);
	}

	Outcome fetch(IKOLDataType type) {
		return fetch(type, IKOLDataRequestPolicy.IKOLDataRequestPolicyLocalIfFails);
	}

	/** Asks as the app's screens do; a cache timeout of 0 never answers from the cache first. */
	Outcome fetch(IKOLDataType type, IKOLDataRequestPolicy policy) {
		Outcome outcome = new Outcome();
		IKOLDataRequestService.getmInstance(RuntimeEnvironment.getApplication())
				.addRequest(new IKOLDataCloudRequest(outcome, type, policy, 0));
		// Polls until either field is set, since the answer arrives through the callback rather
		// than as a return value.
		Screens.waitFor(() -> outcome.result != null || outcome.error != null);
		return outcome;
	}

	void write(String name, String text) throws Exception {
		Screens.write(folder.getRoot(), name, text);
	}

	static class Outcome implements IKOLDataRequestCallBack {
		/**
		 * volatile so that values written by the callback are seen by the thread polling in fetch.
		 */
		volatile IKOLDataRequestResult result;
		volatile IKOLDataRequestException error;

		@Override
		public void onSuccess(IKOLDataRequest request, IKOLDataRequestResult result) {
			this.result = result;
		}

		@Override
		public void onFail(IKOLDataRequest request, IKOLDataRequestException error) {
			this.error = error;
		}
	}
}
