/*
 * Stand-in for novoda's location library's NoProviderAvailable, which is not served from a
 * package registry; only the members this project calls.
 */
package com.novoda.location.exception;

/**
 * Thrown when active updates are asked for while no location provider is enabled (or the app may
 * not use one).
 */
public class NoProviderAvailable extends Exception {

	public NoProviderAvailable() {
		super("No location provider is available");
	}
}
