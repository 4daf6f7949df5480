/*
 * Flattens groups into one RecyclerView position space, each group taking its optional header,
 * then its children, then its optional footer. Positions are recomputed on every call by walking
 * the groups from the first, so counts always reflect the subclass's current answers. getItemCount
 * sums the rows, and locate maps a position back to its group, row kind and child index.
 * getItemViewType and onBindViewHolder both go through locate to reach the subclass hooks. The
 * layout resource id serves as the view type, so onCreateViewHolder inflates the view type
 * directly.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.holder.SimpleViewHolder;

/**
 * A list of groups, each shown as an optional header row, its child rows and an optional footer
 * row. Subclasses give the counts, the layouts and bind the rows.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<SimpleViewHolder> {

    /** Taps on a group's header and on its select-all control. */
    public interface OnHeaderClickListener {
        void onHeaderClicked(ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition);

        void onSelectAllClicked(ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition);
    }

    /** Taps on a child row. */
    public interface OnChildClickListener {
        void onChildClick(ExpandableAdapter adapter, SimpleViewHolder holder, int groupPosition, int childPosition);
    }

    /**
     * These kinds are used only inside locate and the dispatch; RecyclerView receives the layout
     * id as the view type instead.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_CHILD = 3;

    protected final Context context;
    protected OnHeaderClickListener headerClickListener;
    protected OnChildClickListener childClickListener;

    public ExpandableAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    /** Whether the group ends with a footer row: when it has a footer layout. */
    public boolean hasFooter(int groupPosition) {
        // A footer layout of 0 means the group has no footer, so a subclass turns footers off by
        // returning 0.
        return getFooterLayout(groupPosition) != 0;
    }

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(SimpleViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(SimpleViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(SimpleViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * Rows one group takes: for example, a header, 3 children and no footer give 4.
     */
    private int rowsOf(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    /** The first adapter position of the group. */
    public int getGroupStart(int groupPosition) {
        int position = 0;
        // Sums every earlier group, so the cost grows with groupPosition.
        for (int g = 0; g < groupPosition; g++) position += rowsOf(g);
        return position;
    }

    /** {group, kind, child} of an adapter position. */
    private int[] locate(int position) {
        for (int g = 0, count = getGroupCount(); g < count; g++) {
            int rows = rowsOf(g);
            // Trace: group A has a header, 2 children and a footer (4 rows); group B has a header
            // and 1 child (2 rows). Position 5 passes A and leaves 1, which is below B's 2. The
            // header takes index 0, so 1 becomes 0, and the result is B's child 0.
            if (position < rows) {
                if (hasHeader(g)) {
                    if (position == 0) return new int[]{g, TYPE_HEADER, -1};
                    position--;
                }
                int children = getChildrenCount(g);
                if (position < children) return new int[]{g, TYPE_CHILD, position};
                // Whatever is left after the header and children can only be the footer, because
                // position is below rows.
                return new int[]{g, TYPE_FOOTER, -1};
            }
            position -= rows;
        }
        // Reached when position is at or beyond getItemCount().
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0, n = getGroupCount(); g < n; g++) count += rowsOf(g);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int layout;
        if (at[1] == TYPE_HEADER) layout = getHeaderLayout(at[0]);
        else if (at[1] == TYPE_FOOTER) layout = getFooterLayout(at[0]);
        else layout = getChildLayout(at[0]);
        // Because the view type is the layout id, a header and a child that use the same layout
        // share recycled holders.
        return layout;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == TYPE_HEADER) onBindHeaderViewHolder(holder, at[0]);
        else if (at[1] == TYPE_FOOTER) onBindFooterViewHolder(holder, at[0]);
        else onBindChildViewHolder(holder, at[0], at[2]);
    }

    /** Redraws every row. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** The group's children were added (it was expanded). */
    public void notifyChildrenInserted(int groupPosition) {
        // Children begin right after the header, if there is one; for example, a group starting at
        // 6 with a header inserts from 7. Call this after getChildrenCount already reports the new
        // children.
        int start = getGroupStart(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        notifyItemRangeInserted(start, getChildrenCount(groupPosition));
    }

    /** The group's children were removed (it was collapsed); redraws from the group on. */
    public void notifyChildrenRemoved(int groupPosition) {
        notifyDataSetChanged();
    }
}
