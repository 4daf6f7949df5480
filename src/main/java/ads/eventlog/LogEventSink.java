/*
 * Formats an event and its Bundle as one text line and passes it to ErrorLogger, e.g. name "open"
 * with a=1, b=2 gives "eventName:open [a:1,b:2]".
 */
package ads.eventlog;

import android.os.Bundle;

import com.selravel.utils.ErrorLogger;

import java.util.Set;

public class LogEventSink implements EventSink {
	@Override
	public void send(String eventName, Bundle params) {
		Set<String> keys = params.keySet();
		StringBuilder sb = new StringBuilder();
		if (keys.size() > 0) {
			sb.append("[");
			for (String key: keys) {
				Object value = params.get(key);
				sb.append(key).append(":").append(value).append(",");
			}
			// Removes the trailing comma left by the loop. It runs only when at least one key was
			// appended, so the length is never zero here.
			sb.deleteCharAt(sb.length() - 1);
			sb.append("]");
		}
		ErrorLogger.log("eventName:" + eventName + " " + sb.toString());
	}

}
