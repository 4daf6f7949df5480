/*
 * Makes a small blurred copy of a picture fetched from a URL, for use as a backdrop behind an ad
 * image. The picture is read over the network on the calling thread, shrunk by an integer factor,
 * and then each pixel is set to the average of its 5 by 5 neighbourhood.
 */
package com.minovex.library.ads.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Blurred backdrops of ad images.
 */
public class FastBlurUtil {

    /**
     * Fetches the image at url, shrinks it by scaleRatio and blurs it (a box blur over the shrunk
     * pixels); null when it can't be fetched.
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) throws Exception {
        Bitmap source;
        // The stream is closed when the block ends, even if decoding throws; a failed connection
        // is thrown to the caller, and only bytes that don't decode as an image give null below.
        try (InputStream in = new URL(url).openStream()) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            return null;
        }
        // Integer division, floored at 1 pixel: a 1080 by 720 image with scaleRatio 8 becomes 135
        // by 90; a scaleRatio of 0 throws ArithmeticException.
        int w = Math.max(1, source.getWidth() / scaleRatio);
        int h = Math.max(1, source.getHeight() / scaleRatio);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        // A radius of 2 gives a 5 by 5 window, so each output pixel averages 25 samples.
        int radius = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        // Coordinates past an edge are clamped to the border, so edge pixels are
                        // sampled repeatedly and n is always 25.
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int yy = Math.min(h - 1, Math.max(0, y + dy));
                        int c = in[yy * w + xx];
                        // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        return blurred;
    }
}
