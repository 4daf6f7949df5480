package ads.events;

/**
 * What the revenue events know of the user when they decide: the country (lower-case code), the
 * install's attribution network, and the user's value tier.
 */
public class MainBinding {

    private final String country;
    private final String network;
    private final int tier;

    public MainBinding(String country, String network, int tier) {
        this.country = country == null ? "" : country;
        this.network = network == null ? "" : network;
        this.tier = tier;
    }

    public String getCountry() {
        return country;
    }

    public String getNetwork() {
        return network;
    }

    public int getTier() {
        return tier;
    }
}
