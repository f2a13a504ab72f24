/*
 * Lets the user edit their profile through a data-bound layout backed by ProfileViewModel, and
 * returns RESULT_OK once the server confirms the update. The update button validates name, age and
 * phone in that order. It then shows a blocking progress dialog and has the view model save the
 * fields and update the server. The server reply arrives as an UpdateUserEventBus event, which
 * closes the dialog and either finishes the screen or shows an error. A picked image is handed to
 * the view model and previewed in place.
 */
package tech.veldenix.projectx.activities;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.databinding.ActivityEditProfileBinding;
import tech.veldenix.projectx.eventBus.UpdateUserEventBus;
import tech.veldenix.projectx.imagepicker.PickerBuilder;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.ContactSyncValidityUtils;
import tech.veldenix.projectx.utils.DataBindingUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.viewutils.ImageLoadingUtils;
import tech.veldenix.projectx.viewmodels.profile.ProfileViewModel;

public class EditProfileActivity extends BaseActivity {


    ProgressDialog progressDialog;
    ActivityEditProfileBinding binding;
    ProfileViewModel profileViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        // The view model is created first so binding.setViewModel at the end has a non-null model
        // to bind.
        initViewModel();
        // The dialog must exist before updateProfile or the event handler can call show or
        // dismiss.
        initActivityUtils();
        initUI();
        initClickListeners();
        binding.setViewModel(profileViewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(EditProfileActivity.class.getSimpleName());
        AnalyticsUtils.startScreenMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_EDIT_PROFILE);
        ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(EditProfileActivity.class.getSimpleName());
    }

    private void initClickListeners() {
        String userProfilePicUrl = SharedPrefUtils.getStringFromSharedPref("USERPREF_PROFILE_PIC_URL"
                , null);
        // The listener is only attached when no profile picture URL is stored. The gender choice
        // then swaps the placeholder image; a user with a real picture keeps it.
        if (userProfilePicUrl == null) {
            binding.editProfileGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.editprofileactivity_male:
                            DataBindingUtils.setImageUrl(binding.userProfileImage, null, "male");
                            break;
                        case R.id.editprofileactivity_female:
                            DataBindingUtils.setImageUrl(binding.userProfileImage, null, "female");
                            break;
                    }
                }
            });
        }

    }

    private void initUI() {
        // Keeps the camera icon drawn above the profile image it overlaps.
        binding.editProfileCameraChangeIcon.bringToFront();
    }

    /**
     * Initialise all the activity utilities used in this activity.
     */
    private void initActivityUtils() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.main_progress_please_wait));
        progressDialog.setMessage(getResources().getString(R.string.main_progress_updating));
        // Not cancelable, so the user cannot leave the dialog before the server reply dismisses
        // it.
        progressDialog.setCancelable(false);
    }

    /**
     * Initialise viewmodel
     */
    private void initViewModel() {
        profileViewModel = new ProfileViewModel(GlobalApplication.instance, true);
    }

    /**
     * On click of the update button on the Edit profile activity.
     * This function validates the input fields. If the input fields are wrong, shows error
     * messages accordingly.
     * If the input fields are alright, saves the profile info and updates it in the server.
     *
     * @param v the clicked view
     */
    public void updateProfile(View v) {
        // Invalid input shows a field error and sends nothing to the server.
        if (validateEditProfileFields()) {
            progressDialog.show();
            saveNewProfileInfoToPrefs();
        }
    }

    /**
     * Checks if the user input is acceptable or not.
     *
     * @return true if the user input is acceptable.
     * false if user input not acceptable
     */
    private boolean validateEditProfileFields() {
        // Checks stop at the first failing field, so only one error is shown at a time.
        if (binding.editProfileNameEt.getText().length() == 0) {
            binding.editProfileNameEt.setError(getResources().getString(R.string.intro_activity_write_something_error));
            return false;
        }
        // Age must be at least 2: "1" is rejected, "2" accepted.
        if (binding.editProfileAgeEt.getText().length() == 0 || Integer.parseInt(binding.editProfileAgeEt.getText().toString()) <= 1) {
            binding.editProfileAgeEt.setError(getResources().getString(R.string.intro_activity_write_something_error));
            return false;
        }
        if (binding.editProfilePhoneEt.getText().length() > 0) {
            // The field holds the number without a prefix, so "+91" is added before validation. An
            // empty field is rejected as well.
            if (!ContactSyncValidityUtils.getInstance().checkIfNumberIsValid("+91" + (binding.editProfilePhoneEt.getText().toString()))) {
                binding.editProfilePhoneEt.setError(getResources().getString(R.string.intro_activity_write_something_error));
                return false;
            }
        } else {
            binding.editProfilePhoneEt.setError(getResources().getString(R.string.intro_activity_write_something_error));
            return false;
        }
        return true;
    }

    /**
     * Saves the new profile fields and updates the user data in the server.
     * Initiated from the updateProfile function.
     */
    private void saveNewProfileInfoToPrefs() {
        profileViewModel.saveNewFields();
        // The fields are saved first so the server update sends the new values. The result comes
        // back through onEventMainThread(UpdateUserEventBus).
        profileViewModel.updateUserDataInServer();
    }

    /**
     * Gets called after we update the user in the server.
     * If successful, finishes the activity. Otherwise shows an error.
     *
     * @param event UpdateUserEventBus
     */
    public void onEventMainThread(UpdateUserEventBus event) {
        // The dialog is dismissed on every outcome, including failure, so no window outlives
        // the finished screen.
        progressDialog.dismiss();
        // Removed so the same sticky result is not delivered again to a later instance of this
        // screen.
        EventBus.getDefault().removeStickyEvent(UpdateUserEventBus.class);
        // A missing message is treated the same as a failed status.
        if (UpdateUserEventBus.getMessage() != null) {
            String status = EventBusUtils.getStatusFromEventBusMessage(UpdateUserEventBus.getMessage());
            if (status.equals("EVENTBUS_SUCCESS")) {
                // RESULT_OK tells the calling screen the profile changed.
                setResult(RESULT_OK);
                finish();
                Toast.makeText(this, getResources().getText(R.string.main_progress_updated), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void imageChangeClick(View v) {
        pickImageFromGallery();
    }

    public void pickImageFromGallery() {
        // The image is named after the stored user ID, which is empty if none is stored.
        new PickerBuilder(this, 0, false)
                .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                    @Override
                    public void onImageReceived(Uri imageUri) {
                        // The picked URI is kept in the view model for the next save, and
                        // previewed as a circle from its file path.
                        profileViewModel.setNewUserImageUri(imageUri);
                        ImageLoadingUtils.setCircularImageInImageView(binding.userProfileImage, imageUri.getPath());
                    }
                })
                .setImageName(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""))
                .setImageFolderName("test")
                .setCropScreenColor(Color.GRAY)
                .setOnPermissionRefusedListener(new PickerBuilder.onPermissionRefusedListener() {
                    @Override
                    public void onPermissionRefused() {
                        // Refusal only logs in debug mode; the current image stays.
                        LoggingUtils.logInDebugMode("DEV_BACKGROUND", "onPermissionRefused");
                    }
                })
                .start();
    }

    /**
     * Overload for a layout click handler, which passes the clicked view; it runs the normal back
     * behaviour.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }
}
