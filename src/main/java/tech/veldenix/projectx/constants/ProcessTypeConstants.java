/*
 * Names the kinds of work run on another thread, in the background or on a schedule, with one
 * string per kind. Every value spells exactly its own field name, and Java forbids two fields with
 * one name in a class, so all the values are distinct and can serve as case labels in a string
 * switch. All of them are compile-time constants, so each user gets the literal copied in when it
 * is compiled.
 */
package tech.veldenix.projectx.constants;

//constants relate to actions that are performed in other thread or need background or need to be scheduled
public class ProcessTypeConstants {

    public static final String TYPE_GET_FEED = "TYPE_GET_FEED";
    public static final String TYPE_GET_VIDEO_JSON_FROM_SERVER = "TYPE_GET_VIDEO_JSON_FROM_SERVER";
    public static final String TYPE_UPDATE_VIDEO_INFO = "TYPE_UPDATE_VIDEO_INFO";
    public static final String TYPE_VISIBLE_FRAGMENT = "TYPE_VISIBLE_FRAGMENT";
    public static final String TYPE_GET_EFFECTS = "TYPE_GET_EFFECTS";
    public static final String TYPE_GET_FONT_FAMILY_INFO = "TYPE_GET_FONT_FAMILY_INFO";
    public static final String TYPE_CREATE_COMMENT_VIDEO = "TYPE_CREATE_COMMENT_VIDEO";
    public static final String TYPE_MULTI_IMAGES_CHOSEN = "TYPE_MULTI_IMAGES_CHOSEN";
    public static final String TYPE_OPEN_CREATOR_PROFILE = "TYPE_OPEN_CREATOR_PROFILE";
    public static final String TYPE_PROFILE_INFO_RECEIVED = "TYPE_PROFILE_INFO_RECEIVED";
    public static final String TYPE_WAIT_FOR_LOGO_DONE = "TYPE_WAIT_FOR_LOGO_DONE";
    /**
     * The contact types cover get, add from background, update and delete as four separate values.
     */
    public static final String TYPE_GET_USER_CONTACTS = "TYPE_GET_USER_CONTACTS";
    public static final String TYPE_ADD_CONTACTS_FROM_BACKGROUND = "TYPE_ADD_CONTACTS_FROM_BACKGROUND";
    public static final String TYPE_CREATE_PRESET_VIDEO = "TYPE_CREATE_PRESET_VIDEO";
    public static final String TYPE_VIDEO_TRIMMED = "TYPE_VIDEO_TRIMMED";
    public static final String TYPE_AUDIO_UPDATED = "TYPE_AUDIO_UPDATED";
    /**
     * Share link messages come in a profile variant and a post variant.
     */
    public static final String TYPE_GET_PROFILE_SHARE_LINK_MESSAGE = "TYPE_GET_PROFILE_SHARE_LINK_MESSAGE";
    public static final String TYPE_GET_POST_SHARE_LINK_MESSAGE = "TYPE_GET_POST_SHARE_LINK_MESSAGE";
    /**
     * Video saving spans four types: requested, in-app progress, in-app save done and
     * TYPE_VIDEO_SAVED further down.
     */
    public static final String TYPE_IN_APP_NOTIFICATION_VIDEO_SAVE_DONE = "TYPE_IN_APP_NOTIFICATION_VIDEO_SAVE_DONE";
    public static final String TYPE_VIDEO_SAVE_REQUESTED = "TYPE_VIDEO_SAVE_REQUESTED";
    public static final String TYPE_IN_APP_NOTIFICATION_SHOW_VIDEO_PROGRESS = "TYPE_IN_APP_NOTIFICATION_SHOW_VIDEO_PROGRESS";
    public static final String TYPE_GET_USER_INFO = "TYPE_GET_USER_INFO";
    public static final String TYPE_FORCE_REFRESH_FRAGMENT = "TYPE_FORCE_REFRESH_FRAGMENT";
    public static final String TYPE_VIDEO_REMIX_SHARE = "TYPE_VIDEO_REMIX_SHARE";
    /**
     * Creating and updating the user on the server are kept as two separate types.
     */
    public static final String TYPE_CREATE_USER_IN_SERVER = "TYPE_CREATE_USER_IN_SERVER";
    public static final String TYPE_UPDATE_USER_IN_SERVER = "TYPE_UPDATE_USER_IN_SERVER";
    public static final String TYPE_LANGUAGE_CHANGED = "TYPE_LANGUAGE_CHANGED";
    public static final String TYPE_UPDATE_FCM = "TYPE_UPDATE_FCM";
    public static final String TYPE_UPDATE_USER_CONTACTS = "TYPE_UPDATE_USER_CONTACTS";
    public static final String TYPE_DELETE_USER_CONTACTS = "TYPE_DELETE_USER_CONTACTS";
    public static final String TYPE_VIDEO_SAVED = "TYPE_VIDEO_SAVED";
    public static final String TYPE_WEBVIEW_LOADED = "TYPE_WEBVIEW_LOADED";
    public static final String TYPE_GET_VIDEO_FROM_ID = "TYPE_GET_VIDEO_FROM_ID";
    public static final String TYPE_GET_VIDEO_INFO_FROM_JS = "TYPE_GET_VIDEO_INFO_FROM_JS";
    /**
     * Follow and unfollow get one type for each place: from a profile, for a video, and from
     * contacts further down; TYPE_USER_FOLLOWED is a further type of its own.
     */
    public static final String TYPE_FOLLOW_UNFOLLOW_USER_FROM_PROFILE = "TYPE_FOLLOW_UNFOLLOW_USER_FROM_PROFILE";
    public static final String TYPE_FOLLOW_UNFOLLOW_USER_FOR_VIDEO = "TYPE_FOLLOW_UNFOLLOW_USER_FOR_VIDEO";
    public static final String TYPE_REMOTECONFIG_FETCHED = "TYPE_REMOTECONFIG_FETCHED";
    public static final String TYPE_HOST_UPDATED = "TYPE_HOST_UPDATED";
    public static final String TYPE_FOLLOW_UNFOLLOW_USER_FROM_CONTACTS = "TYPE_FOLLOW_UNFOLLOW_USER_FROM_CONTACTS";
    public static final String TYPE_REGISTER_POST_ENGAGEMENT = "TYPE_REGISTER_POST_ENGAGEMENT";
    public static final String TYPE_GET_POST_COMMENTS = "TYPE_GET_POST_COMMENTS";
    public static final String TYPE_USER_FOLLOWED = "TYPE_USER_FOLLOWED";

