/*
 * Holds string literals that name analytics events, the property keys attached to those events and
 * the fixed values the properties can take, so that other code can share one spelling instead of
 * retyping raw text. Nothing here runs. The class has only public static final String fields and
 * no methods, so there is no state to share and no order of calls to keep. Each field is a
 * compile-time constant, which javac copies into every class that reads it, so editing a literal
 * reaches those classes only once they are recompiled. Several differently named fields hold the
 * same text, and such pairs cannot be told apart once their text is used.
 */
package tech.veldenix.projectx.constants;

/**
 * Every member is static, so callers read a value as ClevertapConstants.NAME without creating an
 * object. The prefix of each name sorts it: CT_EVENT_ for an event name, CT_KEY_ for a property
 * key, CT_VALUE_ for a property value, and CT_PROFILE_ or CT_PROFILE_KEY_ for profile fields. The
 * group comments below are looser than the prefixes, and some keys and events sit under a heading
 * for the other kind.
 */
public class ClevertapConstants {



    //CleverTap Key Constants

    //coach mark keys

    public static final String CT_KEY_COACHMARK_TYPE = "coachmarkType";
    /**
     * These literals mix "coachmark" and "coachMark" in their casing. Text matching is
     * case-sensitive, so anyone building a key by hand must copy each spelling exactly rather than
     * guess it from a neighbour.
     */
    public static final String CT_KEY_COACHMARK_FLOW_TYPE = "coachmarkFlowType";
    public static final String CT_KEY_COACHMARK_TYPE_LIST = "coachmarkTypeList";
    public static final String CT_KEY_TIMES_COACHMARK_SHOWN = "timesCoachMarkShown";
    public static final String CT_KEY_COACHMARK_SHOW_LIMIT = "coachMarkShowLimit";
    public static final String CT_KEY_COACHMARK_SHOW_TRIGGER_THRESHOLD = "coachMarkShowTriggerThreshold";
    public static final String CT_KEY_COACHMARK_ACTION = "coachMarkAction";
    public static final String CT_KEY_COACHMARK_ID = "coachMarkID";

    //Notification Keys

    public static final String CT_KEY_NOTFICATION_TAG = "tag";
    /**
     * CT_KEY_NOTFICATION_TYPE holds "type", the same text as CT_KEY_TYPE further down. In one
     * property map both constants address a single entry, and the later put replaces the earlier
     * one.
     */
    public static final String CT_KEY_NOTFICATION_TYPE = "type";
    public static final String CT_KEY_NOTFICATION_TITLE = "title";
    public static final String CT_KEY_NOTFICATION_DESCRIPTION = "description";
    public static final String CT_KEY_NOTFICATION_LARGE_ICON_URL = "largeIconURL";
    public static final String CT_KEY_NOTFICATION_BIG_PICTURE_URL = "bigPictureURL";
    public static final String CT_KEY_NOTFICATION_HAS_INDETERMINATE_PROGRESS = "hasIndeterminateProgress";
    public static final String CT_KEY_NOTFICATION_MILLIS_TO_CANCEL = "millisToCancel";
    public static final String CT_KEY_NOTFICATION_IS_AUTO_CANCEL = "isAutoCancel";
    public static final String CT_KEY_NOTFICATION_IS_ONGOING = "isOngoing";

    //Permission

    public static final String CT_KEY_PERMISSION = "permission";

    //Feed Type

    public static final String CT_KEY_FEED_TYPE = "feedType";
    public static final String CT_KEY_FEED_SUB_TYPE = "feedSubType";
    public static final String CT_KEY_TIME_SPENT_SOURCE = "timeSpentSource";
    public static final String CT_KEY_TIME_SPENT_ON_SCREEN = "timeSpentOnScreen";
    public static final String CT_KEY_FEED_TITLE = "feedTitle";
    public static final String CT_KEY_FEED_DESCRIPTION= "feedDescription";
    public static final String CT_KEY_PUBLIC_URL = "publicURL";

    //Video Keys

