/*
 * Holds one contact: a name and phone number, plus app-side details such as whether the person is
 * on the app, their user ID, follow state and whether something was sent to them. Gson reads the
 * name from the "fullName" key, and getInitials derives a short uppercase label from that name.
 */
package tech.veldenix.projectx.models;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("fullName")
    private String name;
    private String phoneNumber;
    private boolean isPresentOnApp;
    private String internalTag;
    private String profilePicURL;
    private String userID;
    /**
     * Boxed, so it can be null when the follow state is unknown, unlike the primitive flags, which
     * default to false.
     */
    private Boolean isFollowed;
    private boolean isSent;

    public boolean isSent() {
        return isSent;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public Boolean getFollowed() {
        return isFollowed;
    }

    public void setFollowed(Boolean followed) {
        isFollowed = followed;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Leaves every other field at its default: null for the strings and isFollowed, false for the
     * two primitive flags.
     */
    public Contact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public Contact(String name, String phoneNumber, boolean isPresentOnApp, String internalTag, String profilePicURL) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.isPresentOnApp = isPresentOnApp;
        this.internalTag = internalTag;
        this.profilePicURL = profilePicURL;
    }

    public String getProfilePicURL() {
        return profilePicURL;
    }

    public void setProfilePicURL(String profilePicURL) {
        this.profilePicURL = profilePicURL;
    }

    public String getInternalTag() {
        return internalTag;
    }

    public void setInternalTag(String internalTag) {
        this.internalTag = internalTag;
    }

    public boolean isPresentOnApp() {
        return isPresentOnApp;
    }

    public void setPresentOnApp(boolean presentOnApp) {
        isPresentOnApp = presentOnApp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Takes the first letter of at most the first two space-separated words, keeps only ASCII
     * letters and uppercases the result; for example "  mary ann smith" gives "MA" and "1st Place"
     * gives "P". A null or empty name gives "", and any exception is reported to Crashlytics and
     * also yields "".
     */
    public String getInitials() {
        try {
            String initials = "";
            if (this.name != null && !this.name.isEmpty()) {
                String[] names = this.name.trim().split(" +");
                for (int i = 0; i < names.length && i <= 1; ++i) {
                    // a name of spaces alone yields one empty word
                    if (names[i].isEmpty()) {
                        continue;
                    }
                    char firstWordAlphabet = names[i].charAt(0);
                    // The two ranges are exactly 'A' to 'Z' and 'a' to 'z', so digits, punctuation
                    // and non-ASCII letters add nothing.
                    if ((firstWordAlphabet > '@' && firstWordAlphabet < '[') || (firstWordAlphabet > '`' && firstWordAlphabet < '{')) {
                        initials += names[i].charAt(0);
                    }
                }
            }
            initials = initials.toUpperCase();
            return initials;
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return "";
        }
    }
}
