/*
 * Stand-in for novoda's location library's LocatorFactory, which is not served from a package
 * registry; only what this project needs.
 */
package com.novoda.location;

public final class LocatorFactory {

	private static Locator locator;

	private LocatorFactory() {
	}

	/**
	 * The one Locator of the process; call prepare on it before use.
	 */
	public static synchronized Locator getInstance() {
		if (locator == null)
			locator = new Locator();
		return locator;
	}
}
