/*
 * Opens the sound dialog from the settings screen, picks the hallelujah option and closes it, then
 * checks the key NotificationSoundHelper saved and the name resource it maps that key to.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.notification.NotificationSoundHelper;
import kjv.bible.kingjamesbible.R;

/** N2 from the settings screen: the notification sound picked in its dialog is kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingSoundTest {

    @Test
    public void chosenNotificationSoundIsStoredAndShown() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.selectSoundSiv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.halleluyahSoundSiv).performClick();
        dialog.findViewById(R.id.closeTv).performClick();
        // Idling runs any save posted by the close.
        shadowOf(Looper.getMainLooper()).idle();

        // The label is compared through getString on both sides, so both strings come from the
        // same resources and the test holds in any locale.
        assertEquals("notification_halle", NotificationSoundHelper.instance.getSavedSound());
        assertEquals(activity.getString(R.string.notification_sound_hallelujah),
                activity.getString(NotificationSoundHelper.instance.getSoundNameResId()));
    }
}
