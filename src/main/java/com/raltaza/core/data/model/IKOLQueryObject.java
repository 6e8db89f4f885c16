/*
 * Holds one condition that never changes after construction: the constructor stores key, statement
 * and value as given, without null checks, and only getters follow.
 */
package com.raltaza.core.data.model;

import com.raltaza.core.data.constants.IKOLQueryStatements;

import java.io.Serializable;

/**
 * One "key statement value" condition of a query string, e.g. price (EQUALS) 25.
 */
public class IKOLQueryObject implements Serializable {

	private String key;
	/**
	 * The comparison placed between key and value.
	 */
	private IKOLQueryStatements statement;
	private String value;

	public IKOLQueryObject(String key, IKOLQueryStatements statement, String value) {
		this.key = key;
		this.statement = statement;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public IKOLQueryStatements getStatement() {
		return statement;
	}

	public String getValue() {
		return value;
	}
}
