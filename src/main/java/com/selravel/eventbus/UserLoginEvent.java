/*
 * Groups four final nested event classes that have no fields. Each no-argument constructor only
 * writes a KLog debug line tagged LoginManager that names its class, so every instance created
 * leaves a log entry before it is used.
 */
package com.selravel.eventbus;

import com.socks.library.KLog;

public class UserLoginEvent {

    public static final class UserLoginSuccessEvent {
        public UserLoginSuccessEvent() {
            KLog.d("LoginManager", "new UserLoginSuccessEvent()");
        }
    }

    public static final class UserLoginStateChangeEvent {
        public UserLoginStateChangeEvent() {
            KLog.d("LoginManager", "new UserLoginStateChangeEvent()");
        }
    }

    public static final class UserLoginOutSuccessEvent {
        public UserLoginOutSuccessEvent() {
            KLog.d("LoginManager", "new UserLoginOutSuccessEvent()");
        }
    }

    public static final class UserLoginFailedEvent {
        public UserLoginFailedEvent() {
            KLog.d("LoginManager", "new UserLoginFailedEvent()");
        }
    }
}
