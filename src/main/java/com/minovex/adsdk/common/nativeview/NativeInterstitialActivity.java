/*
 * Full-screen activity that shows a native ad as an interstitial. launch passes only the ad unit
 * id through the Intent and parks the ad object and its NativeInterstitialCallback in CacheStore
 * under that id plus the suffixes _ad and _render; onCreate reads them back, asks the callback to
 * render the ad into the inflated native layout, and places the result in the container. Render
 * failures and the close button report through the callback's onRenderFailed and onClosed.
 */
package com.minovex.adsdk.common.nativeview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.minovex.adsdk.common.ResIds;
import res.ViewIds;

public class NativeInterstitialActivity extends Activity {

    private NativeInterstitialCallback renderer;

    private String adUnitId;
    private Object adObject;

    /**
     * Layout inflated as the native ad content.
     *
     * @return layout id.
     */
    public static int getLayoutId() {
        return ResIds.nativeAdLayout;
    }

    /**
     * Returns an empty string when there is no Intent and null when the extra is absent; onCreate
     * treats both as empty through TextUtils.isEmpty.
     */
    private String getAdUnitId() {
        Intent intent = getIntent();
        String adUnitId = "";
        if (intent != null) {
            adUnitId = intent.getStringExtra("adUnitId");
        }
        return adUnitId;
    }

    private void notifyClosed(Object adObject) {
        if (renderer != null) {
            renderer.onClosed(adUnitId, adObject);
        }
    }

    private void notifyRenderFailed(String message, Object obj) {
        if (renderer != null) {
            renderer.onRenderFailed(adUnitId, message, obj);
        }
    }

    /**
     * The ad object and renderer go through CacheStore rather than the Intent, so onCreate finds
     * them only under keys built from the same adUnitId.
     */
    public static void launch(String adUnitId, Object adObject, NativeInterstitialCallback render, Activity activity) {
        Intent intent = new Intent(activity, NativeInterstitialActivity.class);
        intent.putExtra("adUnitId", adUnitId);
        CacheStore.put(adUnitId + "_ad", adObject);
        CacheStore.put(adUnitId + "_render", render);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIds.activityLayout);
        FrameLayout container = (FrameLayout) findViewById(ViewIds.container);
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        adUnitId = getAdUnitId();
        if (TextUtils.isEmpty(adUnitId)) {
            finish();
            return;
        }
        renderer = (NativeInterstitialCallback) CacheStore.get(adUnitId + "_render");
        // Without a renderer there is no one to notify, so the activity just finishes; a missing
        // ad, by contrast, is reported as a render failure followed by a close.
        if (renderer == null) {
            finish();
            return;
        }
        adObject = CacheStore.get(adUnitId + "_ad");
        if (adObject == null) {
            notifyRenderFailed("ad is null", null);
            notifyClosed(null);
            finish();
            return;
        }
        try {
            View realView = renderer.render(adObject, contentView);
            if (realView == null) {
                notifyRenderFailed("render ad failed", adObject);
                notifyClosed(adObject);
                finish();
                return;
            }
            // Index 0 places the rendered view beneath any children the container already has from
            // the activity layout.
            container.addView(realView, 0);
        } catch (Exception e) {
            notifyRenderFailed("render ad failed" + e, adObject);
            notifyClosed(adObject);
            finish();
            return;
        }

        Button closeButton = (Button) findViewById(ViewIds.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClosed(adObject);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the ad is closed only through the close button.
    }


}
