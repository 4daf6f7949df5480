// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

import io.bidmachine.models.AuctionResult;

/** A loaded BidMachine ad: it knows the bid it was loaded from. */
public interface BidMachineAd {
    AuctionResult getAuctionResult();
}
