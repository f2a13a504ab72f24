/*
 * Gives typed ways to create a recommended profile card. The inflate overloads end in
 * DataBindingUtil.inflate and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.list_item_profile_slider, and each returns a binding of this type. The card's model
 * sits in the protected field mViewModel: the subclass's setViewModel stores it and schedules a
 * rebind, and getViewModel returns whatever was last stored, or null before the first call.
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
 * Abstract binding for list_item_profile_slider, one recommended profile card; it holds the
 * recommendation view model that the implementation binds.
 */
public abstract class ListItemProfileSliderBinding extends ViewDataBinding {

    /**
     * The subclass reads this field again at click time, so the model held here is the one that
     * receives a tap on the card.
     */
    @Bindable
    protected ProfileRecommendationItemViewModel mViewModel;

    protected ListItemProfileSliderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ProfileRecommendationItemViewModel viewModel);
    @Nullable
    public ProfileRecommendationItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemProfileSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without an explicit component, the default one from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemProfileSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemProfileSliderBinding>inflate(inflater, R.layout.list_item_profile_slider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemProfileSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemProfileSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached; the caller adds the card to its container.
        return DataBindingUtil.<ListItemProfileSliderBinding>inflate(inflater, R.layout.list_item_profile_slider, null, false, bindingComponent);
    }
    public static ListItemProfileSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from list_item_profile_slider.
     */
    public static ListItemProfileSliderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemProfileSliderBinding)bind(bindingComponent, view, R.layout.list_item_profile_slider);
    }
}
