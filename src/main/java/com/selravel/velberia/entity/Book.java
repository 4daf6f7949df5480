/*
 * Book row for an expandable list whose sub-items are Chapter rows, carrying the book's ids, name,
 * byte size with display text, and state fields.
 */
package com.selravel.velberia.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class Book extends AbstractExpandableItem<Chapter> implements MultiItemEntity, Serializable {
	public int bookId;
	public int testMentId;
	public String bookName;
	public String sizeStr;
	public long size;
	public int state;
	public int expand;
	public String lastChapterNotDownload;

	public ArrayList<Chapter> chapters;

	@Override
	public int getItemType() {
		// Type 1 tells book rows apart from chapter rows (0) and testament rows (2) in the shared
		// adapter.
		return 1;
	}

	@Override
	public int getLevel() {
		return 2;
	}
}