    /**
     * A new type should keep its value equal to its name, which keeps every value distinct.
     */
    public static final String TYPE_GET_USER_RECOMMENDATION = "TYPE_GET_USER_RECOMMENDATION";
    public static final String TYPE_GET_POST_ENGAGEMENT = "TYPE_GET_POST_ENGAGEMENT";

    public static final String TYPE_SEND_SESSION_DETAILS = "TYPE_SEND_SESSION_DETAILS";
    public static final String TYPE_GET_POST_PRESET_INFO = "TYPE_GET_POST_PRESET_INFO";
    public static final String TYPE_GET_USER_FOLLOWS = "TYPE_GET_USER_FOLLOWS";
    public static final String TYPE_GET_USER_FOLLOWERS = "TYPE_GET_USER_FOLLOWERS";
    public static final String TYPE_ANIMATIONS_UPDATED = "TYPE_ANIMATIONS_UPDATED";
    public static final String TYPE_UPDATE_STRINGS = "TYPE_UPDATE_STRINGS";
    /**
     * Animation info and animation initialize are two types, apart from TYPE_ANIMATIONS_UPDATED
     * above.
     */
    public static final String TYPE_GET_ANIMATION_INFO = "TYPE_GET_ANIMATION_INFO";
    public static final String TYPE_GET_ANIMATION_INITIALIZE = "TYPE_GET_ANIMATION_INITIALIZE";
}
