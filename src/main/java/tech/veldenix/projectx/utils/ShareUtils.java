package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.activities.VideoActivity;
import tech.veldenix.projectx.app.GlobalApplication;

/**
 * Shares profiles and videos to WhatsApp: asks the backend for the profile share message, and
 * builds the WhatsApp intents for a message, for a message to one phone number and for a file.
 */
public class ShareUtils {

    private static ShareUtils shareUtils;

    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    /**
     * Asks post/getShareLink for the share message of targetUserID's profile. The answer arrives as
     * a UserProfileShareEventBus whose payload holds "shareMessage". A contact's invite passes the
     * contact's name, which the message may greet; otherwise it is null and not sent.
     */
    public void getUserProfileShareLink(String targetUserID, String targetUserName, String source) {
        try {
            String url = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("getShareLink")
                    .build().toString();
            FormBody.Builder formBodyBuilder = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("shareType", "profile")
                    .add("targetUserID", targetUserID)
                    .add("eventData", CleverTapUtils.getUserProfileFollowInfo(source));
            if (targetUserName != null) {
                formBodyBuilder.add("targetUserName", targetUserName);
            }
            OkHTTPUtils.trySendingHTTPRequest(url, formBodyBuilder.build(), 0, "TYPE_GET_PROFILE_SHARE_LINK_MESSAGE", null, false, null);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns null when there is no message or WhatsApp cannot take the intent, so the fragment
     * starts nothing rather than failing.
     */
    public static Intent getShareMessageWhatsAppIntentForFragment(String message) {
        if (message == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        Context context = GlobalApplication.getContextOfApplication();
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, context.getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
            return null;
        }
        return intent;
    }

    public static void shareMessageWhatsApp(Activity activity, String message, int requestCode) {
        Intent intent = getShareMessageWhatsAppIntentForFragment(message);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens a WhatsApp chat with one number, the message typed in, by the click-to-chat link
     * WhatsApp documents. The link takes the number in international form with digits only, so
     * "+91 98765-43210" becomes "919876543210".
     */
    public static Intent getShareWithSpecificWhatsappNumberIntent(String phoneNumber, String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.whatsapp");
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + phoneNumber.replaceAll("[^0-9]", "")
                + "&text=" + Uri.encode(message)));
        return intent;
    }

    public static void shareWithSpecificWhatsappNumber(Activity activity, String phoneNumber, String message, int requestCode) {
        try {
            activity.startActivityForResult(getShareWithSpecificWhatsappNumberIntent(phoneNumber, message == null ? "" : message), requestCode);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(activity, activity.getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The text that goes with a shared video file. REMOTECONFIG_SHARE_FILE_MESSAGE is a JSON
     * object keyed by the three-letter language code and "_self" for one's own video or "_other"
     * otherwise; its "!APP_LINK!" is replaced by the given link, or by the store link when there
     * is none.
     */
    public static String createShareWhatsappMessage(String link, boolean isMyVideo) {
        String message = JSONUtils.getValueFromJSON(LanguageUtils.getThreeLetterUserLanguageCode() + (isMyVideo ? "_self" : "_other"),
                RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_SHARE_FILE_MESSAGE"));
        if (message == null) {
            message = "";
        }
        return message.replace("!APP_LINK!", link != null ? link : RemoteConfigUtils.getRemoteConfigString("force_update_store_url"));
    }

    /**
     * Sends a file to one app; the file goes out through the app's FileProvider, so its type comes
     * from its extension. A missing app or a file outside the provider's paths shows the error
     * toast.
     */
    public static void shareFile(File file, Activity activity, String message, String packageName, int requestCode) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, "tech.veldenix.projectx.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(activity.getContentResolver().getType(uri));
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(activity, activity.getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a saved video to WhatsApp with a Branch link that opens the post in VideoActivity;
     * the deep-link parameter names come from remote config, as the link reader's do. Without a
     * link the message carries the store link.
     */
    public static void shareFileToWhatsappWithBranchLink(String filePath, Activity activity, String channel, String feature, String postID, int requestCode, boolean isMyVideo) {
        LinkProperties linkProperties = new LinkProperties()
                .setChannel(channel)
                .setFeature(feature)
                .addControlParameter(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_ACTIVITY_PARAM_NAME"), VideoActivity.class.getSimpleName())
                .addControlParameter(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_ACTIVITY_DATA_PARAM"), postID);
        String link = new BranchUniversalObject().setCanonicalIdentifier(postID).getShortUrl(activity, linkProperties);
        shareFile(new File(filePath), activity, createShareWhatsappMessage(link, isMyVideo), "com.whatsapp", requestCode);
    }
}
