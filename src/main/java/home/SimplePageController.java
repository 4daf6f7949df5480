/*
 * Runs the daily tab in simple mode and is the base for full mode. createAdapter builds the
 * TabAdapter, keeps it for later lookups and fills it through addPages, which subclasses replace.
 * Theme changes, night mode and resume then reach the pages through pageAt, which returns null
 * until createAdapter has run.
 */
package home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import app.adapter.TabAdapter;
import app.binding.VodDodFragmentBinding;

import com.selravel.newhome.fragment.DailyTaskFragment;

/** Simple mode: one page, the verse of the day, under a plain title and no tabs. */
public class SimplePageController implements HomePageController {

    protected final VodDodFragmentBinding binding;
    protected TabAdapter adapter;

    public SimplePageController(VodDodFragmentBinding binding) {
        this.binding = binding;
    }

    @Override
    public PagerAdapter createAdapter(FragmentManager fm) {
        adapter = new TabAdapter(fm);
        addPages(adapter);
        return adapter;
    }

    protected void addPages(TabAdapter adapter) {
        // Gives the page an empty tab title, since init hides the tab strip.
        adapter.addFragment(DailyTaskFragment.newInstance("typeThoughts"), "");
    }

    @Override
    public void init() {
        binding.slidingTab.setVisibility(View.GONE);
        binding.verseTitle.setVisibility(View.VISIBLE);
        binding.tvMood.setVisibility(View.GONE);
    }

    @Override
    public void applyNightMode(boolean isNight) {
        // isNight isn't read; each page redraws its own background.
        refreshBackgrounds();
    }

    @Override
    public void applyPage(int page) {
    }

    @Override
    public void onThemeChanged() {
        refreshBackgrounds();
    }

    @Override
    public void onResumeRefresh() {
        DailyTaskFragment page = pageAt(binding.viewPager.getCurrentItem());
        if (page != null && page.getView() != null) {
            page.refreshAll();
        }
    }

    protected void refreshBackgrounds() {
        // Before createAdapter there are no pages to redraw.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            DailyTaskFragment page = pageAt(i);
            if (page != null) page.refreshBackground();
        }
    }

    protected DailyTaskFragment pageAt(int position) {
        // An out-of-range position or a missing adapter gives null rather than an exception.
        if (adapter == null || position < 0 || position >= adapter.getCount()) return null;
        Fragment fragment = adapter.getItem(position);
        // A page of any other type gives null, so callers skip it.
        return fragment instanceof DailyTaskFragment ? (DailyTaskFragment) fragment : null;
    }
}
