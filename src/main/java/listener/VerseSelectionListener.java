package listener;

/** Told by a reading page's verse list when its verse selection changes or is cleared. */
public interface VerseSelectionListener {
    void onSelectionChanged();

    /** Told when no verse is selected any more. */
    default void onDeselect() {
    }

    /** The same as onDeselect, under the name the Bible tab's reading page overrides. */
    default void onSelectionCleared() {
        onDeselect();
    }
}
