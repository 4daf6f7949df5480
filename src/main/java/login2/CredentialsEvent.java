/*
 * Bundles a username and a password as public, mutable String fields.
 */
package login2;

public class CredentialsEvent {
    public String username, password;

    public CredentialsEvent(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
