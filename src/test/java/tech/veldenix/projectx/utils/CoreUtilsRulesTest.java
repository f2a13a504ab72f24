/*
 * Exercises rules held in the shared utility classes by calling them as app code would, inside
 * Robolectric: phone number checks and E.164 conversion, the language code put in request bodies,
 * moving an age stored as text to an int key, day-bucketed screen time, bitmap loading from a
 * non-image file, and coach marks with no model or no target. Each test sets its inputs through
 * SharedPrefUtils or default preferences and reads the outcome back from the same store or the
 * returned value.
 */
package tech.veldenix.projectx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tech.veldenix.projectx.constants.CoachMarkConstants;
import tech.veldenix.projectx.customviews.CoachMarkView;

/**
 * The rules the shared utils carry, seen through the app code that relies on them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsRulesTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used to move timestamps whole days back.
     */
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    @Test
    public void contactNumbersAreCheckedConvertedOrDropped() {
        assertTrue(ContactSyncValidityUtils.getInstance().checkIfNumberIsValid("+919876543210"));
        // The same length as the valid number but with 0 after +91, which the validity check
        // rejects.
        assertFalse(ContactSyncValidityUtils.getInstance().checkIfNumberIsValid("+910123456789"));
        // An 11-digit domestic number with a leading 0 drops the 0 and gains +91; "12345" is too
        // short to convert and gives null.
        assertEquals("+919876543210", ContactUtils.getInstance().convertToE164Format("09876543210"));
        assertNull(ContactUtils.getInstance().convertToE164Format("12345"));
    }

    @Test
    public void requestsCarryTheTwoLetterCodeOfTheStoredLanguage() {
        // Before any language is stored, the form body carries "hi".
        assertEquals("hi", languageCodeSent());
        // The language's name as shown in the UI is mapped to the stored value; after that the
        // body sends "ta" and the three-letter lookup returns "tamil".
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", LanguageUtils.getLanguageFromUI("தமிழ்"));
        assertEquals("ta", languageCodeSent());
        assertEquals("tamil", LanguageUtils.getLanguageFromThreeLetterCode());
    }

    @Test
    public void anAgeStoredAsTextByOlderVersionsIsMovedToTheNumberKey() {
        // Writes the age as the string "25" straight into default preferences, committed
        // synchronously so fixUserAge reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("USERPREF_AGE", "25").commit();
        UserProfileUtils.fixUserAge();
        // The default of -1 would show the move did not happen.
        assertEquals(25, SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1));
    }

    @Test
    public void screenTimeIsAddedToTheBucketOfEachDayCount() {
        // The install day starts two days before today, so the day count used for the total bucket
        // is 2.
        SharedPrefUtils.updateLongToSharedPref("USERPREF_INSTALL_START_DAY_TIMESTAMP", DateUtils.getStartOfToday() - 2 * DAY_MILLIS);
        // Real install time 24 h and 1 s ago gives a count of 1 for the real-time bucket; the 5000
        // ms pending in USED_3 must land in TOTAL_APP_MILLIS_2 and REAL_TOTAL_APP_MILLIS_1 and
        // USED_3 must be zeroed.
        SharedPrefUtils.updateLongToSharedPref("USERPREF_INSTALL_REAL_TIMESTAMP", System.currentTimeMillis() - DAY_MILLIS - 1000L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_3", 5000L);
        AnalyticsUtils.updateTimeSpentAnalytics(Robolectric.buildActivity(Activity.class).get());
        assertEquals(5000L, SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_TOTAL_APP_MILLIS_2", 0L));
        assertEquals(5000L, SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_REAL_TOTAL_APP_MILLIS_1", 0L));
        assertEquals(0L, SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_3", -1L));
    }

    /**
     * A file that is not an image gives no bitmap instead of an exception.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFileThatIsNotAnImageGivesNoBitmap() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(notAnImage.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        assertNull(UIUtils.getBitmapFromUri(Uri.fromFile(notAnImage), 1000000));
    }

    /**
     * A mark whose id has no model in the config, or that has no target view, is not placed.
     */
    @Test
    public void coachMarksWithoutAModelOrATargetAreNotPlaced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoachMarkView mark = new CoachMarkView(activity, null);
        View target = new View(activity);
        CoachMarkUtils.getInstance().addCoachMarkForGivenScreen(CoachMarkUtils.LEFT, target, mark, "NoSuchScreen_mark");
        CoachMarkUtils.getInstance().addCoachMarkToView("NoSuchScreen_mark", CoachMarkUtils.LEFT, target, mark, "Tap here", null);
        // With a null target the check answers false even for a known coach-mark id.
        assertFalse(CoachMarkUtils.getInstance().isCoachMarkSafeToDisplay(CoachMarkUtils.LEFT, null, mark, CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID));
    }

    /**
     * Builds a body from the shared builder alone and returns the value under languageCode, or
     * null when no such field exists; FormBody gives access by index only, hence the scan.
     */
    private static String languageCodeSent() {
        FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder().build();
        for (int i = 0; i < formBody.size(); i++) {
            if (formBody.name(i).equals("languageCode")) {
                return formBody.value(i);
            }
        }
        return null;
    }
}
