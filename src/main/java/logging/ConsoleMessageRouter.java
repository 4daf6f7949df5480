/*
 * Routes WebView console messages to HelpshiftLogger by level: ERROR goes to error, WARNING to
 * warn, and every other level, null included, to debug.
 */
package logging;

import android.webkit.ConsoleMessage;

public class ConsoleMessageRouter {

    public static void logConsoleMessage(ConsoleMessage.MessageLevel messageLevel, String tag,
            String msg) {
        // A null level is logged at debug here because a switch on null would throw.
        if (messageLevel == null) {
            HelpshiftLogger.debug(tag, msg);
            return;
        }

        switch (messageLevel) {
            case ERROR:
                HelpshiftLogger.error(tag, msg);
                break;
            case WARNING:
                HelpshiftLogger.warn(tag, msg);
                break;

            case DEBUG:
            case LOG:
            case TIP:
            default:
                HelpshiftLogger.debug(tag, msg);
        }
    }
}
