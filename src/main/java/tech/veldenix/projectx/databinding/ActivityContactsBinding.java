/*
 * Gives typed access to the contacts screen's RecyclerView and toolbar, plus a slot for its
 * ContactViewModel, and builds instances from the activity_contacts layout. The inflate overloads
 * without a component fill in DataBindingUtil's default one. The two-argument inflate uses no
 * parent, and bind attaches to a view that is already inflated. Every path ends at DataBindingUtil
 * or ViewDataBinding, keyed by the same layout id.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.veldenix.projectx.viewmodels.contacts.ContactViewModel;

public abstract class ActivityContactsBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel and returned as is by getViewModel, so it is
     * null until a view model has been set.
     */
    @Bindable
    protected ContactViewModel mViewModel;
    @NonNull
    public final RecyclerView activityContactsRv;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * The view references are final and assigned exactly once here; the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityContactsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView activityContactsRv
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityContactsRv = activityContactsRv;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable ContactViewModel viewModel);
    @Nullable
    public ContactViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is this binding only because the layout id is activity_contacts. Inflating a different
        // layout through this path would fail with a ClassCastException.
        return DataBindingUtil.<ActivityContactsBinding>inflate(inflater, tech.veldenix.projectx.R.layout.activity_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attach set to false means the returned root belongs to no ViewGroup,
        // and the caller must add it or set it as content.
        return DataBindingUtil.<ActivityContactsBinding>inflate(inflater, tech.veldenix.projectx.R.layout.activity_contacts, null, false, bindingComponent);
    }
    public static ActivityContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityContactsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an already inflated activity_contacts layout; the cast
        // assumes that lookup returns this binding type.
        return (ActivityContactsBinding)bind(bindingComponent, view, tech.veldenix.projectx.R.layout.activity_contacts);
    }
}
