package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's FirebaseUser: {@code g0()} = getPhoneNumber(), {@code d0()} =
 * getEmail() (null for a phone sign-in), getUid() = the user's key.
 */
public final class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String g0() {
        return phoneNumber;
    }

    public String d0() {
        return null;
    }
}