    public static final String CT_KEY_VIDEO_SESSION_ID = "videoCreationSessionID";
    public static final String CT_KEY_VIDEO_PRESET_ID = "presetID";
    public static final String CT_KEY_VIDEO_TOTAL_LENGTH = "totalVideoLength";
    /**
     * CT_KEY_VIDEO_TIMESPENT_ON_SCREEN holds the same text as CT_KEY_TIME_SPENT_ON_SCREEN above,
     * "timeSpentOnScreen". For example, putting 5 under the feed constant and then 9 under the
     * video one in the same map leaves a single entry holding 9.
     */
    public static final String CT_KEY_VIDEO_TIMESPENT_ON_SCREEN = "timeSpentOnScreen";
    public static final String CT_KEY_VIDEO_POST_ID = "postID";
    public static final String CT_KEY_VIDEO_TIME_TO_PREPARE = "timeToPrepare";
    public static final String CT_KEY_VIDEO_IS_APP_GENERATED_VIDEO = "isAppGeneratedVideo";
    public static final String CT_KEY_VIDEO_DESCRIPTION = "videoDescription";
    public static final String CT_KEY_VIDEO_IS_MINE = "isMyVideo";
    public static final String CT_KEY_VIDEO_ENGAGEMENT_TYPE = "engagementType";
    /**
     * CT_KEY_VIDEO_CURRENT_POS and CT_KEY_MP3_CURRENT_POSITION both hold "currentPosition", so
     * those two are interchangeable. CT_KEY_POSITION holds plain "position" and stays a separate
     * key.
     */
    public static final String CT_KEY_VIDEO_CURRENT_POS = "currentPosition";
    public static final String CT_KEY_VIDEO_PERSONAL_OPTION_ACTION = "selectedAction";
    public static final String CT_KEY_VIDEO_PRIVACY_PREVIOUS = "previousVideoPrivacy";
    public static final String CT_KEY_VIDEO_PRIVACY_NEW = "selectedVideoPrivacy";


    ///Event Names

        //Android Fragment

    public static final String CT_EVENT_COACHMARK = "coachMarkEvent";
    /**
     * The flow-started and view-clicked event names spell "coachmark" in lower case, while
     * CT_EVENT_COACHMARK uses "coachMark". Because case is part of the name, these count as three
     * unrelated texts.
     */
    public static final String CT_EVENT_COACHMARK_FLOW_STARTED = "coachmarkFlowStarted";
    public static final String CT_EVENT_COACHMARK_VIEW_CLICKED = "coachmarkViewClicked";
    public static final String CT_EVENT_NOTIFICATION = "notification";
    /**
     * CT_EVENT_PERMISSION holds "permission", the same text as CT_KEY_PERMISSION. Whether this
     * string acts as an event name or a property key depends only on where a caller passes it.
     */
    public static final String CT_EVENT_PERMISSION = "permission";
    public static final String CT_EVENT_STICKER = "sticker";
    public static final String CT_EVENT_MP3_CHOOSER = "mp3Chooser";

    //Creator
    public static final String CT_EVENT_CREATOR_UNABLE_TO_ADD_MUSIC_ELEMENT = "creatorUnableToAddMusicElement";

    // User

    public static final String CT_EVENT_BACKGROUND_PROCESS = "backgroundProcesses";
    public static final String CT_EVENT_LOGIN_PROCESS = "loginProcesses";

    // UI Interaction Events

    public static final String CT_EVENT_DEEP_LINK_CLICK = "deepLinkClick";
    public static final String CT_EVENT_PROFILE_CLICK = "profileClick";
    /**
     * CT_EVENT_CONTACT_CLICK holds "contactsClickEvent", which does not follow its identifier.
     * Code that compares recorded text must use the literal, not a form guessed from the
     * constant's name.
     */
    public static final String CT_EVENT_CONTACT_CLICK = "contactsClickEvent";
    public static final String CT_EVENT_CONSUMER_ENGAGEMENT = "consumerEngagement";
    public static final String CT_EVENT_NETWORK_STATE = "networkState";
    public static final String CT_EVENT_FORCE_UPDATE_CLICKED = "forceUpdateClicked";
    public static final String CT_EVENT_FORCE_UPDATE_REQUIRED = "forceUpdateRequired";
    public static final String CT_EVENT_JOIN_WHATSAPP_GROUP = "joinWhatsappGroup";
    public static final String CT_EVENT_SURVEY_ANSWERED = "surveyAnswered";
    public static final String CT_EVENT_THUMBNAIL_CLICKED = "thumbnailClicked";

    // Activity

    public static final String CT_EVENT_BASE_ACTIVITY_CREATE = "baseActivityCreate";

    // Navigation

    public static final String CT_EVENT_BOTTOM_NAVIGATION_CLICKED = "bottomNavigationClicked";
    public static final String CT_EVENT_BACK_BUTTON_CLICKED = "backButtonClicked";
    public static final String CT_EVENT_APP_SHARED = "appSharedEvent";
    public static final String CT_EVENT_APP_RATED = "appRated";
    public static final String CT_EVENT_NEW_APP_OPEN_DAY = "newAppOpenDay";

    // Video Activity Errors

    public static final String CT_EVENT_VIDEO_ACTIVITY_ERROR = "videoActivityError";
    /**
     * Only CT_EVENT_VIDEO_ACTIVITY_ERROR names an error. This constant and the next sit in the
     * group by placement alone, and their texts carry no error wording.
     */
    public static final String CT_EVENT_CREATION_INITIATED = "creationInitiated";
    public static final String CT_EVENT_FULL_WATCHED = "fullWatched";

