/*
 * Gives callers typed ways to create the contacts section header row. The inflate overloads end in
 * DataBindingUtil.inflate and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.list_item_contacts_separator, and each returns a binding of this type whose subclass
 * does the actual binding. The view model lives in the shared protected field mViewModel: the
 * subclass's setViewModel writes it and getViewModel reads it back, so a caller sets the model
 * once per row and the header text follows on the next rebind.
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
import tech.veldenix.projectx.viewmodels.contacts.ContactsItemViewModel;

/**
 * Abstract binding for list_item_contacts_separator, the header row of a contacts section; it
 * holds the view model whose internal tag is the header text.
 */
public abstract class ListItemContactsSeparatorBinding extends ViewDataBinding {
    /**
     * Protected so the implementing subclass can assign it in setViewModel; until a model is set
     * it stays null and the header text binds as null.
     */
    @Bindable
    protected ContactsItemViewModel mViewModel;

    protected ListItemContactsSeparatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ContactsItemViewModel viewModel);
    @Nullable
    public ContactsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemContactsSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemContactsSeparatorBinding>inflate(inflater, R.layout.list_item_contacts_separator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemContactsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemContactsSeparatorBinding>inflate(inflater, R.layout.list_item_contacts_separator, null, false, bindingComponent);
    }
    public static ListItemContactsSeparatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated list_item_contacts_separator layout for the cast to
     * this type to hold.
     */
    public static ListItemContactsSeparatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemContactsSeparatorBinding)bind(bindingComponent, view, R.layout.list_item_contacts_separator);
    }
}
