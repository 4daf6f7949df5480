/*
 * Drives the ad debug screen and checks its effects. Each switch click stores "1" under its key.
 * The log button is visible only while log-to-text is on. Reset clears the keys and hides the
 * button again. A message is logged and the log button's intent is captured before reset. The log
 * screen built from that intent afterwards still shows the message. Its download button then
 * writes the log to a file in the app's external files directory, and the test polls until the
 * screen shows the path.
 */
package com.minovex.adsdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.base.R;
import ads.core.AdFlags;
import app.core.AppLogger;
import prefs.PrefsHelper;

/**
 * G1: the ad debug switches are stored and shown; with log-to-text on, the ad log screen opens and
 * writes the collected ad log to minovex_ad_log.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDebugTest {

    @Test
    public void switchesAreStoredAndTheAdLogIsExported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdDebugActivity debug = Robolectric.buildActivity(AdDebugActivity.class,
                new Intent(app, AdDebugActivity.class)).setup().get();
        View logButton = debug.findViewById(R.id.ad_debug_ad_log_btn);
        // The log button stays hidden until the log-to-text switch is turned on.
        assertEquals(View.INVISIBLE, logButton.getVisibility());

        debug.findViewById(R.id.ad_debug_debug_switch).performClick();
        assertEquals("1", PrefsHelper.getString("test_debug_key", ""));
        // The status line reflects the debug flag after the click, reading true.
        assertEquals("更改后 isDebug：true",
                ((TextView) debug.findViewById(R.id.ad_debug_debug_status_text)).getText().toString());

        debug.findViewById(R.id.ad_debug_ad_log_to_txt_switch).performClick();
        assertEquals("1", PrefsHelper.getString("test_ad_log_to_txt_key", ""));
        assertEquals(View.VISIBLE, logButton.getVisibility());

        // Mediation is switched on before the message is logged, and the log screen later shows
        // that message.
        AdFlags.setMediationEnabled(true);
        AppLogger.logMessage("AdMob", "banner loaded");
        logButton.performClick();
        // The intent is kept and used only after reset, so the log shown later is the one
        // collected before reset.
        Intent next = shadowOf(debug).getNextStartedActivity();
        assertEquals(AdLogActivity.class.getName(), next.getComponent().getClassName());

        debug.findViewById(R.id.ad_debug_reset_button).performClick();
        // The default "x" is returned only for a missing key, so "" shows that reset stored an
        // empty string rather than removing the key.
        assertEquals("", PrefsHelper.getString("test_debug_key", "x"));
        assertEquals(View.INVISIBLE, logButton.getVisibility());

        // Building the log screen after reset shows that reset does not clear the collected log.
        AdLogActivity log = Robolectric.buildActivity(AdLogActivity.class, next).setup().get();
        assertTrue(((TextView) log.findViewById(R.id.ad_log_text)).getText().toString()
                .contains("AdMob: banner loaded"));
        log.findViewById(R.id.ad_log_download).performClick();
        TextView path = log.findViewById(R.id.ad_log_download_path_text);
        // The file is written off the main thread, and the path text appears once it is done.
        // Fifty rounds of 20 ms give the write about one second, idling the main looper each round
        // so the posted update runs.
        for (int i = 0; i < 50 && path.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getExternalFilesDir("") is the app's own external files directory, the place the
        // expected file is looked for.
        File file = new File(log.getExternalFilesDir(""), "minovex_ad_log.txt");
        // endsWith is used because the shown text may put words before the path.
        assertTrue(path.getText().toString().endsWith(file.getAbsolutePath()));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .contains("AdMob: banner loaded"));
    }
}