    //Menu Clicks

    public static final String CT_EVENT_VIDEO_PRIVACY_CHANGED = "videoPrivacyChanged";
    public static final String CT_EVENT_VIDEO_DESCRIPTION_CHANGED = "videoDescriptionChanged";
    public static final String CT_EVENT_VIDEO_PERSONAL_OPTIONS_CLICK = "videoPersonalOptionsClick";

    //Http Request and Okhttp failure

    public static final String CT_EVENT_HTTP_REQUEST_SENT = "HTTPRequestSent";
    /**
     * "HTTPRequestSent" above starts with capitals, while these two start in lower case. A
     * comparison against "httpRequestSent" would not match the first, because String equality is
     * case-sensitive.
     */
    public static final String CT_EVENT_OKHTTP_REQUEST_ISSUE = "okhttpRequestIssue";
    public static final String CT_EVENT_OKHTTP_RESPONSE_ISSUE = "okhttpResponseIssue";

    //Firebase Login

    public static final String CT_EVENT_ANONYMOUS_FIREBASE_LOGIN = "anonymousFirebaseLogin";
    /**
     * Only the literal exists at run time, so renaming the identifier leaves the event text as it
     * is. Changing the literal changes the event name itself, and every place that matches on the
     * old text stops matching.
     */
    public static final String CT_EVENT_SIMALTANEOUS_FIREBASE_LOGIN_TRIED = "simaltaneousFirebaseLoginTried";
    public static final String CT_EVENT_NEXT_CLICKED_FROM_LOGIN = "nextClickedFromLogin";
    public static final String CT_EVENT_E164_CONVERSION_FAILURE = "e164ConversionFailure";

    //FCM, Notifications and Background Events

    public static final String CT_EVENT_FCM_RECEIVED_FOR_VIDEO_PRCOESSED = "fcmReceivedForVideoProcessed";

    /**
     * These two carry the CT_KEY_ prefix although they sit under the notification events heading.
     * The prefix, not the heading, marks them as property keys.
     */
    public static final String CT_KEY_REAL_DAYS_SINCE_INSTALL = "realDaysSinceInstall";
    public static final String CT_KEY_REASON = "reason";

    //Branch Metrics

    public static final String CT_EVENT_BRANCH_REFERRING_PARAMS = "branchReferringParams";
    public static final String CT_EVENT_ATTRIBUTION_INIT = "attributionInit";

    //Remaining Time Keys

    public static final String CT_KEY_COMMENT_FIRST_ORDER_POSITION = "commentFirstOrderPosition";
    public static final String CT_KEY_COMMENT_SECOND_ORDER_POSITION = "commentSecondOrderPosition";
    /**
     * The identifier is short, but the text is "isNewUserFromCurrentDeepLink". Anything that
     * stores or compares this key sees only the longer text.
     */
    public static final String CT_KEY_IS_NEW_USER = "isNewUserFromCurrentDeepLink";
    public static final String CT_KEY_ACQUISITION_SOURCE = "acquisitionSource";
    public static final String CT_KEY_ACQUISITION_CAMPAIGN = "acquisitionCampaign";
    public static final String CT_KEY_ACQUISITION_CHANNEL = "acquisitionChannel";
    public static final String CT_KEY_ATTRIBUTION_STRING = "attributionString";
    public static final String CT_KEY_HEX_COLOR_CODE = "hexColorCode";
    public static final String CT_KEY_VIDEO_PUBLIC_SHARE_URL = "publicShareURL";
    /**
     * CT_EVENT_APP_UPDATED is an event name placed among property keys. Its position in the file
     * has no effect on how it is used.
     */
    public static final String CT_EVENT_APP_UPDATED = "appUpdated";
    public static final String CT_KEY_SHARE_TYPE = "shareType";
    public static final String CT_KEY_ACTIVITY_SOURCE = "activitySource";

    /**
     * These five "Exists" keys have their own texts, apart from the profile field keys such as
     * "userName" and "userAge" further down. A value set under one of them is never read back
     * under the other.
     */
    public static final String CT_KEY_USER_NAME_EXISTS = "userNameExists";
    public static final String CT_KEY_USER_GENDER_EXISTS = "userGenderExists";
    public static final String CT_KEY_USER_AGE_EXISTS = "userAgeExists";
    public static final String CT_KEY_USER_PHONE_EXISTS = "userPhoneExists";
    public static final String CT_KEY_USER_LOCATION_EXISTS = "userLocationExists";

    public static final String CT_KEY_URL = "url";
    public static final String CT_KEY_SESSION_NUMBER = "sessionNumber";
    public static final String CT_KEY_IS_DEFAULT_MP3 = "isDefaultMp3";
    public static final String CT_KEY_LINE = "line";

