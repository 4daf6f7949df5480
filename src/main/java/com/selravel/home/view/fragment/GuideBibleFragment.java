/*
 * Shows a guide dialog that cannot be cancelled and that invites the user to start reading.
 * Tapping the bible area logs an event, posts HomeClickReadEvent on the event bus and closes the
 * dialog; tapping skip only logs and closes. onCreateDialog builds the views, sizes the
 * description image from the screen width and starts a looping pulse on the content view, which
 * onDestroy stops. A stored boolean preference decides whether the candle view shows and whether
 * the description image aligns left.
 */
package com.selravel.home.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovex.common.analyze.Analyze;
import com.minovex.library.base.DevicesUtil;
import com.minovex.library.base.Preferences;
import com.selravel.base.App;
import com.selravel.eventbus.EventProvider;
import com.selravel.eventbus.HomeClickReadEvent;
import com.selravel.utils.DimenUtils;

import kjv.bible.kingjamesbible.R;

public class GuideBibleFragment extends BaseDialogFragment {
    private ImageView imgv_guide_desc;
    private TextView txtv_skip;
    private View linel_content;
    private View view_candle;
    private View relel_bible;
    private AnimatorSet animatorSet;
    /**
     * Guards startAnim so the pulse is built only once per fragment instance, even if
     * onCreateDialog runs again.
     */
    private boolean isHasAnim = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_fragment_dialog);
        dialog.setContentView(R.layout.fragment_guide_bible);
        // Back presses cannot close the dialog, so the bible area and skip are the only ways out.
        dialog.setCancelable(false);
        relel_bible = dialog.findViewById(yuku.alkitab.debug.R.id.relel_bible);
        relel_bible.setOnClickListener(v -> doBibleClick());
        txtv_skip = dialog.findViewById(yuku.alkitab.debug.R.id.txtv_skip);
        txtv_skip.setOnClickListener(v -> {
            Analyze.trackUINew("guide_bible_skip");
            dismissAllowingStateLoss();
        });
        linel_content = dialog.findViewById(yuku.alkitab.debug.R.id.linel_content);

        imgv_guide_desc = dialog.findViewById(yuku.alkitab.debug.R.id.imgv_guide_desc);
        //是否为烛光团体用户
        boolean isCandleGroupUser = Preferences.getBoolean("key_is_candle_group_user", false);
        view_candle = dialog.findViewById(yuku.alkitab.debug.R.id.view_candle);
        view_candle.setVisibility(isCandleGroupUser ? View.VISIBLE : View.GONE);
        // The align rule and left margin apply only to RelativeLayout params; with any other
        // params the image keeps its layout size.
        if (imgv_guide_desc.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgv_guide_desc.getLayoutParams();
            if (isCandleGroupUser) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = DimenUtils.dp2px(App.mContext, 10);
            }
            // Width is the screen width minus ten times the margin_10_dp dimension, and height
            // keeps a 539:186 ratio; for example, a 1080 px screen with a 30 px dimension gives
            // 780 wide and 780*186/539 = 269 high after integer division.
            params.width = (int) (DevicesUtil.getScreenWidth(getContext()) - 10 * App.mContext.getResources().getDimension(R.dimen.margin_10_dp));
            params.height = params.width * 186 / 539;
            imgv_guide_desc.setLayoutParams(params);
        }
        startAnim();
        Analyze.trackUINew("guide_bible_show");
        return dialog;
    }

    private void startAnim() {
        if (isHasAnim) {
            return;
        }
        isHasAnim = true;
        animatorSet = new AnimatorSet();
        // Both axes go from 1.0 to 1.2 and back, each leg taking one second, with no end; the
        // endless repeat is why onDestroy has to cancel the set.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(linel_content, View.SCALE_X, 1.0f, 1.2f);
        scaleX.setDuration(1000);//缩放动画,动画时间1秒
        scaleX.setRepeatCount(ValueAnimator.INFINITE);//无限播放
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.start();

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(linel_content, View.SCALE_Y, 1.0f, 1.2f);
        scaleY.setDuration(1000);//缩放动画,动画时间1秒
        scaleY.setRepeatCount(ValueAnimator.INFINITE);//无限播放
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setInterpolator(new LinearInterpolator());
        scaleY.start();

        animatorSet.playTogether(scaleX, scaleY);// 两个动画同时开始
        animatorSet.start();
    }

    /**
     * Posting the event lets subscribers to HomeClickReadEvent react to the read tap before the
     * dialog closes.
     */
    private void doBibleClick() {
        Analyze.trackUINew("guide_bible_enter");
        EventProvider.getInstance().post(new HomeClickReadEvent());
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearAnimation does not stop ObjectAnimators, so the set is cancelled too; the null
        // check covers the case where startAnim never ran.
        linel_content.clearAnimation();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
