// A stand-in for the desugar runtime's ThrowableExtension (com.google.devtools.build.android.desugar.runtime),
// not the real library.
package com.google.devtools.build.android.desugar.runtime;

/** Throwable helpers that desugared code calls. */
public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
