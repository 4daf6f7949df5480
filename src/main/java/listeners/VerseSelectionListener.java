package listeners;

/** Told by the reading page's verse list when its verse selection changes or is cleared. */
public interface VerseSelectionListener {
    void onSelectionChanged();

    void onSelectionCleared();
}
