package recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** The row holder of the plan lists: the adapter helper's holder (views looked up by id). */
public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
