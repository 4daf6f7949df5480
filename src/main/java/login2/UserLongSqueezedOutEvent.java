package login2;

import logging2.Logger2;

/**
 * long time no login will trigger squeezed out
 *
 */

public final class UserLongSqueezedOutEvent {

    /**
     * Constructing this event writes a debug log line under the LoginManager tag.
     */
    public UserLongSqueezedOutEvent() {
        Logger2.debug("LoginManager", "new UserLongSqueezedOut()");
    }
}
