// A stand-in for the sign-in SDK's login types (platform.LoginType), not the real library.
package platform;

/** The sign-in providers the login screen offers. */
public enum LoginType {
    GOOGLE,
    FACEBOOK
}
