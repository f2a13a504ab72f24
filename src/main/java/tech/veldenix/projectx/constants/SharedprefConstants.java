/*
 * Defines the string keys for values the app stores locally, one key per stored user or app
 * setting, with no methods or state. For nearly every key the string equals its constant name, so
 * a key seen in stored data leads straight to its constant. The values are compile-time constants
 * copied into each reader. Changing one leaves anything saved under the old string unread.
 */
package tech.veldenix.projectx.constants;

public class SharedprefConstants {
    public static final String USERPREF_USER_ID = "USERPREF_USER_ID";
    /**
     * USERPREF_AGE_NEW and USERPREF_AGE further down are separate strings, so a value saved under
     * one is never returned for the other.
     */
    public static final String USERPREF_AGE_NEW = "USERPREF_AGE_NEW";
    public static final String USERPREF_DETAILS_FILLED = "USERPREF_DETAILS_FILLED";
    public static final String USERPREF_USER_CREATED_IN_SERVER = "USERPREF_USER_CREATED_IN_SERVER";
    public static final String USERPREF_CONTACT_PERMISSION_UPDATED = "USERPREF_CONTACT_PERMISSION_UPDATED";

    public static final String USERPREF_LATEST_UNZIPPED_FILE = "USERPREF_LATEST_UNZIPPED_FILE";

    public static final String USERPREF_MOBILE_NUMBER = "USERPREF_MOBILE_NUMBER";
    public static final String USERPREF_NUM_MY_VIDEOS = "USERPREF_NUM_MY_VIDEOS";
    public static final String USERPREF_LANGUAGE = "USERPREF_LANGUAGE";
    public static final String USERPREF_NUM_ATTEMPTS_TO_VIDEO = "USERPREF_NUM_ATTEMPTS_TO_VIDEO";
    public static final String USERPREF_PRESET_ANSWERS = "USERPREF_PRESET_ANSWERS";
    public static final String USERPREF_LOCATION = "USERPREF_LOCATION";
    public static final String USERPREF_LOCATION_UPDATED = "USERPREF_LOCATION_UPDATED";
    public static final String USERPREF_LOCATION_CITY = "USERPREF_LOCATION_CITY";
    public static final String USERPREF_LOCATION_STATE = "USERPREF_LOCATION_STATE";
    public static final String USERPREF_FIRST_VERSION_CODE = "USERPREF_FIRST_VERSION_CODE";
    public static final String USERPREF_CHALLENGE_TITLES = "USERPREF_CHALLENGE_TITLES";
    public static final String USERPREF_INITIAL_SETUP_UI_VALUES = "USERPREF_INITIAL_SETUP_UI_VALUES";
    public static final String USERPREF_DAYS_APP_OPEN = "USERPREF_DAYS_APP_OPEN";
    public static final String USERPREF_RATING = "USERPREF_RATING";
    public static final String USERPREF_SURVEYS_DONE = "USERPREF_SURVEYS_DONE";
    public static final String USERPREF_AGE = "USERPREF_AGE";
    public static final String USERPREF_GENDER = "USERPREF_GENDER";
    public static final String USERPREF_NAME = "USERPREF_NAME";
    public static final String USERPREF_PROFILE_PIC_URL = "USERPREF_PROFILE_PIC_URL";
    public static final String USERPREF_INSTALL_START_DAY_TIMESTAMP = "USERPREF_INSTALL_START_DAY_TIMESTAMP";
    public static final String USERPREF_INSTALL_REAL_TIMESTAMP = "USERPREF_INSTALL_REAL_TIMESTAMP";
    public static final String USERPREF_FCM_FORCE_UPDATED_IN_SERVER = "USERPREF_FCM_FORCE_UPDATED_IN_SERVER";
    public static final String USERPREF_DESCRIPTION = "USERPREF_DESCRIPTION";

    /**
     * USERPREF_, SHARED_PREF_ and SHAREDPREF_ prefixes are mixed throughout; only the full string
     * identifies a key, and here it still equals the constant name.
     */
    public static final String SHARED_PREF_FOLLOWED_USERS_DATA = "SHARED_PREF_FOLLOWED_USERS_DATA";

    public static final String USERPREF_LATEST_APK_DOWNLOADED_URL = "USERPREF_LATEST_APK_DOWNLOADED_URL";
    public static final String USERPREF_LATEST_APK_FILE_LOCAL_LOCATION = "USERPREF_LATEST_APK_FILE_LOCAL_LOCATION";

    public static final String USERPREF_SAVED_JSONS = "USERPREF_SAVED_JSONS";
    public static final String USERPREF_EFFECTS_STRING = "USERPREF_EFFECTS_STRING";

    public static final String USERPREF_BATTER_OPTIMIZATION_INFO_UPDATED = "USERPREF_BATTER_OPTIMIZATION_INFO_UPDATED";
    public static final String USERPREF_UPDATED_SERVER_ON_LOCAL_APPS = "USERPREF_UPDATED_SERVER_ON_LOCAL_APPS";
    /**
     * Contact sync keeps its time and its status under two separate keys, so each is written and
     * read independently.
     */
    public static final String SHARED_PREF_CONTACT_SYNC_TIME = "SHARED_PREF_CONTACT_SYNC_TIME";
    public static final String SHARED_PREF_CONTACT_SYNC_STATUS = "SHARED_PREF_CONTACT_SYNC_STATUS";

    public static final String USERPREF_UPDATED_NUM_CORES_TO_SERVER = "USERPREF_UPDATED_NUM_CORES_TO_SERVER";

    public static final String USERPREF_UPDATED_CPU_FREQUENCY_TO_SERVER = "USERPREF_UPDATED_CPU_FREQUENCY_TO_SERVER";
    public static final String SHARED_PREF_COACH_MARK_TRACKING_OBJECT = "SHARED_PREF_COACH_MARK_TRACKING_OBJECT";

    /**
     * Session keys for last active time, start time and session number are separate strings, so
     * updating one leaves the others as stored.
     */
    public static final String SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME = "SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME";;
    public static final String SHARED_PREF_APP_SESSION_START_TIME = "SHARED_PREF_APP_SESSION_START_TIME";;
    public static final String SHARED_PREF_APP_SESSION_NUMBER = "SHARED_PREF_APP_SESSION_NUMBER";

    /**
     * These three acquisition keys break the rule that a value equals its constant name: they are
     * short lowercase words, the last two starting with a tilde, so searching stored data for
     * USERPREF_ACQUISITION finds nothing.
     */
    public static final String USERPREF_ACQUISITION_SOURCE = "source";
    public static final String USERPREF_ACQUISITION_CHANNEL = "~channel";
    public static final String USERPREF_ACQUISITION_CAMPAIGN = "~campaign";
    public static final String USERPREF_UPDATED_INSTALLER_TO_SERVER = "USERPREF_UPDATED_INSTALLER_TO_SERVER";;

    /**
     * Music keys use the SHAREDPREF_ prefix; local, path and default flags are stored apart, so
     * each must be read on its own.
     */
    public static final String SHAREDPREF_MUSIC_IS_LOCAL = "SHAREDPREF_MUSIC_IS_LOCAL";
    public static final String SHAREDPREF_MUSIC_URI_PATH = "SHAREDPREF_MUSIC_URI_PATH";;
    public static final String SHAREDPREF_MUSIC_IS_DEFAULT = "SHAREDPREF_MUSIC_IS_DEFAULT";
}
