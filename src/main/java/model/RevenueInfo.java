package model;

/** A revenue amount and its currency, as the revenue events forward it. */
public class RevenueInfo {

    private final double value;
    private final String currency;

    public RevenueInfo(double value, String currency) {
        this.value = value;
        this.currency = currency;
    }

    public double getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }
}
