/*
 * Result screen shown after a won quiz challenge. It plays a timed entrance sequence, shows the
 * quiz ad and broadcasts "action_change_book_name" when the user leaves. Timing comes from
 * MainHandler delays set up in onCreate: 600 ms for the background fade, trophy, tip text and
 * confetti; 2500 ms before the back key may exit; 4000 ms for the share button. Confetti systems
 * are kept in chipList and gated by animationEnabled, so onDestroy can cancel them and suppress
 * bursts that were posted but have not fired yet.
 */
package com.selravel.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AppLogger;
import com.minovex.adsdk.adsdk_lib.notify.IADGroupSet;
import com.minovex.analytics.core.Analytics;
import com.minovex.library.base.MainHandler;
import com.selravel.utils.ViewFinder;
import com.plattysoft.leonids.ParticleSystem;
import com.selravel.ad.AdManager;
import com.selravel.base.BaseActivity;
import com.selravel.utils.ShareUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

/**
 * Will show the anim for challenge succeed.
 */
public class ChallengeSuccessActivity extends BaseActivity {

    private ImageView trophyImage;
    private RelativeLayout bgContainer;
    private TextView tipText;
    private Button shareButton;
    private ImageView closeImage;
    private ImageButton backButton;
    /**
     * One ParticleSystem per chip view, filled by startConfetti and cancelled in stopConfetti.
     */
    private ArrayList<ParticleSystem> chipList = new ArrayList<>();

    /**
     * Paired by index with chipViewIds. startConfetti loops to chipViewIds.length and indexes this
     * array, so it must be at least as long.
     */
    public final static int[] chipDrawables = new int[]{
        R.drawable.chip1,
        R.drawable.chip2,
        R.drawable.chip3,
        R.drawable.chip4,
        R.drawable.chip5,
        R.drawable.chip6,
    };
    public final static int[] chipViewIds = new int[]{
        R.id.chipView1,
        R.id.chipView2,
        R.id.chipView3,
        R.id.chipView4,
        R.id.chipView5,
        R.id.chipView6,
    };

    /**
     * Stays false for the first 2500 ms, and during that time onKeyDown swallows the back key.
     */
    private boolean canExit = false;

