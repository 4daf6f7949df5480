/*
 * Shows one ReadFragment page per ReadBook in a FragmentStatePagerAdapter. The constructor keeps
 * the caller's list itself, or an empty list when given null. Because getItemPosition always
 * returns POSITION_NONE, notifyDataSetChanged rebuilds every page from the current list contents.
 */
package com.selravel.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.ReadFragment;

import java.util.ArrayList;
import java.util.List;

public class ReadPagerAdapter extends FragmentStatePagerAdapter {

    private List<ReadBook> listData;

    public ReadPagerAdapter(FragmentManager fm, List<ReadBook> listData) {
        super(fm);
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        if (listData == null) {
            this.listData = new ArrayList<>();
        } else {
            // The caller's list is stored, not copied, so later changes to it show up after
            // notifyDataSetChanged.
            this.listData = listData;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {

        return listData.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built from the book at this position each time the pager asks for it.
        return ReadFragment.newInstance(listData.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone and recreate it.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }
}
