/*
 * Backs a profile screen. The public fields hold the editable profile: they are filled from shared
 * preferences, written back by saveNewFields and sent to the server by updateUserDataInServer. A
 * viewed UserInfo drives the follow, share and recommendation-removal calls, and follower and
 * following taps go to a navigator. setNavigator must run before the click handlers, and
 * setUserInfo before sendFollowToServer and deleteUserFromList.
 */
package tech.veldenix.projectx.viewmodels.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.net.Uri;
import android.support.annotation.NonNull;

import tech.veldenix.projectx.callbacks.ProfileFragmentNavigator;
import tech.veldenix.projectx.models.UserInfo;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.ContactSyncValidityUtils;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.LoginServerUtils;
import tech.veldenix.projectx.utils.ShareUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

public class ProfileViewModel extends AndroidViewModel {

    public String userName;
    public String userNumber;
    /**
     * Both counts are reset to empty strings on each refresh, and nothing here fills them.
     */
    public String userFollowedBy;
    public String userFollowing;
    public String description;
    public Uri newUserImageUri;
    /**
     * The stored int as text, or "-1" when no age is saved. saveNewFields parses it, so it must
     * stay numeric.
     */
    public String userAge;
    /**
     * Null means no gender is stored, and saveNewFields then leaves the stored gender unchanged.
     */
    public Boolean isMale;
    public String imageUrl;
    public UserInfo userInfo;

    private ProfileFragmentNavigator navigator;

    public void setNavigator(ProfileFragmentNavigator navigator) {
        this.navigator = navigator;
    }

    public ProfileViewModel(@NonNull Application application, boolean loadDataFromLoginDetails) {
        super(application);

        // Data is loaded only when asked for and a user id is stored, meaning the id differs from
        // the "USER_NOT_LOGGED_IN" default.
        if (loadDataFromLoginDetails &&
                !SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN")
                        .equals("USER_NOT_LOGGED_IN")) {
            refreshUserDataFromSharedPrefs();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo, String userId) {
        this.userInfo = userInfo;
        // The id is written onto the passed object itself, so userInfo must be non-null.
        this.userInfo.setUserID(userId);
    }

    private String getUserAgeFromPrefs() {
        int age = SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1);
        return "" + age;
    }

    private Boolean getUserGenderFromPrefs() {

        // The value "UNKNOWN", in any case, means unset and yields null. Any other value yields
        // true only for "male" in any case, so "female" or an unexpected value both give false.
        if (!SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "UNKNOWN").equalsIgnoreCase("UNKNOWN")) {

            LoggingUtils.logInDebugMode(ProfileViewModel.class.getSimpleName(),
                    "" + SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "male").equalsIgnoreCase("male"));

