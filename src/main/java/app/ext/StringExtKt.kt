/*
 * Uppercases the first character and lowercases the rest, in the default locale.
 */
package app.ext

import java.util.Locale

fun String.capitalize(): String {
    return substring(0, 1).uppercase(Locale.getDefault()) + substring(1).lowercase(Locale.getDefault())
}
