package configparser;

import java.util.List;

import ads.events.AbstractRevenueEvent;
import ads.events.SamsungIaaRevenueEvent;

/** The bundled config used where no remote config is fetched (the Samsung channel). */
public final class DefaultConfigProvider {

    private DefaultConfigProvider() {
    }

    public static void addDefaults(List<AbstractRevenueEvent> configs) {
        configs.add(new SamsungIaaRevenueEvent(new config.DefaultConfigProvider("iaa_revenue", null)));
    }
}
