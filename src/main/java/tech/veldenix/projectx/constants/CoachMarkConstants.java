/*
 * Holds coachmark preference key names and coachmark ids made from a screen class's simple name
 * plus a suffix, for example "VideoActivity_preset".
 */
package tech.veldenix.projectx.constants;

import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.activities.VideoActivity;
import tech.veldenix.projectx.fragments.ProfileFragment;

public class CoachMarkConstants {
    public static final String COACHMARK_SHOW_THRESHOLD = "COACHMARK_SHOW_THRESHOLD";
    public static final String COACHMARK_ACTION_DONE = "COACHMARK_ACTION_DONE";
    public static final String COACHMARK_SHOW_TIMES = "COACHMARK_SHOW_TIMES";
    /**
     * Built from getSimpleName when the class loads, so renaming VideoActivity, ProfileFragment or
     * TabbedActivity changes these id strings.
     */
    public static final String VIDEO_ACTIVITY_PRESET_COACHMARK_ID = VideoActivity.class.getSimpleName() + "_" + "preset";
    public static final String VIDEO_ACTIVITY_PROFILE_COACHMARK_ID = VideoActivity.class.getSimpleName() + "_" + "profile";
    public static final String PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID = ProfileFragment.class.getSimpleName() + "_" + "follow";
    public static final String TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID = TabbedActivity.class.getSimpleName() + "_" + "recommendations";
}
