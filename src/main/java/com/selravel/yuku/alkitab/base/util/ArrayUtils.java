package com.selravel.yuku.alkitab.base.util;

import androidx.annotation.NonNull;

public class ArrayUtils {

	/**
	 * Returns the varargs array itself. If a caller passes an existing array, it gets back that
	 * same array.
	 */
	@SafeVarargs
	public static <T> T[] arrayOf(T... elements) {
		return elements;
	}

	/**
	 * Convert an array of objects to an array of {@link String}, using element.toString()
	 * as the string for each non-null element and null if the element is null.
	 *
	 * @param array the elements to convert
	 * @return the new array, of equal length to the input, can NOT be null.
	 */
	@NonNull
	public static String[] toStringArray(Object... array) {
		// The result has the same length as the input, and null elements stay null.
		String[] res = new String[array.length];
		for (int i = 0; i < res.length; i++) {
			Object v = array[i];
			res[i] = v == null? null: v.toString();
		}
		return res;
	}
}
