package app.bible.filter;

/** Told when a search filter popup opens (true) or closes (false). */
public interface StringRes2 {
    void onPopupShow(boolean isShow);
}
