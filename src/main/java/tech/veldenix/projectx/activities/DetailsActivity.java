/*
 * Runs first-time sign-in and profile collection, then hands off to TabbedActivity. onCreate binds
 * the views and picks a path from the build flavor. The creator flavor goes straight to a sign-in
 * intent whose result comes back through onActivityResult. The other listed flavors prefill the
 * form and either show it or go on to the server check. Form input is saved to shared preferences.
 * A server user is then created, and its reply arrives in onEventMainThread. Two flags,
 * USERPREF_DETAILS_FILLED and USERPREF_USER_CREATED_IN_SERVER, let a later launch skip the steps
 * already done.
 */
package tech.veldenix.projectx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.util.Date;

import org.json.JSONArray;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.DetailActivityListener;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.eventBus.CreateUserEventBus;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.AnonymousLoginUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.DateUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FirebaseUILoginUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.LoginServerUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.StartActivityUtils;
import tech.veldenix.projectx.utils.UserProfileUtils;
import tech.veldenix.projectx.utils.XlogUtils;

public class DetailsActivity extends BaseActivity implements DetailActivityListener {

    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window closes the app.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private EditText userNameEditText;
    private EditText userPhoneNumberEditText;
    private EditText userAgeEditText;
    private EditText userLocationEditText;
    private RadioGroup genderRadioGroup;
    ImageView loadingGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        UserProfileUtils.fixUserAge();
        UserProfileUtils.fixUserDetailsFilled();
        XlogUtils.publish("");
        // Views must be bound before checkFlavorForLogin, because setInitialUI and updateDetailsUI
        // use these fields.
        initUI();
        checkFlavorForLogin();
    }


    /**
     * Checks the app flavor and then starts the matching login flow
     */
    private void checkFlavorForLogin() {
        // A flavor not named in any case matches nothing, so the screen stays in its layout's
        // default state.
        switch (BuildConfig.FLAVOR) {
            case "ReplacementApp":
            case "mainApp":
            case "chulbulApp":
                AnonymousLoginUtils.checkForFirebaseLogin(DetailsActivity.this,0);
                setInitialUI();
                checkForLogin();
                break;

            case "creatorApp":
                // A creator user already created in the server skips sign-in entirely; otherwise
                // the sign-in intent is launched.
                if(SharedPrefUtils.getBooleanFromSharedPref("USERPREF_USER_CREATED_IN_SERVER",
                        false)){
                    goToNextActivity();
                }else{
                    updateDetailsUI("creator");
                }

                break;
        }
    }


    /**
     * Updates the UI in all situations of detail activity
     * @param status the status according to which UI will be updated
     */
    private void updateDetailsUI(String status) {
        // Each status sets the form, the next button and the loading image together, so the three
        // never disagree; an unknown status changes nothing.
        XlogUtils.publish(status);
        switch (status) {
            case "creator":
                findViewById(R.id.details_login_scroll_view).setVisibility(View.GONE);
                findViewById(R.id.detailsactivity_next_button).setVisibility(View.GONE);
                loadingGif.setVisibility(View.GONE);
                FirebaseUILoginUtils.createSignInIntent(DetailsActivity.this);
                break;
            case "details":
                findViewById(R.id.details_login_scroll_view).setVisibility(View.VISIBLE);
                askDetails();
                findViewById(R.id.detailsactivity_next_button).setVisibility(View.VISIBLE);
                loadingGif.setVisibility(View.GONE);
                break;
            case "background":
                findViewById(R.id.details_login_scroll_view).setVisibility(View.GONE);
                findViewById(R.id.detailsactivity_next_button).setVisibility(View.GONE);
                loadingGif.setVisibility(View.VISIBLE);
                Glide.with(DetailsActivity.this).load(R.drawable.loading).into(loadingGif);
                break;
        }
    }

    /**
     * Takes a shared-preference key, the same key the form saves under, and reveals the matching
     * input; keys with no case are ignored.
     */
    private void setDetailVisible(String details){
        switch (details){
            case "USERPREF_NAME":
                userNameEditText.setVisibility(View.VISIBLE);
                break;
            case "USERPREF_MOBILE_NUMBER":
                userPhoneNumberEditText.setVisibility(View.VISIBLE);
                break;
            case "USERPREF_AGE_NEW":
                userAgeEditText.setVisibility(View.VISIBLE);
                break;
            case "USERPREF_LOCATION":
                userLocationEditText.setVisibility(View.VISIBLE);
                break;
            case "USERPREF_GENDER":
                genderRadioGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Ask details according to details to ask json form remote config
     * (server controlled)
     */
    private void askDetails() {
        try{
            // The remote value is expected to be a JSON array of preference keys, for example
            // ["USERPREF_NAME","USERPREF_GENDER"], which reveals the name field and the gender
            // group only.
            String jsonString = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_DETAILS_TO_ASK");
            JSONArray jsonArray = new JSONArray(jsonString);
            for(int i = 0; i<jsonArray.length();i++){
                String details = jsonArray.getString(i);
                setDetailVisible(details);
            }
        }catch (Exception e){
            // Bad JSON or a missing value is logged and reveals no field through this method,
            // rather than crashing the screen.
            Crashlytics.logException(e);
        }
    }

    /**
     * Checks for login
     */
    private void checkForLogin() {
        CleverTapUtils.loginProcess("started", DetailsActivity.this,null);
        boolean isUserProfileComplete = SharedPrefUtils.getBooleanFromSharedPref(
                "USERPREF_DETAILS_FILLED", false);
        XlogUtils.publish("isUserProfileComplete:  " + isUserProfileComplete);
        // A profile already marked filled skips the form and goes straight to the server check.
        if (isUserProfileComplete) {
            CleverTapUtils.loginProcess("alreadyProfileComplete", DetailsActivity.this, null);
            checkIfUserPresentInServer();
        } else {
            updateDetailsUI("details");
        }
    }

    private void setInitialUI() {
        userNameEditText.setText(SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", ""));
        // Numbers are stored with a "+91" prefix by updateMobileNumberFromInput, so it is stripped
        // here. Stored "+9112345" shows as "12345" and is saved back unchanged on the next click.
        userPhoneNumberEditText.setText(SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", "").replaceFirst("^\\+91", ""));
        // -1 is the "not set" default, shown as an empty field instead of "-1".
        userAgeEditText.setText(SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1) == -1 ? "" :
                "" + SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1));
        userLocationEditText.setText(SharedPrefUtils.getStringFromSharedPref(
                "USERPREF_LOCATION", ""));
        // Any stored value other than "male" or "female", including empty, leaves both radio
        // buttons unchecked.
        switch (SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "")) {
            case "male":
                RadioButton malerRadioButton = (RadioButton) findViewById(R.id.detailsactivity_mister);
                malerRadioButton.setChecked(true);
                break;
            case "female":
                RadioButton femaleRadioButton = (RadioButton) findViewById(R.id.detailsactivity_miss);
                femaleRadioButton.setChecked(true);
                break;
        }
    }

    private void initUI() {
        userNameEditText = (EditText) findViewById(R.id.detailsactivity_name);
        userPhoneNumberEditText = (EditText) findViewById(R.id.detailsactivity_phone);
        userAgeEditText = (EditText) findViewById(R.id.detailsactivity_birthdate);
        userLocationEditText = (EditText) findViewById(R.id.detailsactivity_location);
        genderRadioGroup = (RadioGroup) findViewById(R.id.detailsactivity_gender_group);
        loadingGif = (ImageView) findViewById(R.id.detailsactivity_loading_image);
    }


    /**
     * Gets called when user press the next button in detail screen.
     * Retrieves all the entered data, saves it in SharedPref.
     * If the profile is complete, checks for the user in the server.
     *
     * @param v reference to the view on which click takes place
     */
    public void nextButtonClicked(View v) {
        CleverTapUtils.updateClevertapIDToCrashlytics();
        // Inputs are saved before the completeness check, so that check sees the values just
        // typed.
        updateUserProfileFromInputs();
        if (UserProfileUtils.isUserProfileComplete(this)) {
            CleverTapUtils.updateUserProfile();
            CleverTapUtils.nextClickedDetailsActivity(true, this);
            CleverTapUtils.loginProcess("profileCompleted", DetailsActivity.this,null);
            // Only a complete profile sets the flag; checkForLogin reads it on a later launch to
            // skip the form.
            SharedPrefUtils.updateBooleanToSharedPref("USERPREF_DETAILS_FILLED", true);
            checkIfUserPresentInServer();
        } else {
            // An incomplete profile keeps the user on the form; no flag is written.
            CleverTapUtils.nextClickedDetailsActivity(false, this);
        }
        XlogUtils.publish("isUserProfileComplete:  " + SharedPrefUtils.getBooleanFromSharedPref(
                "USERPREF_DETAILS_FILLED", false));
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: finishAffinity closes this task's activities, not just
        // this screen.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
            return;

        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(GlobalApplication.getContextOfApplication(), R.string.mainactivity_back_message, Toast.LENGTH_LONG).show();
        // The Handler is created on the main thread, so the reset runs there, 2000 ms after the
        // first press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }

        }, 2000);
    }

    /**
     * Updates all the user profile according to the user input
     */
    private void updateUserProfileFromInputs() {
        updateUserNameFromInput();
        updateMobileNumberFromInput();
        updateLocationFromInput();
        updateAgeFromInput();
        // Each updater skips empty input, so a blank field never overwrites a value stored
        // earlier.
        updateGenderFromRadioButton();
    }

    /**
     * Updates the age in shared preferences
     */
    private void updateAgeFromInput() {
        if (userAgeEditText.getText() != null && userAgeEditText.getText().toString().length() > 0){
            // Text of 9 or more characters is not stored and shows a toast instead. "25" is stored
            // as 25, while "123456789" only gives the toast.
            if(userAgeEditText.getText().toString().length()<9)
                SharedPrefUtils.updateIntToSharedPref("USERPREF_AGE_NEW",
                        Integer.parseInt(userAgeEditText.getText().toString()));
            else
                Toast.makeText(GlobalApplication.getContextOfApplication(), R.string.details_actiivty_wrong_age, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Updates the location in shared pref
     */
    private void updateLocationFromInput() {
        if (userLocationEditText.getText() != null && userLocationEditText.getText().toString().length() > 0)
            SharedPrefUtils.updateStringToSharedPref("USERPREF_LOCATION", userLocationEditText.getText().toString());
    }

    /**
     * Updates the mobile number in shared preferences
     */
    private void updateMobileNumberFromInput() {
        // The "+91" prefix is added on save; setInitialUI strips it when prefilling.
        if (userPhoneNumberEditText.getText() != null && userPhoneNumberEditText.getText().toString().length() > 0)
            SharedPrefUtils.updateStringToSharedPref("USERPREF_MOBILE_NUMBER", "+91" + userPhoneNumberEditText.getText().toString());
    }

    /**
     * Updates the name in shared preferences
     */
    private void updateUserNameFromInput() {
        if (userNameEditText.getText() != null && userNameEditText.getText().toString().length() > 0)
            SharedPrefUtils.updateStringToSharedPref("USERPREF_NAME", userNameEditText.getText().toString());
    }

    /**
     * Checks if we have the user in the server or not
     * If we have the user in server, move to TabbedActivity
     * If we dont have the user in server, create user in server
     */
    private void checkIfUserPresentInServer() {
        CleverTapUtils.loginProcess("checkForUserInServer", this,null);
        XlogUtils.publish("");
        // The loading state is shown before branching, so it stays up while the server request is
        // pending.
        updateDetailsUI("background");
        if (SharedPrefUtils.getBooleanFromSharedPref("USERPREF_USER_CREATED_IN_SERVER", false)) {
            goToNextActivity();
        }
        else {
            // The reply is not returned here; it is delivered later to
            // onEventMainThread(CreateUserEventBus).
            LoginServerUtils.createUserProfileInServer("userProfile");
        }
    }

    /**
     * Updates gender shared pref from the radio button
     */
    public void updateGenderFromRadioButton() {
        RadioButton malerRadioButton = (RadioButton) findViewById(R.id.detailsactivity_mister);
        // The male button is checked first; if neither button is checked, the stored gender is
        // left as it was.
        if (malerRadioButton.isChecked()) {
            SharedPrefUtils.updateStringToSharedPref("USERPREF_GENDER", "male");
        } else {
            RadioButton femaleRadioButton = (RadioButton) findViewById(R.id.detailsactivity_miss);
            if (femaleRadioButton.isChecked()) {
                SharedPrefUtils.updateStringToSharedPref("USERPREF_GENDER", "female");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XlogUtils.publish("");
        LoggingUtils.logInDebugMode("DEV_DEBUG", "onResume");
        // Starts the screen timer that onPause closes with addAnalyticsMillisForScreenTillNow.
        AnalyticsUtils.startScreenMillis();
        ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(DetailsActivity.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_DETAILS);
        XlogUtils.publish("");
        LoggingUtils.logInDebugMode("DEV_DEBUG", "onResume");
        XlogUtils.uploadPreviousLogsAndDelete();
        ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(DetailsActivity.class.getSimpleName());

    }

    /**
     * EventBus to create user
     *
     * @param event CreateUserEventBus
     */
    public void onEventMainThread(CreateUserEventBus event) {
        XlogUtils.publish("CreateUserEventBus");
        // The sticky event is removed at once so it is not delivered again, for example after the
        // activity is recreated.
        EventBus.getDefault().removeStickyEvent(CreateUserEventBus.class);
        String status = EventBusUtils.getStatusFromEventBusMessage(CreateUserEventBus.getMessage());
        XlogUtils.publish("status: " + status);
        // Only "EVENTBUS_SUCCESS" is handled; any other status leaves the loading UI showing.
        switch (status) {
            case "EVENTBUS_SUCCESS":
                // The flag is set before navigating so checkIfUserPresentInServer and the creator
                // branch skip creation next time. Both install timestamps are recorded at this
                // moment.
                SharedPrefUtils.updateBooleanToSharedPref("USERPREF_USER_CREATED_IN_SERVER", true);
                CleverTapUtils.loginProcess("userCreatedInServer", this,null);
                SharedPrefUtils.updateLongToSharedPref("USERPREF_INSTALL_START_DAY_TIMESTAMP", DateUtils.getStartOfToday());
                SharedPrefUtils.updateLongToSharedPref("USERPREF_INSTALL_REAL_TIMESTAMP",new Date().getTime());
                goToNextActivity();
                break;
        }
    }

    private void goToNextActivity(){
        StartActivityUtils.sendToNewActivity(DetailsActivity.this, TabbedActivity.class);
        // finish removes this screen from the back stack, so back from TabbedActivity does not
        // return here.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A login still running when the activity is destroyed is forced to fail, with this
        // activity passed in, so it is not left open.
        if (GlobalApplication.isFirebaseLoginInProcess())
            AnonymousLoginUtils.firebaseLoginForceFailure(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Carries the result of the sign-in intent started in the "creator" state.
        FirebaseUILoginUtils.onActivityResultFirebaseLogin(requestCode,resultCode,data,DetailsActivity.this);
    }

    @Override
    public void showDataWrongToast(String field) {
        String toastString = "";
        // Maps a preference key to its error message; a key with no case leaves the toast text
        // empty.
        switch (field){
            case "USERPREF_NAME":
                toastString = getResources().getString(R.string.details_activity_wrong_name);
                break;
            case "USERPREF_MOBILE_NUMBER":
                toastString = getResources().getString(R.string.details_activity_wrong_mobile_number);
                break;
            case "USERPREF_AGE_NEW":
                toastString = getResources().getString(R.string.details_actiivty_wrong_age);
                break;
            case "USERPREF_GENDER":
                toastString = getResources().getString(R.string.details_activity_wrong_gender);
                break;
        }
        Toast.makeText(DetailsActivity.this,toastString , Toast.LENGTH_SHORT).show();
    }

}