    // QC Event Log Keys

    public static final String CT_KEY_TIME_SPENT_WORK_MANAGER_STATUS = "timeSpentWorkManagerStatus";
    /**
     * The status key and the event name share the stem "timeSpentWorkManager" and differ only by
     * the "Status" suffix, so they never collide.
     */
    public static final String CT_EVENT_TIME_SPENT_WORK_MANAGER = "timeSpentWorkManager";
    public static final String CT_KEY_EVENT_POSTED_VIA_CLIENT = "eventPostedViaClient";
    /**
     * The literal reads "numAttempsTillNow", which differs from the identifier's wording. Matching
     * must use the literal.
     */
    public static final String CT_KEY_NUM_ATTEMPTS_TILL_NOW = "numAttempsTillNow";
    public static final String CT_KEY_CONNECTION_SPEED = "connectionSpeed";
    public static final String CT_KEY_ACTIVITY_NAME = "activityName";
    public static final String CT_KEY_WEB_VIEW_INITIATION_SOURCE = "webViewInitiationSource";
    public static final String CT_KEY_WEB_VIEW_SHARER_USER_ID = "remixSharerUserID";
    public static final String CT_KEY_INTERNAL_TAG = "internalTag";
    public static final String CT_KEY_REQUEST_TYPE = "requestType";
    public static final String CT_KEY_IS_CONNECTED_FAST = "isConnectedFast";

    // Webview Chooser Constants

    public static final String CT_KEY_MP3_CHOOSER_SOURCE = "source";
    /**
     * CT_KEY_MP3_CHOOSER_SOURCE holds "source" and CT_KEY_MP3_STATUS holds "status", the same
     * texts as CT_KEY_SOURCE and CT_KEY_STATUS further down. The chooser properties and the
     * general ones therefore share keys.
     */
    public static final String CT_KEY_MP3_STATUS = "status";
    public static final String CT_KEY_MP3_CURRENT_POSITION = "currentPosition";
    public static final String CT_KEY_POSITION = "position";

    // Webview Console Keys

    public static final String CT_EVENT_WEBVIEW_JS_CONSOLE = "webviewJSconsoleWebView";
    public static final String CT_KEY_LOG_MESSAGE = "logMessage";

    //File Download Keys

    public static final String CT_EVENT_FILE_DOWNLOAD = "fileDownload";
    public static final String CT_KEY_FLAVOR = "flavor";
    public static final String CT_KEY_IDENTIFIER = "identifier";
    public static final String CT_KEY_FILE_LOCATION = "fileLocation";

    // Xlog To File Keys

    public static final String CT_KEY_NUM_DAYS_APP_OPEN = "numDaysAppOpen";
    /**
     * The two day counters differ only by the "FirstWeek" suffix, so they are separate keys that
     * can both appear in one map.
     */
    public static final String CT_KEY_NUM_DAYS_APP_OPEN_FIRST_WEEK = "numDaysAppOpenFirstWeek";
    public static final String CT_EVENT_XLOG_FILE_CREATION_ATTEMPTED = "xlogFileCreationAttempted";

    // Activity Intent Keys

    public static final String CT_EVENT_ACTIVITY_INTENT_EXTRAS = "activityIntentExtras";
    public static final String CT_KEY_TARGET_ACTIVITY = "targetActivity";
    public static final String CT_KEY_TARGET_FRAGMENT = "targetFragment";

    //Remaining Constants

    public static final String CT_KEY_NUM_LINES = "numLines";
    public static final String CT_KEY_NUM_LINES_FILLED = "numLinesFilled";
    public static final String CT_KEY_NUM_CHARACTERS = "numCharacters";
    /**
     * Each remote-config key has its own text, such as "initialNumLinesFromRemoteConfig", which
     * keeps it apart from the plain "numLines" and "numCharacters" keys above.
     */
    public static final String CT_KEY_REMOTECONFIG_FEED_AB_TEST_ID = "feedABTestIDRemoteConfig";
    public static final String CT_KEY_REMOTECONFIG_NUM_LINES = "initialNumLinesFromRemoteConfig";
    public static final String CT_KEY_REMOTECONFIG_NUM_CHARACTERS = "numCharactersFromRemoteConfig";
    public static final String CT_KEY_REMOTECONFIG_PREVIEW_AFTTER_VIDEO = "previewAfterVideoFromRemoteConfig";

