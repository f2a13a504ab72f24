/*
 * Checks runtime permissions against the application context, requests only the ones not yet
 * granted, and reports grant state to CleverTapUtils. Fixed lists of permission names for storage,
 * location, contacts and the tabbed screen feed getPendingPermissions. Its result drives both the
 * request dialog and the reporting methods, which use shared-preference flags to decide whether to
 * report at all.
 */
package tech.veldenix.projectx.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.app.GlobalApplication;

public class PermissionsUtils {

    /**
     * Static, so one value is shared by all callers and is set and read through the two accessors
     * below; it starts as an empty string.
     */
    public static String permissionAskedFor = "";

    public static String getPermissionAskedFor() {
        return permissionAskedFor;
    }

    public static void setPermissionAskedFor(String permissionAskedFor) {
        PermissionsUtils.permissionAskedFor = permissionAskedFor;
    }


    /**
     * Keeps input order and drops granted entries, so an empty input gives an empty list. Uses the
     * application context, so it needs no activity.
     */
    public static List<String> getPendingPermissions(List<String> permissions) {
        List<String> pendingPermissions = new ArrayList<>();
        Context context = GlobalApplication.getContextOfApplication();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)!=PackageManager.PERMISSION_GRANTED)
                pendingPermissions.add(permission);
        }

        return pendingPermissions;
    }

    /**
     * Skips the system dialog when nothing is pending; otherwise it requests just the missing
     * permissions with request code 10, which the activity's onRequestPermissionsResult receives.
     */
    public static void requestPendingPermissions(Activity activity,List<String> permissions) {
        List<String> pendingPermissions = getPendingPermissions(permissions);
        if (pendingPermissions.size() == 0)
            return;

        ActivityCompat.requestPermissions(activity, pendingPermissions.toArray(new String[pendingPermissions.size()]), 10);
    }

    public static List<String> getRequiredPermissionsForExternalStorage() {

        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return requiredPermissions;

    }

    public static List<String> getRequiredPermissionsForTabbedActivity() {

        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_CONTACTS);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return requiredPermissions;
    }

    public static List<String> getRequiredPermissionsForLocation() {

        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return requiredPermissions;
    }

    public static List<String> getRequiredPermissionsForContactSync() {

        List<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.READ_CONTACTS);
        return requiredPermissions;
    }

    public static void updateUserLocationPermissionData(Activity activity) {
        //check if location permissions have been granted
        boolean locationUpdated = SharedPrefUtils.getBooleanFromSharedPref("USERPREF_LOCATION_UPDATED", false);
        // Runs only while USERPREF_LOCATION_UPDATED is false; this method never sets that flag, so
        // each call repeats the granted or asked report until other code sets it.
        if (!locationUpdated) {
            List<String> pendingPermissions=PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForLocation());
            if(pendingPermissions.size()==0){
                CleverTapUtils.updateLocation();
            }else{
                CleverTapUtils.permission("asked","location",null);
            }
        }
    }
    public static void updateUserContactReadPermissionData(Activity activity) {
        //check if read contact permissions have been granted
        boolean contactPermissionUpdated = SharedPrefUtils.getBooleanFromSharedPref("USERPREF_CONTACT_PERMISSION_UPDATED", false);
        // Unlike the location method, this stores the flag once the permission is granted, so
        // success is reported once and later calls do nothing; while the permission is missing,
        // each call reports "asked" again.
        if (!contactPermissionUpdated) {
            List<String> pendingPermissions=PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForContactSync());
            if(pendingPermissions.size()==0){
                SharedPrefUtils.updateBooleanToSharedPref("USERPREF_CONTACT_PERMISSION_UPDATED", true);
                CleverTapUtils.permission("success","readContacts",null);
            }else{
                CleverTapUtils.permission("asked","readContacts",null);
            }
        }
    }
}
