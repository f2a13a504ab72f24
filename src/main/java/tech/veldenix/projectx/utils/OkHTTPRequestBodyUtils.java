/*
 * Starts request bodies with four shared fields: the stored user id (USER_NOT_LOGGED_IN when
 * unset), the language code derived from the stored language (hindi when unset), the build flavor
 * and the version code. Both methods return unbuilt builders, so callers such as GraphInfoUtils
 * append their own fields before building.
 */
package tech.veldenix.projectx.utils;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import tech.veldenix.projectx.BuildConfig;

public class OkHTTPRequestBodyUtils {

    public static FormBody.Builder createFormBodyBuilder()
    {
        return new FormBody.Builder()
                .add("userID", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN"))
                .add("languageCode", LanguageUtils.getLanguageCodeForWebView(SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "hindi")))
                .add("flavor", BuildConfig.FLAVOR)
                .add("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
    }

    public static MultipartBody.Builder createMultiPartBodyBuilder()
    {
        return new MultipartBody.Builder()
                .addFormDataPart("userID", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN"))
                .addFormDataPart("languageCode", LanguageUtils.getLanguageCodeForWebView(SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "hindi")))
                .addFormDataPart("flavor", BuildConfig.FLAVOR)
                .addFormDataPart("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
    }
}