    /**
     * CT_EVENT_PRESET opens a run of slide, thumbnail, element and menu keys. Apart from
     * CT_KEY_NAME, the plain word "name", they all have distinct texts.
     */
    public static final String CT_EVENT_PRESET = "preset";
    public static final String CT_KEY_NAME = "name";
    public static final String CT_KEY_NUM_TEXT_ELEMENTS_ADDED_INITIALLY = "numTextElementsAddedInitally";
    public static final String CT_KEY_NUM_TEXT_EDITORS_DONE = "numTextEditorsDone";
    public static final String CT_KEY_NUM_RETRIES_DONE = "numRetriesDone";
    public static final String CT_KEY_NUM_SLIDES_ADDED = "numberOfSlidesAdded";
    public static final String CT_KEY_NUM_SLIDES_WITH_BACKGROUND_CHANGED = "numSlidesWithBackgroundsChanged";
    public static final String CT_KEY_NUM_THUMBS_MOVED = "numThumbsMoved";
    public static final String CT_KEY_TIMES_THUMBS_MOVED = "timesThumbsMoved";
    public static final String CT_KEY_IMAGE_CHANGED = "imageChanged";
    public static final String CT_KEY_THUMBNAIL_URL = "thumbnailURL";
    public static final String CT_KEY_THUMBNAIL_TYPE = "thumbnailType";
    public static final String CT_KEY_THUMBNAIL_TITLE = "thumbnailTitle";
    public static final String CT_KEY_SLIDE_INDEX = "slideIndex";
    /**
     * CT_KEY_ELEMENT_POSITION holds "thumbnailPosition", not an element wording. Its text is the
     * same family as CT_KEY_THUMBNAIL_URL and CT_KEY_THUMBNAIL_TYPE, and that text is what any
     * lookup matches.
     */
    public static final String CT_KEY_ELEMENT_POSITION = "thumbnailPosition";
    public static final String CT_KEY_ELEMENT_IS_LOCAL = "isLocal";
    public static final String CT_KEY_ELEMENT_TYPE = "elementType";
    public static final String CT_KEY_MENU_TYPE = "menuType";
    public static final String CT_KEY_MENU_OPTION_POS = "optionPos";
    public static final String CT_KEY_MENU_SUB_TYPE_OPTION = "subTypeOption";

    /**
     * Constants from here on with the CT_VALUE_ prefix are property values, not keys. The same
     * text can still appear elsewhere as a key, as "success" does below.
     */
    public static final String CT_VALUE_CREATED = "created";
    public static final String CT_VALUE_SHARED = "shared";
    public static final String CT_VALUE_CANCELLED = "cancelled";
    public static final String CT_VALUE_ADDED = "added";
    public static final String CT_VALUE_FAILED = "failed";
    /**
     * These two values differ only in their last word, "Success" or "Failed". A check such as
     * startsWith("unZip") therefore matches both.
     */
    public static final String CT_VALUE_UNZIP_SUCCESS = "unZipSuccess";
    public static final String CT_VALUE_UNZIP_FAILED = "unZipFailed";

