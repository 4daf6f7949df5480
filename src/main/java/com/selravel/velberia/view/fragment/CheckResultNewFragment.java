/*
 * Shows a completion screen for verse reflection: the finished-verse count, today's date and
 * today's devotion, with its title and image from local data and its like count from the network.
 * On the first resume the result view animates; when it ends, showResultAd offers an ad or rating
 * dialog. Once the ad closes or is skipped, playRecommendAnimation shrinks the result view away
 * and brings in the devotion card and the recommendation panel. Tapping the image or the read text
 * asks for today's devotion detail, directly or through an event, and finishes the activity.
 * Fields marked for binding are filled through ButterKnife in onCreateView; the rest are looked up
 * in onViewCreated.
 */
package com.selravel.velberia.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.minovex.adsdk.adsdk_lib.notify.ADGroupSetNotifyAdapter;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.ScreenUtils;
import com.minovex.library.base.StringUtil;
import com.minovex.library.base.DensityUtil;
import com.minovex.library.common.base.CommonFragment;
import com.minovex.library.common.net.model.BaseResponse;
import com.minovex.library.common.network.rx.RxUtils;
import com.selravel.network.bean.BaseSubscriber;
import com.selravel.base.App;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.view.widget.RoundedCornersTransformation;
import com.selravel.event.DetailEvent;
import com.selravel.event.EventBusManager;
import com.selravel.home.model.DodInfo;
import com.selravel.manager.VodManager;
import com.selravel.manager.DevotionManager;
import com.selravel.utils.ViewUtils2;
import com.selravel.widget.DailyTaskResultView;
import com.tencent.bugly.crashreport.CrashReport;
import com.selravel.ad.AdManager;
import com.selravel.storage.PrefStorage;
import com.selravel.rate.RateUsManager;
import com.selravel.anim.AnimatorEndAdapter;
import com.selravel.network.ApiClient;
import com.minovex.analytics.core.Analytics;
import app.core.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

public class CheckResultNewFragment extends CommonFragment {
    /**
     * Only "vodThoughts" adds the second line of text to the result view.
     */
    private String type;
    private DailyTaskResultView resultView;
    private TextView resultDescText;
    private TextView dateText;
    LinearLayout infoLayout;
    private TextView titleText;
    private RelativeLayout containerLayout;

