package auth.callback;

import com.drarania.auth.result.AuthError;

import auth.model.AuthUser;

public interface AuthStateListener {

    void onResult(boolean isLoggedIn, AuthUser user);

    /**
     * The failure path still passes the cached user along with the error.
     */
    void onError(AuthError error, AuthUser cachedUser);

}
