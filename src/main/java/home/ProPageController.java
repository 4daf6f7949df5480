/*
 * Runs the daily tab in full mode. addPages puts a verse page and a devotion page into the adapter
 * that SimplePageController.createAdapter builds. init swaps the plain title for a tab strip tied
 * to the pager, and applyPage keeps the strip on the pager's page. Theme and resume handling are
 * inherited.
 */
package home;

import android.view.View;

import app.adapter.TabAdapter;
import app.binding.VodDodFragmentBinding;
import app.resources.StringResources;

import com.selravel.newhome.fragment.DailyTaskFragment;
import com.selravel.newhome.fragment.MainDailyFragment;

/** Full mode: the verse and the devotion of the day as two tabs. */
public class ProPageController extends SimplePageController {

    private final MainDailyFragment host;

    public ProPageController(MainDailyFragment host, VodDodFragmentBinding binding) {
        super(binding);
        this.host = host;
    }

    @Override
    protected void addPages(TabAdapter adapter) {
        adapter.addFragment(DailyTaskFragment.newInstance("typeThoughts"), host.getString(StringResources.verse));
        adapter.addFragment(DailyTaskFragment.newInstance("typeDevotion"), host.getString(StringResources.devotion));
    }

    @Override
    public void init() {
        binding.verseTitle.setVisibility(View.GONE);
        binding.slidingTab.setVisibility(View.VISIBLE);
        binding.slidingTab.setViewPager(binding.viewPager);
        // Starts the strip on the pager's current page.
        binding.slidingTab.setCurrentTab(binding.viewPager.getCurrentItem());
    }

    @Override
    public void applyPage(int page) {
        // Moves the strip only when it isn't already on that page.
        if (binding.slidingTab.getCurrentTab() != page) {
            binding.slidingTab.setCurrentTab(page);
        }
    }
}
