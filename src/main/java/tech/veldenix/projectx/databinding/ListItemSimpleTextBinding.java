/*
 * Declares the typed entry points for the list_item_simple_text layout: static inflate and bind
 * overloads that resolve the layout through DataBindingUtil or ViewDataBinding and cast the
 * result. It also holds the bindable recommendation view model. setViewModel is left abstract so
 * the implementation can record the change in its dirty flags before requesting a rebind.
 * getViewModel hands back the reference last stored, or null if none was set.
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
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationItemViewModel;

/**
 * Abstract binding for list_item_simple_text, a text row of the recommendations strip; it holds
 * the recommendation view model that the implementation binds.
 */
public abstract class ListItemSimpleTextBinding extends ViewDataBinding {
    /**
     * Stored by the implementation's setViewModel and read again at click time, so it decides both
     * the displayed text and who receives the tap.
     */
    @Bindable
    protected ProfileRecommendationItemViewModel mViewModel;

    protected ListItemSimpleTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ProfileRecommendationItemViewModel viewModel);
    @Nullable
    public ProfileRecommendationItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing DataBindingUtil's default component keeps the short overloads equivalent to the
        // full ones.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemSimpleTextBinding>inflate(inflater, R.layout.list_item_simple_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the row unattached, as a list adapter
        // needs before it places the view itself.
        return DataBindingUtil.<ListItemSimpleTextBinding>inflate(inflater, R.layout.list_item_simple_text, null, false, bindingComponent);
    }
    public static ListItemSimpleTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemSimpleTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when the view is the root of an inflated list_item_simple_text
        // layout.
        return (ListItemSimpleTextBinding)bind(bindingComponent, view, R.layout.list_item_simple_text);
    }
}
