package app.ring.item;

import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * What the rays of one ring share: the centre, the angular width of a ray in degrees (scale), the
 * ray length in pixels (itemSize), the colours from the centre outwards and a style (0 = filled
 * rays, else outlined rays).
 */
public class RingItemConfig {

    public final int centerX;
    public final int centerY;
    public final float scale;
    public final int itemSize;
    public final int[] colors;
    public final int style;
    public final Paint paint;

    public RingItemConfig(int centerX, int centerY, float scale, int itemSize, int[] colors, int style) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.itemSize = itemSize;
        this.colors = colors;
        this.style = style;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        if (colors != null && colors.length > 1 && itemSize > 0) {
            paint.setShader(new RadialGradient(centerX, centerY, itemSize, colors, null, Shader.TileMode.CLAMP));
        } else if (colors != null && colors.length == 1) {
            paint.setColor(colors[0]);
        }
    }
}
