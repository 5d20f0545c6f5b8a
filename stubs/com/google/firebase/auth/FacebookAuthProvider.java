// Stand-in for firebase-auth (not served here): builds Facebook access-token credentials.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", null, accessToken);
    }
}
