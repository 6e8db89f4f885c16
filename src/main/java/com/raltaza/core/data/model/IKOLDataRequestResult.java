/*
 * Generic holder for the outcome of one data request: the parsed results list, the raw JSON, the
 * update date, a language identifier, an entry count and a preload flag. There is no constructor
 * logic, so each field keeps its default (null, 0 or false) until its setter runs, and no setter
 * checks its argument.
 */
package com.raltaza.core.data.model;

import java.util.Date;
import java.util.List;

public class IKOLDataRequestResult<T> {

    private String      languageIdentifier;
	/**
	 * Stored apart from results, and nothing here derives it from results.size().
	 */
	private int			actualEntryCount;
	private List<T>		results;
	private String		json;
	private Date		dateUpdated;
    private boolean     preload;

    public String getLanguageIdentifier() {
        return languageIdentifier;
    }

    public void setLanguageIdentifier(String languageIdentifier) {
        this.languageIdentifier = languageIdentifier;
    }

    public int getActualEntryCount() {
        return actualEntryCount;
    }

    public void setActualEntryCount(int actualEntryCount) {
        this.actualEntryCount = actualEntryCount;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
