package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import tech.veldenix.projectx.app.GlobalApplication;

/**
 * Signs the user in to Firebase anonymously. The Firebase user ID becomes the app's user ID, the
 * one the user is created with on the server.
 */
public class AnonymousLoginUtils {

    /**
     * A user already signed in only has the ID stored again. While a sign-in is running, a second
     * one is not started; a failed one is tried again as often as remote config allows.
     */
    public static void checkForFirebaseLogin(final Activity activity, final int retryCount) {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() != null) {
            UserProfileUtils.updateUserID(firebaseAuth.getCurrentUser().getUid());
            return;
        }
        if (GlobalApplication.isFirebaseLoginInProcess()) {
            CleverTapUtils.loginProcess("simaltaneousFirebaseLoginTried", activity, null);
            return;
        }
        GlobalApplication.setFirebaseLoginInProcess(true);
        firebaseAuth.signInAnonymously().addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                GlobalApplication.setFirebaseLoginInProcess(false);
                if (task.isSuccessful()) {
                    UserProfileUtils.updateUserID(task.getResult().getUser().getUid());
                    CleverTapUtils.loginProcess("anonymousFirebaseLogin", activity, null);
                } else if (retryCount < RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_FIREBASE_LOGIN_RETRIES_ALLOWED")) {
                    checkForFirebaseLogin(activity, retryCount + 1);
                } else {
                    firebaseLoginForceFailure(activity);
                }
            }
        });
    }

    /**
     * Ends a sign-in that will not finish, so a later screen may start a new one.
     */
    public static void firebaseLoginForceFailure(Activity activity) {
        GlobalApplication.setFirebaseLoginInProcess(false);
        CleverTapUtils.loginProcess("anonymousFirebaseLoginFailed", activity, null);
    }
}
