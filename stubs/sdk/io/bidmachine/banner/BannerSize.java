// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine.banner;

public enum BannerSize {
    Size_320x50,
    Size_300x250
}
