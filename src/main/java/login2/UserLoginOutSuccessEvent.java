/*
 * Logs a debug line under the LoginManager tag whenever it is constructed, and it holds no data.
 */
package login2;

import logging2.Logger2;

/**
 * Login Out Event
 *
 */

public final class UserLoginOutSuccessEvent {
    public UserLoginOutSuccessEvent() {
        Logger2.debug("LoginManager", "new UserLoginOutSuccessEvent()");
    }
}
