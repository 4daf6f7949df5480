package holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseMultiAdapter: built with its item view, then bound to one item at a time.
 */
public abstract class ItemHolder<T> extends RecyclerView.ViewHolder {

    public ItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Shows the item of the row at this position; a recycled row must reset every view. */
    public abstract void bind(T item, int position);
}
