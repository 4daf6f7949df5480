/*
 * Contract for anything supplying the ring's items as a non-null collection.
 */
package app.ring;

import androidx.annotation.NonNull;

import app.ring.item.RingItem;

import java.util.Collection;

public interface ItemSource {
    @NonNull
    Collection<RingItem> getItems();
}
