package tech.veldenix.projectx.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.yalantis.ucrop.UCrop;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.imagepicker.GlobalHolder;
import tech.veldenix.projectx.imagepicker.PickerBuilder;
import tech.veldenix.projectx.imagepicker.PickerManager;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.LoggingUtils;

/**
 * Activity between pick and crop and after crop. Used for getting result from CropActivity and
 * returning it to {@link #onActivityResult(int, int, Intent)} for Uri parsing
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * These are static and so shared by every instance. actOnAllImages resets the counters at the
     * start of each pick.
     */
    public static int numImages;
    public static int numImagesCropped;
    public static ClipData clipData;
    PickerManager pickerManager;

    public static int getNumImages() {
        return numImages;
    }

    /**
     * Function to specify uri as clipdata/file uri
     *
     * @param position of uri in the clipdata array
     */
    public void actOnImage(int position) {
        Uri imageUri = null;

        // actOnImage is only reached with clipData set by the multi-image branch. For a single
        // image numImages is 1, so the crop loop finishes after one result without calling it.
        if (clipData.getItemAt(position) != null) {
            imageUri = clipData.getItemAt(position).getUri();
        } else {
            imageUri = pickerManager.getImageFile();
        }

        actOnUri(imageUri);
    }

    /**
     * Function used to hand a uri to the picker manager and start cropping it
     *
     * @param uri : The content/uri/ file
     */
    private void actOnUri(Uri uri) {
        pickerManager.setUri(uri);
        // pass the Uri to CropActivity
        pickerManager.startCropActivity();
    }

    /**
     * Method to get path of image from uri. Used if image is selected from gallery
     *
     * @param context The context of the file.
     * @param uri     : The content/uri/ file
     * @return filePath of image
     */
    public String getRealPathFromURI(Context context, Uri uri) {

        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // The cursor is closed in finally on every path, including when getColumnIndexOrThrow
            // throws because the DATA column is absent.
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Function to handle single/multiple images. Used to get total number of images chosen and
     * store as {@link #numImages}
     *
     * @param data :intent passed from {@link #onActivityResult(int, int, Intent)}
     */
    public void actOnAllImages(Intent data) {

        if (data != null) {
            if (data.getClipData() != null) {
                // If multiple images are selected

                numImages = data.getClipData().getItemCount();
                numImagesCropped = 0;
                clipData = data.getClipData();
                actOnImage(0);
            } else {
                // If single image is selected
                numImages = 1;
                numImagesCropped = 0;
                Uri imageUri = data.getData();
                actOnUri(imageUri);
            }
        } else {
            Toast.makeText(this, getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
            Crashlytics.logException(new Exception("Image data null"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure while getting the shared manager or starting the pick is logged, and the
        // activity backs out instead of crashing.
        try {
            pickerManager = GlobalHolder.getInstance().getPickerManager();
            pickerManager.setActivity(this);
            // A screen rebuilt after a rotation waits for the pick or crop already open.
            if (savedInstanceState == null) {
                pickerManager.pickPhotoWithPermission();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK (e.g. back from the crop screen) finishes this activity,
        // so it does not stay in the background.
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }

        switch (requestCode) {

            // A pick result starts the crop of the first image.
            case PickerManager.REQUEST_CODE_SELECT_IMAGE: {
                actOnAllImages(data);

                LoggingUtils.logInDebugMode("DEV_BACKGROUND", "SELECT_IMAGE");
            }
            break;

            case UCrop.REQUEST_CROP: {

                if (data != null) {
                    // numImagesCropped is the index of the image just cropped, and it is passed
                    // before the increment. With 3 images the results are numbered 0, 1, 2, and
                    // after the third the counter equals 3 and the activity finishes.
                    pickerManager.handleCropResult(data, numImagesCropped);
                } else {
                    finish();
                }
                numImagesCropped++;

                if (numImagesCropped == numImages) {

                    // The multi-image event is sent only when the builder allows multiple images,
                    // and only once, after the last crop.
                    if (PickerBuilder.isAllowMulitpleImages()) {
                        EventBusUtils.sendEventBusMessage("TYPE_MULTI_IMAGES_CHOSEN", "EVENTBUS_SUCCESS", "");
                    }
                    finish();
                } else {
                    actOnImage(numImagesCropped);
                }
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only the permission request code goes to the manager. A permission result for any other code closes
        // the activity.
        if (requestCode == PickerManager.REQUEST_CODE_IMAGE_PERMISSION) {
            pickerManager.handlePermissionResult(grantResults);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder's manager is cleared so it does not outlive the pick; a screen rebuilt after
        // a rotation still needs it.
        if (isFinishing()) {
            GlobalHolder.getInstance().setPickerManager(null);
        }
        GlobalApplication.instance.mustDie(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.startScreenMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_IMAGEPICKER);
    }
}