    /**
     * This and the other marked views are set when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.iv_img_verse)
    ImageView ivImgVerse;

    @BindView(R.id.shareImg)
    ImageView shareImg;

    @BindView(R.id.shareTv)
    TextView shareTv;

    @BindView(R.id.likeImg)
    ImageView likeImg;

    @BindView(R.id.likeTv)
    TextView likeTv;

    @BindView(R.id.tv_read)
    TextView tvRead;

    @BindView(R.id.rl_recommend)
    LinearLayout rlRecommend;

    /**
     * "main" makes the clicks start the detail activity directly; any other value, including null,
     * posts an event instead.
     */
    private String source;
    /**
     * Limits startResultAnimation to one successful run per instance.
     */
    private boolean animationStarted=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_daily_task_result_new, container, false);
        // Must run before onViewCreated uses tvRead, rlRecommend and the other bound fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", type);
            source = getArguments().getString("source", source);
        }
        ScreenUtils.getScreenHeight(getContext());
        resultDescText = (TextView) view.findViewById(R.id.txtvResultDesc1);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        containerLayout = (RelativeLayout) view.findViewById(R.id.rl_container);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        resultView = (DailyTaskResultView) ViewUtils2.find(view, R.id.dtrvDailyResult);
        infoLayout = (LinearLayout) ViewUtils2.find(view, R.id.ll_info);
        // Thoughts mode is set for every type here, unlike CheckResultFragment, which sets it only
        // for "vodThoughts".
        resultView.setThoughtsMode();
        ImageView galvoRia = (ImageView) ViewUtils2.find(view, R.id.iv_img_verse);
        int versesCount = VodManager.getInstance().getCheckThoughtCount();
        // Example: a count of 1 gives "You've finished 1 verse."; 0 or 3 use "verses".
        if (versesCount == 1) {
            resultDescText.setText("You've finished " + versesCount + " verse.");
        } else {
            resultDescText.setText("You've finished " + versesCount + " verses.");
        }
        // For any other type the result view keeps its own text.
        if (!StringUtil.isEmpty(type) && "vodThoughts".equals(type)) {
            if (versesCount == 1) {
                resultView.setResultDesc("You've finished " + versesCount + " verse.\nGet close to God day by day.");
            } else {
                resultView.setResultDesc("You've finished " + versesCount + " verses.\nGet close to God day by day.");
            }
        }
        // The devotion card stays invisible but keeps its layout space, and the info layout is
        // removed, until playRecommendAnimation shows the card.
        containerLayout.setVisibility(View.INVISIBLE);
        galvoRia.setOnClickListener(this::onImageClicked);
        tvRead.setOnClickListener(this::onReadClicked);
        infoLayout.setVisibility(View.GONE);
        // Formats the current date as year-month-day in the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateText.setText(sdf.format(new Date()));
        // A null result skips the title, the image load and the like-count request, so the card
        // keeps its layout defaults.
        DodInfo dodInfo = DevotionManager.getInstance().getDodInfo(getContext(), DateUtils.getTodayDate());

        if (dodInfo != null) {
            titleText.setText("Today's Devotion:" + dodInfo.title);
            // The image is center-cropped with its top corners rounded by 4 dp. One of two
            // placeholders is picked at random while it loads, a fixed drawable is shown on error,
            // and the original data is cached on disk.
            Glide.with(getContext())
                    .load(VodManager.getInstance().getImgResourceUrl(dodInfo.image))
                    .transform(new CenterCrop(), new RoundedCornersTransformation(getContext(), DensityUtil.dp2px(App.context, 4), 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(new Random().nextBoolean() ? R.drawable.bg_vod_default_3 : R.drawable.bg_vod_default_4)
                    .error(R.drawable.common_bg_vod_dod)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(galvoRia);

            // Requests the metadata for this devotion's date on the schedulers RxUtils supplies.
            ApiClient.getApi().getDevotionMeta(dodInfo.date, "meta")
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new BaseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // onResponse is not an override; it is reached only through this call.
                            onResponse((BaseResponse<DodInfo>) o);
                        }

                        public void onResponse(BaseResponse<DodInfo> response) {
                            DodInfo dodMetaInfo = response.getData();
                            // A response is applied only when it is for today's devotion's date.
                            if (dodMetaInfo != null && !StringUtil.isEmpty(dodInfo.date) &&
                                    dodInfo.date.equals(dodMetaInfo.date)) {
                                shareTv.setText(String.valueOf(dodMetaInfo.likeCount));
                                likeTv.setText(String.valueOf(dodMetaInfo.likeCount));
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors are only logged, so the like labels keep their layout text.
                            AppLogger.logError("CheckResultNewFragment", String.valueOf(throwable));
                        }
                    });

        }
    }


    /**
     * A detached fragment with a null activity skips finish but still sends the analytics event.
     */
    private void onImageClicked(View v) {
        if ("main".equals(source)) {
            DetailActivity.startDodDetail(getContext(), DateUtils.getTodayDate());
        } else {
            EventBusManager.post(new DetailEvent("detailDod", DateUtils.getTodayDate()));
        }
        if (null != getActivity()) {
            getActivity().finish();
        }
        Analytics.sendEvent("vod_amen_recommand_dod_click");
    }

    /**
     * Behaves the same as onImageClicked, for the read text.
     */
    private void onReadClicked(View v) {
        if ("main".equals(source)) {
            DetailActivity.startDodDetail(getContext(), DateUtils.getTodayDate());
        } else {
            EventBusManager.post(new DetailEvent("detailDod", DateUtils.getTodayDate()));
        }
        if (null != getActivity()) {
            getActivity().finish();
        }
        Analytics.sendEvent("vod_amen_recommand_dod_click");
    }

    /**
     * Uses the same ad-or-rate choice as CheckResultFragment.showAdOrRate, but continues with
     * playRecommendAnimation. The first call ever stores "isComeIntoResultTimes" and, unless
     * "rate_us" is set, starts the card animation and shows the rating dialog. Otherwise it tries
     * an ad, playing the card animation when the ad closes, or at once if none can show.
     */
    private void showResultAd() {
        if (PrefStorage.contains("isComeIntoResultTimes")) {
            try {
                IADGroupSet adGroupSet = AdManager.getAdGroupSet();
                if (null != adGroupSet && adGroupSet.IsCanShowAD()) {
                    adGroupSet.SetNotify(new ADGroupSetNotifyAdapter() {
                        @Override
                        public void OnAdClosed(String adName) {
                            playRecommendAnimation();
                        }
                    });
                    adGroupSet.ShowAD(getActivity());
                } else {
                    playRecommendAnimation();
                }
            } catch (Exception e) {
                // Reported to the crash reporter; this catch does not call playRecommendAnimation.
                CrashReport.postCatchedException(e);
            }
        } else {
            // Stored before any ad or dialog, so the first-visit branch is taken only once.
            PrefStorage.putBoolean("isComeIntoResultTimes", true);
            if (PrefStorage.getBoolean("rate_us", false)) {
                ///已经评分了
                try {
                    IADGroupSet adGroupSet = AdManager.getAdGroupSet();
                    if (null != adGroupSet && adGroupSet.IsCanShowAD()) {
                        adGroupSet.SetNotify(new ADGroupSetNotifyAdapter() {
                            @Override
                            public void OnAdClosed(String adName) {
                               playRecommendAnimation();
                            }
                        });
                        adGroupSet.ShowAD(getActivity());
                    } else {
                        playRecommendAnimation();
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            } else {
               // The card animation starts first, then the dialog if the activity is still usable;
               // errors from the dialog are ignored.
               playRecommendAnimation();
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        RateUsManager.doShowStarUsDialog(getFragmentManager());
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times; the flag keeps the animation to one start.
        if (!animationStarted) {
            startResultAnimation();
        }
    }

    private void startResultAnimation() {
        // Returning here leaves animationStarted false, so the next resume retries.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        animationStarted = true;

        resultView.playAnimation();
        // Attached after playAnimation; on end it always calls showResultAd, which leads on to
        // playRecommendAnimation.
        resultView.setAnimatorListener(
                new AnimatorEndAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showResultAd();
                    }
                });
    }

    /**
     * Runs in two phases. First the result view shrinks to zero on both axes over 800 ms, then
     * moves up 100 dp over 300 ms. When that ends the result view is removed and the card scales
     * from 0 to 1 over 800 ms, while the panel slides up from one screen height below over 1000
     * ms. Exceptions in either phase are dropped silently.
     */
    private void playRecommendAnimation(){
        try {
            Analytics.sendEvent("vod_amen_recommand_dod_show");
            // Before onViewCreated containerLayout is null; then only the analytics event is sent.
            if(containerLayout != null){
                ObjectAnimator containerAnimatorX = ObjectAnimator.ofFloat(resultView, View.SCALE_X, new float[]{1, 0});
                containerAnimatorX.setDuration(800);

                ObjectAnimator containerAnimatorY = ObjectAnimator.ofFloat(resultView, View.SCALE_Y, new float[]{1, 0});
                containerAnimatorY.setDuration(800);

                // With a single value, the view moves from its current translation to -100 dp,
                // converted to pixels.
                ObjectAnimator resultViewUpAnimator = ObjectAnimator.ofFloat(resultView, View.TRANSLATION_Y, new float[]{-DensityUtil.dp2px(getContext(), 100)});
                resultViewUpAnimator.setDuration(300);
                // Hidden during the first phase and shown again just before it slides in.
                rlRecommend.setVisibility(View.INVISIBLE);
                resultViewUpAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            resultView.setVisibility(View.GONE);
                            containerLayout.setVisibility(View.VISIBLE);
                            ObjectAnimator viewAnimatorX = ObjectAnimator.ofFloat(containerLayout, View.SCALE_X, new float[]{0, 1});
                            viewAnimatorX.setDuration(800);
                            ObjectAnimator viewAnimatorY = ObjectAnimator.ofFloat(containerLayout, View.SCALE_Y, new float[]{0, 1});
                            viewAnimatorY.setDuration(800);
                            rlRecommend.setVisibility(View.VISIBLE);
                            // A start offset of one screen height in pixels places the panel below
                            // the visible area.
                            ObjectAnimator viewAnimatorUp = ObjectAnimator.ofFloat(rlRecommend, View.TRANSLATION_Y, new float[]{ScreenUtils.getScreenHeight(getContext()), 0});
                            viewAnimatorUp.setDuration(1000);
                            AnimatorSet set1 = new AnimatorSet();
                            set1.playTogether(viewAnimatorX, viewAnimatorY, viewAnimatorUp);
                            set1.start();
                        } catch (Exception e) {
                        }
                    }
                });

                AnimatorSet set = new AnimatorSet();
                // The X and Y scale run together, and the upward move starts only after both end.
                set.play(containerAnimatorX).with(containerAnimatorY).before(resultViewUpAnimator);
                set.start();
            }
        }catch (Exception e){
        }
    }
}
