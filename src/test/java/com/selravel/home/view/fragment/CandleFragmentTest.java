/*
 * Exercises the candle kept by the CandleManager singleton, whose state both the fragment and the
 * assertions read. The first test marks the daily verse as read and hosts a CandleFragment in an
 * AppCompatActivity. It then taps the light button and confirms the dialog, and expects candle
 * state 2, one lit day, no oil left and the come-back-tomorrow text on the button. The second test
 * stores a last-lit day long past in Preferences and expects a day total set afterwards to be
 * returned as given, with the state still 2.
 */
package com.selravel.home.view.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selravel.base.StartedApp;
import com.minovex.library.base.Preferences;
import com.selravel.candle.model.CandleManager;
import com.selravel.user.UserInfoManager;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * M4: with oil earned from a day's reading, the candle button asks to light it; lighting spends the
 * oil and the candle burns for today.
 */
@RunWith(RobolectricTestRunner.class)
@Config
public class CandleFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void lightingTheCandleSpendsOilAndKeepsItLitToday() throws Exception {
        // Gives the oil that the light button needs before it offers to light the candle.
        CandleManager.getInstance().markReadVod("today");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so it is in place when the fragment's views and its
        // dialog are inflated.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        CandleFragment candle = new CandleFragment();
        // commitNow attaches the fragment before returning, so getView is non-null once the queued
        // work has been idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, candle).commitNow();
        StartedApp.idle();

        TextView button = candle.getView().findViewById(R.id.txtv_light_candle);
        button.performClick();
        StartedApp.idle();
        // The latest dialog is the one the tap opened; pressing its positive button confirms the
        // lighting.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        StartedApp.idle();

        assertEquals(2, CandleManager.getInstance().getCandleState());
        assertEquals(1, CandleManager.getInstance().getCandleLightTotalDays());
        // The oil count is read from the same fragment view after idling, so the fragment must
        // refresh its own text after lighting.
        assertEquals("0", ((TextView) candle.getView().findViewById(R.id.txtv_has_oil)).getText().toString());
        assertEquals(host.get().getString(R.string.come_back_tomorrow), button.getText().toString());
    }

    @Test
    public void theDayCountFromTheServerIsKeptWhenTheCandleHadGoneOut() {
        String user = UserInfoManager.getInstance().getLoginUserId();
        // The key is made of the fixed prefix plus the logged-in user's id, and the stored day
        // lies years before today.
        Preferences.setString("key_candle_last_light_day" + user, "20200101"); // last lit long ago
        // The total is set after the old day is stored, so the test checks that a candle that had
        // gone out does not reset a count set from outside.
        CandleManager.getInstance().setCandleLightTotalDays(5);

        assertEquals(5, CandleManager.getInstance().getCandleLightTotalDays());
        assertEquals(2, CandleManager.getInstance().getCandleState());
    }
}
