/*
 * Decides whether the locally stored profile holds every field named in a remote-config list,
 * repairs two stored values, and spreads a new user ID to preferences and to analytics and crash
 * tools. isUserProfileComplete calls checkIfFilled per key, which may ask the listener to show a
 * toast for the failing field.
 */
package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;
import com.uxcam.UXCam;

import org.json.JSONArray;

import tech.veldenix.projectx.callbacks.DetailActivityListener;

public class UserProfileUtils {

    /**
     * The remote-config string must be a JSON array of preference keys; checking stops at the
     * first unfilled one, an empty array returns true, and any error is logged and returns false.
     * With ["USERPREF_NAME", "USERPREF_AGE_NEW"] and no name stored, the name toast shows and age
     * is never checked.
     */
    public static boolean isUserProfileComplete(DetailActivityListener listener){
        try{
            JSONArray detailsToAsk = new JSONArray(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_DETAILS_TO_ASK"));
            for(int i=0;i<detailsToAsk.length(); i++){
                if(!checkIfFilled(detailsToAsk.getString(i), listener)){
                    return false;
                }
            }
            return true;
        }catch (Exception e){
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * A null listener just skips the toast; a key not handled here returns false, so listing it in
     * remote config keeps the profile incomplete.
     */
    private static boolean checkIfFilled(String variable, DetailActivityListener listener){
        boolean response;
        switch (variable){
            case "USERPREF_AGE_NEW":
                response = SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1) != -1;
                if(!response && listener != null){
                    listener.showDataWrongToast("USERPREF_AGE_NEW");
                }
                return response;
            case "USERPREF_NAME":
                response = SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", "").length() > 0;
                if(!response && listener != null){
                    listener.showDataWrongToast("USERPREF_NAME");
                }
                return response;
            case "USERPREF_LOCATION":
                // Unlike the other fields, a missing location returns false without notifying the
                // listener.
                return SharedPrefUtils.getStringFromSharedPref("USERPREF_LOCATION", "").length() > 0;
            case "USERPREF_MOBILE_NUMBER":
                response = ContactSyncValidityUtils.getInstance().checkIfNumberIsValid(SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", ""));
                if(!response && listener != null){
                    listener.showDataWrongToast("USERPREF_MOBILE_NUMBER");
                }
                return response;
            case "USERPREF_GENDER":
                response = SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "").length() > 0;
                if(!response && listener != null){
                    listener.showDataWrongToast("USERPREF_GENDER");
                }
                return response;
            default: return false;
        }

    }

    /**
     * Only turns the flag on, once the server has recorded the user; it never clears it.
     */
    public static void fixUserDetailsFilled(){
        if(!SharedPrefUtils.getBooleanFromSharedPref("USERPREF_DETAILS_FILLED", false)
                && SharedPrefUtils.getBooleanFromSharedPref("USERPREF_USER_CREATED_IN_SERVER", false)){
            SharedPrefUtils.updateBooleanToSharedPref("USERPREF_DETAILS_FILLED", true);
        }
    }

    /**
     * Copies the legacy age only while USERPREF_AGE_NEW holds the -1 sentinel; a missing legacy
     * value writes -1 back.
     */
    public static void fixUserAge(){
        try{
            if(SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1) != -1){
                return;
            }else{
                SharedPrefUtils.updateIntToSharedPref("USERPREF_AGE_NEW", SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE", -1));
            }
        }catch (Exception e){
            // older versions stored the age as a string
            try{
                // A stored "27" becomes 27; a non-numeric string falls to the handler below, which
                // logs it and stores -1.
                SharedPrefUtils.updateIntToSharedPref("USERPREF_AGE_NEW", Integer.parseInt(SharedPrefUtils.getStringFromSharedPref("USERPREF_AGE", "-1")));
            }catch (Exception ex){
                Crashlytics.logException(new Exception("userAge with weird String: "+ SharedPrefUtils.getStringFromSharedPref("USERPREF_AGE", "-1")));
                SharedPrefUtils.updateIntToSharedPref("USERPREF_AGE_NEW", -1);
            }
        }
    }

    /**
     * Stores the ID first, then sets it as the identity in CleverTap, UXCam and Crashlytics, where
     * it is also the user name and the "userID" key.
     */
    public static void updateUserID(String id){
        SharedPrefUtils.updateStringToSharedPref("USERPREF_USER_ID", id);
        CleverTapUtils.updateUserID(id);
        UXCam.setUserIdentity(id);
        Crashlytics.setUserIdentifier(id);
        Crashlytics.setString("userID", id);
        Crashlytics.setUserName(id);
    }
}
