/*
 * Holds shared string and int constants used as intent extra keys, preference keys, option and
 * source tags, effect field names, language names, coachmark types and view-list keys. Most are
 * compile-time constants that the compiler copies into every class that reads them, so a changed
 * value takes effect only once those classes are rebuilt. Several groups reuse the same string
 * value, which matters wherever they are compared with equals. CONTACTS_SEPERATOR is the one value
 * fixed only when the class loads, not at compile time.
 */
package tech.veldenix.projectx.constants;

import java.util.Random;

//contains a list of constants that can be passed to intents or functions accepting strings.
@SuppressWarnings({"ALL"})
public class Constants {
    public static final String MY_ACTION = "tech.veldenix.projectx.abc";
    public static final String USER_NOT_LOGGED_IN = "USER_NOT_LOGGED_IN";
    public static final String USERPREF_LAST_SCREEN_START_MILLIS = "USERPREF_LAST_SCREEN_START_MILLIS";
    public static final String USERPREF_SCREEN_TOTAL_APP_MILLIS_ = "USERPREF_SCREEN_TOTAL_APP_MILLIS_";
    public static final String USERPREF_SCREEN_REAL_TOTAL_APP_MILLIS_ = "USERPREF_SCREEN_REAL_TOTAL_APP_MILLIS_";
    public static final String USERPREF_SCREEN_MILLIS_USED_ = "USERPREF_SCREEN_MILLIS_USED_";
    // The value is just "TOTAL_", without the USERPREF_SCREEN_ part that the name and its
    // neighbours carry.
    public static final String USERPREF_SCREEN_TOTAL_ = "TOTAL_";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";
    public static final String INTENT_NOTIFICATION_INFO = "notificationInfo";
    public static final String SAVED_LISTS_SEEN_VIDEOS = "SAVED_LISTS_SEEN_VIDEOS";
    public static final String SAVED_LISTS_LIKED_IDS = "SAVED_LISTS_LIKED_IDS";
    public static final String SAVED_LISTS_VIDEOS_SUBMIT_CHALLENGE = "SAVED_LISTS_VIDEOS_SUBMIT_CHALLENGE";
    //Detail Activity
    public static final int NUM_ACTIVITY_WEBVIEW = 0;
    // The NUM_ACTIVITY_ codes run from 0 to 12 with no gaps or repeats; a new code should take 13
    // to keep them distinct.
    public static final int NUM_ACTIVITY_INTRO = 1;
    public static final int NUM_ACTIVITY_TABBED = 2;
    public static final int NUM_ACTIVITY_VIDEO = 3;
    public static final int NUM_ACTIVITY_DETAILS = 4;
    public static final int NUM_ACTIVITY_EXPLORE = 5;
    public static final int NUM_ACTIVITY_LANGUAGE = 6;
    public static final int NUM_ACTIVITY_IMAGEPICKER = 7;
    public static final int NUM_ACTIVITY_EDIT_PROFILE = 8;
    public static final int NUM_ACTIVITY_GENERIC = 9;
    public static final int NUM_ACTIVITY_CONTACTS = 10;
    public static final int NUM_ACTIVITY_TRIMMING = 11;
    public static final int NUM_ACTIVITY_MEDIA_SELECTION = 12;

