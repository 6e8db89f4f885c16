/*
 * Stand-in for novoda's location library's LocatorSettings, which is not served from a package
 * registry; only what this project needs.
 */
package com.novoda.location;

public class LocatorSettings {

	private final String updateAction;
	private long updatesInterval;
	private float updatesDistance;

	/**
	 * The Locator broadcasts updateAction (to this app only) each time the location changes.
	 */
	public LocatorSettings(String updateAction) {
		this.updateAction = updateAction;
	}

	public String getUpdateAction() {
		return updateAction;
	}

	/**
	 * Least time between updates, in milliseconds.
	 */
	public long getUpdatesInterval() {
		return updatesInterval;
	}

	public void setUpdatesInterval(long updatesInterval) {
		this.updatesInterval = updatesInterval;
	}

	/**
	 * Least move between updates, in metres.
	 */
	public float getUpdatesDistance() {
		return updatesDistance;
	}

	public void setUpdatesDistance(float updatesDistance) {
		this.updatesDistance = updatesDistance;
	}
}
