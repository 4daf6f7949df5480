package events;

/** Posted when the number of favourites changes. */
public class FavoriteCountChangeEvent {
}