    /**
     * Cleared by stopConfetti so that delayed playConfetti calls that run after destruction return
     * without touching views.
     */
    private boolean animationEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_success);
        initViews();
        initContent();

        // Exit is locked until the entrance animation and confetti have had time to play.
        MainHandler.postDelayed(this::enableExit, 2500);
        Analytics.sendEvent("screen_quiz_result");
    }

    private void enableExit() {
        canExit = true;
    }

    private void initViews() {
        trophyImage = ViewFinder.find(this, R.id.trophyImg);
        bgContainer = ViewFinder.find(this, R.id.bgContainer);
        tipText = ViewFinder.find(this, R.id.tipTv);
        shareButton = ViewFinder.find(this, R.id.shareBtn);
        closeImage = ViewFinder.find(this, R.id.closeImg);
        backButton = ViewFinder.find(this, R.id.backImgBtn);
        // The back and close controls behave the same: they broadcast and then finish.
        backButton.setOnClickListener(this::onBackClick);
        closeImage.setOnClickListener(this::onCloseClick);
        closeImage.setVisibility(View.VISIBLE);
        // Only the close image is offered as an on-screen exit.
        backButton.setVisibility(View.GONE);
        // Besides showing the ad, showAd schedules the entrance animation at 600 ms and the share
        // button at 4000 ms.
        showAd();
    }

    private void onBackClick(View v) {
        sendBroadcast(new Intent("action_change_book_name"));
        finish();
    }

    private void onCloseClick(View view) {
        sendBroadcast(new Intent("action_change_book_name"));
        finish();
    }

    private void initContent() {
        tipText.setText(R.string.you_did_a_great_job_n_bet_you_can_do_even_better_tomorrow);

        shareButton.setOnClickListener(this::onShareClick);
    }

    private void onShareClick(View view) {
        shareResult("bible_quiz_share_click");
    }

    /**
     * 分享挑战成绩
     */
    private void shareResult(String eventName) {
        Analytics.sendEvent(eventName);
        // The share text is the success message, two spaces, then the store URL.
        String message = getString(R.string.challenge_success_share)
                + "  " + getString(R.string.app_store_url);
        ShareUtils.share(this, message, getString(R.string.share));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConfetti();
    }

    private void startConfetti() {
        ParticleSystem confetti;
        for (int i = 0; i < chipViewIds.length; i++) {
            // Each system uses one chip drawable, with up to 1000 particles that each live 1000
            // ms.
            confetti = new ParticleSystem(this, 1000, chipDrawables[i], 1000);
            // Speeds range from 0.15 to 0.4, and angles from 65 to 115 degrees, centred on 90.
            confetti.setSpeedModuleAndAngleRange(0.15f, 0.4f, 65, 115).setRotationSpeed(90f).setAcceleration(1.5e-5f, 0);
            chipList.add(confetti);
            // These final copies let the delayed lambda capture this iteration's index and system.
            final int index = i;
            final ParticleSystem particleSystem = confetti;
            // Each of the six bursts starts after a random delay of 0 to 1499 ms, which staggers
            // them.
            MainHandler.postDelayed(() -> playConfetti(index, particleSystem), new Random().nextInt(1500));
        }
    }

    private void playConfetti(int index, final ParticleSystem confetti){
        View view;
        try {
            // The flag is checked when the delayed call runs, because the activity may already be
            // destroyed by then.
            if (!animationEnabled){
                return;
            }
            view = ViewFinder.find(ChallengeSuccessActivity.this, chipViewIds[index]);
            if (view == null){
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.d("challenge result anim sdk bug, null point exception");
            return;
        }
        try {
            // Fires a one-shot burst of 2 particles from the chip view. Failures from the particle
            // library are ignored.
            confetti.oneShot(view, 2);
        } catch (Exception ignored) {
        }
    }

    private void showAd() {
        MainHandler.postDelayed(this::playEntranceAnimation, 600);
        try {
            IADGroupSet adGroupSet = AdManager.getQuizAdGroup();
            if (adGroupSet != null && adGroupSet.IsCanShowAD()) {
                // The ad is shown only if one is already loaded. This activity never requests one
                // itself.
                adGroupSet.ShowAD(this);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        MainHandler.postDelayed(this::showShareButton, 4000);
    }

    private void playEntranceAnimation() {
        // Fades the background to 80% opacity over 600 ms.
        bgContainer.animate().alpha(0.8f).setDuration(600).start();
        animateTrophy();
        // Grows the tip text from nothing to full size over 600 ms.
        scaleView(tipText, 600, 0.0f, 1.0f);
        startConfetti();
    }

    private void showShareButton() {
        slideIn(shareButton);
    }

    private void slideIn(View view) {
        view.setVisibility(View.VISIBLE);
        // Converts 220 dp to pixels, for example 440 px at density 2.0. The button starts that far
        // below its place and slides up to offset 0 over 600 ms.
        final int MARGIN_VALUE = 220;
        int outMetricsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN_VALUE,
            getResources().getDisplayMetrics());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, outMetricsHeight, 0);
        objectAnimator.setDuration(600);
        objectAnimator.start();
    }

    private void stopConfetti() {
        // The flag is cleared before cancelling, so pending playConfetti calls stop as well as
        // running systems.
        animationEnabled = false;
        for (ParticleSystem confetti : chipList) {
            try {
                confetti.cancel();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The trophy scales from 0 to 1.2 over 800 ms, waits 300 ms, then settles from 1.2 to 1.0 over
     * 400 ms, about 1500 ms in total.
     */
    private void animateTrophy() {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet zoomIn = new AnimatorSet();
        ObjectAnimator zoomInScaleXAnim = ObjectAnimator.ofFloat(trophyImage, View.SCALE_X, 0.0f, 1.2f);
        zoomInScaleXAnim.setDuration(800);
        ObjectAnimator zoomInScaleYAnim = ObjectAnimator.ofFloat(trophyImage, View.SCALE_Y, 0.0f, 1.2f);
        zoomInScaleYAnim.setDuration(800);
        zoomIn.playTogether(zoomInScaleXAnim, zoomInScaleYAnim);

        AnimatorSet zoomOut = new AnimatorSet();
        ObjectAnimator zoomOutScaleXAnim = ObjectAnimator.ofFloat(trophyImage, View.SCALE_X, 1.2f, 1.0f);
        zoomOutScaleXAnim.setDuration(400);
        ObjectAnimator zoomOutScaleYAnim = ObjectAnimator.ofFloat(trophyImage, View.SCALE_Y, 1.2f, 1.0f);
        zoomOutScaleYAnim.setDuration(400);
        zoomOut.playTogether(zoomOutScaleXAnim, zoomOutScaleYAnim);
        zoomOut.setStartDelay(300);

        animatorSet.play(zoomOut).after(zoomIn);
        animatorSet.start();
    }

    /**
     * The same values sequence is applied to both axes, so the view scales uniformly.
     */
    private void scaleView(View view, int time, float... values) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scanAnimX = ObjectAnimator.ofFloat(view, View.SCALE_X, values);
        scanAnimX.setDuration(time);
        ObjectAnimator scanAnimY = ObjectAnimator.ofFloat(view, View.SCALE_Y, values);
        scanAnimY.setDuration(time);
        animatorSet.play(scanAnimX).with(scanAnimY);
        animatorSet.start();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChallengeSuccessActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same broadcast as the close and back controls, so every exit path notifies
        // listeners.
        sendBroadcast(new Intent("action_change_book_name"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before canExit, back is consumed and ignored. After it, back goes through onBackPressed
        // so the broadcast is still sent. Both branches return true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canExit){
                return true;
            } else {
                onBackPressed();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
