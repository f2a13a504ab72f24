package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stands in for Firebase auth. Every sign-in makes an anonymous user with a new id, kept in the
 * app's preferences so the user stays signed in across launches, as with the real service.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final SharedPreferences preferences;

    private FirebaseAuth(Context context) {
        preferences = context.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * The real library is handed the application by a content provider at start-up; here it is
     * read from the process's ActivityThread, as getInstance takes no context.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseAuth(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to keep the user in", e);
            }
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        String uid = preferences.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid);
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        String uid = UUID.randomUUID().toString().replace("-", "");
        preferences.edit().putString("uid", uid).apply();
        return new Task<>(new AuthResult(new FirebaseUser(uid)));
    }
}
