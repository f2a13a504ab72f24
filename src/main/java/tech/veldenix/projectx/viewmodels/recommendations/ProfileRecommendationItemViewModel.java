/*
 * Holds one recommended user's details as bindable fields for a list row and passes row taps on to
 * a listener. The constructor copies each non-null UserInfo value into its field. Missing
 * observable values stay null, while text and gifUrl keep their empty-string defaults. A tap calls
 * onItemClick, which hands the stored userID to whichever listener the constructor or the setter
 * last installed.
 */
package tech.veldenix.projectx.viewmodels.recommendations;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import tech.veldenix.projectx.models.UserInfo;

public class ProfileRecommendationItemViewModel extends AndroidViewModel {

    /**
     * Created only when a full name is present; otherwise it stays null, and sex and profilePicUrl
     * follow the same rule.
     */
    public ObservableField<String> fullName;

    public ObservableField<String> sex;

    public ObservableField<String> profilePicUrl;

    /**
     * Unboxed from the UserInfo's Boolean flag; a null flag leaves this field null rather than
     * false.
     */
    public ObservableBoolean isFollowed;

    /**
     * Final, so each constructor branch assigns it exactly once; it is null when there is no
     * UserInfo or it carries no ID.
     */
    public final String userID;

    /**
     * Stays an empty string unless UserInfo supplies non-null text; gifUrl works the same way.
     */
    public String text = "";

    public String gifUrl = "";

    public ProfileRecommendationItemClickListener profileRecommendationItemClickListener;

    public ProfileRecommendationItemViewModel(@NonNull Application application, UserInfo userInfo, ProfileRecommendationItemClickListener recommendationClickListener) {
        super(application);

        if(userInfo != null) {

            if(userInfo.getFollowed() != null) {
                isFollowed = new ObservableBoolean(userInfo.getFollowed());
            }

            if(userInfo.getFullName() != null) {
                fullName = new ObservableField<>(userInfo.getFullName());
            }

            if(userInfo.getSex() != null) {
                sex = new ObservableField<>(userInfo.getSex());
            }

            if(userInfo.getProfilePicURL() != null) {
                profilePicUrl = new ObservableField<>(userInfo.getProfilePicURL());
            }

            userID = (userInfo != null && userInfo.getUserID() != null)?userInfo.getUserID():null;


            if(userInfo.getText()!=null) {
                text = userInfo.getText();
            }

            if(userInfo.getGifURL()!=null) {
                gifUrl = userInfo.getGifURL();
            }
        }

        else {
            userID = null;
        }

        // A null listener leaves the field unset, so setProfileRecommendationItemClickListener can
        // still supply one before a tap.
        if(recommendationClickListener != null) setProfileRecommendationItemClickListener(recommendationClickListener);

    }

    public void setProfileRecommendationItemClickListener(ProfileRecommendationItemClickListener profileRecommendationItemClickListener) {
        this.profileRecommendationItemClickListener = profileRecommendationItemClickListener;
    }

    public interface ProfileRecommendationItemClickListener {
        void onItemClick(String userId);
    }

    /**
     * Reports this row's userID, which may be null, and needs a listener to have been set first.
     */
    public void onItemClick() {
        profileRecommendationItemClickListener.onItemClick(userID);
    }

}
