/*
 * Shows a cover image over a screen at most once per calendar day and then flips it away. The
 * constructor binds the child views, hides the layout and paints two mirrored gradient strips.
 * showIfNeeded compares today's date with the one stored in preferences; on the first call of a
 * day it shows the cover, queues the shimmer stop and the flip on the main thread, and stores the
 * date. The queued tasks share the layout fields, and detaching the window cancels any that have
 * not yet run.
 */
package app.display;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.SimpleAnimatorListener;
import app.config.LanguageUtils;
import prefs.PrefsHelper;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.minovex.library.base.MainThread;
import com.selravel.utils.DateUtils;
import com.selravel.utils.LogUtil2;

import theme2.ThemeHelper;

public class BibleCoverHelper {
    private ConstraintLayout layout;
    private View topView, bottomView, lightBottomView;
    private ImageView coverImage;
    private ShimmerFrameLayout shimmerLayout;

    /**
     * The layout must contain every view looked up in bindViews, because later calls use them
     * without null checks.
     */
    public BibleCoverHelper(ConstraintLayout layout) {
        bindViews(layout);
        this.layout.setVisibility(View.GONE);
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        themeHelper.setBackgroundGradientColors(topView, new int[]{
                themeHelper.getColor(AttrIds.bibleCoverTestBgTop),
                themeHelper.getColor(AttrIds.bibleCoverTestBgBottom),
        });
        // The bottom strip reverses the top strip's colors, so the two gradients mirror each
        // other.
        themeHelper.setBackgroundGradientColors(bottomView, new int[]{
                themeHelper.getColor(AttrIds.bibleCoverTestBgBottom),
                themeHelper.getColor(AttrIds.bibleCoverTestBgTop),
        });
        this.layout.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
                LogUtil2.logDebug(logTag, "onWindowAttached");
            }

            @Override
            public void onWindowDetached() {
                LogUtil2.logDebug(logTag, "onWindowDetached");
                MainThread.removeCallbacks(hideShimmerTask);
                MainThread.removeCallbacks(flipTask);
            }
        });
    }

    private void bindViews(ConstraintLayout layout) {
        this.layout = layout;
        topView = layout.findViewById(app.resources.ResourceIds.topView);
        bottomView = layout.findViewById(app.resources.ResourceIds.bottomView);
        coverImage = layout.findViewById(app.resources.ResourceIds.bibleCoverIv);
        lightBottomView = layout.findViewById(app.resources.ResourceIds.lightBottomView);
        shimmerLayout = layout.findViewById(app.resources.ResourceIds.bibleShimmerFl);
    }

    /**
     * Turns the layout 90 degrees about its left edge at mid height over one second, ending
     * edge-on, and then hides it. The large camera distance limits perspective distortion during
     * the turn.
     */
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            layout.setCameraDistance(60000);
            layout.setPivotX(0);
            layout.setPivotY((float) layout.getHeight() / 2);
            layout.setRotationY(0);
            layout.animate().rotationYBy(-90).setDuration(1000).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layout.setVisibility(View.GONE);
                }
            }).start();
        }
    };

    private final Runnable hideShimmerTask = new Runnable() {
        @Override
        public void run() {
            shimmerLayout.hideShimmer();
        }
    };
    private static final String logTag = "BibleCoverHelper";

    /**
     * Target users never see the cover, because the layout stays hidden from the constructor.
     */
    public void showIfNeeded() {
        if (LanguageUtils.isTargetUser()) {
            return;
        }
        layout.setClickable(true);
        final String today = DateUtils.getToday();
        final String todayKey = PrefsHelper.getString("key_today_show_bible_cover");
        if (!today.equals(todayKey)) {
            layout.setVisibility(View.VISIBLE);
            coverImage.setBackgroundResource(DrawableIds.icon_bible_cover);
            lightBottomView.setVisibility(View.VISIBLE);
            // The shimmer stops at 100 ms and the flip starts at 1100 ms, so the cover is gone
            // about 2100 ms after this call.
            MainThread.postDelayed(hideShimmerTask, 100);
            MainThread.postDelayed(flipTask, 1100);
            //标记今天已经展示了
            PrefsHelper.putString("key_today_show_bible_cover", today);
        }else{
            // On a later call the same day, the clickable flag set above is turned off again along
            // with hiding.
            layout.setVisibility(View.GONE);
            layout.setClickable(false);
        }

    }

}
