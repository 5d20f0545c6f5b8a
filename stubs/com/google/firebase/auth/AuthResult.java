// Stand-in for firebase-auth (not served here): result of a sign-in (the app reads nothing from it).
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
