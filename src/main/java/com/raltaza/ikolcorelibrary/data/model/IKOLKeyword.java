/*
 * Mutable holder linking a keyword string to an id, a data object id and a module number. It
 * offers an empty constructor and one that fills all four fields.
 */
package com.raltaza.ikolcorelibrary.data.model;

public class IKOLKeyword {
	private int id;

	private int dataObjectId;

	private String keyword;

	private int module;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDataObjectId() {
		return dataObjectId;
	}

	public void setDataObjectId(int dataObjectId) {
		this.dataObjectId = dataObjectId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public int getModule() {
		return module;
	}

	public void setModule(int module) {
		this.module = module;
	}

	public IKOLKeyword() {
	}

	/**
	 * Argument order is id, data object id, keyword, module.
	 */
	public IKOLKeyword(int id, int dataObjectId, String keyword, int module) {
		super();
		this.id = id;
		this.dataObjectId = dataObjectId;
		this.keyword = keyword;
		this.module = module;
	}

}
