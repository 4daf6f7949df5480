/*
 * Fills item_fav_verse rows for a RecyclerView through BaseQuickAdapter, setting the reference and
 * content text views from each favorite verse entry.
 */
package quote.favorite;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selravel.quote.entity.FavVerse;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class FavVerseAdapter extends BaseQuickAdapter<FavVerse, BaseViewHolder> {

    private Context context;

    public FavVerseAdapter(Context context, @Nullable List<FavVerse> data) {
        super(LayoutIds.item_fav_verse, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavVerse favVerse) {
        // A null entry sets nothing, so a recycled row keeps whatever text it showed before.
        if (favVerse == null) {
            return;
        }

        helper.setText(ResourceIds.tv_reference, favVerse.ref);
        helper.setText(ResourceIds.tv_content, favVerse.content);
    }
}
