/*
 * Feeds a ViewPager with fragments and tab titles that addFragment stores in pairs in two parallel
 * lists, so one index reads both a page and its title.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabAdapter extends FragmentPagerAdapter {

  private final ArrayList<Fragment> fragments = new ArrayList<>();

  private final ArrayList<String> titles = new ArrayList<>();

  public TabAdapter(FragmentManager fm) {
    // With this behavior only the visible page reaches the resumed state; the other pages stay
    // started.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  @Override
  public int getCount() {
    // This count also bounds titles, since addFragment always grows both lists together.
    return fragments.size();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }
}
