package biblesearch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Lists past searches; a tap searches the item's text again. */
public class SuggestionAdapter extends BaseQuickAdapter<SuggestionList.Item, BaseViewHolder> {

    public SuggestionAdapter(List<SuggestionList.Item> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    /** Shows the given history; null shows none. */
    public void setSuggestions(SuggestionList suggestions) {
        setNewData(suggestions == null ? new ArrayList<>() : new ArrayList<>(suggestions.items));
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionList.Item item) {
        helper.setText(android.R.id.text1, item.getText());
    }
}
