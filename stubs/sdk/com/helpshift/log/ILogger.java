// A stand-in for the Helpshift SDK's logger interface (com.helpshift.log), not the real library.
package com.helpshift.log;

/** A sink for the SDK's log lines. */
public interface ILogger {
    void d(String tag, String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);
}
