// Stand-in for firebase-auth (not served here): an in-memory account.
package com.google.firebase.auth;

import android.os.SystemClock;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {
    /** Email and password changes need a sign-in or reauthentication within this time. */
    private static final long RECENT_LOGIN_MS = 5 * 60 * 1000;

    private final String uid;
    private String email;
    String password;
    final String providerId;
    long lastSignIn;

    FirebaseUser(String uid, String email, String password, String providerId) {
        this.uid = uid;
        this.email = email;
        this.password = password;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** One entry: "password" for email accounts, "facebook.com" for Facebook ones. */
    public List<? extends UserInfo> getProviderData() {
        return Collections.singletonList((UserInfo) () -> providerId);
    }

    /** Fails when the credential does not match this account (e.g. a wrong password). */
    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.later(() -> {
            if (FirebaseAuth.check(credential, FirebaseAuth.ACCOUNTS.get(credential.key())) != this) {
                throw new FirebaseException("The supplied credentials do not correspond to the signed in user.");
            }
            lastSignIn = SystemClock.elapsedRealtime();
            return null;
        });
    }

    /**
     * Any password is accepted here, whereas Firebase rejects weak ones with
     * FirebaseAuthWeakPasswordException.
     */
    public Task<Void> updatePassword(String password) {
        return FirebaseAuth.later(() -> {
            checkRecentLogin();
            this.password = password;
            return null;
        });
    }

    /** Fails when another account uses the email. */
    public Task<Void> updateEmail(String email) {
        return FirebaseAuth.later(() -> {
            checkRecentLogin();
            FirebaseUser other = FirebaseAuth.ACCOUNTS.get(FirebaseAuth.key(email));
            if (other != null && other != this) throw new FirebaseException("The email address is already in use by another account.");
            FirebaseAuth.ACCOUNTS.remove(FirebaseAuth.key(this.email));
            FirebaseAuth.ACCOUNTS.put(FirebaseAuth.key(email), this);
            this.email = email;
            return null;
        });
    }

    /**
     * forceRefresh is ignored, and each call gives a new uid-plus-UUID string rather than the
     * signed JWT that Firebase returns.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.later(() -> new GetTokenResult(uid + "." + UUID.randomUUID()));
    }

    /**
     * This throws a plain FirebaseException, whereas Firebase throws
     * FirebaseAuthRecentLoginRequiredException.
     */
    private void checkRecentLogin() throws FirebaseException {
        if (SystemClock.elapsedRealtime() - lastSignIn > RECENT_LOGIN_MS) {
            throw new FirebaseException("This operation is sensitive and requires recent authentication. Log in again before retrying this request.");
        }
    }
}
