/*
 * Holds the picture URL, name and user id of one contact for a following row, and reports clicks
 * by user id to an optional listener. Each value is copied only when it is non-null, and a null
 * item leaves all three fields null.
 */
package tech.veldenix.projectx.viewmodels.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import tech.veldenix.projectx.models.Contact;

public class FollowingItemViewModel extends AndroidViewModel {

    public String profilePicURL;
    public String fullName;
    private OnFollowItemClickListener listener;
    public String userID;

    public FollowingItemViewModel(@NonNull Application application, Contact item) {
        super(application);

        if (item != null) {
            if (item.getProfilePicURL() != null) {
                this.profilePicURL = item.getProfilePicURL();
            }
            if (item.getName() != null) {
                this.fullName = item.getName();
            }
            if (item.getUserID() != null) {
                this.userID = item.getUserID();
            }
        }
    }

    public void setListener(OnFollowItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The click is dropped when there is no user id or no listener has been set.
     */
    void onFollowItemClick() {
        if (userID == null) {
            return;
        }
        if (listener != null) {
            listener.onFollowItemClick(userID);
        }
    }

    public interface OnFollowItemClickListener {
        void onFollowItemClick(String userId);
    }
}
