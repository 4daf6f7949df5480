package adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import holder.ItemHolder;

/**
 * A list adapter whose rows come in view types: each type is registered with the factory that
 * makes its holder, subclasses say which type a row has, and each holder binds its own item.
 */
public class BaseMultiAdapter<T, H extends ItemHolder<T>> extends RecyclerView.Adapter<H> {

    /** Makes the holder of one view type inside the given parent. */
    public interface HolderFactory<H> {
        H create(ViewGroup parent);
    }

    protected List<T> items = new ArrayList<>();
    private final SparseArray<HolderFactory<? extends H>> factories = new SparseArray<>();

    public void register(int viewType, HolderFactory<? extends H> factory) {
        factories.put(viewType, factory);
    }

    /** Shows the given list as is (it is not copied); null shows nothing. */
    public void setItems(List<T> newItems) {
        items = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setData(List<T> newItems) {
        setItems(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HolderFactory<? extends H> factory = factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("no holder registered for view type " + viewType);
        }
        return factory.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        holder.bind(items.get(position), position);
    }
}
