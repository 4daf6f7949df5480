// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

/** A banner size in dp, and whether it is adaptive or anchored. */
public class AdSize {
    private final int width;
    private final int height;
    private final boolean adaptive;
    private final boolean anchored;

    public AdSize(int width, int height, boolean adaptive, boolean anchored) {
        this.width = width;
        this.height = height;
        this.adaptive = adaptive;
        this.anchored = anchored;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public boolean isAnchored() {
        return anchored;
    }
}
