/*
 * Shows one day of a reading plan as pages in a ViewPager and marks that day done when the user
 * moves past the last page. onCreate loads the plan by the id in the intent and builds the pages:
 * a verse plan gets an intro page plus one reading page per reference, and a book plan gets one
 * reading page per book. The page listener keeps currentPage and the arrow icons in step. The
 * bottom bar posts VelbeRiaRecord events for the book on the current page, and ReadPlanFlag events
 * from the event bus show or hide that bar. Leaving the last page updates progress, may open
 * PlanResultActivity, posts IntHolder and closes the screen.
 */
package com.selravel.plan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.BookPlanDetailBinding;
import app.model2.IntHolder;
import plans.PlanRepository;
import app.plan.UserProfile2;
import app.plan.ui.PlanFragmentPagerAdapter;
import app.reading.bean.VelbeRiaRecord;
import app.reading.bean.ReadPlanFlag;
import app.remind.ThemeManager;
import app.resources.AttrIds;
import app.resources.DrawableIds;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.CollectionUtils;
import com.safedk.android.utils.Logger;
import com.selravel.base.BaseActivity;
import com.selravel.bean.ReadBook;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanBookRef;
import com.selravel.plan.entity.PlanVerse;
import com.selravel.plan.fragment.PlanReadFragment;
import com.selravel.plan.fragment.VersePlanPartOneFragment;
import com.selravel.utils.AnimationUtil;
import com.selravel.utils.BroadcastUtil;
import com.selravel.widget.ReadBottomBar;

import org.greenrobot.eventbus.Subscribe;

import eventbus.core.EventBusHelper;

import theme2.ThemeHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 查看书章的阅读器
 */
public class BookPlanDetailActivity extends BaseActivity {
    /**
     * Index of the selected page, written only by onPageSelected; it stays 0, the first page,
     * until the first page change.
     */
    private int currentPage;
    /**
     * Page count set in onCreate; it stays 0 when no pages were built.
     */
    private int pageCount;
    /**
     * 1-based plan day from the intent (default 1); the repository lookups use day - 1.
     */
    private int day;
    /**
     * Null when the plan id does not resolve; onCreate then returns early, and goToNextPage on the
     * last page does nothing.
     */
    Plan plan;
    private BookPlanDetailBinding binding;

    /**
     * Returns null before the adapter is set or when the current page is not a reading page;
     * otherwise it reads the book from the current page's fragment.
     */
    private ReadBook readCurrentBook() {
        PlanFragmentPagerAdapter adapter = (PlanFragmentPagerAdapter) binding.viewPager.getAdapter();
        if (adapter == null) {
            return null;
        }
        Object fragment = adapter.getFragment(binding.viewPager.getCurrentItem());
        if (!(fragment instanceof PlanReadFragment)) {
            return null;
        }
        return ((PlanReadFragment) fragment).getReadBook();
    }

    /**
     * Each bar action posts a VelbeRiaRecord with a numeric action code and the from_plan source;
     * the book is passed as readCurrentBook returns it, including null.
     */
    private void setupBottomBar() {
        binding.readBottomBar.setUIStyle(false);
        binding.readBottomBar.setBottomClickListener(new ReadBottomBar.BottomBarListener() {
            @Override
            public void onCopyClick(View view) {
                AnalyzeHelper.getInstance().logButtonClick("copy_btn", "verse_select_dlg");
                ReadBook book = readCurrentBook();
                EventBusHelper.getBus().postEvent(new VelbeRiaRecord(book, 4, "from_plan"));
            }

            @Override
            public void onBookmarkClick(View view) {
                AnalyzeHelper.getInstance().logButtonClick("bookmark_btn", "verse_select_dlg");
                ReadBook book = readCurrentBook();
                EventBusHelper.getBus().postEvent(new VelbeRiaRecord(book, 1, "from_plan"));
            }

            @Override
            public void onColorSelected(int progress, int bookIndex) {
                ReadBook book = readCurrentBook();
                VelbeRiaRecord record = new VelbeRiaRecord(book, 2, "from_plan");
                record.progress = progress;
                record.bookIndex = bookIndex;
                EventBusHelper.getBus().postEvent(record);
            }

            @Override
            public void onShareClick(View view) {
                AnalyzeHelper.getInstance().logButtonClick("share_btn", "verse_select_dlg");
                ReadBook book = readCurrentBook();
                EventBusHelper.getBus().postEvent(new VelbeRiaRecord(book, 5, "from_plan"));
            }

            @Override
            public void onNoteClick(View view) {
                AnalyzeHelper.getInstance().logButtonClick("note_btn", "verse_select_dlg");
                AnalyzeHelper.getInstance().logEvent("bible_note_dlg", "click", "verse_select_dlg");
                ReadBook book = readCurrentBook();
                EventBusHelper.getBus().postEvent(new VelbeRiaRecord(book, 3, "from_plan"));
            }

            @Override
            public void onCloseClick(View view) {
                // Closing slides the bar out and broadcasts that verses are unchecked and the
                // attribute map changed.
                AnimationUtil.slideOutAndHide(binding.readBottomBar);
                BroadcastUtil.broadcastUncheckedVerses();
                BroadcastUtil.broadcastAttributeMapChanged();
            }
        });
    }

