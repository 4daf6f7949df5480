package com.selravel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selravel.yuku.alkitab.base.util.FontUtils;

/**
 * A TextView whose font is one of the app's text fonts: {@link #FONT_CONTENT} (the reader's
 * chosen Bible font) or {@link #FONT_TITLE}.
 */
public class CustomFontTextView extends AppCompatTextView {

    public static final int FONT_CONTENT = 1;
    public static final int FONT_TITLE = 2;

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFont(int fontType) {
        setTypeface(fontType == FONT_TITLE ? FontUtils.getTitleTypeface() : FontUtils.getContentTypeface());
    }
}
