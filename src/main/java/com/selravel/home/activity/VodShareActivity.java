/*
 * Displays a share card built from a ShareContentBean passed in an Intent extra, with an image,
 * optional verse text and reference, and four share buttons. start() stores the bean under
 * "share_info" and onCreate reads it back, finishing at once if it is absent. The buttons delegate
 * to a ShareHelper that is built over the card view and released in onDestroy. onPause and
 * onResume share the paused flag, so that an achievement is marked when the screen returns after
 * being paused.
 */
package com.selravel.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.minovex.library.base.DensityUtil;
import com.selravel.base.App;
import com.selravel.base.BaseActivity;
import com.selravel.detail.view.widget.RoundedCornersTransformation;
import com.selravel.home.model.ShareContentBean;
import app.achievement.FaithAchievementManager;
import com.selravel.manager.VodManager;
import app.remind.ThemeManager;
import app.share.ShareHelper;

import java.util.Random;

import kjv.bible.kingjamesbible.databinding.VodShareBinding;

import kjv.bible.kingjamesbible.R;

public class VodShareActivity extends BaseActivity {
    ShareHelper shareHelper;
    /**
     * Set only in onPause and never cleared, so once the activity has been paused, every later
     * onResume marks the achievement again.
     */
    private boolean paused = false;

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
        this.shareHelper.performFirstAction();
    }

    private void shareViaSecondApp(View view) {
        this.shareHelper.performSecondAction();
    }

    private void shareViaThirdApp(View view) {
        this.shareHelper.performThirdAction();
    }

    private void shareViaFourthApp(View view) {
        this.shareHelper.performFourthAction();
    }

    /**
     * The "share_info" key must match the one read in onCreate, where the extra is read back with
     * getSerializableExtra and cast to ShareContentBean.
     */
    public static void start(Context context, ShareContentBean shareContentBean) {
        Intent activityIntent = new Intent(context, VodShareActivity.class);
        activityIntent.putExtra("share_info", shareContentBean);
        context.startActivity(activityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VodShareBinding binding = VodShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(getWindow());
        // When the extra is missing, the method returns before shareHelper is assigned, and
        // onDestroy relies on the null check for that case.
        ShareContentBean shareInfo = (ShareContentBean) getIntent().getSerializableExtra("share_info");
        if (shareInfo == null) {
            finish();
            return;
        }

        // For the "dod_scr" source, the verse, reference and divider are hidden, leaving only the
        // image; any other source fills both texts through String.valueOf.
        if ("dod_scr".equals(shareInfo.getSource())) {
            binding.verseText.setVisibility(View.GONE);
            binding.referenceText.setVisibility(View.GONE);
            binding.verseDivider.setVisibility(View.GONE);
        } else {
            binding.verseText.setText(String.valueOf(shareInfo.getVerse()));
            binding.referenceText.setText(String.valueOf(shareInfo.getReference()));
        }
        // The image URL is resolved through VodManager. If loading fails, one of two bundled
        // backgrounds is chosen at random, and only the top corners are rounded by 8dp converted
        // to pixels.
        Glide.with(this)
                .load(VodManager.getInstance().getImgResourceUrl(shareInfo.getImg()))
                .error(new Random().nextBoolean() ? R.drawable.bg_vod_default_1 : R.drawable.bg_vod_default_2)
                .transform(new RoundedCornersTransformation(this, DensityUtil.dpToPx(App.appContext, 8), 0, RoundedCornersTransformation.CornerType.TOP))
                .into(binding.vodImage);
        binding.shareActions.closeButton.setOnClickListener(this::onCloseClick);
        // The helper wraps binding.shareContent and the bean, and each of the four share buttons
        // calls one of its perform actions.
        shareHelper = new ShareHelper(this, binding.shareContent, shareInfo);
        binding.shareActions.firstShareButton.setOnClickListener(this::onShareFirstClick);
        binding.shareActions.thirdShareButton.setOnClickListener(this::onShareThirdClick);
        binding.shareActions.secondShareButton.setOnClickListener(this::onShareSecondClick);
        binding.shareActions.fourthShareButton.setOnClickListener(this::onShareFourthClick);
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
        // The first resume after onCreate does not count, because paused is still false at that
        // point.
        if (paused) {
            FaithAchievementManager.markAchievementArrived(this, "achievement_7");
        }
    }
}
