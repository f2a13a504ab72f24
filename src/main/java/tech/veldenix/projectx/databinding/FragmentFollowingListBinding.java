/*
 * Gives typed access to the following list's RecyclerView and a slot for a FollowingViewModel, and
 * creates instances from the fragment_following_list layout. Overloads that take no component
 * substitute DataBindingUtil's default. Every factory path reaches DataBindingUtil or
 * ViewDataBinding with the same layout id.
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

import tech.veldenix.projectx.viewmodels.profile.FollowingViewModel;

public abstract class FragmentFollowingListBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel and returned unchanged by getViewModel; it is
     * null until a model is set.
     */
    @Bindable
    protected FollowingViewModel mViewModel;
    @NonNull
    public final RecyclerView fragmentFollowingListRv;

    /**
     * The one view reference is final and set once; the field count passes to ViewDataBinding
     * unchanged.
     */
    protected FragmentFollowingListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView fragmentFollowingListRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentFollowingListRv = fragmentFollowingListRv;
    }
    /**
     * Subclasses decide whether setting a model marks the binding dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable FollowingViewModel viewModel);
    @Nullable
    public FollowingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFollowingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is this binding only because the layout id is fragment_following_list. A different layout
        // here would fail with a ClassCastException.
        return DataBindingUtil.<FragmentFollowingListBinding>inflate(inflater, tech.veldenix.projectx.R.layout.fragment_following_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFollowingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attach false, so the root comes back detached and the caller
        // must attach it.
        return DataBindingUtil.<FragmentFollowingListBinding>inflate(inflater, tech.veldenix.projectx.R.layout.fragment_following_list, null, false, bindingComponent);
    }
    public static FragmentFollowingListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFollowingListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated fragment_following_list layout; the cast relies
        // on the lookup returning this type.
        return (FragmentFollowingListBinding)bind(bindingComponent, view, tech.veldenix.projectx.R.layout.fragment_following_list);
    }
}
