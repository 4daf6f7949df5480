/*
 * Serializable progress mark: row id, ari, caption, preset id and modification time.
 */
package com.selravel.velberia.model;

import java.io.Serializable;
import java.util.Date;

public class ProgressMark implements Serializable {
	public long _id;
	public int ari;
	public String caption;
	public int preset_id;
	public Date modifyTime;
}
