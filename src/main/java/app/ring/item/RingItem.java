package app.ring.item;

import android.graphics.Canvas;

/** One element of a light ring, drawn at its place for the time the animation has run. */
public interface RingItem {

    void draw(Canvas canvas, long elapsedMillis);
}
