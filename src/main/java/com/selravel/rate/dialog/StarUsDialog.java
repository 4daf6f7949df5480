/*
 * A dialog that asks the user to rate the app with one to five stars and loops a hint animation
 * over the stars. Five stars opens the store page for this package, and one to four opens the
 * feedback screen with the chosen count. Either way, the "rate_us" preference is set and the
 * dialog closes. animateStar is posted once after the view is created and then calls itself at the
 * end of each cycle. Only the dismissed flag and the listener removal in onDismiss stop the loop.
 */
package com.selravel.rate.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.ads.R;
import com.selravel.rate.RateUsActivity;
import com.minovex.library.base.Preferences;
import com.selravel.utils.ToastHelper;
import com.selravel.utils.Utils;
import com.selravel.utils.V;
import com.minovex.library.base.MainHandler;
import com.socks.library.KLog;

public class StarUsDialog extends DialogFragment {


    private ImageView img_hand;
    private ImageView img_star2;
    private ImageView img_star3;
    private ImageView img_star4;
    private ImageView img_star5;
    private ImageView img_close;
    private LinearLayout ll_star;


    /**
     * Kept as a field so onDismiss can remove its end listener, which would otherwise start the
     * fade-out-and-restart step.
     */
    private AnimatorSet translateSet;

    /**
     * Checked at the start of animateStar, so a delayed or looping call that arrives after
     * dismissal does nothing.
     */
    private boolean dismissed;


    @Override
    public void onStart() {
        super.onStart();
        float margin = getResources().getDimension(R.dimen.rate_us_margin);
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width minus the margin on both sides; for example, a 1080-pixel
        // screen with a 24-pixel margin gives a 1032-pixel dialog, and the height wraps the
        // content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels - (margin * 2)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches don't close the dialog, so it closes through the close button, a star
        // tap or a cancel such as the back key.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(kjv.bible.kingjamesbible.R.layout.dialog_star_us, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Requested while the dialog is created, before the fragment's view is placed in its
        // window, because window features can't be requested after content is set.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }


    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        TextView tv_title = V.get(v, yuku.alkitab.debug.R.id.tv_title);
        // The title string is parsed as HTML, so markup in the resource shows as styled text.
        tv_title.setText(Html.fromHtml(getResources().getString(kjv.bible.kingjamesbible.R.string.star_us_title)));
        img_hand = V.get(v, yuku.alkitab.debug.R.id.img_hand);
        ImageView img_star1 = V.get(v, yuku.alkitab.debug.R.id.img_star1);
        img_star2 = V.get(v, yuku.alkitab.debug.R.id.img_star2);
        img_star3 = V.get(v, yuku.alkitab.debug.R.id.img_star3);
        img_star4 = V.get(v, yuku.alkitab.debug.R.id.img_star4);
        img_star5 = V.get(v, yuku.alkitab.debug.R.id.img_star5);
        ll_star = V.get(v, yuku.alkitab.debug.R.id.ll_star);
        img_close = V.get(v, yuku.alkitab.debug.R.id.img_close);

        img_close.setOnClickListener(v12 -> dismiss());
        // Stars one to four send the tapped count on to the feedback screen.
        img_star1.setOnClickListener(v13 -> toRateUsActivity(1));
        img_star2.setOnClickListener(v14 -> toRateUsActivity(2));
        img_star3.setOnClickListener(v15 -> toRateUsActivity(3));
        img_star4.setOnClickListener(v16 -> toRateUsActivity(4));
        // Five stars: mark the app as rated, show the hint about leaving a comment, then open this
        // package's store listing.
        img_star5.setOnClickListener(v17 -> {
            Preferences.setBoolean("rate_us", true);
            ToastHelper.showShort(kjv.bible.kingjamesbible.R.string.slide_up_and_leave_your_comments);
            Analyze.trackUI("rate_us_5_star");
            Utils.searchMarket(getActivity(), "market://details?id=" + getActivity().getPackageName(), true);
            dismiss();
        });

        // Reset in case this fragment's view is created again after an earlier dismissal.
        dismissed = false;
        // Delayed so the star row and the hand have been laid out, since animateStar reads their
        // positions and sizes, which are zero before layout.
        MainHandler.getInstance().postDelayed(this::animateStar, 500);
    }

