/*
 * Paints a colored rectangle behind each laid-out line of text, then the text on top, highlighting
 * a verse. setPaintFilterColor stores the color, adjusted by the marker repository setting unless
 * it is zero. onDraw reads that color on every draw, and zero means no rectangles.
 */
package com.selravel.yuku.alkitab.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.minovex.library.base.AndroidUtil;
import com.selravel.utils.ColorUtils2;

import marker.MarkerRepository;

public class VerseTextView extends AppCompatTextView {
	Rect lineRect = new Rect();
	//PaintFilter Color
	Paint filterPaint = new Paint();
	// Color drawn behind the text lines, 0 when none
	private int paintFilterColor;
	public boolean filterApplied;

	public VerseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void drawLineRects(Canvas canvas, int lineCount) {
		int heightPaddingPx = AndroidUtil.dpToPx(getContext(), 3);

		for (int line = 0; line < lineCount; line++) {
			lineRect.top = getLayout().getLineTop(line);
			lineRect.left = (int) getLayout().getLineLeft(line);
			lineRect.right = (int) getLayout().getLineRight(line);
			// Every line except the last loses the padding from its bottom, which leaves a gap
			// between stacked highlights. The last line keeps its full height.
			lineRect.bottom = getLayout().getLineBottom(line) -
					((line + 1 == lineCount) ? 0 : heightPaddingPx);
			canvas.drawRect(lineRect, filterPaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Without a layout there are no line positions to read, so this returns early and draws
		// nothing, not even the text.
		if (getLayout() == null) return;
		filterPaint.setColor(paintFilterColor);
		if (paintFilterColor == 0) {
			canvas.drawColor(paintFilterColor);
		} else {
			int lineCount = getLineCount();
			drawLineRects(canvas, lineCount);
		}
		// Called after the rectangles so the text is painted over them.
		super.onDraw(canvas);
	}

	public void setPaintFilterColor(int paintFilterColor) {
		if (paintFilterColor != 0) {
			this.paintFilterColor = ColorUtils2.adjustColor(MarkerRepository.colorAdjustment, paintFilterColor);
		} else {
			this.paintFilterColor = paintFilterColor;
		}
	}
}
