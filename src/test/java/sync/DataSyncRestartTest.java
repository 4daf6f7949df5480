package sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseUser;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dalneza.DalneZa;
import app.dalneza.LocalServer;
import app.network2.CommonResponse;
import app.plan.UserProfile2;
import db2.DbManager;
import plans.PlanRepository;

/**
 * C3: a login sync restarted while its first run is in flight counts each module of the new run once, and takes a
 * server plan that has no finish times yet. (Its own class: the app's API clients keep the first server's address.)
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncRestartTest {
    @Rule
    public final TextServer server = new TextServer(); // the local server, and the app started as the splash does

    @Test
    public void restartedLoginSyncCountsEachModuleOnceAndTakesServerPlan() throws Exception {
        login.LoginManager.loginWithFirebase(new FirebaseUser("g-ann", "token-ann", "google.com"), null);
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
        PlanRepository.loadCatalogue();
        Plan plan = DbManager.getDaoSession().getPlanDao().loadAll().get(0);
        MyPlan joined = new MyPlan(); // on the server, with no finish times yet
        joined.id = plan.id;
        joined.progress = 1;
        joined.startTime = System.currentTimeMillis();
        AtomicBoolean stored = new AtomicBoolean();
        DalneZa.INSTANCE.uploadPlans(Collections.singletonList(joined)).subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
            @Override
            public void onSuccess(CommonResponse<Void> response) {
                stored.set(true);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
        LocalServer.idleUntil(stored::get);

        for (int tap = 0; tap < 2; tap++) { // two taps on the debug screen's sync: cancel, then start
            DataSync.INSTANCE.cancelSync();
            DataSync.INSTANCE.startSync(1);
            shadowOf(DataSync.INSTANCE.getSyncThread().getLooper()).idle();
        }
        LocalServer.idleUntil(() -> DataSync.INSTANCE.getSyncStatus() > 0);
        for (int i = 0; i < 20; i++) { // the first run's late answers
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, DataSync.INSTANCE.getSyncStatus());
        assertEquals(DataSync.INSTANCE.getSyncModules().size(), DataSync.INSTANCE.getFinishedModuleCount());
        assertEquals(1, UserProfile2.findMyPlanById(plan.id).progress);
    }
}
