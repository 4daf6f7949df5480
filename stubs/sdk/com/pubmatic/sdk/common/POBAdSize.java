// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library. The short class and method names are the ones the callers use.
package com.pubmatic.sdk.common;

/** An ad size in dp: a is 320x50, c is 300x250. */
public class b_2 {
    public static final b_2 a = new b_2(320, 50);
    public static final b_2 b = new b_2(728, 90);
    public static final b_2 c = new b_2(300, 250);

    public final int width;
    public final int height;

    public b_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
