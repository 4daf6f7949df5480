/*
 * Checks which thread MaxLoader loads on when its adapter reports that loading need not happen on
 * the main thread. A stub MAX adapter is put by reflection into the private map of
 * AdapterRepository. A one-unit interstitial placement config is built and MaxLoader.load is run
 * with a strategy whose onBidUpdated records its calling thread. A latch lets the test thread wait
 * for that callback.
 */
package app.loader;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.minovex.adsdk.common.CosmosAdapter;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.Plan;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import adapter2.AdapterRepository;
import ads.internal.AdInfo;
import ads.internal.MediationUnitNode;
import ads.internal.PlacementConfig;
import app.ad.strategy.BaseLoadStrategy;

@RunWith(RobolectricTestRunner.class)
public class MaxLoaderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void loadGoesOffTheMainThreadWhenTheAdapterDoesNotNeedIt() throws Exception {
        // The stub says nothing is loaded and returns an empty info bundle, so the only behaviour
        // that matters is its answer to isLoadOnMainThread.
        CosmosAdapter adapter = new CosmosAdapter() {
            @Override public String getPlatformName() { return "max"; }
            @Override public boolean isLoaded(String placement) { return false; }
            @Override public Bundle getAdInfo(String placement) { return new Bundle(); }
            @Override public boolean isLoadOnMainThread() { return false; }
        };
        // The repository exposes no way to register an adapter, so its private
        // "adapterByMediation" field is read directly. Renaming that field breaks this test at run
        // time, not at compile time.
        Field adapters = AdapterRepository.class.getDeclaredField("adapterByMediation");
        adapters.setAccessible(true);
        ((Map<Mediation, CosmosAdapter>) adapters.get(AdapterRepository.getInstance())).put(Mediation.MAX, adapter);
        AdInfo unit = new AdInfo();
        unit.setMediationName("max");
        unit.setMediationId("max-unit");
        List<AdInfo> units = Collections.singletonList(unit);
        Plan plan = Plan.getFromJson(new JSONObject().put("placementName", "inter").put("placementType", "interstitial"));
        PlacementConfig config = new PlacementConfig(new AdConfigResult.StrategyResult(plan, "s", "d", "g", "c"), units);

        // A count of one releases the test on the first bid callback. await returns false after 5
        // seconds without it, which fails the assertion.
        CountDownLatch loaded = new CountDownLatch(1);
        // The reference is written on the loading thread and read on the test thread after the
        // latch opens.
        AtomicReference<Thread> loadThread = new AtomicReference<>();
        BaseLoadStrategy strategy = new BaseLoadStrategy("inter") {
            @Override
            public void onBidUpdated(CosmosAdapter a, AdInfo adInfo) {
                loadThread.set(Thread.currentThread());
                loaded.countDown();
            }
        };
        new MaxLoader(config, new MediationUnitNode(Mediation.MAX, "inter", units), strategy).load();

        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        // Under Robolectric the main looper's thread is the test's own thread, so a callback there
        // would mean the load stayed on the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), loadThread.get());
    }
}
