/*
 * Small static text checks built on Android's TextUtils.
 */
package logging2;

import android.text.TextUtils;

public class StringUtils {
	
	public static boolean isBlank(String text) {
		// Null and empty count as blank; trim() strips every character up to U+0020, so text made
		// only of spaces, tabs or newlines is blank as well.
		return TextUtils.isEmpty(text) || text.equals("\n") || text.equals("\t") || TextUtils.isEmpty(text.trim());
	}
	
	/**
	 * True for null or empty text.
	 */
	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	public static void doNothing(String text, boolean value) {
	}
}
