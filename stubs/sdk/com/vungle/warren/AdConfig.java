// A stand-in for the Vungle SDK (com.vungle.warren), not the real library.
package com.vungle.warren;

/** How an ad plays: orientation and sound; and the banner sizes. */
public class AdConfig {

    public enum AdSize {
        BANNER(320, 50);

        private final int width;
        private final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private int adOrientation;
    private boolean muted;

    public void setAdOrientation(int orientation) {
        adOrientation = orientation;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
