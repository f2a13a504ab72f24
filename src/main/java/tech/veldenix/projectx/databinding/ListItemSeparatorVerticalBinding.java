/*
 * Offers the same inflate and bind overloads as the other row bindings, for the divider in the
 * recommendations strip. The inflate overloads end in DataBindingUtil.inflate and the bind
 * overloads in ViewDataBinding.bind, both with R.layout.list_item_separator_vertical. With no
 * model and no view fields, the useful result is the binding's root view, which an adapter places
 * between cards like any other row.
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
 * Abstract binding for list_item_separator_vertical, a plain divider of the recommendations
 * strip. The layout has no variables and no ids, so there is nothing to expose.
 */
public abstract class ListItemSeparatorVerticalBinding extends ViewDataBinding {

    /**
     * _localFieldCount comes from the subclass, which passes 0 since nothing is observed.
     */
    protected ListItemSeparatorVerticalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListItemSeparatorVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSeparatorVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemSeparatorVerticalBinding>inflate(inflater, R.layout.list_item_separator_vertical, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSeparatorVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSeparatorVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the divider itself.
        return DataBindingUtil.<ListItemSeparatorVerticalBinding>inflate(inflater, R.layout.list_item_separator_vertical, null, false, bindingComponent);
    }
    public static ListItemSeparatorVerticalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemSeparatorVerticalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a list_item_separator_vertical layout for the cast to
        // succeed.
        return (ListItemSeparatorVerticalBinding)bind(bindingComponent, view, R.layout.list_item_separator_vertical);
    }
}
