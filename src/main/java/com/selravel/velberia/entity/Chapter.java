/*
 * Leaf row of item type 0 in the expandable list, naming its book, testament and chapter, with
 * size, duration text and a state code.
 */
package com.selravel.velberia.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Chapter implements MultiItemEntity, Serializable {
	public int bookId;
	public int testMentId;
	public String bookName;
	public String chapterId;
	public String chapterName;
	public String sizeStr;
	public long size;
	public String timeStr;
	public int state;

	@Override
	public int getItemType() {
		return 0;
	}
}
