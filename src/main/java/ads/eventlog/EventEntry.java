/*
 * Pairs an event name with its Bundle of parameters, both fixed at construction and read back
 * through getters.
 */
package ads.eventlog;

import android.os.Bundle;

class EventEntry {
	private Bundle params;
	private String eventName;

	public EventEntry(String eventName, Bundle params) {
		super();
		this.eventName = eventName;
		this.params = params;
	}

	public Bundle getParams() {
		return params;
	}

	public String getEventName() {
		return eventName;
	}
	
}
