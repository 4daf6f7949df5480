/*
 * Applies shared display settings to verse views: text attributes taken from TextStyle, and a
 * theme-tinted background for selected verses.
 */
package com.selravel.yuku.alkitab.base.util;

import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import marker.MarkerRepository.TextStyle;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import theme2.ThemeHelper;

public class ViewStyleUtils {

	/**
	 * apply style to textview
	 */
	public static void applyTextStyle(TextView textView) {
		textView.setTypeface(TextStyle.typeface, TextStyle.typefaceStyle);
		// Size is in dip units; with font padding off and zero extra spacing, only the
		// TextStyle.lineSpacing multiplier spaces the lines.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextStyle.textSize);
		textView.setIncludeFontPadding(false);
		textView.setTextColor(TextStyle.textColor);
		textView.setLinkTextColor(TextStyle.textColor);
		textView.setLineSpacing(0, TextStyle.lineSpacing);
	}

	/**
	 * set verse select style to Verse Container
	 */
	public static void setVerseSelectBackground(RelativeLayout verseContainer, boolean isSelect) {
		if (isSelect) {
			verseContainer.setBackground(ContextCompat.getDrawable(verseContainer.getContext(), DrawableIds.bg_rect_437033_2));
			// Tints the drawable set above with the theme colour for bibleVerseSelectBg;
			// deselecting clears the background to null.
			ThemeHelper.getInstance().tintBackground(verseContainer, AttrIds.bibleVerseSelectBg, true);
		} else {
			verseContainer.setBackground(null);
		}
	}
}
