/*
 * Signs in, waits for the login sync to finish, and keeps its stored finish time. It then hosts
 * MeUIFragment in a bare FragmentActivity and taps the sync row. Because status is already 1 from
 * the login sync, the second sync is detected by a larger finish time rather than by status. The
 * test then checks that the row shows the success text.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseUser;
import com.selravel.home.view.fragment.MeUIFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.TextView;

import account.UserManager;
import app.dalneza.LocalServer;
import app.resources.ResourceIds;
import app.resources.StringResources;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;
import com.selravel.yuku.alkitab.base.TextServer;

/** C3: after the server login the login sync runs against the app server; the Me tab's sync row syncs again. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void loginSyncThenSyncRowReportsSuccess() throws Exception {
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-bob", "token-bob", "google.com"), null);
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("the login sync succeeds", 1, DataSync.INSTANCE.getSyncStatus());
        assertTrue(DataSync.INSTANCE.areAllModulesDone());
        // Kept so the second sync can be recognized by a strictly larger finish time.
        long first = PrefsHelper.getLong("sync_data_finish_time", 0L);
        assertTrue(first > 0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        MeUIFragment me = new MeUIFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Lets the clock move past first, since the wait below needs a strictly larger stored
        // time.
        Thread.sleep(5);
        me.getView().findViewById(ResourceIds.syncDataMfiv).performClick();
        // Waiting on status would end at once because it is still 1, so the test waits for the
        // finish time instead.
        LocalServer.idleUntil(() -> PrefsHelper.getLong("sync_data_finish_time", 0L) > first);

        TextView status = me.getView().findViewById(ResourceIds.userDataSyncTv);
        // The row's label must match the success string.
        assertEquals(host.getString(StringResources.data_sync_success), status.getText().toString());
        assertEquals(1, DataSync.INSTANCE.getSyncStatus());
    }
}
