/*
 * Declares a result pair: a UserInfo list on success, or a failure with no detail.
 */
package tech.veldenix.projectx.callbacks;

import java.util.List;

import tech.veldenix.projectx.models.UserInfo;

public interface ProfileRecommendationsNavigator {
    void onDataReceived(List<UserInfo> list);

    void onDataRequestFailed();
}
