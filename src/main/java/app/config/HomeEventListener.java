package app.config;

/**
 * Marker for the screens that take part in the home flow (BaseActivity and MainActivity).
 */
public interface HomeEventListener {
}
