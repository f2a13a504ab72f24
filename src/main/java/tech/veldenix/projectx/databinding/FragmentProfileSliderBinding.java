/*
 * Abstract binding for the fragment_profile_slider layout. It keeps final references to the
 * horizontal RecyclerView and the loading LinearLayout, which the subclass constructor passes in
 * after locating them. It also keeps a view model field that only the subclass setter writes.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.fragment_profile_slider,
 * which returns the binding typed as this class. The shorter overloads fill in the default
 * DataBindingComponent, and bind wraps a view tree that is already inflated instead of creating
 * one.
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
import android.widget.LinearLayout;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationViewModel;

/**
 * Binding for the fragment_profile_slider layout. It exposes the horizontal list and the loading
 * container, plus one bindable ProfileRecommendationViewModel.
 */
public abstract class FragmentProfileSliderBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel, and getViewModel returns it as is, so it stays
     * null until a model is given.
     */
    @Bindable
    protected ProfileRecommendationViewModel mViewModel;
    @NonNull
    public final RecyclerView fragmentProfileSliderMainRv;
    @NonNull
    public final LinearLayout profileRecommendationsLoadingContainer;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * FragmentProfileSliderBindingImpl passes 0.
     */
    protected FragmentProfileSliderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView fragmentProfileSliderMainRv
        , LinearLayout profileRecommendationsLoadingContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentProfileSliderMainRv = fragmentProfileSliderMainRv;
        this.profileRecommendationsLoadingContainer = profileRecommendationsLoadingContainer;
    }
    public abstract void setViewModel(@Nullable ProfileRecommendationViewModel viewModel);
    @Nullable
    public ProfileRecommendationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentProfileSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentProfileSliderBinding>inflate(inflater, R.layout.fragment_profile_slider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root element's XML layout parameters are not applied, and the caller
        // must attach the view itself.
        return DataBindingUtil.<FragmentProfileSliderBinding>inflate(inflater, R.layout.fragment_profile_slider, null, false, bindingComponent);
    }
    public static FragmentProfileSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileSliderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Works only on the root of a fragment_profile_slider tree; the result is cast to this
        // type.
        return (FragmentProfileSliderBinding)bind(bindingComponent, view, R.layout.fragment_profile_slider);
    }
}
