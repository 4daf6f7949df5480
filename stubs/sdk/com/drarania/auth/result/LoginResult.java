// A stand-in for the sign-in SDK's login result (com.drarania.auth.result), not the real library.
package com.drarania.auth.result;

/** A successful sign-in: the account's profile. */
public class LoginResult {
    private final UserProfile userProfile;

    public LoginResult(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
