/*
 * Callback giving either the login state with a user profile, or an error with the cached user.
 */
package auth.callback;

import com.drarania.auth.result.AuthError;

import com.drarania.auth.result.UserProfile;

public interface AuthStateListener {

    void onResult(boolean isLoggedIn, UserProfile user);

    void onError(AuthError error, UserProfile cachedUser);

}
