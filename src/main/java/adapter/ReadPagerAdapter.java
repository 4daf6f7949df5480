/*
 * Supplies one ReadFragment page per ReadBook to a ViewPager, with fragment state kept by
 * FragmentStatePagerAdapter. The list given at construction is held by reference, so the page
 * count follows the caller's later changes to it. Changes appear only after notifyDataSetChanged,
 * and getItemPosition then makes the pager destroy and rebuild every existing page.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.ReadFragment;

import java.util.ArrayList;
import java.util.List;

public class ReadPagerAdapter extends FragmentStatePagerAdapter {

    private List<ReadBook> books;

    public ReadPagerAdapter(FragmentManager fm, List<ReadBook> books) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (books == null) {
            this.books = new ArrayList<>();
        } else {
            this.books = books;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The pager passes a position from 0 to getCount()-1. Each call builds a new fragment, and
        // any saved fragment state is restored by the superclass.
        return ReadFragment.newInstance(books.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated when the data set changes
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports an empty title.
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
