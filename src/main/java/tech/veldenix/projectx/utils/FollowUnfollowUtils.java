/*
 * Holds a lazily created single instance and a static list of recommended UserInfo entries; the
 * list belongs to the class, so it is shared whether or not getInstance was called.
 */
package tech.veldenix.projectx.utils;

import java.util.ArrayList;

import tech.veldenix.projectx.models.UserInfo;

public class FollowUnfollowUtils {

    private static FollowUnfollowUtils followUnfollowUtils;

    public static ArrayList<UserInfo> userRecommendationsList = new ArrayList<>(); // list of all recommended user to follow

    public static FollowUnfollowUtils getInstance()
    {
        if(followUnfollowUtils == null)
            followUnfollowUtils = new FollowUnfollowUtils();
        return followUnfollowUtils;
    }
}
