// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

import java.util.ArrayList;
import java.util.List;

/** The lowest prices (CPM, USD) a bid may have. */
public class PriceFloorParams {
    final List<Double> floors = new ArrayList<>();

    public PriceFloorParams addPriceFloor(double price) {
        floors.add(price);
        return this;
    }

    double highest() {
        double max = 0;
        for (double floor : floors) {
            max = Math.max(max, floor);
        }
        return max;
    }
}