    public static final String CT_KEY_MESSAGE = "message";
    public static final String CT_KEY_USER_PHONE = "userPhone";
    public static final String CT_KEY_USER_LOCATION = "userLocation";
    /**
     * The coach mark action values are the short words "show" and "click". By name they pair with
     * CT_KEY_COACHMARK_ACTION, and a lookup on those words is exact and case-sensitive.
     */
    public static final String CT_VALUE_COACHMARK_SHOW = "show";
    public static final String CT_VALUE_COACHMARK_TARGET_CLICK = "click";
    public static final String CT_EVENT_CURRENT_HEAP_INFO = "currentHeapInfo";
    public static final String CT_KEY_HEAP_SIZE_STRING = "heapSizeString";
    public static final String CT_KEY_HEAP_MAX_HEAP = "maxHeapSize";
    public static final String CT_KEY_HEAP_SHOULD_USE_SIZE = "shouldUseHeapSize";
    public static final String CT_KEY_CORES_PRESENT_STRING = "coresPresentString";
    public static final String CT_KEY_CORES_POSSIBLE_STRING = "coresPossibleString";
    public static final String CT_KEY_NUM_CORES = "numCores";
    public static final String CT_KEY_CPU_FREQUENCY_CURRENT = "cpuFrequencyCurrent";
    public static final String CT_KEY_CPU_FREQUENCY_MIN = "cpuFrequencyMin";
    public static final String CT_KEY_CPU_FREQUENCY_MAX = "cpuFrequencyMax";
    public static final String CT_KEY_USER_FIREBASE_ID = "userFirebaseID";
    /**
     * Two profile prefixes are used, CT_PROFILE_KEY_ and CT_PROFILE_. They hold plain keys like
     * the CT_KEY_ fields, and only their texts matter when used.
     */
    public static final String CT_PROFILE_KEY_BATTERY_OPTIMIZATION_IGNORE_INFO = "batteryOptimizationIgnore";
    public static final String CT_PROFILE_KEY_IDENTITY = "identity";
    public static final String CT_KEY_RUN = "run";
    /**
     * CT_KEY_STATUS holds "status", the same text as CT_KEY_MP3_STATUS, so both address one entry
     * in a shared map.
     */
    public static final String CT_KEY_STATUS = "status";
    public static final String CT_KEY_STATE = "state";
    public static final String CT_KEY_USER_PROFILE_SOURCE = "sourceUserID";
    public static final String CT_KEY_USER_PROFILE_TARGET = "targetUserID";
    public static final String CT_KEY_SOURCE = "source";
    public static final String CT_KEY_CLICK_SOURCE = "clickSource";
    public static final String CT_KEY_USER_FOLLOW_CLICK_SOURCE = "followClickSource";
    public static final String CT_KEY_CREATOR_USER_ID = "creatorUserID";
    public static final String CT_KEY_USER_LANGUAGE = "userLanguage";
    /**
     * CT_KEY_SUCCESS_STATUS holds "success", the same text as CT_VALUE_SUCCESS further down. The
     * same string serves as a key here and as a value there, and only its position in a call
     * decides which.
     */
    public static final String CT_KEY_SUCCESS_STATUS = "success";
    public static final String CT_KEY_VERSION_CODE = "versionCode";
    public static final String CT_KEY_FIRST_VERSION_CODE = "firstVersionCode";
    public static final String CT_KEY_RATING = "appRating";
    public static final String CT_KEY_RATING_STRING = "appRatingString";
    public static final String CT_KEY_SURVEY_VERSION = "surveyVersion";
    public static final String CT_KEY_OPTION_INDEX = "optionIndex";
    public static final String CT_KEY_OPTION_STRING = "optionString";
    public static final String CT_KEY_SECONDS = "seconds";
    public static final String CT_KEY_CONTACT_SYNC_DONE = "contactSyncDone";
    public static final String CT_KEY_SECONDS_TO_CREATE = "secondsToCreate";
    public static final String CT_KEY_INPUT_TEXT = "inputText";
    public static final String CT_KEY_IS_MANUAL = "isManual";
    public static final String CT_KEY_CREATION_EPOCH = "creationTimeEpoch";
    public static final String CT_KEY_TOTAL_SECONDS_VIDEO_PREVIEWED = "totalSecondsVideoPreviewed";
    public static final String CT_KEY_TOTAL_SECONDS_MUSIC_PREVIEWED = "totalSecondsMusicPreviewed";
    public static final String CT_KEY_NUM_MY_VIDEOS = "numMyVideos";
    public static final String CT_KEY_NUM_MY_APP_OPENS = "numMyAppOpens";
    public static final String CT_KEY_DAYS_SINCE_INSTALL = "daysSinceInstall";
    public static final String CT_KEY_USER_PRESENT_IN_SERVER = "userPresentInServer";
    public static final String CT_KEY_USER_PROFILE_COMPLETE = "userProfileComplete";
    public static final String CT_KEY_HAS_LOADED_ATLEAST_ONCE = "hasLoadedAtleastOnce";
    public static final String CT_KEY_APPLICATION_SESSION_ID = "applicationSessionID";
    /**
     * CT_KEY_PHONE, CT_KEY_AGE and CT_KEY_GENDER begin with a capital letter, unlike "userPhone"
     * or "userAge". Since string comparison is case-sensitive, "Phone" and "phone" are different
     * keys.
     */
    public static final String CT_KEY_PHONE = "Phone";
    public static final String CT_KEY_AGE = "Age";
    public static final String CT_KEY_GENDER = "Gender";
    /**
     * The automatic location keys end in "Auto". This separates them from CT_KEY_USER_LOCATION,
     * whose text is "userLocation", so an automatic value and a manual one occupy different
     * entries.
     */
    public static final String CT_PROFILE_AUTO_LOCATION_STATE = "userStateAuto";
    public static final String CT_PROFILE_AUTO_LOCATION_CITY = "userCityAuto";
    public static final String CT_PROFILE_AUTO_LOCATION_ADDRESS = "userAddressAuto";
    public static final String CT_KEY_NETWORK_STATUS = "networkStatus";
    public static final String CT_KEY_USER_NAME = "userName";
    public static final String CT_KEY_USER_AGE = "userAge";
    public static final String CT_KEY_USER_GENDER = "userGender";
    /**
     * CT_KEY_TYPE holds "type", equal to CT_KEY_NOTFICATION_TYPE above. The two constants cannot
     * be distinguished by their text.
     */
    public static final String CT_KEY_TYPE = "type";
    public static final String CT_KEY_FAILURE_PHONE_NUMBER = "failurePhoneNumber";
    public static final String CT_KEY_CREATED_FROM = "createdFrom";
    /**
     * CT_KEY_SOURCE_ holds "source_", one trailing underscore longer than CT_KEY_SOURCE's
     * "source". Swapping one for the other moves a value to a different entry.
     */
    public static final String CT_KEY_SOURCE_ = "source_";
    public static final String CT_KEY_SOURCE_REMIX_URL = "sourceRemixURL";

