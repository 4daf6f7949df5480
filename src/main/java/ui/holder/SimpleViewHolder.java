/*
 * Row holder that caches child-view lookups by id and offers chainable setters, which quietly skip
 * ids the row does not contain.
 */
package ui.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first lookup for each id calls findViewById and caches the result. The unchecked cast
     * means the caller's T must match the real view class, or a ClassCastException occurs at the
     * call site.
     */
    public <T extends View> T findView(@IdRes int res) {
        View v = views.get(res);
        if (v == null) {
            v = itemView.findViewById(res);
            views.put(res, v);
        }
        return (T) v;
    }

    public SimpleViewHolder setImageRes(@IdRes int id, @DrawableRes int res) {
        ImageView v = findView(id);
        if (v != null) {
            v.setImageResource(res);
        }
        return this;
    }

    public SimpleViewHolder setText(@IdRes int id, String txt) {
        TextView v = findView(id);
        if (v != null) {
            v.setText(txt);
        }
        return this;
    }

    public SimpleViewHolder setTextColor(@IdRes int id, int color) {
        TextView v = findView(id);
        if (v != null) {
            v.setTextColor(color);
        }
        return this;
    }

    public SimpleViewHolder setVisibilityValue(@IdRes int id, int value) {
        View v = findView(id);
        if (v != null) {
            v.setVisibility(value);
        }
        return this;
    }

    public SimpleViewHolder setVisible(@IdRes int id, boolean value) {
        // false maps to GONE rather than INVISIBLE, so a hidden view also gives up its layout
        // space.
        return setVisibilityValue(id, value ? View.VISIBLE : View.GONE);
    }

}
