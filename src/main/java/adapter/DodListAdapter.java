package adapter;

import com.selravel.home.model.DodInfo;

import java.util.ArrayList;

import app.adapter.DodAdapter;
import model.TypedItem;

/**
 * The devotion list's adapter: one devotion row per dated item.
 */
public class DodListAdapter extends DodAdapter {

    public DodListAdapter(ArrayList<TypedItem<DodInfo>> data) {
        super(data);
    }
}
