package com.selravel.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.minovex.library.base.DensityUtil;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.bean.image.ImageUrlHelper;
import com.selravel.detail.view.widget.RoundedCornersTransformation;
import com.selravel.home.model.ShareContentBean;
import com.selravel.faithachieve.manager.AchievementManager;
import app.remind.ThemeManager;
import app.common.share.ShareHelper;

import java.util.Random;

import kjv.bible.kingjamesbible.databinding.VodShareBinding;

import kjv.bible.kingjamesbible.R;

public class VodShareActivity extends BaseActivity {
    ShareHelper shareHelper;
    /**
     * Set on the first pause and never reset.
     */
    private boolean paused = false;

    /**
     * Public click entry points only delegate to the private actions.
     */
    public void onCloseClick(View view) {
        this.closeView(view);
    }

    public void onShareFirstClick(View view) {
        this.shareViaFirstApp(view);
    }

    public void onShareSecondClick(View view) {
        this.shareViaSecondApp(view);
    }

    public void onShareThirdClick(View view) {
        this.shareViaThirdApp(view);
    }

    public void onShareFourthClick(View view) {
        this.shareViaFourthApp(view);
    }

    private void closeView(View view) {
        this.finish();
    }

    private void shareViaFirstApp(View view) {
        this.shareHelper.shareToFirstApp();
    }

    private void shareViaSecondApp(View view) {
        this.shareHelper.shareToSecondApp();
    }

    private void shareViaThirdApp(View view) {
        this.shareHelper.shareToThirdApp();
    }

    private void shareViaFourthApp(View view) {
        this.shareHelper.shareToFourthApp();
    }

    public static void start(Context context, ShareContentBean shareContentBean) {
        Intent activityIntent = new Intent(context, VodShareActivity.class);
        // The bean is read back with getSerializableExtra, so it travels as a Serializable extra.
        activityIntent.putExtra("share_info", shareContentBean);
        context.startActivity(activityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VodShareBinding binding = VodShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(getWindow());
        // Key must match the one written in start(). Without share info there is nothing to show,
        // so the screen closes before the helper exists.
        ShareContentBean shareInfo = (ShareContentBean) getIntent().getSerializableExtra("share_info");
        if (shareInfo == null) {
            finish();
            return;
        }

        // For this source the verse, reference and divider are hidden, so their text is never set.
        if ("dod_scr".equals(shareInfo.getSource())) {
            binding.verseText.setVisibility(View.GONE);
            binding.referenceText.setVisibility(View.GONE);
            binding.verseDivider.setVisibility(View.GONE);
        } else {
            binding.verseText.setText(String.valueOf(shareInfo.getVerse()));
            binding.referenceText.setText(String.valueOf(shareInfo.getReference()));
        }
        // Each opening picks one of the two default backgrounds at random. Only the top corners
        // are rounded, by 8dp.
        Glide.y(this)
                .t(ImageUrlHelper.getInstance().getImageUrl(shareInfo.getImg()))
                .j(new Random().nextBoolean() ? R.drawable.bg_vod_default_1 : R.drawable.bg_vod_default_2)
                .k0(new RoundedCornersTransformation(this, DensityUtil.dpToPx(App.appContext, 8), 0, RoundedCornersTransformation.CornerType.TOP))
                .C0(binding.vodImage);
        binding.shareActions.closeButton.setOnClickListener(new CloseClickListener(this));
        // Must exist before any share click arrives, since the shareVia methods call it directly.
        shareHelper = new ShareHelper(this, binding.shareContent, shareInfo);
        binding.shareActions.firstShareButton.setOnClickListener(new FirstShareClickListener(this));
        binding.shareActions.thirdShareButton.setOnClickListener(new ThirdShareClickListener(this));
        binding.shareActions.secondShareButton.setOnClickListener(new SecondShareClickListener(this));
        binding.shareActions.fourthShareButton.setOnClickListener(new FourthShareClickListener(this));
        ThemeManager.getInstance().setBackgroundAttr(binding.shareContent, R.attr.dailyShareBg, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not created when the activity finished early for missing share info
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate is skipped. Because paused is never cleared, every
        // resume after the first pause checks the achievement.
        if (paused) {
            AchievementManager.checkAchievement(this, "achievement_7");
        }
    }
}
