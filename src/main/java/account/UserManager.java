package account;

/**
 * The signed-in user by the name the login code uses: the user kept by
 * {@link app.login.LoginManager}, which stores it in preferences.
 */
public final class UserManager {

    private UserManager() {
    }

    public static app.login.LoginManager getInstance() {
        return app.login.LoginManager.getInstance();
    }
}
