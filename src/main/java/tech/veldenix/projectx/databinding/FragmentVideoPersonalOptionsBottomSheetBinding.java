/*
 * Abstract binding for the fragment_video_personal_options_bottom_sheet layout. It keeps final
 * references to two TextViews, the privacy and description rows, which the subclass constructor
 * supplies. Each inflate overload ends in DataBindingUtil.inflate with this layout id and returns
 * the binding typed as this class, and the shorter overloads supply the default
 * DataBindingComponent. bind instead wraps a view tree inflated earlier. There is no variable or
 * getter, so callers work with the two rows directly.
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
 * Binding for the fragment_video_personal_options_bottom_sheet layout. It holds the privacy and description rows of the creator's own options sheet, and binds no variables.
 */
public abstract class FragmentVideoPersonalOptionsBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView videoPersonalOptionsPrivacy;
    @NonNull
    public final android.widget.TextView videoPersonalOptionsDescription;

    /**
     * The Impl subclass passes 0 for _localFieldCount because nothing observable is bound.
     */
    protected FragmentVideoPersonalOptionsBottomSheetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView videoPersonalOptionsPrivacy
        , android.widget.TextView videoPersonalOptionsDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPersonalOptionsPrivacy = videoPersonalOptionsPrivacy;
        this.videoPersonalOptionsDescription = videoPersonalOptionsDescription;
    }

    @NonNull
    public static FragmentVideoPersonalOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPersonalOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new view is added to root; either way root supplies the
        // layout parameters when it is not null.
        return DataBindingUtil.<FragmentVideoPersonalOptionsBottomSheetBinding>inflate(inflater, R.layout.fragment_video_personal_options_bottom_sheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoPersonalOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoPersonalOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's XML layout parameters go unused until the caller adds the
        // view to a container.
        return DataBindingUtil.<FragmentVideoPersonalOptionsBottomSheetBinding>inflate(inflater, R.layout.fragment_video_personal_options_bottom_sheet, null, false, bindingComponent);
    }
    public static FragmentVideoPersonalOptionsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentVideoPersonalOptionsBottomSheetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_video_personal_options_bottom_sheet layout, or the cast fails.
        return (FragmentVideoPersonalOptionsBottomSheetBinding)bind(bindingComponent, view, R.layout.fragment_video_personal_options_bottom_sheet);
    }
}
