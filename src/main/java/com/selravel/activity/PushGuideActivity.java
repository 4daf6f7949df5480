/*
 * Shows the notification permission guide: a hand slides toward a fading switch on a loop, and any
 * tap on the screen or the close button finishes it with a fade. start opens it from any context.
 * The title is replaced for Portuguese users, and on Android 11 and later it is rebuilt with the
 * app name highlighted between two strings. Night mode retints backgrounds, the hand image and the
 * text.
 */
package com.selravel.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.minovex.library.base.AndroidUtil;
import com.selravel.base.BaseActivity;
import com.selravel.utils.ColorUtils2;
import com.selravel.utils.CrashlyticsUtil;

import app.binding.PushGuideBinding;
import app.config.LanguageUtils;
import app.remind.ThemeManager;
import app.resources.AnimRes;
import app.resources.ColorResources;
import app.resources.StringResources;
import theme2.ThemeHelper;

public class PushGuideActivity extends BaseActivity {
    PushGuideBinding binding;
    private AnimatorSet guideAnimator;

    private void startPulseAnimation() {
        // The hand moves 0 to 24 dp and the switch fades 0.1 to 1, both on a restarting infinite
        // loop. The set's duration gives each of them 1200 ms.
        try {
            ValueAnimator moveAnimator = ObjectAnimator
                .ofFloat(binding.ivHand, View.TRANSLATION_X, 0f, AndroidUtil.dpToPx(this, 24));// 参数 需要变化的属性，值变化的范围 最终的值为移动规定的距离
            moveAnimator.setRepeatMode(ValueAnimator.RESTART);
            moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            ValueAnimator alphaAnimator = ObjectAnimator
                .ofFloat(binding.ivSwitch, View.ALPHA, 0.1f, 1f);
            alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

            // 设置动画集合
            guideAnimator = new AnimatorSet();
            guideAnimator.setDuration(1200);
            guideAnimator.playTogether(moveAnimator, alphaAnimator);
            guideAnimator.start();
        } catch (Exception e) {
            // If the animation cannot be built, the error is logged and the guide stays static.
            CrashlyticsUtil.logException(e);
        }
    }

    private void onOkClicked(View v) {
        finish();
    }

    private void onLaterClicked(View view) {
        finish();
    }

    /**
     * Takes any context. This method adds no task flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PushGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade runs as the exit transition after finish.
        overridePendingTransition(AnimRes.alpha_out, AnimRes.alpha_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PushGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        if (LanguageUtils.isPortuguese()) {
            binding.tvTitle.setText(StringResources.tap_connect_god_every_day);
        }

        // This rebuilt title overrides the Portuguese one on Android 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SpannableStringBuilder display = new SpannableStringBuilder();
            display.append(getString(StringResources.push_guide_system_11_1)).append(" ");
            String appName = getString(StringResources.float_window_guide_app_name);
            display.append(appName);
            // 设置高亮显示的起始区域和结束区域、前景样式、标志
            int textColor = ColorUtils2.getColor(ColorResources.color_6fbb56);
            if (ThemeManager.getInstance().isNightMode()) {
                textColor = Color.parseColor("#70A85E");
            }
            ForegroundColorSpan span = new ForegroundColorSpan(textColor);
            // Measured right after the name is appended, so the span covers exactly the name. The
            // exclusive flags keep the trailing text uncolored.
            display.setSpan(span, display.length() - appName.length(), display.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            display.append(" ").append(getString(StringResources.push_guide_system_11_2));
            binding.tvTitle.setText(display);
        }

        binding.rootLayout.setOnClickListener(this::onOkClicked);
        binding.ivClose.setOnClickListener(this::onLaterClicked);

        // Night mode darkens the three backgrounds and tints the switch and hand. The text is set
        // to a translucent white and the icon is dimmed to 0.87 alpha.
        if (ThemeManager.getInstance().isNightMode()) {
            ThemeHelper instance = ThemeHelper.getInstance();
            instance.tintBackground(binding.contentView, Color.parseColor("#2e2e2e"), false);
            instance.tintBackground(binding.guideBg1, Color.parseColor("#1d1d1d"), false);
            instance.tintBackground(binding.guideBg2, Color.parseColor("#111111"), false);

            instance.tintBackground(binding.ivSwitch, Color.parseColor("#70A85E"), false);
            instance.tintImage(binding.ivHand, Color.parseColor("#E1E1E1"), false);

            int darkTitleColor = Color.parseColor("#DEFFFFFF");
            binding.tvTitle.setTextColor(darkTitleColor);
            binding.appNameTv.setTextColor(darkTitleColor);
            binding.allowTv.setTextColor(darkTitleColor);
            binding.iconIv.setAlpha(0.87f);
        }

        startPulseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The looping animation is stopped when the activity is destroyed.
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
    }
}
