/*
 * Holds an ordered list of page fragments: addFragment appends to it, and getItem, getFragment and
 * getCount read from it, so page positions follow insertion order. Because getItemPosition always
 * answers POSITION_NONE, each notifyDataSetChanged makes the pager drop and re-create every page
 * instead of keeping the existing ones.
 */
package app.plan.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlanFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public PlanFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the page currently shown moves to RESUMED; off-screen pages stop
        // at STARTED.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** The page at the position, as added. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Once the adapter is attached, ViewPager expects notifyDataSetChanged after pages are added,
     * since getCount reads the list size directly.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
