/*
 * Serves a list of fragments to a ViewPager: addFragment appends, and getCount and getItem read
 * the list back by position. It is built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
 * page on screen reaches the resumed state while its neighbours stop at started.
 */
package com.selravel.plan.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> listFragment = new ArrayList<>();

    public PlanDetailPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * 增加fragment
     *
     * @param fragment fragment
     */
    public void addFragment(Fragment fragment) {
        // Adding after the pager is attached must be followed by notifyDataSetChanged, or
        // ViewPager throws on the count mismatch.
        listFragment.add(fragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title, so an attached tab strip shows no text.
        return "";
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // 总是返回POSITION_NONE，数据变化时所有页面都会重新创建
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

}
