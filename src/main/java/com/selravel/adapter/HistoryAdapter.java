/*
 * Shows the History singleton's entries as single-line list rows. Each row holds the entry's
 * reference from S.activeVersion, then its timestamp in smaller gray text, and the row text is
 * colored by whether the entry's creator id matches StringUtil.getCreatorId().
 */
package com.selravel.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.adapter.BaseListAdapter;
import com.selravel.utils.DateUtil;
import com.selravel.yuku.alkitab.base.S;
import com.selravel.yuku.alkitab.base.StringUtil;
import com.selravel.yuku.alkitab.base.util.History;

import kjv.bible.kingjamesbible.R;

public class HistoryAdapter extends BaseListAdapter {
	private Activity mActivity;
	private final String thisCreatorId = StringUtil.getCreatorId();
	
	public HistoryAdapter(Activity activity) {
		mActivity = activity;		
	}

	@Override
	public View newView(int position, ViewGroup parent) {
		View res = mActivity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		// Read from a freshly inflated row before bindView can recolor it, so it holds the
		// layout's own text color, which bindView uses to reset rows.
		defaultTextColor = ((TextView) res).getCurrentTextColor();
		return res;
	}

	private int defaultTextColor;

	@Override
	public void bindView(View view, int position, ViewGroup parent) {
		TextView tv = (TextView) view;
		
		int ari = History.getInstance().getAri(position);
		
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(S.activeVersion.reference(ari));
		sb.append("  ");
		
		// The spans begin after the reference and its two spaces, so only the timestamp is grayed
		// and shrunk to 70%.
		final int start = sb.length();
		sb.append(DateUtil.formatTimestamp(mActivity, History.getInstance().getTimestamp(position)));

		sb.setSpan(new ForegroundColorSpan(0xFFAAAAAA), start, sb.length(), 0);
		sb.setSpan(new RelativeSizeSpan(.7f), start, sb.length(), 0);
		
		tv.setText(sb);
		
		// Both branches set a color, because a recycled view may still carry the other color from
		// its previous row.
		if (thisCreatorId.equals(History.getInstance().getCreatorId(position))) {
			tv.setTextColor(defaultTextColor);
		} else {
			tv.setTextColor(mActivity.getResources().getColor(R.color.escape));
		}
	}
	
	@Override
	public int getCount() {
		// Read from the singleton on each call, so the list shows whatever History holds at that
		// moment.
		return History.getInstance().getSize();
	}
}
