package login2;

public class TokenEvent {
    public String token;

    /**
     * Carries one public token string; it is not checked for null.
     */
    public TokenEvent(String token) {
        this.token = token;
    }

    /** The mood screen reads the token as the chosen mood's key. */
    public String getSelectType() {
        return token;
    }
}
