/*
 * Shows the completion screen after a daily task. It reads a type and source, plays the result
 * view's animation on the first resume, and fills in a count-based message. It then offers an ad,
 * a rating dialog or night-prayer feedback. The night-prayer decision is made once in
 * onViewCreated and kept in showNightPrayer. That flag sets when showAdOrRate runs (at once when
 * false, after the animation ends when true) and whether showNightPrayerFeedback does anything.
 */
package com.selravel.velberia.view.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovex.adsdk.adsdk_lib.notify.ADGroupSetNotifyAdapter;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.selravel.activity.ActivityHelper;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.Prefs;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.minovex.library.common.base.CommonFragment;
import com.selravel.base.App;
import com.selravel.manager.RecommendManager;
import com.selravel.manager.VodManager;
import com.selravel.manager.DevotionManager;
import com.selravel.manager.ReadManager;
import com.selravel.widget.DailyTaskResultView;
import com.tencent.bugly.crashreport.CrashReport;
import com.selravel.ad.AdManager;
import com.selravel.storage.PrefStorage;
import com.selravel.rate.RateUsManager;
import com.selravel.anim.AnimatorEndAdapter;
import com.minovex.analytics.core.Analytics;

import kjv.bible.kingjamesbible.R;

public class CheckResultFragment extends CommonFragment {
    /**
     * Task kind that picks the message in showResult; "vodThoughts" also switches the view to
     * thoughts mode.
     */
    private String type;
    /**
     * Where the screen was opened from; only the value "vodNight" is compared, to decide on
     * night-prayer info.
     */
    private String source;
    /**
     * Set once showResult passes its activity check, so later onResume calls do not replay the
     * animation or recompute the message.
     */
    private boolean animationStarted;
    /**
     * True when night-prayer info is shown; it delays showAdOrRate until the animation ends and
     * lets showNightPrayerFeedback act.
     */
    private boolean showNightPrayer;

    /**
     * type and source are also kept in the arguments Bundle, so a fragment re-created by the
     * system reads them back in onViewCreated.
     */
    public static CheckResultFragment newInstance(String type, String source) {
        CheckResultFragment checkResultFragment = new CheckResultFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("source", source);
        checkResultFragment.setArguments(args);
        // Also set directly; onViewCreated passes these as the defaults when the arguments lack a
        // key.
        checkResultFragment.type = type;
        checkResultFragment.source = source;
        return checkResultFragment;
    }
    /**
     * Looked up in onViewCreated and null before that, which showNightPrayerFeedback checks.
     */
    private DailyTaskResultView resultView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_task_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Argument values win over the fields; an absent key keeps the current field value, so
        // null stays null.
        if (getArguments() != null) {
            type = getArguments().getString("type", type);
            source = getArguments().getString("source", source);
        }
        ScreenUtils.getScreenHeight(getContext());
        resultView = (DailyTaskResultView) ViewFinder.find(view, R.id.dtrvDailyResult);
        // The isEmpty test adds nothing to the result, since equals on the literal already returns
        // false for a null type.
        if (!StringUtil.isEmpty(type) && "vodThoughts".equals(type)) {

            resultView.setThoughtsMode();
        }
        // Example: with source "vodNight" and the preference still at its default true, the info
        // is shown and the ad/rate step waits for the animation; any other source hides the info
        // and runs showAdOrRate now.
        if (Prefs.getBoolean("key_show_night_prayer_info", true) &&
                !StringUtil.isEmpty(source) && "vodNight".equals(source)) {
            resultView.showNightPrayerInfo();
            showNightPrayer = true;
        } else {
            resultView.hideNightPrayerInfo();
            // Runs here, before onResume starts the animation.
            showAdOrRate();
            showNightPrayer = false;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!animationStarted) {
            showResult();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Night-prayer info is shown on the first "vodNight" visit only. showNightPrayerFeedback
        // uses the decision made in onViewCreated, so feedback still appears if the ad closes
        // after this pause.
        if (Prefs.getBoolean("key_show_night_prayer_info", true) && !StringUtil.isEmpty(source) && "vodNight".equals(source)) {
            // This reads the stored value, not showNightPrayer, so it writes only while the
            // preference is still true.
            Prefs.putBoolean("key_show_night_prayer_info", false);
        }
    }

