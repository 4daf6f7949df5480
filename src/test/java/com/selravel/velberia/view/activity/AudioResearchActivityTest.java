/*
 * Tests the voice survey from its prompt dialog through to the vote, using a bare FragmentActivity
 * with the app theme as the dialog's host. installedDaysAgo rewrites the package's first install
 * time so the prompt's day check can be steered. setUp clears the session settings so each test
 * starts as a fresh install, and idle flushes the main looper after each step that posts work. The
 * first test walks prompt, survey, audition, pick and vote, then shows a new prompt; the second
 * checks that the day check alone does not use up the prompt.
 */
package com.selravel.velberia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.velberia.view.widget.AudioResearchDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** A3: the voice survey prompt opens the survey, where the user auditions clips, picks one and votes. */
@RunWith(RobolectricTestRunner.class)
public class AudioResearchActivityTest {
    private FragmentActivity host;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void installedDaysAgo(int days) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        // The 24L makes the product a long, so 2 days gives 172,800,000 ms before now; the mutable
        // info is the one the shadow package manager hands out, so the code under test reads this
        // time.
        info.firstInstallTime = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
    }

    @Before
    public void setUp() {
        // the settings store outlives the test's application: each test starts from a fresh install
        PrefsHelper.getSession().edit().clear().commit();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // the bundled clips play through the media player of the host
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void promptOpensTheSurveyWhereAPickedClipIsVotedFor() {
        installedDaysAgo(1);
        AudioResearchDialog prompt = new AudioResearchDialog(host);
        prompt.show();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_sure).performClick();
        // Pops the intent started by the prompt's confirm button, and the survey is then built
        // from it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AudioResearchActivity.class.getName(), next.getComponent().getClassName());

        AudioResearchActivity survey = Robolectric.buildActivity(AudioResearchActivity.class, next).setup().get();
        idle();
        RecyclerView clips = survey.findViewById(R.id.recycler_view);
        assertEquals("the bundled clips", 4, clips.getAdapter().getItemCount());
        TextView ok = survey.findViewById(R.id.tv_ok);
        assertFalse("nothing picked yet", ok.isEnabled());

        View clip = clips.findViewHolderForAdapterPosition(0).itemView;
        clip.findViewById(R.id.tv_play).performClick();
        idle();
        // The row is looked up again after idling, because rebinding the played item can attach a
        // different view at position 0.
        clip = clips.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(survey.getString(R.string.stop), ((TextView) clip.findViewById(R.id.tv_play)).getText().toString());
        clip.findViewById(R.id.cb_select).performClick();
        idle();
        assertTrue(ok.isEnabled());
        assertEquals(survey.getString(R.string.done), ok.getText().toString());

        ok.performClick();
        idle();
        assertTrue(survey.isFinishing());
        assertEquals(survey.getString(R.string.thanks_for_voting), ShadowToast.getTextOfLatestToast());

        // The settings are not cleared within a test, so this new dialog finds the prompt already
        // used.
        AudioResearchDialog again = new AudioResearchDialog(host);
        again.show();
        assertFalse("the prompt shows once", again.isShowing());
    }

    @Test
    public void promptWaitsUntilTheDayAfterInstall() {
        installedDaysAgo(0);
        AudioResearchDialog prompt = new AudioResearchDialog(host);
        prompt.show();
        assertFalse(prompt.isShowing());
        // The same dialog, now two days old, shows on the second try, proving the first refusal
        // did not record the prompt as shown.
        installedDaysAgo(2);
        prompt.show();
        assertTrue("the install-day check did not use up the prompt", prompt.isShowing());
    }
}
