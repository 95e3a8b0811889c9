// Stand-in for Firebase Authentication, a sign-in service that can't be reached here: anonymous
// sign-in gives a fresh random uid, kept for the process.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** null until signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
    }
}
