package app.bible.adapter;

import androidx.fragment.app.FragmentManager;

import com.selravel.bean.ReadBook;

import java.util.List;

import adapter.ReadPagerAdapter;

/** The reader's chapter pages: one page per ReadBook of the list it is given. */
public class BiblePagerAdapter extends ReadPagerAdapter {

    public BiblePagerAdapter(FragmentManager fm, List<ReadBook> books) {
        super(fm, books);
    }

    /** Rebuilds the pages after the list changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
