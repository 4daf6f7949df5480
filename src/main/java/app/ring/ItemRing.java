/*
 * Lays out itemCount RingItemView objects evenly around a circle of the given radius about centerX
 * and centerY. The items are built once in the constructor and share one RingItemConfig. getItems
 * returns that same list each time.
 */
package app.ring;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import app.ring.item.RingItem;
import app.ring.item.RingItemConfig;
import app.ring.item.RingItemView;

import java.util.ArrayList;
import java.util.List;

public class ItemRing extends AbstractItemSource {
    private final int centerX;
    private final int centerY;
    private final int radius;
    private final boolean clockwise;
    private final int itemSize;
    private final int[] colors;
    private final int style;
    @FloatRange
    private final float scale;
    private final int itemCount;

    public ItemRing(int centerX, int centerY, int itemSize, int[] colors, int itemCount, int radius, float scale) {
        // This shorter constructor takes itemCount and radius before scale, in a different order
        // from the others, and defaults to clockwise with style 0.
        this(centerX, centerY, itemSize, colors, scale, itemCount, radius, true);
    }

    private void initItems() {
        // The angle step is 360 divided by the count, so 4 items sit at 0, 90, 180 and 270
        // degrees; a count of 0 gives an infinite step but the loop never runs, leaving an empty
        // list.
        float delta = 360f / itemCount;
        items = new ArrayList<>();
        RingItemConfig ringItemConfig = new RingItemConfig(centerX, centerY, scale, itemSize, colors, style);
        for (int i = 0; i < itemCount; i++) {
            items.add(new RingItemView(ringItemConfig, centerX, centerY, radius, clockwise, i * delta));
        }
    }

    private List<RingItem> items;

    @Override
    @NonNull
    public List<RingItem> getItems() {
        return items;
    }

    public ItemRing(int centerX, int centerY, int itemSize, int[] colors, float scale, int itemCount, int radius, boolean clockwise) {
        this(centerX, centerY, itemSize, colors, scale, itemCount, radius, clockwise, 0);
    }

    public ItemRing(int centerX, int centerY, int itemSize, int[] colors, float scale, int itemCount, int radius, boolean clockwise, int style) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.clockwise = clockwise;
        this.itemSize = itemSize;
        this.colors = colors;
        this.style = style;
        this.scale = scale;
        this.itemCount = itemCount;
        initItems();
    }
}
