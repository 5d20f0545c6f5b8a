// Stand-in for firebase-auth (not served here): email+password or Facebook token credential.
package com.google.firebase.auth;

public class AuthCredential {
    final String providerId;
    final String email;
    final String secret;

    AuthCredential(String providerId, String email, String secret) {
        this.providerId = providerId;
        this.email = email;
        this.secret = secret;
    }

    /** Key of the account this credential names in FirebaseAuth.ACCOUNTS. */
    String key() {
        return providerId.equals("facebook.com") ? "facebook.com:" + secret : FirebaseAuth.key(email);
    }
}
