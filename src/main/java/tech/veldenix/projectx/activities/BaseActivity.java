/*
 * Base activity for the app's screens. On creation it applies the saved locale, publishes the
 * class name, and updates time-spent analytics. Classes other than one named VideoActivity also
 * report to CleverTap and record heap size. On each resume it runs the force-update check with
 * itself as listener, fetches remote config, registers for sticky EventBus events and sends the
 * FCM token unless a preference says the server already has it. onPause unregisters, so
 * registration stays paired with the resume. The onEventMainThread handlers remove their sticky
 * event first and then act on its success or failure status.
 */
package tech.veldenix.projectx.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.eventBus.DummyEventBus;
import tech.veldenix.projectx.eventBus.EffectsGetEventBus;
import tech.veldenix.projectx.eventBus.FCMUpdatedEventBus;
import tech.veldenix.projectx.eventBus.UpdateContactsFromBackgroundEventBus;
import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.services.FCMTokenService;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.ForceUpdateCheckerUtils;
import tech.veldenix.projectx.utils.GetInfoInBackgroundUtils;
import tech.veldenix.projectx.utils.HeapUtils;
import tech.veldenix.projectx.utils.LocaleManager;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.NotificationTypesUtils;
import tech.veldenix.projectx.utils.OnActivityResultUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.XlogUtils;

public class BaseActivity extends AppCompatActivity implements ForceUpdateCheckerUtils.OnUpdateNeededListener {

    /**
     * Holds the one force-update dialog so a repeat check can replace it and onDestroy can dismiss
     * it before the window goes away.
     */
    private AlertDialog forceUpdateDialog;
    private Handler heapHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleManager.setLocale(this);
        LoggingUtils.logInDebugMode("MARTIN_DETAILS", this.getClass().getSimpleName() + ": " + Locale.getDefault().getLanguage());
        XlogUtils.publish(this.getClass().getSimpleName());
        AnalyticsUtils.updateTimeSpentAnalytics(this);

        // The match is on the simple class name, so a subclass called VideoActivity in any package
        // skips both the CleverTap hook and the heap report.
        if(!this.getClass().getSimpleName().equals("VideoActivity")) {
            CleverTapUtils.onBaseActivityCreate(this);
        }

        if (!this.getClass().getSimpleName().equals("VideoActivity")) {
            calculateHeapSize(this);
        }

        NotificationTypesUtils.checkForNotification(this);
    }

    /**
     * Applies the saved locale to the base context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Called by ForceUpdateCheckerUtils when the check started in onResume finds an update is
     * needed. Since every resume runs the check, this can run many times.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // A resume while the dialog is up replaces it instead of stacking a second one.
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            forceUpdateDialog.dismiss();
        }
        // setCancelable(false) blocks the back key and outside taps, so the store button is the
        // only way to act on the dialog.
        forceUpdateDialog = new AlertDialog.Builder(this)
                .setTitle(
                        getResources().getString(R.string.main_update_new_version_available))
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.main_update_message))
                .setPositiveButton(getResources().getString(R.string.main_update_heading),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CleverTapUtils.forceUpdateClicked(BaseActivity.this);
                                redirectStore(updateUrl);
                            }
                        }).create();
        forceUpdateDialog.show();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK opens the store or browser target in its own task rather than on top of this
        // activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // App-wide result handling runs before the superclass sees the result.
        OnActivityResultUtils.handleOnActivityResult(requestCode, resultCode, data, this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so it does not outlive its activity's window.
        if (forceUpdateDialog != null && forceUpdateDialog.isShowing()) {
            forceUpdateDialog.dismiss();
        }
        GlobalApplication.instance.mustDie(this);
        XlogUtils.publish(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        ForceUpdateCheckerUtils.with(this).onUpdateNeeded(this).check();
        RemoteConfigUtils.fetchFirebaseRemoteConfig(false);
        // registerSticky delivers any sticky event already posted for a subscribed type at once,
        // so results posted while paused are handled now. The unregister in onPause keeps each
        // resume from registering twice.
        EventBus.getDefault().registerSticky(this);
        checkForFCMUpdated();
        XlogUtils.publish(this.getClass().getSimpleName());

    }

    private void checkForFCMUpdated() {
        // The flag defaults to false, so the token is sent on every resume until the FCM success
        // handler below stores true.
        if (!SharedPrefUtils.getBooleanFromSharedPref("USERPREF_FCM_FORCE_UPDATED_IN_SERVER", false)) {
            FCMTokenService.updateTokenToServer(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        if (heapHandler != null) {
            heapHandler.removeCallbacksAndMessages(null);
        }
    }

    private void calculateHeapSize(Activity activity) {
        CleverTapUtils.setCurrentHeapInfo(activity, HeapUtils.getHeapSizeString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void onEventMainThread(FCMUpdatedEventBus bus) {
        // Removing the sticky event first keeps the next registerSticky from delivering it again.
        EventBus.getDefault().removeStickyEvent(FCMUpdatedEventBus.class);
        String msg = EventBusUtils.getStatusFromEventBusMessage(FCMUpdatedEventBus.getMessage());
        LoggingUtils.logInDebugMode("MARTIN_FCM", msg);
        // Only a success status sets the flag. Any other status leaves it false, so the next
        // resume retries the upload.
        if (msg.equals("EVENTBUS_SUCCESS")) {
            SharedPrefUtils.updateBooleanToSharedPref("USERPREF_FCM_FORCE_UPDATED_IN_SERVER", true);
        }
    }

    public void onEventMainThread(DummyEventBus bus){

    }

    public void onEventMainThread(EffectsGetEventBus event) {
        EventBus.getDefault().removeStickyEvent(EffectsGetEventBus.class);
        String message = EffectsGetEventBus.getMessage();
        // On success the payload goes to the effects handler. Any other status takes the failure
        // path.
        if (EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
            GetInfoInBackgroundUtils.onEffectsReceived(EventBusUtils.getPayloadFromEventBusMessage(message));
        } else {
            GetInfoInBackgroundUtils.onEffectsFailure();
        }
    }

    public void onEventMainThread(UpdateContactsFromBackgroundEventBus event) {
        EventBus.getDefault().removeStickyEvent(UpdateContactsFromBackgroundEventBus.class);
        String message = UpdateContactsFromBackgroundEventBus.getMessage();
        // Only a success status saves the pending contacts; other statuses are ignored.
        if (EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
            LoggingUtils.logInDebugMode("contactSyncer", "upload contacts");
            ContactsRepository.getInstance().savePendingContactsToDatabase();
        }
    }
}
