/*
 * Closes a nullable resource; with a non-null cause, close failures become suppressed exceptions
 * on it.
 */
package app.io2

fun AutoCloseable?.closeAndAddSuppressed(cause: Throwable?) {
    this?.run {
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (e: Throwable) {
                cause.addSuppressed(e)
            }
        }
    }
}
