/*
 * Collects the string keys, path segment names and enumerated values that the app shares with its
 * server, with no methods and no state. Each field is a public static final String with a literal
 * value, so the Java compiler copies the value into every class that reads it. A changed value
 * therefore takes effect only after those classes are recompiled. Changing a value, rather than
 * renaming the Java constant, also breaks agreement with whatever reads the same string on the
 * other side.
 */
package tech.veldenix.projectx.constants;

public class ServerConstants {

    /**
     * Client-description keys; as with every key here, only the literal value matters on the wire,
     * and it is case sensitive.
     */
    public static final String REQUEST_USER_LANGUAGE_CODE = "languageCode";
    public static final String REQUEST_USER_VERSION_CODE = "versionCode";
    public static final String REQUEST_USER_FLAVOR = "flavor";

    /**
     * Per-field profile keys, one attribute each, as opposed to REQUEST_PROFILE further down,
     * which names the profile as a whole.
     */
    public static final String REQUEST_POST_ID = "postID";
    public static final String REQUEST_PROFILE_LOCATION = "location";
    public static final String REQUEST_PROFILE_AGE = "age";
    public static final String REQUEST_PROFILE_PHONE_NUMBER = "phoneNumber";
    public static final String REQUEST_PROFILE_SEX = "sex";
    public static final String REQUEST_PROFILE_FULL_NAME = "fullName";
    public static final String REQUEST_PROFILE_PIC = "profilePic";

    public static final String REQUEST_PROFILE_ACQUISITION_SOURCE = "acquisitionSource";
    public static final String REQUEST_PROFILE_ACQUISITION_CHANNEL = "acquisitionChannel";
    public static final String REQUEST_PROFILE_ACQUISITION_CAMPAIGN = "acquisitionCampaign";

    /**
     * Short lowercase verb values; the camelCase click and outcome values later in the class share
     * the EVENT_ENGAGEMENT_TYPE_ prefix but not this style, so match on the value, not the name.
     */
    public static final String EVENT_ENGAGEMENT_TYPE_LIKED = "like";
    public static final String EVENT_ENGAGEMENT_TYPE_VIEWED = "view";
    public static final String EVENT_ENGAGEMENT_TYPE_COMMENTED = "comment";

    public static final String EVENT_ENGAGEMENT_TYPE_REMIX = "remix";
    public static final String EVENT_ENGAGEMENT_TYPE_SAVED = "save";
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED = "share";

    /**
     * The constant name drops the TYPE segment its neighbours use, and its value is camelCase
     * rather than a one-word verb.
     */
    public static final String EVENT_ENGAGEMENT_REPLAY_VIDEO = "videoReplay";

    public static final String REQUEST_PROFILE = "profile";
    public static final String REQUEST_USER_ID = "userID";
    /**
     * REQUEST_EVENT_USER_ID carries a second user identifier whose string differs from
     * REQUEST_USER_ID, so both keys can sit in one request without clashing.
     */
    public static final String REQUEST_EVENT_USER_ID = "cleverTapUserID";
    /**
     * REQUEST_FCM_TOKEN_KEY further down holds this same string, so either constant yields the
     * identical key.
     */
    public static final String REQUEST_FCM_TOKEN = "fcmToken";
    public static final String REQUEST_SESSION_INFO = "sessionInfo";
    public static final String REQUEST_CALL_SEQUENCE_NUMBER = "callSequenceNumber";

    /**
     * REQUEST_INFO_TYPE is the key, the REQUEST_INFO_TYPE_ strings below are candidate values for
     * it, and the matching data goes under REQUEST_INFO_VALUE.
     */
    public static final String REQUEST_INFO_TYPE = "infoType";
    public static final String REQUEST_INFO_TYPE_CONTACTS = "contacts";
    public static final String REQUEST_INFO_TYPE_FOLLOWERS = "followers";
    public static final String REQUEST_INFO_TYPE_FOLLOWS = "follows";
    public static final String REQUEST_INFO_TYPE_DESCRIPTION = "description";
    public static final String REQUEST_INFO_TYPE_PRIVACY_TYPE = "privacyType";
    public static final String REQUEST_INFO_TYPE_RECOMMENDATIONS = "reccomendations";
    public static final String REQUEST_INFO_VALUE = "infoValue";

    public static final String REQUEST_EVENT_DATA = "eventData";
    public static final String REQUEST_PRESET_ID = "presetID";
    /**
     * The value begins with parentRow, pairing it with the creation-epoch key on the next line
     * rather than with REQUEST_USER_ID.
     */
    public static final String REQUEST_PARENT_USER_ID = "parentRowUserID";
    public static final String REQUEST_PARENT_ROW_CREATION_EPOCH = "parentRowCreationTimeEpoch";
    public static final String REQUEST_PRESET_JSON = "presetJSON";
    /**
     * Same string as REQUEST_FCM_TOKEN; editing only one of the two would split one field into two
     * different names.
     */
    public static final String REQUEST_FCM_TOKEN_KEY = "fcmToken";
    public static final String REQUEST_APP_LIST_JSON = "appListJSON";
    public static final String REQUEST_TARGET_USER_ID = "targetUserID";

    public static final String REQUEST_TARGET_USER_NAME = "targetUserName";
    public static final String REQUEST_PARAM_MESSAGE = "message";
    public static final String REQUEST_POST_ENGAGEMENT_INFO_COMMENT_TEXT = "commentText";

    /**
     * PATH_ constants name path segments, not request keys; PATH_USER is followed by the
     * user-level segment names.
     */
    public static final String PATH_USER = "user";
    public static final String PATH_USER_CREATE_NEW = "createNewUser";
    public static final String PATH_USER_UPDATE_FCM = "updateFCMToken";
    public static final String PATH_USER_UPDATE_USER = "updateUserInfo";
    public static final String PATH_USER_UPDATE_APP_LIST = "updateAppList";








