// A stand-in for Firebase Authentication (com.google.firebase.auth), not the real library.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A signed-in user. There is no auth server here, so no user exists unless a test makes one and
 * hands it to {@link FirebaseAuth#setAccountForSignIn}.
 */
public class FirebaseUser implements UserInfo {
    private final String uid;
    private final String idToken;
    private final List<String> providers;

    /** A user with its id, the ID token it answers, and the ids of its sign-in providers. */
    public FirebaseUser(String uid, String idToken, String... providerIds) {
        this.uid = uid;
        this.idToken = idToken;
        List<String> list = new ArrayList<>();
        Collections.addAll(list, providerIds);
        this.providers = Collections.unmodifiableList(list);
    }

    public String getUid() {
        return uid;
    }

    /** The id of the Firebase provider itself, as the real SDK reports for a user. */
    @Override
    public String getProviderId() {
        return "firebase";
    }

    public List<String> getProviders() {
        return providers;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        for (String id : providers) {
            data.add(() -> id);
        }
        return data;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
