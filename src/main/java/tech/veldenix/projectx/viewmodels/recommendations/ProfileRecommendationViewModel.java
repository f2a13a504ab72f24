/*
 * Loads the recommended-user list for a slider and hands it to a navigator. Building the view
 * model fires a graph-info request. The reply arrives later as a message string given to
 * handleServerResponse, which parses it, keeps the list, notifies the navigator and records the
 * followed users in FollowUnfollowUtils' shared static list. The callback and that save happen
 * only if a navigator is set before the reply arrives. The list itself is stored either way and
 * can be read through getUserInfoList.
 */
package tech.veldenix.projectx.viewmodels.recommendations;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.callbacks.ProfileRecommendationsNavigator;
import tech.veldenix.projectx.models.ProfileSliderWrapper;
import tech.veldenix.projectx.models.UserInfo;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.JSONUtils;

public class ProfileRecommendationViewModel extends AndroidViewModel {

    private List<UserInfo> userInfoList;

    private ProfileRecommendationsNavigator profileRecommendationsNavigator;

    public ProfileRecommendationViewModel(@NonNull Application application) {
        super(application);

        // The request starts at construction, so it may already be in flight before
        // setProfileRecommendationsNavigator is called.
        getUserRecommendationsFromServer();
    }

    public void setProfileRecommendationsNavigator(ProfileRecommendationsNavigator profileRecommendationsNavigator) {
        this.profileRecommendationsNavigator = profileRecommendationsNavigator;
    }

    /**
     * No return value is used; userInfoList is assigned only inside handleServerResponse.
     */
    public void getUserRecommendationsFromServer() {
        GraphInfoUtils.getInstance().getGraphInfo("reccomendations","feed", null);
    }

    /**
     * Null until a successful response has been handled.
     */
    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    /**
     * On success, the payload is parsed into a ProfileSliderWrapper and its list is kept here. Any
     * other status is reported to the navigator, if one is set, as a failed request.
     */
    public void handleServerResponse(String message) {
        if(EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
            ProfileSliderWrapper profileSliderWrapper = JSONUtils.getGson().fromJson(EventBusUtils.getPayloadFromEventBusMessage(message), ProfileSliderWrapper.class);

            userInfoList = profileSliderWrapper.getUserInfoList();

            if(profileRecommendationsNavigator != null) {
                profileRecommendationsNavigator.onDataReceived(userInfoList);

                // Runs after the navigator callback and only when a navigator exists, so with no
                // navigator the shared followed list keeps its previous contents.
                saveFollowedUsersTemporarily();
            }
        }
        else if(profileRecommendationsNavigator != null) {
            profileRecommendationsNavigator.onDataRequestFailed();
        }
    }

    /**
     * Replaces the shared static list on each call instead of adding to it, and treats a null
     * followed flag as not followed; users flagged true, null and false leave one entry.
     */
    private void saveFollowedUsersTemporarily() {
        FollowUnfollowUtils.userRecommendationsList = new ArrayList<>();

        for( UserInfo userInfo:userInfoList) {
            if( userInfo.getFollowed() != null && userInfo.getFollowed()) {
                FollowUnfollowUtils.userRecommendationsList.add(userInfo);
            }
        }
    }

}