            return SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "UNKNOWN").equalsIgnoreCase("male");
        }
        return null;
    }

    private String getUserNameFromPrefs() {
        return SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", "");
    }

    /**
     * A valid number containing "+91" loses its first three characters, e.g. "+919876543210"
     * becomes "9876543210"; any other number loses only a leading "+91". saveNewFields adds the
     * prefix back.
     */
    private String getUserPhoneFromPrefs() {

        String number = SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", "");

        if (ContactSyncValidityUtils.getInstance().checkIfNumberIsValid(number)) {
            if (number.contains("+91")) {
                return number.substring(3);
            } else
                return number;
        } else
            return number.replaceFirst("^\\+91", "");


    }

    public void saveNewFields() {

        LoggingUtils.logInDebugMode(ProfileViewModel.class.getSimpleName(), this.userName);
        LoggingUtils.logInDebugMode(ProfileViewModel.class.getSimpleName(), this.userAge);
        LoggingUtils.logInDebugMode(ProfileViewModel.class.getSimpleName(), this.userNumber);
        LoggingUtils.logInDebugMode(ProfileViewModel.class.getSimpleName(), this.isMale + "");

        SharedPrefUtils.updateStringToSharedPref("USERPREF_NAME", this.userName);
        // The name is already stored before this parse, so a non-numeric age throws with the name
        // saved and everything after it unsaved.
        SharedPrefUtils.updateIntToSharedPref("USERPREF_AGE_NEW", Integer.parseInt(this.userAge));

        if (this.isMale != null) {
            if (this.isMale) {
                SharedPrefUtils.updateStringToSharedPref("USERPREF_GENDER", "male");
            } else {
                SharedPrefUtils.updateStringToSharedPref("USERPREF_GENDER", "female");
            }
        }

        // The number is stored with the "+91" prefix that getUserPhoneFromPrefs strips again, so
        // "9876543210" is saved as "+919876543210".
        SharedPrefUtils.updateStringToSharedPref("USERPREF_MOBILE_NUMBER", "+91" + this.userNumber);
        SharedPrefUtils.updateStringToSharedPref("USERPREF_DESCRIPTION", this.description);

        // Runs last, after every preference write.
        CleverTapUtils.updateUserProfile();
    }

    public void updateUserDataInServer() {
        // newUserImageUri stays null unless setNewUserImageUri was called.
        LoginServerUtils.updateUserProfileInServer(newUserImageUri);
    }

    /**
     * Overwrites every editable field from preferences, so unsaved edits are lost. newUserImageUri
     * and userInfo are left as they are.
     */
    public void refreshUserDataFromSharedPrefs() {

        userName = getUserNameFromPrefs();
        userNumber = getUserPhoneFromPrefs();

        userFollowedBy = "";
        userFollowing = "";

        userAge = getUserAgeFromPrefs();
        isMale = getUserGenderFromPrefs();

        description = getUserDescriptionFromPrefs();
        LoggingUtils.logInDebugMode("DEVTAGG", getUserProfilePicUrlFromPrefs());
        imageUrl = getUserProfilePicUrlFromPrefs();
    }

    private String getUserDescriptionFromPrefs() {
        return SharedPrefUtils.getStringFromSharedPref("USERPREF_DESCRIPTION", "");
    }

    private String getUserProfilePicUrlFromPrefs() {
        return SharedPrefUtils.getStringFromSharedPref("USERPREF_PROFILE_PIC_URL", "");
    }

    public void setNewUserImageUri(Uri newUserImageUri) {
        this.newUserImageUri = newUserImageUri;
    }

    public void sendFollowToServer(String userID, String source) {
        GraphInfoUtils.getInstance()
                .sendFollowToServer(userID, source, userInfo.getFollowed(), ProfileViewModel.class.getSimpleName());
    }

    public void getProfileShareURLFromServer(String userID) {
        // An empty id means the user's own profile: the stored user id is used (default "") with
        // the tag "selfProfile". Any other id is used as given with "otherProfile". A null id
        // throws.
        ShareUtils.getInstance().getUserProfileShareLink(userID.isEmpty() ? SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "") : userID, null,
                userID.isEmpty() ? "selfProfile" : "otherProfile");
    }

    public void deleteUserFromList() {
        // The iterator removes the entry, so the list is not changed under the loop.
        for (java.util.Iterator<UserInfo> iterator = FollowUnfollowUtils.userRecommendationsList.iterator(); iterator.hasNext(); ) {
            UserInfo userInfo = iterator.next();
            // The local userInfo hides the field, hence this.userInfo. Every match is removed,
            // duplicates included, and entries with a null id are kept.
            if (userInfo.getUserID() != null && userInfo.getUserID().equals(this.userInfo.getUserID())) {
                LoggingUtils.logInDebugMode("klkl", "deleting id : " + userInfo.getUserID());
                iterator.remove();
            }
        }
    }

    public void onFollowersClick() {
        // Throws if setNavigator has not been called; the same holds for onFollowingClick.
        navigator.onFollowersClicked();
    }

    public void onFollowingClick() {
        navigator.onFollowingClicked();
    }
}
