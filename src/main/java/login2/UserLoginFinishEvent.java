/*
 * Each construction logs a debug line under the LoginManager tag, and the event carries no fields.
 */
package login2;

import logging2.Logger2;

/**
 * Login Finish Event
 *
 */

public final class UserLoginFinishEvent {

    public UserLoginFinishEvent() {
        Logger2.debug("LoginManager", "new UserLoginFinishEvent()");
    }
}
