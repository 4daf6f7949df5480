/*
 * Splits BaseAdapter's getView into two steps: a create step that runs only when no recycled view
 * is offered, and a bind step that runs on every call. Drop-down rows follow the same path and by
 * default reuse the same create and bind methods. Subclasses still supply getCount and getItem.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class TemplateAdapter extends BaseAdapter {

    public abstract View createView(int index, ViewGroup parent);

    public abstract void bindView(View itemView, int index, ViewGroup parent);

    public void bindDropDownView(View itemView, int index, ViewGroup parent) {
        bindView(itemView, index, parent);
    }

    public View createDropDownView(int index, ViewGroup parent) {
        return createView(index, parent);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(index, parent);
        }

        // Binding runs for both new and recycled views. bindView must therefore set every field,
        // or values from an earlier row stay visible.
        bindView(convertView, index, parent);

        return convertView;
    }

    @Override
    public View getDropDownView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createDropDownView(index, parent);
        }

        bindDropDownView(convertView, index, parent);

        return convertView;
    }

    @Override
    public long getItemId(int index) {
        // The id is the row index itself, so row 3 has id 3, and ids do not follow items when rows
        // are reordered.
        return index;
    }

}
