/*
 * Displays a verse and its reference on a themed card with a close button and four share buttons.
 * The share content arrives as a serializable extra, and without it the screen closes at once.
 * Each share button hands off to a numbered action on a ShareHelper built around the card
 * container, and that helper is released when the activity is destroyed.
 */
package com.selravel.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.binding.VerseShareBinding;
import app.remind.ThemeManager;
import app.resources.AttrIds;
import app.share.ShareHelper;
import theme2.ThemeHelper;

import com.selravel.base.BaseActivity;
import com.selravel.home.model.ShareContentBean;

public class VerseShareActivity extends BaseActivity {
    private ShareHelper presenter;

    /**
     * Stores the bean under "share_info", the same key onCreate reads with getSerializableExtra.
     */
    public static void start(Context context, ShareContentBean bean) {
        Intent intent = new Intent(context, VerseShareActivity.class);
        intent.putExtra("share_info", bean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerseShareBinding binding = VerseShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEdgeToEdge(this.getWindow());
        ShareContentBean bean = (ShareContentBean) getIntent().getSerializableExtra("share_info");
        // Without share content the screen finishes before any view is filled or any listener is
        // set.
        if (bean == null) {
            finish();
            return;
        }
        binding.refText.setText(bean.getReference());
        binding.contentText.setText(bean.getVerse());

        binding.shareView.closeText.setOnClickListener(this::onCloseClicked);
        // The helper gets the card container along with the bean, and the four buttons below map
        // in order to its first through fourth actions.
        presenter = new ShareHelper(this, binding.container, bean);
        binding.shareView.moreView.setOnClickListener(this::onFirstActionClicked);
        binding.shareView.messageView.setOnClickListener(this::onSecondActionClicked);
        binding.shareView.facebookView.setOnClickListener(this::onThirdActionClicked);
        binding.shareView.twitterView.setOnClickListener(this::onFourthActionClicked);

        // The top shadow appears only outside dark mode.
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.shareView.topShadowView.setVisibility(View.GONE);
        } else {
            binding.shareView.topShadowView.setVisibility(View.VISIBLE);
        }

        // Backgrounds and the border color are set from theme attributes at runtime, so the card
        // follows the current theme's colors.
        ThemeHelper.getInstance().tintBackground(binding.container, AttrIds.dailyShareBg, true);
        ThemeHelper.getInstance().tintBackground(binding.shareView.shareContentView, AttrIds.commonAlertNotClickableBackground, true);

        ThemeHelper.getInstance().setBackgroundColor(binding.shareBorderBackground, ThemeHelper.getInstance().getColor(AttrIds.dailyShareStrokeLine));
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onFirstActionClicked(View v) {
        presenter.performFirstAction();
    }

    private void onSecondActionClicked(View v) {
        presenter.performSecondAction();
    }

    private void onThirdActionClicked(View v) {
        presenter.performThirdAction();
    }

    private void onFourthActionClicked(View v) {
        presenter.performFourthAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is never created when the activity finishes early without share info
        if (presenter != null) {
            presenter.release();
        }
    }
}
