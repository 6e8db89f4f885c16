package com.raltaza.ikolviewlibrary;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * loopj 1.4.4 hands each answer to the main thread through a Handler that holds the response
 * handler only weakly, so a garbage collection before the main thread's turn drops the callback
 * (the screen then never shows its data). The tests keep every response handler of a test
 * reachable until the test ends, so that no answer depends on when the collector runs.
 */
@Implements(value = AsyncHttpResponseHandler.class, isInAndroidSdk = false)
public class ShadowAsyncHttpResponseHandler {

	private static final List<Object> KEPT = new ArrayList<Object>();

	@RealObject
	private AsyncHttpResponseHandler real;

	@Implementation
	protected void __constructor__() {
		synchronized (KEPT) {
			KEPT.add(real);
		}
		Shadow.invokeConstructor(AsyncHttpResponseHandler.class, real);
	}

	@Resetter
	public static void reset() {
		synchronized (KEPT) {
			KEPT.clear();
		}
	}
}
