/*
 * Shows the remove-ads subscription page. onCreate inflates the layout, gives the purchase panel a
 * rounded background, fills in the monthly price and wires four click handlers. Tapping the panel
 * starts a subscription unless one is already active, and PurchaseCallback closes the page on
 * success. The terms and privacy links open PrivacyActivity and share one canClick flag, so a tap
 * on either blocks both for 200 ms.
 */
package com.selravel.purchase;

import android.os.Bundle;
import android.view.View;

import com.minovex.common.analyze.AnalyzeHelper;
import com.minovex.library.base.MainThread;
import com.selravel.base.BaseActivity;
import com.selravel.privacy.activity.PrivacyActivity;
import com.selravel.utils.ToastUtil;

import app.purchase.PurchaseHelper;

import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.StringResources;

import app.binding.PurchasePageBinding;

import shape.ViewStyler;

public class PurchaseActivity extends BaseActivity {
  /**
   * Debounce flag shared by the terms and privacy handlers; each of their taps clears it, and
   * clickResetTask sets it back.
   */
  boolean canClick = true;
  Runnable clickResetTask = this::resetClick;

  private void resetClick() {
    canClick = true;
  }

  private void onCloseClick(View view) {
    finish();
  }

  private void onRemoveAdsClick(View view) {
    AnalyzeHelper.getInstance().logButtonClick("remove_ads_btn", "subscriptions_scr");
    // An active subscription ends here with a toast, so no second purchase flow is started.
    if (PurchaseHelper.isSubscribed()) {
      ToastUtil.showShortResourceAlt(StringResources.purchase_have_subscription);
      return;
    }
    PurchaseHelper.getInstance().subscribe(this, new PurchaseCallback(this));
  }

  /**
   * Opens the page only while canClick is set; every tap, opened or not, clears the flag and posts
   * a reset 200 ms later.
   */
  private void onTermsClick(View view) {
    if (canClick) {
      PrivacyActivity.start(this, "https://publisher.example/tos.html",
          StringResources.terms_of_service);
    }
    canClick = false;
    MainThread.postDelayed(clickResetTask, 200);
  }

  private void onPrivacyClick(View view) {
    if (canClick) {
      PrivacyActivity.start(this, "https://publisher.example/pp.html",
          StringResources.privacy_policy);
    }
    canClick = false;
    MainThread.postDelayed(clickResetTask, 200);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PurchasePageBinding binding = PurchasePageBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupEdgeToEdge(getWindow());
    float radius =
        getResources().getDimension(DimenRes2.qb_px_48);
    ViewStyler.applyRadiusBackground(binding.purchaseLayout, AttrIds.meRemoveAdsBg,
        radius);
    // The price text is the display price of the one-month product, then a space, then the
    // localized per-month string.
    String price = PurchaseHelper.getDisplayPrice("remove_ads_1_month") +
        " " + getString(StringResources.per_month);
    binding.priceTv.setText(price);
    binding.ivClose.setOnClickListener(this::onCloseClick);
    binding.purchaseLayout.setOnClickListener(this::onRemoveAdsClick);
    binding.termsTv.setOnClickListener(this::onTermsClick);
    binding.privacyTv.setOnClickListener(this::onPrivacyClick);

    AnalyzeHelper.getInstance().logScreenShow("subscriptions_scr", "me_scr");
  }
}
