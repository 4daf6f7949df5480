package com.selravel.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selravel.activity.SettingActivity;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.login.view.LoginActivity;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.purchase.PurchaseActivity;
import com.selravel.vod.activity.VodListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;

import kjv.bible.kingjamesbible.R;

/** C1: the Me tab's rows open the screens of the other parts; a signed-out user is sent to sign in. */
@RunWith(RobolectricTestRunner.class)
public class MeUIFragmentTest {

    private static String open(FragmentActivity host, View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        MeUIFragment me = new MeUIFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), open(host, me.binding.loginView));
        assertEquals(LoginActivity.class.getName(), open(host, me.binding.syncDataMfiv));
        assertEquals(PurchaseActivity.class.getName(), open(host, me.binding.removeAdsMfiv));
        assertEquals(SettingActivity.class.getName(), open(host, me.binding.settingMfiv));
        assertEquals(PodcastListActivity.class.getName(), open(host, me.binding.podcastMfiv));
        assertEquals(VodListActivity.class.getName(), open(host, me.binding.verseMfiv));
        assertEquals(FavoriteActivity.class.getName(), open(host, me.binding.favMiv));
    }
}
