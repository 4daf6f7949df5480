/*
 * Constructing it writes a debug line under the LoginManager tag, and the event carries no fields.
 */
package login2;

import logging2.Logger2;

/**
 * Login Success Event
 *
 */

public final class UserLoginSuccessEvent {
    public UserLoginSuccessEvent() {
        Logger2.debug("LoginManager", "new UserLoginSuccessEvent()");
    }
}
