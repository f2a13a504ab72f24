package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;

/**
 * The creator app's sign-in: Firebase's sign-in screen with a phone number. Once signed in, the
 * Firebase user ID becomes the app's user ID and the user is created on the server.
 */
public class FirebaseUILoginUtils {

    private static final int REQUEST_FIREBASE_SIGN_IN = 123;

    public static void createSignInIntent(Activity activity) {
        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(Collections.singletonList(new AuthUI.IdpConfig.PhoneBuilder().build()))
                .build();
        activity.startActivityForResult(signInIntent, REQUEST_FIREBASE_SIGN_IN);
    }

    /**
     * Results of other requests are left alone. A cancelled or failed sign-in opens the sign-in
     * screen again, since the creator cannot go on without an account.
     */
    public static void onActivityResultFirebaseLogin(int requestCode, int resultCode, Intent data, Activity activity) {
        if (requestCode != REQUEST_FIREBASE_SIGN_IN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && FirebaseAuth.getInstance().getCurrentUser() != null) {
            UserProfileUtils.updateUserID(FirebaseAuth.getInstance().getCurrentUser().getUid());
            CleverTapUtils.loginProcess("firebaseUILogin", activity, null);
            // The result arrives as a CreateUserEventBus, on which DetailsActivity moves on.
            LoginServerUtils.createUserProfileInServer("creator");
        } else {
            CleverTapUtils.loginProcess("firebaseUILoginFailed", activity, null);
            createSignInIntent(activity);
        }
    }
}
