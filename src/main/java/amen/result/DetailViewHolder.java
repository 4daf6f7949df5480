package amen.result;

/**
 * A detail list row that follows its host: the host tells the visible rows when it is shown again
 * and when it is hidden.
 */
public interface DetailViewHolder {

    /** The host is shown again. */
    default void onResume() {
    }

    /** The host is hidden; a row holding an ad pauses it. */
    default void onPause() {
        pauseAd();
    }

    /** Pauses the row's ad, if it has one. */
    default void pauseAd() {
    }

    /** Lets the row's ad slot drop its current ad so a fresh one can load. */
    default void destroyAd() {
    }
}
