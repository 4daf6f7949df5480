// A stand-in for Firebase Authentication (com.google.firebase.auth), not the real library.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sign-in state of the app. There is no auth server here: a sign-in with a credential fails,
 * unless a test has set the account that the next sign-in hands back. Auth state listeners hear
 * the current state when they are added and on each change, on the main thread.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;
    private volatile FirebaseUser accountForSignIn;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** For tests: the account that the next sign-in with a credential hands back (null: none). */
    public void setAccountForSignIn(FirebaseUser user) {
        accountForSignIn = user;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        main.post(() -> listener.onAuthStateChanged(this));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = accountForSignIn;
        if (user == null) {
            return Tasks.forException(new IllegalStateException(
                    "no account for " + credential.getProvider() + " sign-in"));
        }
        accountForSignIn = null;
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        if (currentUser != null) {
            setCurrentUser(null);
        }
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
