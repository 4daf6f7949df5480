package common.app.read.search.adapter;

import androidx.fragment.app.FragmentManager;

import app.batchdownload.TabPagerAdapter;

/** The book, chapter and verse pages of the locate search. */
public class SearchPagerAdapter extends TabPagerAdapter {
    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
