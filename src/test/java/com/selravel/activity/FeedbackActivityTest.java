/*
 * Sends feedback through the screens a user passes. A plain host activity calls
 * SettingNewActivity.start, and the settings screen built from that intent opens FeedbackActivity
 * from its feedback row. Submitting the filled fields posts to a LocalServer, which is started
 * before each test and stopped after it. The test then waits for the reply's dialog, checks its
 * success title and expects the positive button to finish the screen.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dalneza.LocalServer;
import kjv.bible.kingjamesbible.R;

/** C7 from the second settings screen: its feedback row opens the feedback screen, and submitted feedback reaches the feedback endpoint (the local server). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void submittedFeedbackReachesTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // as the Me tab starts it
        // start only queues an intent on the host; the next line turns that intent into the live
        // settings activity.
        SettingNewActivity.start(host);
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.feedback_view).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());

        // setup runs the full create-to-resume lifecycle, so the form's views exist before their
        // text is set.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) feedback.findViewById(R.id.feedbackContentEt)).setText("The audio stops at Psalm 23.");
        ((EditText) feedback.findViewById(R.id.contactEt)).setText("reader@example.org");
        feedback.findViewById(R.id.submitBtn).performClick();
        LocalServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // the reply replaces the progress dialog

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        // The success dialog carries the feedback_success string as its title, not as its message.
        assertEquals(feedback.getString(R.string.feedback_success), shadowOf(done).getTitle().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog posts its button clicks
        assertTrue(feedback.isFinishing());
    }
}
