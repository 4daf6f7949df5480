package com.minovex.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.view.PromotionSplashActivity;

import app.dalneza.LocalServer;
import kjv.bible.kingjamesbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cross-promotion SDK: Promoter, once inited, fetches its config from the promotion server (the
 * local one in stubs/server), and its splash shows an app of the "splash" placement that is not
 * installed; the install button opens that app's store link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromoterTest {
    private AppModel clicked;

    @Test
    public void splashShowsAnUninstalledAppAndOpensItsStoreLink() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            Promoter promoter = Promoter.getInstance();
            promoter.init(app, app.getPackageName(), "1.0", 1, false);
            LocalServer.idleUntil(() -> promoter.getAllAppModelsWithoutFilter("splash") != null);

            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            promoter.showSplash(host, new Promoter.AdListener() {
                public void onLoadFailed(Throwable throwable) { throw new AssertionError(throwable); }
                public void onDisplay(AppModel appModel) { }
                public void onClick(AppModel appModel) { clicked = appModel; }
                public void onClose() { }
            });
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(PromotionSplashActivity.class.getName(), intent.getComponent().getClassName());

            // this app itself is the first of the placement, but it is installed, so the next one shows
            PromotionSplashActivity splash = Robolectric.buildActivity(PromotionSplashActivity.class, intent).setup().get();
            assertEquals("Daily Prayer", ((TextView) splash.findViewById(R.id.promotionTitle)).getText().toString());
            splash.findViewById(R.id.promotionInstall).performClick();
            Intent store = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.bibleapp.example.prayer", store.getDataString());
            assertEquals(store.getDataString(), clicked.url);

            // shown once, so the placement now hands out the other uninstalled app
            assertEquals("Bible Quiz", promoter.getAppModelByPlacement(app, "splash").title);
        } finally {
            server.stop();
        }
    }
}
