/*
 * Points app.server.url at port 9 on localhost, where nothing answers. It starts the app, saves a
 * user, and hosts MeUIFragment in a bare FragmentActivity. It then taps the sync row, waits for
 * sync status 2, and checks the row's label and that the user is still signed in. The property is
 * cleared in finally, so a failed assertion does not leave the dead address for later tests in the
 * same JVM.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selravel.home.view.fragment.MeUIFragment;
import com.selravel.login.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.UserManager;
import app.dalneza.LocalServer;
import app.init.AppInitializer;
import app.resources.ResourceIds;
import app.resources.StringResources;
import kjv.bible.kingjamesbible.R;

/** C3: a sync that can't reach the app server ends as failed, and the Me tab says so. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncFailureTest {

    @Test
    public void unreachableServerShowsSyncFailed() throws Exception {
        // Set before initApp runs.
        System.setProperty("app.server.url", "http://127.0.0.1:9"); // nothing listens there
        try {
            AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
            UserInfo user = new UserInfo();
            user.userId = "u3";
            user.name = "Eve";
            UserManager.getInstance().saveUserInfo(user);

            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.setTheme(R.style.AppTheme);
            MeUIFragment me = new MeUIFragment();
            // commitNow creates the fragment's view synchronously, so getView is not null below.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
            // Runs pending main-thread work so the fragment's rows are set up before the click.
            shadowOf(Looper.getMainLooper()).idle();
            me.getView().findViewById(ResourceIds.syncDataMfiv).performClick();
            // Status 2 is the failed state; DataSyncTest expects 1 after a successful sync.
            LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() == 2);

            assertEquals(2, DataSync.INSTANCE.getSyncStatus());
            TextView status = me.getView().findViewById(ResourceIds.userDataSyncTv);
            assertEquals(host.getString(StringResources.data_sync_fail), status.getText().toString());
            assertTrue("still signed in", UserManager.getInstance().isLoggedIn());
        } finally {
            System.clearProperty("app.server.url");
        }
    }
}
