/*
 * Callback that receives the LoginResult of a login attempt.
 */
package auth.callback;

import com.drarania.auth.result.LoginResult;

public interface LoginResultListener {
    void onLoginResult(LoginResult result);
}
