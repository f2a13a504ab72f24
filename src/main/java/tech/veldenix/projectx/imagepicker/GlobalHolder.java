package tech.veldenix.projectx.imagepicker;

/**
 * Hands the PickerManager that PickerBuilder set up to ImagePickerActivity, which is started by an
 * intent and so cannot receive it directly.
 */
public class GlobalHolder {

    private static GlobalHolder globalHolder;
    private PickerManager pickerManager;

    public static GlobalHolder getInstance() {
        if (globalHolder == null) {
            globalHolder = new GlobalHolder();
        }
        return globalHolder;
    }

    public PickerManager getPickerManager() {
        return pickerManager;
    }

    public void setPickerManager(PickerManager pickerManager) {
        this.pickerManager = pickerManager;
    }
}
