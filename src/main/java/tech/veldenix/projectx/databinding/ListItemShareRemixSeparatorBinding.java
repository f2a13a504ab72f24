/*
 * Declares the typed entry points for the list_item_share_remix_separator layout: static inflate
 * and bind overloads that hand the layout id to DataBindingUtil or ViewDataBinding and cast the
 * result to this type. It also holds the bindable view model slot that the implementation fills.
 * Callers inflate or bind through here and then call setViewModel. setViewModel is abstract so the
 * implementation can set its dirty bit and schedule a rebind. getViewModel returns the same
 * reference held in the field.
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
 * Abstract binding for list_item_share_remix_separator, a section header of the video share
 * sheet; it holds the view model whose internal tag is the header text.
 */
public abstract class ListItemShareRemixSeparatorBinding extends ViewDataBinding {
    /**
     * Written by the implementation's setViewModel. It may be null, in which case the header text
     * is bound as null.
     */
    @Bindable
    protected ShareRemixItemViewModel mViewModel;

    protected ListItemShareRemixSeparatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ShareRemixItemViewModel viewModel);
    @Nullable
    public ShareRemixItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemShareRemixSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component, so every
        // inflate path ends at the same DataBindingUtil.inflate call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemShareRemixSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemShareRemixSeparatorBinding>inflate(inflater, R.layout.list_item_share_remix_separator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemShareRemixSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemShareRemixSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the row comes back detached and the caller
        // must add it to a parent itself.
        return DataBindingUtil.<ListItemShareRemixSeparatorBinding>inflate(inflater, R.layout.list_item_share_remix_separator, null, false, bindingComponent);
    }
    public static ListItemShareRemixSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemShareRemixSeparatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated separator layout, or the cast fails.
        return (ListItemShareRemixSeparatorBinding)bind(bindingComponent, view, R.layout.list_item_share_remix_separator);
    }
}
