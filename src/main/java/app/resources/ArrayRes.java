/*
 * Two consecutive integer values for array names, 2130903040 and 2130903041.
 */
package app.resources;

public final class ArrayRes {
	public static int exo_controls_playback_speeds = 2130903040;
	public static int highlight_color_array = 2130903041;
}
