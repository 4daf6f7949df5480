// A stand-in for the sign-in SDK's event listener (authconfig), not the real library.
package authconfig;

import android.os.Bundle;

import com.drarania.auth.result.AuthError;

/** Hears the SDK's analytics events and its errors. */
public interface AuthListener {
    void onEvent(String event, Bundle params);

    void onError(String where, AuthError error);
}
