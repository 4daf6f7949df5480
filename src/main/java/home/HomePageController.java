package home;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of the home daily tab: which daily pages the pager holds and how its header follows
 * the selected page and the day/night theme.
 */
public interface HomePageController {

    /** The pager's adapter with this mode's pages. */
    PagerAdapter createAdapter(FragmentManager fm);

    /** Called once the adapter is set. */
    void init();

    void applyNightMode(boolean isNight);

    /** The pager settled on [page]. */
    void applyPage(int page);

    /** The app theme changed; pages redraw their backgrounds. */
    void onThemeChanged();

    /** The tab came back to the screen; the shown page refreshes its content. */
    void onResumeRefresh();
}
