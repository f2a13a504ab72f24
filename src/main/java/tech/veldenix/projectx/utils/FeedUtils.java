package tech.veldenix.projectx.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.models.UserInfo;

/**
 * Parses feed and profile payloads. Each feed's videos are kept by feed ID, the feed type and
 * subtype joined, so every FeedFragment reads only its own list.
 */
public class FeedUtils {

    /**
     * Written on OkHttp's threads and read on the main thread.
     */
    private static Map<String, List<TipTopThumbnail>> videoListsByFeedID = new ConcurrentHashMap<>();

    /**
     * For example, feed type "feed" and subtype "hindi" give "feed_hindi".
     */
    public static String getFeedID(String feedType, String feedSubType) {
        return feedType + "_" + feedSubType;
    }

    /**
     * A feed that has not been received yet is empty.
     */
    public static List<TipTopThumbnail> getVideoList(String feedID) {
        List<TipTopThumbnail> videoList = videoListsByFeedID.get(feedID);
        return videoList == null ? new ArrayList<TipTopThumbnail>() : videoList;
    }

    /**
     * Maps a bottom-navigation menu name to the id its item was added with. A null name throws,
     * as a switch on a null String does.
     */
    public static int getBottomNavigationNumberByMenu(String menu) {
        switch (menu) {
            case "bottom_menu_explore":
                return TabbedActivity.MENU_ITEM_EXPLORE;
            case "bottom_menu_create":
                return TabbedActivity.MENU_ITEM_CREATE;
            case "bottom_menu_myvideos":
                return TabbedActivity.MENU_ITEM_PROFILE;
            case "bottom_menu_wasticker2":
                return TabbedActivity.MENU_ITEM_WASTICKER;
            default:
                return TabbedActivity.MENU_ITEM_HOME;
        }
    }

    /**
     * Stores the payload's videoList under the feedID the request carried, then tells the
     * fragments that this feed is ready. A profile payload (user/getUserProfile) also carries the
     * user's info, which goes on to the profile screen.
     */
    public static void handlerFeedData(JSONObject payload, JSONObject extraInfo, String requestType, String url) throws JSONException {
        String feedID = extraInfo.getString("feedID");
        List<TipTopThumbnail> videoList = JSONUtils.getGson().fromJson(payload.getJSONArray("videoList").toString(), new TypeToken<List<TipTopThumbnail>>() {
        }.getType());
        videoListsByFeedID.put(feedID, videoList);
        LoggingUtils.logInDebugMode("FeedUtils", "feed " + feedID + " from " + url + ": " + videoList.size());
        EventBusUtils.sendEventBusMessage(requestType, "EVENTBUS_SUCCESS", feedID);
        if (payload.has("userInfo")) {
            handlerUserProfileData(payload, extraInfo, requestType, url);
        }
    }

    public static void handlerUserProfileData(JSONObject payload, JSONObject extraInfo, String requestType, String url) {
        EventBusUtils.sendEventBusMessage("TYPE_PROFILE_INFO_RECEIVED", "EVENTBUS_SUCCESS", payload.toString());
    }

    public static UserProfileData getUserProfileData(String payload) {
        return JSONUtils.getGson().fromJson(payload, UserProfileData.class);
    }

    /**
     * Notification payloads are flat string maps; Gson reads their quoted numbers and booleans
     * into the typed fields.
     */
    public static TipTopThumbnail decodeIndividualPayload(JSONObject payload) {
        return JSONUtils.getGson().fromJson(payload.toString(), TipTopThumbnail.class);
    }

    /**
     * The profile payload: {"userInfo": {...}, "videoList": [...]}.
     */
    public static class UserProfileData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
