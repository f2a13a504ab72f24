/*
 * Abstract binding for the fragment_video_privacy_bottom_sheet layout. It holds a final reference
 * to the options container LinearLayout that the subclass constructor supplies. The inflate
 * overloads all end in DataBindingUtil.inflate with this layout id, the shorter ones adding the
 * default DataBindingComponent. bind wraps a tree inflated earlier. With no variables, callers
 * work with the container directly.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.veldenix.projectx.R;

/**
 * Binding for the fragment_video_privacy_bottom_sheet layout. It holds the container that receives one list_item_video_privacy row per privacy choice, and binds no variables.
 */
public abstract class FragmentVideoPrivacyBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout videoPrivacyOptionsContainer;

    /**
     * The Impl passes 0 for _localFieldCount, since no field is observed.
     */
    protected FragmentVideoPrivacyBottomSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout videoPrivacyOptionsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPrivacyOptionsContainer = videoPrivacyOptionsContainer;
    }

    @NonNull
    public static FragmentVideoPrivacyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPrivacyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies the layout parameters, and attachToRoot decides whether the
        // view is also added to it.
        return DataBindingUtil.<FragmentVideoPrivacyBottomSheetBinding>inflate(inflater, R.layout.fragment_video_privacy_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoPrivacyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPrivacyBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the view.
        return DataBindingUtil.<FragmentVideoPrivacyBottomSheetBinding>inflate(inflater, R.layout.fragment_video_privacy_bottom_sheet, null, false, bindingComponent);
    }
    public static FragmentVideoPrivacyBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVideoPrivacyBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_video_privacy_bottom_sheet layout, or the cast fails.
        return (FragmentVideoPrivacyBottomSheetBinding)bind(bindingComponent, view, R.layout.fragment_video_privacy_bottom_sheet);
    }
}
