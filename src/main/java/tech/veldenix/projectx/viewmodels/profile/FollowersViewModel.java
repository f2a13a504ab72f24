/*
 * Holds the list of contacts for a followers screen. The setter logs the list size in debug mode
 * and then stores the reference.
 */
package tech.veldenix.projectx.viewmodels.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import java.util.List;

import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.utils.LoggingUtils;

public class FollowersViewModel extends AndroidViewModel {

    /**
     * Null until setUserInfoList runs, so the getter can return null.
     */
    private List<Contact> userInfoList;

    public FollowersViewModel(@NonNull Application application) {
        super(application);
    }

    public List<Contact> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<Contact> userInfoList) {
        // size() is called before the assignment, so a null list throws here and nothing is
        // stored.
        LoggingUtils.logInDebugMode("devlog", "user list set and size : " + userInfoList.size());
        this.userInfoList = userInfoList;
    }
}
