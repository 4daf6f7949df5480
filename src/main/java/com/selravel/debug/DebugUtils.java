/*
 * Declares an empty final utility class with no members or behavior.
 */
package com.selravel.debug;

public final class DebugUtils {
}