    /**
     * Neither action value follows from its constant name: adding maps to the singular contact,
     * deleting uses snake_case.
     */
    public static final String REQUEST_ACTION_TYPE_ADD_CONTACTS = "contact";
    public static final String REQUEST_ACTION_TYPE_DELETE_CONTACTS = "delete_contacts";

    /**
     * REQUEST_SHARE_PROFILE repeats the value of REQUEST_PROFILE, so comparisons against either
     * see the same string.
     */
    public static final String REQUEST_SHARE_PROFILE = "profile";
    public static final String REQUEST_SHARE_TYPE = "shareType";
    public static final String REQUEST_POST_PRESET_FORM_JSON_STRING = "presetFormJSONString";

    /**
     * RESPONSE_ keys name fields read back from replies, not fields sent in requests.
     */
    public static final String RESPONSE_PAYLOAD_KEY = "payload";
    public static final String RESPONSE_STATUS_KEY = "status";
    public static final String RESPONSE_ENGAGEMENT_EPOCH = "engagementTimeEpoch";
    public static final String USER_FOLLOW = "follow";
    public static final String USER_UNFOLLOW = "unfollow";

    public static final String PATH_FEED = "feed";
    public static final String FEED_TYPE_ARGUMENT = "feedType";
    public static final String FEED_SUB_TYPE_ARGUMENT = "feedSubType";
    /**
     * abTestID alone breaks the upper-case constant naming used everywhere else in the class; its
     * value equals its name.
     */
    public static final String abTestID = "abTestID";

    public static final String PATH_POST = "post";
    public static final String PATH_UPDATE_USER_SESSION = "updateSessionDetails";
    public static final String PATH_UPDATE_USER_PROPERTIES = "updateUserProperties";
    public static final String PATH_UPDATE_POST_INFO = "updatePostInfo";
    public static final String PATH_GET_VIDEO_JSON = "getJSON";
    public static final String PATH_GET_PRESET_JSON = "getPresetJSON";

    //POSTInfo Constants
    public static final String REQUEST_ACTION_TYPE = "actionType";
    public static final String REQUEST_ACTION_DATA = "actionData";

    public static final String PATH_VIDEO = "video";
    public static final String PATH_GET_SHARE_URL = "getShareURL";
    public static final String PATH_GET_SHARE_LINK_MESSAGE = "getShareLink";
    public static final String PATH_GET_GRAPH_INFO = "getGraphInfo";
    public static final String PATH_GET_ENGAGEMENT_COMMENTS = "getComments";
    public static final String PATH_CREATE_PRESET_VIDEO = "createPresetVideo";
    public static final String PATH_CREATE_COMMENT_VIDEO = "createCommentVideo";
    public static final String PATH_GET_ENGAGEMENT_INFO = "getEngagementMetrics";
    /**
     * Though it sits among PATH_ entries, this is an engagement value; the name prefix, not
     * position in the file, tells which kind a constant is.
     */
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED_STATUS = "shareStatus";
    public static final String PATH_GRAPH = "graph";
    public static final String PATH_ANALYTICS = "analytics";
    public static final String PATH_UPDATE_USER_GRAPH = "updateUserGraph";
    public static final String PATH_SHARE_IN_APP = "shareInApp";
    public static final String PATH_REGISTER_ENGAGEMENT_INFO = "registerUserEnagegement";

    /**
     * camelCase click and outcome values; the SHARED_APK ones form a separate group of button
     * click, action and success.
     */
    public static final String EVENT_ENGAGEMENT_TYPE_COMMENT_BUTTON_CLICKED = "commentButtonClicked";
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED_BUTTON_CLICKED = "shareButtonClicked";
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED_SUCCESS = "shareSuccess";
    public static final String EVENT_ENGAGEMENT_TYPE_COMMENT_BOX_CLICKED = "commentBoxClicked";
    public static final String EVENT_ENGAGEMENT_TYPE_PRESET_BUTTON_CLICKED = "presetButtonClicked";
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED_APK_BUTTON_CLICKED = "shareApkButtonClicked";
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED_APK = "shareApk";
    public static final String EVENT_ENGAGEMENT_TYPE_SHARED_APK_SUCCESS = "shareApkSuccess";

    /**
     * REQUEST_POST_ENGAGEMENT_TYPE is named as the key for the EVENT_ENGAGEMENT_TYPE_ strings,
     * with extra detail such as comment text under REQUEST_POST_ENGAGEMENT_INFO.
     */
    public static final String REQUEST_POST_ENGAGEMENT_TYPE = "engagementType";
    public static final String REQUEST_POST_ENGAGEMENT_INFO = "engagementInfo";
    public static final String EVENT_ENGAGEMENT_TYPE_CHOOSE_MUSIC_CLICKED = "chooseMusicClicked";
    public static final String EVENT_ENGAGEMENT_TYPE_PRESET_VIDEO_REQUESTED = "presetVideoRequested";
    public static final String EVENT_ENGAGEMENT_TYPE_PREPARED = "prepare";
    public static final String EVENT_ENGAGEMENT_TYPE_DONE = "done";

    /**
     * Unlike the other action values, this one is the constant's own upper-case name, so it does
     * not share the lowercase style of REQUEST_ACTION_TYPE_ADD_CONTACTS.
     */
    public static final String REQUEST_ACTION_TYPE_ADD_CONTACTS_FROM_BACKGROUND= "REQUEST_ACTION_TYPE_ADD_CONTACTS_FROM_BACKGROUND";;
}
