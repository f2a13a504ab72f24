package com.google.firebase.auth;

/**
 * Stands in for a Firebase user; the stand-in only has anonymous users, known by their id.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
