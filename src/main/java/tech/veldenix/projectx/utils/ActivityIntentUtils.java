/*
 * Turns names and activity results into navigation. It routes a picked video from an activity
 * result to the trim screen, builds intents for activities named relative to one package, and maps
 * a fragment name to a new fragment instance. The methods share no state.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.callbacks.GenericActivityActionListener;
import tech.veldenix.projectx.fragments.FeedFragment;
import tech.veldenix.projectx.fragments.FollowersFragment;
import tech.veldenix.projectx.fragments.FollowingFragment;
import tech.veldenix.projectx.fragments.ProfileFragment;

public class ActivityIntentUtils {
    private static final String activityPackageIdentifier = "tech.veldenix.projectx.activities.";

    public static void handleOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Only request code 1, the video pick, is handled; other codes and non-OK results are
        // ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    //  obtain the selected video's uri
                    Uri returnUri = data.getData();
                    String path = null;
                    // The URI itself goes to the trim screen, and its path is computed only for
                    // the debug log. A null URI shows a toast instead.
                    if (returnUri != null) {
                        path = returnUri.getPath();
                        TrimActivityUtils.startTrimActivity(returnUri, activity);
                        LoggingUtils.logInDebugMode("TAGGER", "" + path);
                    } else {
                        Toast.makeText(activity, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * className is relative to the activities package, e.g. "HomeActivity" loads
     * tech.veldenix.projectx.activities.HomeActivity. Returns null for a null context or name, or
     * when the class cannot be loaded (logged). All extras are strings.
     */
    public static Intent getIntentFromClassName(Context context, String className, HashMap<String, String> extrasMap) {
        if (context != null && className != null) {
            Intent intent;
            try {
                intent = new Intent(context, Class.forName(activityPackageIdentifier + className));
                if (extrasMap != null) {
                    // Each map entry becomes a String extra under the same key, and every pair is
                    // logged in debug mode.
                    for (String key : extrasMap.keySet()) {
                        LoggingUtils.logInDebugMode(ActivityIntentUtils.class.getSimpleName(), "className : " + className + " " + key + " : " + extrasMap.get(key));
                        intent.putExtra(key, extrasMap.get(key));
                    }
                }
                return intent;
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        return null;
    }

    public static Fragment getFragmentFromPackageByName(String fragmentName, Bundle bundle, boolean isDeepLink, GenericActivityActionListener listener) {
        // fragmentName must not be null, since a switch on a null String throws
        // NullPointerException; an unknown name returns null.
        switch (fragmentName) {
            case "ProfileFragment":
                // Only ProfileFragment gets the deep-link marker, written into the caller's bundle
                // as feedType DeepLink, so bundle must be non-null in that case.
                if (isDeepLink)
                    bundle.putString("feedType", "DeepLink");
                return ProfileFragment.newInstance(bundle);
            case "FollowersFragment":
                return FollowersFragment.newInstance(bundle);
            case "FollowingFragment":
                return FollowingFragment.newInstance(bundle);
            case "FeedFragment":
                return FeedFragment.newInstance(bundle);
            default:
                return null;
        }
    }
}
