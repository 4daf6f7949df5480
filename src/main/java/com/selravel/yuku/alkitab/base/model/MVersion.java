/*
 * Abstract, serializable description of a version, holding its display fields, while subclasses
 * supply an id, a data-file check, an active flag and an optional Version.
 */
package com.selravel.yuku.alkitab.base.model;

import androidx.annotation.Nullable;

import com.selravel.velberia.model.Version;

import java.io.Serializable;

public abstract class MVersion implements Serializable {
	public String shortName;
	public String description;
	public String locale;
	public int ordering;

	public String longName;

	public abstract String getVersionId();

	public abstract boolean hasDataFile();

	public abstract boolean getActive();

	@Nullable
	public abstract Version getVersion();
}
