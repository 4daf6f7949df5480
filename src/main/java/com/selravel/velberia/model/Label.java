/*
 * Holds one label with its title, sort position and colour. createNewLabel gives it a new gid,
 * while createEmptyLabel leaves every field at its default.
 */
package com.selravel.velberia.model;

public class Label implements Comparable<Label> {

	public static final String TAG = "Label";
	
	public long _id;
	public String gid;
	public String title;
	public int ordering;

	public String backgroundColor;
	
	private Label() {
	}
	
	/**
	 * Sorts labels ascending by ordering: 2 against 5 gives -3, so the first comes before the
	 * second.
	 */
	@Override public int compareTo(Label another) {
		return this.ordering - another.ordering;
	}

    /**
     * Create a new instance of a Label.
     */
    public static Label createNewLabel(String title, int ordering, String backgroundColorNoAlpha) {
        Label l = new Label();
        l.gid = Gid.newGid();
        l.title = title;
        l.ordering = ordering;
        l.backgroundColor = backgroundColorNoAlpha;

        return l;
    }

	public static Label createEmptyLabel() {
		return new Label();
	}
}
