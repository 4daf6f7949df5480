/*
 * Callback that receives an AuthError when an authentication step fails.
 */
package auth.callback;

import com.drarania.auth.result.AuthError;

public interface AuthErrorListener {

    void onError(AuthError error);

}