    // User Profile Keys

    public static final String CT_EVENT_PROFILE_PAGE = "profilePage";
    public static final String CT_VALUE_SOURCE_FEED = "feed";
    /**
     * The identifier ends in an underscore, but its literal "userProfile" does not, so the
     * identifier's trailing underscore has no effect on the text.
     */
    public static final String CT_VALUE_SOURCE_USER_PROFILE_ = "userProfile";
    public static final String CT_VALUE_SOURCE_FIREBASE_LOGIN = "firebaseLogin";
    public static final String CT_KEY_USER_PROFILE_ACTION = "profileAction";
    public static final String CT_KEY_USER_PROFILE_CLICK_SOURCE = "profileClickSource";
    public static final String CT_VALUE_SUCCESS = "success";
    public static final String CT_VALUE_START_TO_CREATE_USER_IN_SERVER = "startToCreateUserInServer";
    public static final String CT_VALUE_ADDED_SUCCESS = "addedSuccess";
    public static final String CT_VALUE_FORCE_FAILED = "forceFailed";
    public static final String CT_VALUE_CHECK_FOR_USER_IN_SERVER = "checkForUserInServer";
    public static final String CT_VALUE_STARTED = "started";
    public static final String CT_VALUE_USER_CREATED_IN_SERVER = "userCreatedInServer";
    public static final String CT_VALUE_ALREADY_PROFILE_COMPLETE = "alreadyProfileComplete";
    public static final String CT_VALUE_PROFILE_COMPLETED = "profileCompleted";
    public static final String CT_VALUE_FB = "fb";
    public static final String CT_VALUE_GOOGLE = "google";
    public static final String CT_VALUE_OTHER_PROFILE_FROM_VIDEO_SOURCE = "otherProfileFromVideo";
    public static final String CT_VALUE_OTHER_PROFILE_FEED_SOURCE = "otherProfileFromFeed";
    public static final String CT_VALUE_USER_FOLLOWER_LIST_REQUESTED = "followerListRequested";
    public static final String CT_VALUE_SOURCE_CONTACT_LIST = "sourceContactList";
    public static final String CT_VALUE_USER_FOLLOWING_LIST_REQUESTED = "followingListRequested";
    public static final String CT_VALUE_FOLLOWING_LIST = "followingList";
    public static final String CT_VALUE_FOLLOWER_LIST = "followerList";
    public static final String CT_VALUE_OTHER_PROFILE_FROM_RECOMMENDATIONS = "otherProfileFromRecommendations";
    /**
     * CT_VALUE_RECOMMENDATIONS and CT_VALUE_OTHER_PROFILE_FROM_RECOMMENDATIONS both hold
     * "otherProfileFromRecommendations", so a recorded value cannot reveal which constant produced
     * it. A switch over strings could not list both as case labels, since duplicate constant
     * labels do not compile.
     */
    public static final String CT_VALUE_RECOMMENDATIONS = "otherProfileFromRecommendations";
    public static final String CT_VALUE_EFFECTS = "effects";
    public static final String CT_VALUE_OTHER_PROFILE = "otherProfile";
    public static final String CT_VALUE_SUBMIT_CLICKED = "submitClicked";
    public static final String CT_VALUE_NOT_SUCCESS = "notSuccess";
    public static final String CT_VALUE_OPENED = "opened";
    /**
     * The share type values are "video" and "profile". By name they pair with CT_KEY_SHARE_TYPE.
     */
    public static final String CT_VALUE_SHARE_TYPE_VIDEO = "video";
    public static final String CT_VALUE_SHARE_TYPE_PROFILE = "profile";
    /**
     * CT_VALUE_DESCRIPTION_OPTION holds "description", the same text as
     * CT_KEY_NOTFICATION_DESCRIPTION. The same string acts as a menu value here and as a
     * notification key there.
     */
    public static final String CT_VALUE_DESCRIPTION_OPTION = "description";
    public static final String CT_VALUE_CHOOSER_OPENED = "openedChooser";
    public static final String CT_VALUE_SHARE_STATUS_SUCCESSFUL = "shareSuccessful";
    public static final String CT_VALUE_WEB_FOLDER = "webFolder";
    public static final String CT_VALUE_MEDIA_RESELECT = "mediaReselection";
    public static final String CT_VALUE_ASKED = "asked";
    public static final String CT_VALUE_REMIX_SHARE = "remixShared";
    public static final String CT_VALUE_BRANCH = "branch";
    public static final String CT_VALUE_FOLLOWER_FRAGMENT = "followersFragment";
    public static final String CT_VALUE_SOURCE_VIDEO_ACTIVITY = "sourceVideoActivity";
    public static final String CT_VALUE_VIDEO_ACTIVITY = "videoActivity";
    public static final String CT_VALUE_SELF_INITIATED = "selfInitiated";
    public static final String CT_VALUE_PLANNED = "planned";
    public static final String CT_VALUE_USER_EDIT_PROFILE = "editProfile";
    public static final String CT_VALUE_USER_CHANGE_LANGUAGE = "changeLanguage";
    public static final String CT_VALUE_SELF_PROFILE = "selfProfile";
    /**
     * The three permission values are "externalStorage", "location" and "readContacts". By name
     * they pair with CT_KEY_PERMISSION.
     */
    public static final String CT_VALUE_PERMISSION_EXTERNAL_STORAGE = "externalStorage";
    public static final String CT_VALUE_PERMISSION_LOCATION = "location";
    public static final String CT_VALUE_PERMISSION_CONTACTS = "readContacts";
    public static final String CT_VALUE_AFTER = "after";
    public static final String CT_VALUE_BEFORE = "before";
    public static final String CT_VALUE_PRIVACY_OPTION = "privacy";
    public static final String CT_VALUE_MINUTES_SINCE = "minutesSince";
    public static final String CT_VALUE_MEDIA_SELECTED = "selectedMedia";
    public static final String CT_VALUE_MEDIA_PLAYED = "playedMedia";
    public static final String CT_VALUE_MEDIA_PAUSED = "pausedMedia";
    /**
     * CT_VALUE_MEDIA_SAVED is just "saved", while the three before it end in "Media". A test such
     * as endsWith("Media") would match "selectedMedia", "playedMedia" and "pausedMedia" but not
     * this one.
     */
    public static final String CT_VALUE_MEDIA_SAVED = "saved";