    /**
     * Intent extras
     */
    public static final String POSITION = "position";
    public static final String DEEP_LINK_PROFILE_FEED_PARAM = "DeepLink";
    public static final String ACTIVITY_SOURCE_REMIX = "remix";
    // Fragments
    public static final String FRAGMENT = "fragment";
    public static final String FRAGMENT_FEED = "FeedFragment";
    public static final String FRAGMENT_CREATION = "CreationFragment";
    public static final String FRAGMENT_EXPLORE = "ExploreFragment";
    public static final String FRAGMENT_PROFILE = "ProfileFragment";
    public static final String FRAGMENT_STICKER = "StickerFragment";
    //Post Sources
    public static final String FEED_SOURCE = "feed";
    public static final String POST_SOURCE_NOTIFICATION = "notification";
    //post sources
    public static final String POST_SOURCE_FEED = "feed";
    public static final String THUMBNAIL_TYPE_VIDEO = "video";
    //Video Options
    public static final String VIDEO_OPTION_LIKE = "like";
    public static final String VIDEO_OPTION_COMMENT = "comment";
    public static final String VIDEO_OPTION_SAVE = "save";
    public static final String VIDEO_OPTION_SHARE = "share";
    public static final String VIDEO_OPTION_IN_APP_SHARE = "inAppShare";
    public static final String VIDEO_OPTION_SHARE_STATUS = "shareStatus";
    public static final String VIDEO_OPTION_SHARE_WITH_NAME = "shareWithName";
    public static final String VIDEO_OPTION_SHARE_WITH_File = "shareWithFile";
    public static final String VIDEO_OPTION_APK_SHARE = "apkShare";
    public static final String PRESET_OPTION_EDIT_TEXT = "editText";
    // Same "remix" value as ACTIVITY_SOURCE_REMIX.
    public static final String PRESET_OPTION_REMIX = "remix";
    public static final String PRESET_OPTION_COMMENT = "comment";
    public static final String PRESET_OPTION_PHOTO_CHALLENGE = "photoChallenge";
    // Same "text" value as EFFECTS_TEXT.
    public static final String PRESET_EDIT_TYPE_TEXT = "text";
    public static final String PRESET_EDIT_TYPE_MUSIC = "music";
    public static final String EXTRA_INFO_EVENT_NAME = "eventName";
    public static final String VIDEO_JSON_STRING = "videoJSONString";
    // Languages
    public static final String LANGUAGE_ENGLISH = "english";
    public static final String LANGUAGE_HINDI = "hindi";
    public static final String LANGUAGE_HINDI_UI = "हिंदी";
    public static final String LANGUAGE_TAMIL = "tamil";
    public static final String LANGUAGE_TAMIL_UI = "தமிழ்";
    //environment
    public static final String DEV_ENVIRONMENT = "DEV_ENVIRONMENT";
    public static final String PROD_ENVIRONMENT = "PROD_ENVIRONMENT";
    //Web View intent extras

    public static final String TARGET_USER_ID = "targetUserID";
    // Joined with the flavor, "mainApp", in GlobalApplication to give the database file "greendao_mainApp".
    public static final String DATABASE_NAME_PREFIX = "greendao_";
    public static final String WEB_VIEW_INITIATION_SOURCE = "WEB_VIEW_INITIATION_SOURCE";
    public static final String WEB_VIEW_SHARING_USER_ID = "WEB_VIEW_SHARING_USER_ID";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String PACKAGE_NAME_WHATSAPP = "com.whatsapp";
    public static final String PACKAGE_NAME_SHAREIT = "com.lenovo.anyshare.gps";
    public static final String PACKAGE_NAME_XENDER = "cn.xender";
    public static final String SOURCE = "source";
    public static final String SOURCE_WORK_MANAGER = "workManager";
    public static final String DELETE = "delete";
    public static final String SOURCE_IN_APP_NAVIGATION = "inAppNavigation";
    // Sentinel -1 for a number that is not known, so callers compare against this name rather than
    // a bare literal.
    public static final int UNKNOWN_NUMBER = -1;
    public static final String THUMBNAIL_TYPE_FEED = "feed";
    public static final String SOURCE_REMIX_URL = "sourceRemixURL";
    public static final String TIPTOP_THUMBNAIL = "tipTopThumbnail";
    public static final String REMIX_TIPTOP_THUMBNAIL = "remixTipTopThumbnail";
    public static final String TIPTOP_USER_DEFAULT_NAME = "Tip Top User";
    public static final String WEBVIEW_SUCCESS_REQUEST_SENT = "WEBVIEW_SUCCESS_REQUEST_SENT";
    public static final String MEDIAPLAYER_VIDEO_INITIATED_FIRST = "MEDIAPLAYER_VIDEO_INITIATED_FIRST";
    public static final String MEDIAPLAYER_VIDEO_MANUALLY_FETCHED = "MEDIAPLAYER_VIDEO_MANUALLY_FETCHED";
    public static final String POST_ID = "postID";
    public static final String FEED_ID = "feedID";
    public static final String VIDEO_PRIVACY_TYPE = "videoPrivacy";
    public static final String VIDEO_DESCRIPTION = "videoDescription";
    public static final String FEED_TYPE_ARGUMENT = "feedType";
    public static final String FEED_SUB_TYPE_ARGUMENT = "feedSubType";
    // Three keys for one public share URL record: the URL, the last call sequence number and a
    // wait time.
    public static final String PUBLIC_SHARE_URL_INFO_PUBLIC_SHARE_URL = "publicShareURL";
    public static final String PUBLIC_SHARE_URL_INFO_LAST_CALL_SEQUENCE_NUMBER = "lastCallSequenceNumber";
    public static final String PUBLIC_SHARE_URL_INFO_WAIT_TIME_IN_MILLIS = "waitTimeMillis";
    //Effects
    public static final String EFFECTS_TAG = "tag";
    public static final String EFFECTS_EXAMPLES = "examples";
    public static final String EFFECTS_ID = "id";
    public static final String EFFECTS_GIFS = "gifs";
    public static final String EFFECTS_STICKERS = "stickers";
    public static final String EFFECTS_BGS = "background";
    public static final String EFFECTS_EMOJIS = "emojis";
    public static final String EFFECTS_MUSIC = "mp3";
    public static final String EFFECTS_FONT_TYPE = "fontTypes";
    public static final String EFFECTS_FONT_COLORS = "fontColors";
    public static final String EFFECTS_TEXT = "text";
    public static final String EFFECTS_VALUE = "value";
    public static final String EFFECTS_URL = "url";
    public static final String EFFECTS_LOCATION = "location";

