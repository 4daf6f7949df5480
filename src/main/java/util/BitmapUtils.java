package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Solid rounded backgrounds for notification buttons, drawn as bitmaps because RemoteViews can't
 * take a shape drawable with a runtime colour.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A width x height bitmap filled with color (a "#RRGGBB" string), all corners rounded by radius. */
    public static Bitmap createRoundRectBitmap(int width, int height, int radius, String color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint(color));
        return bitmap;
    }

    /** As createRoundRectBitmap, with radiusLeft on the left corners and radiusRight on the right ones. */
    public static Bitmap createRoundRectBitmapWithRadii(int width, int height, int radiusLeft, int radiusRight, String color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float[] radii = {radiusLeft, radiusLeft, radiusRight, radiusRight,
                radiusRight, radiusRight, radiusLeft, radiusLeft};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint(color));
        return bitmap;
    }

    private static Paint paint(String color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(color));
        return paint;
    }
}