    /**
     * Marks the app as rated, opens the feedback screen with the count under "rate_us_star", then
     * closes the dialog.
     */
    private void toRateUsActivity(int star) {
        Preferences.setBoolean("rate_us", true);
        Analyze.trackUI("rate_us_under_5_star");
        Intent intent = new Intent(getActivity(), RateUsActivity.class);
        intent.putExtra("rate_us_star", star);
        startActivity(intent);
        dismiss();
    }


    /**
     * One cycle: stars two to five fade in one after another for 250 ms each. Then the hand moves,
     * fades and shrinks for one second and plays back in reverse for another. Finally stars two to
     * five fade out over 500 ms and the cycle starts again. Star one is never animated.
     */
    private void animateStar() {
        if (dismissed) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(img_star2, "alpha", 0, 1);
        alpha2.setDuration(250);

        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(img_star3, "alpha", 0, 1);
        alpha3.setDuration(250);

        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(img_star4, "alpha", 0, 1);
        alpha4.setDuration(250);

        ObjectAnimator alpha5 = ObjectAnimator.ofFloat(img_star5, "alpha", 0, 1);
        alpha5.setDuration(250);

        // The hand moves from the star row's right edge to half a star width left of it; for
        // example, a right edge of 900 and a star width of 100 give 900 to 850.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(img_hand, View.X, ll_star.getRight(), ll_star.getRight() - img_star5.getWidth() / 2);
        translateX.setDuration(1000);
        // One reverse repeat plays each animator forward and then back, so the hand returns to its
        // start after two seconds.
        translateX.setRepeatCount(1);
        translateX.setRepeatMode(ObjectAnimator.REVERSE);
        KLog.d("StarUsDialog", "X : " + ll_star.getRight(), (ll_star.getRight() - img_star5.getWidth() / 2));


        // Vertically, the hand starts one hand height below the row's bottom and ends half a star
        // height below its top; for example, bottom 400, hand 120, top 300 and star 80 give 520 to
        // 340.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(img_hand, View.Y, ll_star.getBottom() + img_hand.getHeight(), ll_star.getTop() + img_star5.getHeight() / 2);
        translateY.setDuration(1000);
        translateY.setRepeatCount(1);
        translateY.setRepeatMode(ObjectAnimator.REVERSE);
        KLog.d("StarUsDialog", "Y : " + (ll_star.getBottom() + img_hand.getHeight()), ll_star.getTop() + img_star5.getHeight() / 2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(img_hand, "alpha", 0, 1);
        alpha.setDuration(1000);
        alpha.setRepeatCount(1);
        alpha.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img_hand, View.SCALE_X, 1, 0.8f);
        scaleX.setDuration(1000);
        scaleX.setRepeatCount(1);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img_hand, View.SCALE_Y, 1, 0.8f);
        scaleY.setDuration(1000);
        scaleY.setRepeatCount(1);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);
        translateSet = new AnimatorSet();
        // Movement, fade and scale all start together as one step of the outer sequence.
        translateSet.play(translateX).with(translateY).with(alpha).with(scaleSet);

        // Fade the stars out again and restart the whole animation
        translateSet.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                img_star2.animate().alpha(0).setDuration(500).start();
                img_star3.animate().alpha(0).setDuration(500).start();
                img_star4.animate().alpha(0).setDuration(500).start();
                // All four fade-outs last 500 ms, so the listener on the last one fires once they
                // are all done, and its call back into animateStar is stopped by the dismissed
                // check.
                img_star5.animate().alpha(0).setDuration(500).setListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateStar();
                    }
                }).start();
            }

        });
        animatorSet.playSequentially(alpha2, alpha3, alpha4, alpha5, translateSet);
        animatorSet.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sets the flag before clearing, so any pending or looping animateStar call returns
        // without starting a new cycle.
        dismissed = true;
        img_hand.clearAnimation();
        img_star2.clearAnimation();
        img_star3.clearAnimation();
        img_star4.clearAnimation();
        img_star5.clearAnimation();
        if (translateSet != null) {
            // Removing the listeners stops the end of the hand step from triggering the star
            // fade-out and the restart.
            translateSet.removeAllListeners();
        }
    }

    /**
     * Empty implementations of every callback, so the anonymous listeners above override only
     * onAnimationEnd.
     */
    private class SimpleAnimationListener implements android.animation.Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
