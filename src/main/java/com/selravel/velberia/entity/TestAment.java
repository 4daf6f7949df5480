/*
 * Top expandable row grouping Book sub-items under one testament, with its id, type label, total
 * size text and a state code.
 */
package com.selravel.velberia.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TestAment extends AbstractExpandableItem<Book> implements MultiItemEntity, Serializable {
	public int testAmentId;

	public static final String NEW_TESTAMENT = "NEW TESTAMENT";
	public static final String OLD_TESTAMENT = "OLD TESTAMENT";
	public String testAmentType;
	public String totalSize;
	public int state;
	public String lastBookNotDownload;

	@Override
	public int getItemType() {
		// Type 2 separates testament rows from book (1) and chapter (0) rows.
		return 2;
	}

	@Override
	public int getLevel() {
		// Level 1 sits above Book rows, which report level 2.
		return 1;
	}
}