    private void showResult() {
        // A null or finishing activity leaves animationStarted false, so a later onResume tries
        // again.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        animationStarted = true;
                ActivityHelper.setUp(getActivity());
        resultView.playAnimation();
        // Attached after playAnimation; on end it calls showAdOrRate only on the night-prayer
        // path, because the other path already ran it in onViewCreated.
        resultView.setAnimatorListener(
                new AnimatorEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if(showNightPrayer) {
                            showAdOrRate();
                        }
                    }
                });

        // Counts are read from the managers at resume time; the singular string is used only for
        // exactly 1, so 0 takes the plural form.
        if (!StringUtil.isEmpty(type)) {
            switch (type) {
                // Both types share one total. Example: 2 completed devotions plus 1 checked
                // recommendation gives all = 3 and the plural string.
                case "recommend":
                case "devotion":
                    int docCount = DevotionManager.getInstance().getCompletedCount();
                    int readCount = RecommendManager.getInstance().getCheckRecommendCount();
                    int all = docCount + readCount;
                    if (all == 1) {
                        resultView.setResultDesc(String.format(getString(R.string.you_have_completed_x_devotion), all));
                    } else {
                        resultView.setResultDesc(String.format(getString(R.string.you_have_completed_x_devotions), all));
                    }
                    break;
                case "readBible":
                    int chapterCount = ReadManager.getInstance().getTotalReadChapterCount();
                    if (chapterCount == 1) {
                        resultView.setResultDesc(String.format(getString(R.string.You_have_read_x_chapter_result), chapterCount));
                    } else {
                        resultView.setResultDesc(String.format(getString(R.string.You_have_read_x_chapters_result), chapterCount));
                    }
                    break;
                case "vodPrayer":
                    int prayCount = VodManager.getInstance().getCheckPrayerCount();
                    if (prayCount == 1) {
                        resultView.setResultDesc(String.format(getString(R.string.you_have_completed_x_prayer), prayCount));
                    } else {
                        resultView.setResultDesc(String.format(getString(R.string.you_have_completed_x_prayers), prayCount));
                    }
                    break;
                case "vodThoughts":
                    int versesCount = VodManager.getInstance().getCheckThoughtCount();
                    // In ins mode the count message is used whatever the source, with no
                    // night-prayer question.
                    if (App.isInsMode()) {
                        if (versesCount == 1) {
                            resultView.setResultDesc(String.format(getString(R.string.you_have_completed_ins_prayer), versesCount));
                        } else {
                            resultView.setResultDesc(String.format(getString(R.string.you_have_completed_inss_prayers), versesCount));
                        }
                    } else {
                        // Outside ins mode, a "vodNight" source with the preference still true
                        // replaces the count with a fixed question and shows the night info again.
                        if (Prefs.getBoolean("key_show_night_prayer_info", true) && !StringUtil.isEmpty(source) && "vodNight".equals(source)){
                            resultView.setResultDesc("Do you like Night Prayer ?");
                            resultView.showNightPrayerInfo();
                        } else if (versesCount == 1) {
                            resultView.setResultDesc(String.format(getString(R.string.you_have_completed_ins_prayer), versesCount));
                        } else {
                            resultView.setResultDesc(String.format(getString(R.string.you_have_completed_inss_prayers), versesCount));
                        }
                    }
                    break;
                // Unknown types leave the result description unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * The first call ever (no "isComeIntoResultTimes") stores that key and, unless "rate_us" is
     * true, shows the rating dialog instead of an ad; each later call tries an ad. When no ad can
     * show, or the shown ad closes, showNightPrayerFeedback runs; on the rating path it runs
     * before the dialog.
     */
    private void showAdOrRate() {
        if (PrefStorage.contains("isComeIntoResultTimes")) {
            ///已经显示过了，
            try {
                // Exceptions from the ad calls are sent to the crash reporter and not rethrown.
                IADGroupSet adGroupSet = AdManager.getAdGroupSet();
                if (null != adGroupSet && adGroupSet.IsCanShowAD()) {
                    // The close callback is registered before ShowAD, so it is in place when the
                    // ad appears.
                    adGroupSet.SetNotify(new ADGroupSetNotifyAdapter() {
                        @Override
                        public void OnAdClosed(String adName) {
                            showNightPrayerFeedback();
                        }
                    });
                    adGroupSet.ShowAD(getActivity());
                }else {
                    showNightPrayerFeedback();
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        } else {
            // Stored before any ad or dialog is tried, so the first-visit branch is taken only
            // once even if they fail.
            PrefStorage.putBoolean("isComeIntoResultTimes",true);
            if (PrefStorage.getBoolean("rate_us", false)) {
                ///已经评分了
                try {
                    IADGroupSet adGroupSet = AdManager.getAdGroupSet();
                    if (null != adGroupSet && adGroupSet.IsCanShowAD()) {
                        adGroupSet.SetNotify(new ADGroupSetNotifyAdapter() {
                            @Override
                            public void OnAdClosed(String adName) {
                                showNightPrayerFeedback();
                            }
                        });
                        adGroupSet.ShowAD(getActivity());
                    }else {
                        showNightPrayerFeedback();
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            } else {
                showNightPrayerFeedback();
                try {
                    // A missing or finishing activity skips the dialog; exceptions from it are
                    // dropped without reporting.
                    if(getActivity() != null && !getActivity().isFinishing()){
                        RateUsManager.doShowStarUsDialog(getFragmentManager());
                    }
                } catch (Exception ignore) {}
            }
        }
    }

    private void showNightPrayerFeedback() {
        // Uses the night-prayer decision made in onViewCreated, so clearing the flag in onPause
        // does not stop it.
        if (showNightPrayer && resultView != null) {
            Analytics.sendEvent("nightvod_feedback");
            resultView.showFeedback();
        }
    }
}
