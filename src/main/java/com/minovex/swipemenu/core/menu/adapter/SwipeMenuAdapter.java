/*
 * Binds IMenuItem entries to rows inflated from item_swipe_menu, showing each item's drawable and
 * label. Rows are reused through a ViewHolder stored as the view tag, so inflation and view
 * lookups happen only for new rows.
 */
package com.minovex.swipemenu.core.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovex.swipelibrary.R;
import com.minovex.swipemenu.core.menu.data.IMenuItem;

import java.util.List;

public class SwipeMenuAdapter extends AbsBaseAdapter<IMenuItem> {

	private Context mContext;

	private int layoutId;


	public SwipeMenuAdapter(Context context, List<IMenuItem> listData) {
		super(context, listData);
		mContext = context;
		layoutId = R.layout.item_swipe_menu;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end returns convertView unchanged, which is null when no row is
		// being recycled.
		if (position >= getCount()) return convertView;
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder tag, so only a new row is inflated and has
		// its views looked up.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
			holder.drawable = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		IMenuItem item = getItem(position);
		holder.drawable.setImageDrawable(item.getDrawable());
		holder.title.setText(item.getLabel());
		// Resets rotation to 0 so that a reused row is drawn upright whatever rotation it had
		// before.
		convertView.setRotation(0);
		return convertView;
	}


	private static class ViewHolder {
		public ImageView drawable;
		public TextView title;
	}
}
