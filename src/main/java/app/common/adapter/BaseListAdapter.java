package app.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter that creates a row with newView and fills it with bindView, reusing recycled
 * rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    public abstract View newView(int position, ViewGroup parent);

    public abstract void bindView(View view, int position, ViewGroup parent);

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(position, parent);
        bindView(view, position, parent);
        return view;
    }
}
