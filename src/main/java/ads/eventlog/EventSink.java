/*
 * Contract for anything that accepts a named event with its Bundle of parameters.
 */
package ads.eventlog;

import android.os.Bundle;

public interface EventSink {
	void send(String eventName, Bundle params);
}
