package listener;

/** Told by the plan reading page's verse list when its verse selection changes. */
public interface VerseSelectionListener {
    void onSelectionChanged();

    void onDeselect();
}
