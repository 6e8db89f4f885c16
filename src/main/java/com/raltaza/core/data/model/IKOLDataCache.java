package com.raltaza.core.data.model;

import java.util.Date;

/**
 * One stored response of the request cache: the SHA1 key of the request, the raw response, the
 * time it was stored and the app version that stored it.
 */
public class IKOLDataCache {

	private String key;
	private String response;
	private Date dateUpdated;
	private String appVersion;
	private boolean encrypted;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public Date getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(Date dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
}
