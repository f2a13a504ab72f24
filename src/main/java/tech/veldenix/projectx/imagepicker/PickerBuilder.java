package tech.veldenix.projectx.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import tech.veldenix.projectx.activities.ImagePickerActivity;

/**
 * Sets up a gallery pick followed by a uCrop crop, and starts ImagePickerActivity to run it. Each
 * cropped picture reaches the onImageReceivedListener as a file uri.
 */
public class PickerBuilder {

    /**
     * Static because ImagePickerActivity asks it after the last crop, when the builder itself is
     * no longer at hand.
     */
    private static boolean allowMultipleImages;
    private final Activity activity;
    private final PickerManager pickerManager;

    /**
     * The type names the picture source; the gallery (0) is the only source the app asks for, so
     * it is the only one there is.
     */
    public PickerBuilder(Activity activity, int type, boolean allowMultipleImages) {
        this.activity = activity;
        PickerBuilder.allowMultipleImages = allowMultipleImages;
        pickerManager = new PickerManager();
    }

    public static boolean isAllowMulitpleImages() {
        return allowMultipleImages;
    }

    public PickerBuilder setOnImageReceivedListener(onImageReceivedListener listener) {
        pickerManager.setOnImageReceivedListener(listener);
        return this;
    }

    public PickerBuilder setOnPermissionRefusedListener(onPermissionRefusedListener listener) {
        pickerManager.setOnPermissionRefusedListener(listener);
        return this;
    }

    public PickerBuilder setImageName(String imageName) {
        pickerManager.setImageName(imageName);
        return this;
    }

    public PickerBuilder setImageFolderName(String imageFolderName) {
        pickerManager.setImageFolderName(imageFolderName);
        return this;
    }

    public PickerBuilder setCropScreenColor(int cropScreenColor) {
        pickerManager.setCropScreenColor(cropScreenColor);
        return this;
    }

    public void start() {
        GlobalHolder.getInstance().setPickerManager(pickerManager);
        activity.startActivity(new Intent(activity, ImagePickerActivity.class));
    }

    public interface onImageReceivedListener {
        void onImageReceived(Uri imageUri);
    }

    public interface onPermissionRefusedListener {
        void onPermissionRefused();
    }
}
