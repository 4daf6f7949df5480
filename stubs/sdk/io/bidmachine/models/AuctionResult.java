// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.models;

/** The winning bid of an auction: its id, creative and price (CPM, USD). */
public class AuctionResult {
    private final String id;
    private final String creativeId;
    private final double price;

    public AuctionResult(String id, String creativeId, double price) {
        this.id = id;
        this.creativeId = creativeId;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public double getPrice() {
        return price;
    }
}