    //Video Creation Preview
    public static final String CT_PREVIEW_MUSIC = "creatorMusicPreviewPaused";
    public static final String CT_PREVIEW_VIDEO = "creatorVideoPreviewPaused";
    public static final int TIMEOUT_LIMIT = 60000;
    // Evaluates to 3600 at compile time.
    public static final int REMOTECONFIG_FETCH_TIME = 60 * 60;

    //features one
    public static final String BLACKLIST_VIEWS_DRAG_ON = "BLACKLIST_VIEWS_DRAG_ON";
    public static final String BLACKLIST_VIEWS_PENCIL_ON = "BLACKLIST_VIEWS_PENCIL_ON";
    public static final String BLACKLIST_VIEWS_PLAY_ON = "BLACKLIST_VIEWS_PLAY_ON";

    //features two
    public static final String BLACKLIST_VIEWS_DRAG_OFF = "BLACKLIST_VIEWS_DRAG_OFF";
    public static final String BLACKLIST_VIEWS_PENCIL_OFF = "BLACKLIST_VIEWS_PENCIL_OFF";
    public static final String BLACKLIST_VIEWS_PLAY_OFF = "BLACKLIST_VIEWS_PLAY_OFF";

    public static final String COACHMARK_TYPE_ADD_SLIDE = "COACHMARK_TYPE_ADD_SLIDE";
    public static final String COACHMARK_TYPE_PRE_EDITOR_ADD_LINE = "COACHMARK_TYPE_PRE_EDITOR_ADD_LINE";
    public static final String COACHMARK_TYPE_SELECT_SLIDE_TO_TEXT_ADD = "COACHMARK_TYPE_SELECT_SLIDE_TO_TEXT_ADD";

    // Distinct int codes from 1 to 5, starting at 1 rather than 0.
    public static final int COACHMARK_VIEW_CREATOR_SLIDER_POS_1 = 1;
    public static final int COACHMARK_VIEW_CREATOR_ADD_TEXT = 2;
    public static final int COACHMARK_VIEW_CREATOR_VIDEO_REQUESTED = 3;
    public static final int COACHMARK_VIEW_CREATOR_PRE_EDITOR_ADD_LINE = 4;
    public static final int COACHMARK_VIEW_CREATOR_SLIDER_LAST_POS = 5;

    // Not a compile-time constant: nextInt(10) picks one digit from 0 to 9 when Constants is first
    // loaded, giving for example ">/mainApp7>/". The value then stays fixed for that process but
    // can differ in the next one, so text joined with it in one process may not split with it in
    // another.
    public static final String CONTACTS_SEPERATOR = ">/mainApp" + new Random().nextInt(10) + ">/";

    // Another string coachmark type, and like the three above its value equals its name.
    public static final String COACHMARK_TYPE_PREVENT_BACK = "COACHMARK_TYPE_PREVENT_BACK";

}
