/*
 * Gives typed access to the two views of the list_item_video_privacy layout, a label and an image,
 * through public final fields set once in the constructor. The static inflate and bind overloads
 * resolve that layout through DataBindingUtil or ViewDataBinding and cast the result. The
 * implementation supplies the views from its mapped slots. Because the layout declares no
 * variables, callers set the label text and the image's state directly through these fields rather
 * than through a view model.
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
 * Binding for the list_item_video_privacy layout. It holds one privacy choice: its label and the mark shown on the current choice, and binds no variables.
 */
public abstract class ListItemVideoPrivacyBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the implementation's mapped views. The implementation never changes it
     * after construction.
     */
    @NonNull
    public final android.widget.TextView listItemVideoPrivacyText;
    /**
     * Filled from slot 2 of the implementation's mapped views.
     */
    @NonNull
    public final android.widget.ImageView listItemVideoPrivacySelected;

    protected ListItemVideoPrivacyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView listItemVideoPrivacyText
        , android.widget.ImageView listItemVideoPrivacySelected
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemVideoPrivacyText = listItemVideoPrivacyText;
        this.listItemVideoPrivacySelected = listItemVideoPrivacySelected;
    }

    @NonNull
    public static ListItemVideoPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component and otherwise
        // behave the same as the full ones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVideoPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemVideoPrivacyBinding>inflate(inflater, R.layout.list_item_video_privacy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemVideoPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemVideoPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the row is returned detached for the caller to
        // place.
        return DataBindingUtil.<ListItemVideoPrivacyBinding>inflate(inflater, R.layout.list_item_video_privacy, null, false, bindingComponent);
    }
    public static ListItemVideoPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemVideoPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated list_item_video_privacy layout, or the cast fails.
        return (ListItemVideoPrivacyBinding)bind(bindingComponent, view, R.layout.list_item_video_privacy);
    }
}
