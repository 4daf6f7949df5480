// A stand-in for Firebase Authentication (com.google.firebase.auth), not the real library.
package com.google.firebase.auth;

/** The ID token of a signed-in user. */
public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
