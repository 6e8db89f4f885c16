/*
 * Stand-in for novoda's location library's LocatorSettings, which is not served from a package
 * registry; only what this project needs.
 */
package com.novoda.location;

public class LocatorSettings {

	private final String updateAction;
	private long updatesInterval = 5 * 60 * 1000;
	private float updatesDistance = 50;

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
	 * Least time between updates, in milliseconds (5 minutes unless set).
	 */
	public long getUpdatesInterval() {
		return updatesInterval;
	}

	public void setUpdatesInterval(long updatesInterval) {
		this.updatesInterval = updatesInterval;
	}

	/**
	 * Least move between updates, in metres (50 unless set).
	 */
	public float getUpdatesDistance() {
		return updatesDistance;
	}

	public void setUpdatesDistance(float updatesDistance) {
		this.updatesDistance = updatesDistance;
	}
}
