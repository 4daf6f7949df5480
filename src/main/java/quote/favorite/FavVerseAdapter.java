package quote.favorite;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selravel.quote.entity.FavVerse;

import java.util.List;

import w1.b_2;
import w1.c_2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * Binds each FavVerse into item_fav_verse rows.
 */
public class FavVerseAdapter extends b_2<FavVerse, c_2> {

    private Context context;

    public FavVerseAdapter(Context context, @Nullable List<FavVerse> data) {
        super(LayoutIds.item_fav_verse, data);
        this.context = context;
    }

    @Override
    protected void v(c_2 helper, FavVerse favVerse) {
        // A null entry is skipped and the row's views are left as they were.
        if (favVerse == null) {
            return;
        }

        helper.h(ResourceIds.tv_reference, favVerse.ref);
        helper.h(ResourceIds.tv_content, favVerse.content);
    }
}
