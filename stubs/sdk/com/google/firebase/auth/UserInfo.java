// A stand-in for Firebase Authentication (com.google.firebase.auth), not the real library.
package com.google.firebase.auth;

/** One sign-in provider's view of a user. */
public interface UserInfo {
    String getProviderId();
}
