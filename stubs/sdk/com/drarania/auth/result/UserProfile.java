// A stand-in for the sign-in SDK's user profile (com.drarania.auth.result), not the real library.
package com.drarania.auth.result;

/** The signed-in account's id and e-mail (the e-mail may be null). */
public class UserProfile {
    private final String uid;
    private final String email;

    public UserProfile(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
