/*
 * Receives the result of the subscribe flow started by PurchaseActivity: a success closes that
 * activity, while a failure only shows a short toast and leaves the page open for another try.
 */
package com.selravel.purchase;

import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseError;
import com.drarania.purchase.listener.BuyCallback;
import com.selravel.utils.ToastUtil;

import app.resources.StringResources;

class PurchaseCallback implements BuyCallback {
  final PurchaseActivity activity;

  PurchaseCallback(PurchaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(PurchaseData purchaseData) {
    activity.finish();
  }

  @Override
  public void onFail(PurchaseError purchaseError) {
    ToastUtil.showShortResourceAlt(StringResources.purchase_failed);
  }
}
