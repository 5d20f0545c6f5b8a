// Stand-in for firebase-auth (not served here): accounts kept in memory for the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** Every call completes on the main thread after it returned; account state changes there too. */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Handler main;
    /** Email accounts by lower-case email, Facebook accounts by "facebook.com:" + token. */
    static final Map<String, FirebaseUser> ACCOUNTS = new HashMap<>();
    private volatile FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private String languageCode;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Creates an email account and signs it in; fails when the email is already used. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return later(() -> {
            if (ACCOUNTS.containsKey(key(email))) throw new FirebaseException("The email address is already in use by another account.");
            FirebaseUser user = new FirebaseUser(newUid(), email, password, "password");
            ACCOUNTS.put(key(email), user);
            return signIn(user);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /** Email credentials must match an account; a Facebook credential signs in (or creates) the account of its token. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return later(() -> {
            if (credential.providerId.equals("facebook.com")) {
                FirebaseUser user = ACCOUNTS.get(credential.key());
                if (user == null) ACCOUNTS.put(credential.key(), user = new FirebaseUser(newUid(), null, credential.secret, "facebook.com"));
                return signIn(user);
            }
            return signIn(check(credential, ACCOUNTS.get(credential.key())));
        });
    }

    /** Sends nothing; fails for an unknown email. */
    public Task<Void> sendPasswordResetEmail(String email) {
        return later(() -> {
            if (!ACCOUNTS.containsKey(key(email))) throw new FirebaseException("There is no user record corresponding to this identifier.");
            return null;
        });
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void signOut() {
        currentUser = null;
        post(this::notifyListeners);
    }

    /** The listener is called at once (on the main thread) with the current state, then on each sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Test use only (call on the main thread): forgets every account and signs out, without calling listeners. */
    public static void resetForTests() {
        ACCOUNTS.clear();
        INSTANCE.currentUser = null;
    }

    // --- internals shared by the package ---

    private AuthResult signIn(FirebaseUser user) {
        user.lastSignIn = SystemClock.elapsedRealtime();
        currentUser = user;
        notifyListeners();
        return new AuthResult();
    }

    private void notifyListeners() {
        for (AuthStateListener l : listeners) l.onAuthStateChanged(this);
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    /** The user when the credential matches it, else a failure. */
    static FirebaseUser check(AuthCredential credential, FirebaseUser user) throws FirebaseException {
        if (user == null || !user.providerId.equals(credential.providerId)) {
            throw new FirebaseException("There is no user record corresponding to this identifier.");
        }
        if (!user.password.equals(credential.secret)) throw new FirebaseException("The password is invalid.");
        return user;
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 28; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    /** Runs work on the main thread after the caller returned; its result or exception completes the task. */
    static <T> Task<T> later(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
