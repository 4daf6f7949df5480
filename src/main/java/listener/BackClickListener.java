package listener;

/**
 * One-shot callback: a back click (TopBarView) or, through {@link #onStart()}, the app finishing its
 * start (App.setStartListener). Both end in {@link #onBack()}, so either can be given as a lambda.
 */
public interface BackClickListener {
    void onBack();

    default void onStart() {
        onBack();
    }
}
