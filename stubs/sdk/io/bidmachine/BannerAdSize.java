// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

public enum BannerAdSize {
    Banner(320, 50),
    MediumRectangle(300, 250);

    public final int width;
    public final int height;

    BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
