package gg;

/**
 * A full-screen push as the push SDK hands it to the app's FullScreenIntentProvider, which builds
 * the activity intent that shows it.
 */
public class FullScreenPushRequest {
}
