/*
 * Registers holder factories for item types 1, 2 and 3. Each ValueItem's own type is reported as
 * its view type, so the matching factory builds its holder.
 */
package home.feed;

import adapter.BaseMultiAdapter;

import holder.ItemHolder;

import feedview.ContentHolder;
import feedview.TitleHolder;
import feedview.VerseHolder;

import app.devotional.model.ValueItem;

public class FeedAdapter extends BaseMultiAdapter<ValueItem, ItemHolder<ValueItem>> {

    public FeedAdapter() {
        register(1, TitleHolder::new);
        register(2, VerseHolder::new);
        register(3, ContentHolder::new);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

}
