/*
 * Each construction writes a debug line under the LoginManager tag, and the event holds no fields.
 */
package login2;

import logging2.Logger2;

public final class UserLoginFailedEvent {

    public UserLoginFailedEvent() {
        Logger2.debug("LoginManager", "new UserLoginFailedEvent()");
    }
}
