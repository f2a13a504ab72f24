/*
 * Gives typed ways to create a person row in the video share sheet. The inflate overloads end in
 * DataBindingUtil.inflate and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.list_item_share_remix, and each returns a binding of this type. The share item model
 * sits in the protected mViewModel: the subclass's setViewModel stores it and marks the row for
 * rebinding, which refreshes the picture or initials, the name and the send button. getViewModel
 * returns the last model stored.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.viewmodels.video.ShareRemixItemViewModel;

/**
 * Abstract binding for list_item_share_remix, one person in the video share sheet; it holds the
 * share item view model that the implementation binds.
 */
public abstract class ListItemShareRemixBinding extends ViewDataBinding {
    /**
     * Row and button taps read this field when they happen, so replacing the model also redirects
     * later clicks.
     */
    @Bindable
    protected ShareRemixItemViewModel mViewModel;

    protected ListItemShareRemixBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ShareRemixItemViewModel viewModel);
    @Nullable
    public ShareRemixItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemShareRemixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemShareRemixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemShareRemixBinding>inflate(inflater, R.layout.list_item_share_remix, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemShareRemixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemShareRemixBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the row comes back detached.
        return DataBindingUtil.<ListItemShareRemixBinding>inflate(inflater, R.layout.list_item_share_remix, null, false, bindingComponent);
    }
    public static ListItemShareRemixBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemShareRemixBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Valid only for the root of a list_item_share_remix layout.
        return (ListItemShareRemixBinding)bind(bindingComponent, view, R.layout.list_item_share_remix);
    }
}
