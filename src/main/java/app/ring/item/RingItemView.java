package app.ring.item;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * One light ray of a ring: a wedge from the centre, config.scale degrees wide and config.itemSize
 * long, that starts at startAngle and turns once every radius milliseconds (the ring's period),
 * clockwise or not.
 */
public class RingItemView implements RingItem {

    private final RingItemConfig config;
    private final RectF bounds;
    private final int period;
    private final boolean clockwise;
    private final float startAngle;

    public RingItemView(RingItemConfig config, int centerX, int centerY, int radius, boolean clockwise, float startAngle) {
        this.config = config;
        this.period = radius;
        this.clockwise = clockwise;
        this.startAngle = startAngle;
        int size = config.itemSize;
        bounds = new RectF(centerX - size, centerY - size, centerX + size, centerY + size);
    }

    @Override
    public void draw(Canvas canvas, long elapsedMillis) {
        float turn = period > 0 ? 360f * (elapsedMillis % period) / period : 0f;
        float angle = startAngle + (clockwise ? turn : -turn);
        canvas.drawArc(bounds, angle - config.scale / 2f, config.scale, true, config.paint);
    }
}