    //Video Creator Events

    public static final String CT_EVENT_CREATOR_ELEMENT_ADDED = "creatorElementAdded";
    /**
     * Every creator event name in this group begins with "creator", and so does
     * CT_EVENT_CREATOR_UNABLE_TO_ADD_MUSIC_ELEMENT above. A check such as startsWith("creator")
     * therefore matches all of them.
     */
    public static final String CT_EVENT_CREATOR_ELEMENT_REMOVED = "creatorElementRemoved";
    public static final String CT_EVENT_CREATOR_MUSIC_PREVIEWED = "creatorMusicPreviewed";
    public static final String CT_EVENT_CREATOR_VIDEO_REQUESTED_BUTTON_CLICKED = "creatorVideoRequestedButtonClicked";
    public static final String CT_EVENT_CREATOR_VIDEO_PREVIEWED = "creatorVideoPreviewed";
    public static final String CT_EVENT_CREATOR_ELEMENT_RESIZE_STOPPED = "creatorElementResizeStopped";
    public static final String CT_EVENT_CREATOR_ELEMENT_EDITED = "creatorElementEdited";
    public static final String CT_EVENT_CREATOR_MENU_OPTION_CLICKED = "creatorMenuOptionClicked";
    public static final String CT_EVENT_CREATOR_MENU_CLICKED = "creatorMenuClicked";
    public static final String CT_EVENT_CREATOR_MENU_SUB_TYPE_SELECTED = "creatorMenuSubTypeSelected";
    public static final String CT_EVENT_CREATOR_VIDEO_DITCHED = "creatorVideoDitched";
    /**
     * The drag identifiers leave out ELEMENT, but their literals read "creatorElementDragStarted"
     * and "creatorElementDragStopped". Matching goes by the literal text.
     */
    public static final String CT_EVENT_CREATOR_DRAG_STARTED = "creatorElementDragStarted";
    public static final String CT_EVENT_CREATOR_DRAG_STOPPED = "creatorElementDragStopped";
    public static final String CT_EVENT_CREATOR_THUMB_MOVED = "creatorThumbMoved";
    public static final String CT_EVENT_CREATOR_SLIDE_SELECTED = "creatorSlideSelected";
    public static final String CT_EVENT_CREATOR_EDITOR_REQUESTED = "creatorEditorRequested";
    public static final String CT_EVENT_CREATOR_EDITOR_LOADED = "creatorEditorLoaded";
    /**
     * The pre-editing line events differ only in their last word, "Added" or "Removed", which
     * mirrors the element added and removed pair above.
     */
    public static final String CT_EVENT_CREATOR_PRE_EDITING_LINE_ADDED = "creatorPreEditingLineAdded";
    public static final String CT_EVENT_CREATOR_PRE_EDITING_LINE_REMOVED = "creatorPreEditingLineRemoved";


}
