// Stand-in for firebase-auth (not served here): the provider an account signs in with.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