    /**
     * Passes the plan id and the 1-based day that onCreate reads back.
     */
    public static void start(Context context, String planId, int day) {
        Intent intent = new Intent(context, BookPlanDetailActivity.class);
        intent.putExtra("plan_id", planId);
        intent.putExtra("day", day);
        BookPlanDetailActivity.startActivityChecked(context, intent);
    }

    private void updatePrevIcon() {
        if (ThemeManager.getInstance().isDarkTheme()) {
            binding.ivLeft.setImageResource(DrawableIds.icon_read_pre_black);
        } else {
            binding.ivLeft.setImageResource(DrawableIds.read_pre_page);
        }
    }

    /**
     * Picks the dark or light next icon; the page listener calls this again to replace the done
     * image when leaving the last page.
     */
    private void updateNextIcon() {
        if (ThemeManager.getInstance().isDarkTheme()) {
            binding.ivRight.setImageResource(DrawableIds.icon_read_next_black);
        } else {
            binding.ivRight.setImageResource(DrawableIds.read_next_page);
        }
    }

    public void goToPrevPage() {
        // Does nothing on the first page.
        if (this.currentPage - 1 >= 0) {
            binding.viewPager.setCurrentItem(this.currentPage - 1);
        }
    }

    public void goToNextPage() {
        // Before the last page this only advances; on the last page it completes the day.
        if (this.currentPage + 1 < this.pageCount) {
            binding.viewPager.setCurrentItem(this.currentPage + 1);
            return;
        }
        boolean needPrompt = false;
        if (this.plan == null) {
            return;
        }
        MyPlan myPlan = UserProfile2.getMyPlan(this.plan.id);
        // The result screen opens only when this day is beyond the saved progress and the plan is
        // unfinished, e.g. progress 4 of 30 on day 5 prompts, while rereading day 3 does not.
        if (myPlan != null && this.day > myPlan.progress && myPlan.progress < myPlan.totalDays) {
            needPrompt = true;
        }
        // Progress is updated whether or not the prompt is shown, and before the result screen
        // starts.
        UserProfile2.updateProgress(this.plan.id, this.day);
        if (needPrompt) {
            PlanResultActivity.start(this, this.plan.id);
        }
        // IntHolder is the event PlanProgressActivity refreshes on.
        EventBusHelper.post(new IntHolder());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = BookPlanDetailBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupEdgeToEdge(getWindow());
        this.binding.topBarView.setBackListener(() -> finish());
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        this.binding.topBarView.setBackgroundColor(themeHelper.getColor(AttrIds.commonThemeGreen));
        this.binding.topBarView.setBackTintColor(themeHelper.getColor(AttrIds.commonTextAntiWhite1));
        this.binding.topBarView.setTitleColor(themeHelper.getColor(AttrIds.commonTextAntiWhite1));
        String planId = getIntent().getStringExtra("plan_id");
        // With no plan the screen keeps only its top bar, with no event registration and no pages.
        this.plan = PlanRepository.getPlan(planId);
        if (this.plan == null) {
            return;
        }
        // Registration comes after the plan check, and onDestroy unregisters only when registered,
        // so the early return leaves nothing to undo.
        if (!EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().register(this);
        }
        setupBottomBar();
        this.day = getIntent().getIntExtra("day", 1);
        final PlanFragmentPagerAdapter adapter = new PlanFragmentPagerAdapter(getSupportFragmentManager());

        // For a verse plan the intro is page 0, so reading pages get positions 1..n and a total of
        // n + 1; e.g. 3 references give pages 0 to 3 with a total of 4.
        if ("verse".equals(this.plan.type)) {
            PlanVerse verse = PlanRepository.getVerse(planId, this.day - 1);
            // With no verse for this day or no references, the screen closes.
            if (verse == null || verse.referenceList.isEmpty()) {
                finish();
                return;
            }
            adapter.addFragment(VersePlanPartOneFragment.newInstance(verse));
            for (int i = 0; i < verse.referenceList.size(); i++) {
                PlanBookRef bookRef = new PlanBookRef();
                bookRef.setPosition(i + 1);
                bookRef.setTotalCount(verse.referenceList.size() + 1);
                // Verse references always pass 1 here; book plans take the value from each book.
                bookRef.setIsShowPartVerse(1);
                bookRef.setRef(verse.referenceList.get(i));
                bookRef.setPlanId(this.plan.id);
                adapter.addFragment(PlanReadFragment.newInstance(bookRef));
            }
        } else if ("book".equals(this.plan.type)) {
            ArrayList<PlanBook> books = PlanRepository.getBooks(planId, this.day - 1);
            if (CollectionUtils.isEmpty(books)) {
                finish();
                return;
            }
            // Book plans have no intro page, so positions start at 0 and the total equals the book
            // count.
            for (int i = 0; i < books.size(); i++) {
                PlanBookRef bookRef = new PlanBookRef();
                bookRef.setPosition(i);
                bookRef.setTotalCount(books.size());
                bookRef.setIsShowPartVerse(books.get(i).isVerseType);
                bookRef.setRef(books.get(i).title);
                bookRef.setPlanId(this.plan.id);
                adapter.addFragment(PlanReadFragment.newInstance(bookRef));
            }
        }
        // A plan type other than verse or book adds no pages and leaves pageCount at 0.
        this.pageCount = adapter.getCount();
        final Drawable done = themeHelper.getDrawable2(this, AttrIds.imagePlanComplete);
        // A single page shows the done image at once, because no page change will happen to set
        // it.
        if (pageCount == 1) {
            binding.ivRight.setVisibility(View.VISIBLE);
            binding.ivRight.setImageDrawable(done);
        } else {
            updateNextIcon();
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the back arrow, and the last page swaps the next arrow for the done
                // image; e.g. with 4 pages, selecting page 3 shows done and page 2 shows next.
                if (position == 0) {
                    binding.ivRight.setVisibility(View.VISIBLE);
                    updateNextIcon();
                    binding.ivLeft.setVisibility(View.GONE);
                } else {
                    if (position < pageCount - 1) {
                        binding.ivRight.setVisibility(View.VISIBLE);
                        updateNextIcon();
                    } else {
                        binding.ivRight.setVisibility(View.VISIBLE);
                        binding.ivRight.setImageDrawable(done);
                    }
                    binding.ivLeft.setVisibility(View.VISIBLE);
                }
                // goToPrevPage and goToNextPage read this index.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.ivRight.setOnClickListener(v -> onNextClick(v));
        binding.ivLeft.setOnClickListener(v -> onPrevClick(v));
        // The left icon depends only on the theme, so it is set once.
        updatePrevIcon();
    }

    private void onNextClick(View view) {
        goToNextPage();
    }


    private void onPrevClick(View view) {
        goToPrevPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getBus().isRegistered(this)) {
            EventBusHelper.getBus().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(ReadPlanFlag event) {
        // Only events from the plan screen act. A true flag slides the bar in, with the event's
        // read count as its highlight color; a false flag slides it out. An event matching the
        // bar's current state does nothing.
        if (event.isFromPlan()) {
            if (!event.flag) {
                if (binding.readBottomBar.getVisibility() == View.VISIBLE) {
                    AnimationUtil.slideOutAndHide(binding.readBottomBar);
                }
            } else if (binding.readBottomBar.getVisibility() != View.VISIBLE) {
                binding.readBottomBar.setVisibility(View.VISIBLE);
                binding.readBottomBar.setHighlightColor(event.readCount);
                AnimationUtil.slideIn(binding.readBottomBar);
            }
        }
    }

    public void updateTitle(String title) {
        // Also updates the page counter as 1-based current over total, e.g. the second of 4 pages
        // shows 2/4; the adapter must already be set because it is dereferenced.
        binding.topBarView.setTitle(title);

        int totalLength = binding.viewPager.getAdapter().getCount();
        int current = binding.viewPager.getCurrentItem();
        // Locale.US keeps the digits in ASCII whatever the device locale.
        binding.currentPageTv.setText(String.format(Locale.US, "%d/%d", current + 1, totalLength));
    }

    /**
     * Logs a fixed message, ignores a null intent, and otherwise starts the activity from the
     * given context.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
