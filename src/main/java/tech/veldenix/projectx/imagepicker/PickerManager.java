package tech.veldenix.projectx.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import tech.veldenix.projectx.utils.LoggingUtils;

/**
 * Runs one pick inside ImagePickerActivity: asks for the storage permission, opens the gallery,
 * crops each chosen picture with uCrop into the image folder and hands the result on. The request
 * codes are the ones ImagePickerActivity switches on: 200 for the pick, 201 for the permission
 * and uCrop's own 69 for a crop.
 */
public class PickerManager {

    public static final int REQUEST_CODE_SELECT_IMAGE = 200;
    public static final int REQUEST_CODE_IMAGE_PERMISSION = 201;

    private Activity activity;
    private Uri uri;
    private String imageName;
    private String imageFolderName;
    private int cropScreenColor;
    /**
     * Counts the crops started, so that with several pictures each crop gets its own file.
     */
    private int cropCount;
    private PickerBuilder.onImageReceivedListener imageReceivedListener;
    private PickerBuilder.onPermissionRefusedListener permissionRefusedListener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    void setImageName(String imageName) {
        this.imageName = imageName;
    }

    void setImageFolderName(String imageFolderName) {
        this.imageFolderName = imageFolderName;
    }

    void setCropScreenColor(int cropScreenColor) {
        this.cropScreenColor = cropScreenColor;
    }

    void setOnImageReceivedListener(PickerBuilder.onImageReceivedListener imageReceivedListener) {
        this.imageReceivedListener = imageReceivedListener;
    }

    void setOnPermissionRefusedListener(PickerBuilder.onPermissionRefusedListener permissionRefusedListener) {
        this.permissionRefusedListener = permissionRefusedListener;
    }

    public void pickPhotoWithPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickPhoto();
        } else {
            // The answer comes back through ImagePickerActivity.onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_IMAGE_PERMISSION);
        }
    }

    public void handlePermissionResult(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickPhoto();
        } else {
            if (permissionRefusedListener != null) {
                permissionRefusedListener.onPermissionRefused();
            }
            activity.finish();
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, PickerBuilder.isAllowMulitpleImages());
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * The file the current crop is written to: the image name in the image folder under the app's
     * cache, with the crop's number added when several pictures are picked.
     */
    public Uri getImageFile() {
        File folder = new File(activity.getCacheDir(), imageFolderName);
        folder.mkdirs();
        String suffix = PickerBuilder.isAllowMulitpleImages() ? "_" + cropCount : "";
        return Uri.fromFile(new File(folder, imageName + suffix + ".jpg"));
    }

    public void startCropActivity() {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(cropScreenColor);
        options.setStatusBarColor(cropScreenColor);
        Uri destination = getImageFile();
        cropCount++;
        UCrop.of(uri, destination).withOptions(options).start(activity);
    }

    public void handleCropResult(Intent data, int position) {
        Uri resultUri = UCrop.getOutput(data);
        LoggingUtils.logInDebugMode(PickerManager.class.getSimpleName(), "cropped image " + position + " : " + resultUri);
        if (resultUri != null && imageReceivedListener != null) {
            imageReceivedListener.onImageReceived(resultUri);
        }
    }
}
