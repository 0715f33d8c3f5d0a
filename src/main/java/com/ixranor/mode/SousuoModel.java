package com.ixranor.mode;

/**
 * A search keyword kept in the search history (FinalDb).
 */
public class SousuoModel {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
