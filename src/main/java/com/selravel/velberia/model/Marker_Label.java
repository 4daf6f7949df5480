/*
 * Serializable link between a marker and a label, held by their gids. The private constructor
 * forces callers to use the two factories.
 */
package com.selravel.velberia.model;

import java.io.Serializable;

public class Marker_Label implements Serializable {
	public long _id;
	public String gid;
	public String marker_gid;
	public String label_gid;
	
	private Marker_Label() {}
	
	/**
	 * Gives the link a new gid; _id stays 0.
	 */
	public static Marker_Label createNewMarker_Label(String marker_gid, String label_gid) {
		Marker_Label res = new Marker_Label();
		res.gid = Gid.newGid();
		res.marker_gid = marker_gid;
		res.label_gid = label_gid;
		return res;
	}
	
	/**
	 * Returns an instance with every field unset, for a caller to fill.
	 */
	public static Marker_Label createEmptyMarker_Label() {
		return new Marker_Label();
	}
}
