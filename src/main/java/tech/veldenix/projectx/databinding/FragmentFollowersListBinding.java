/*
 * Gives typed access to the followers screen's back button, error container, RecyclerView, title
 * and toolbar, with a slot for a FollowersViewModel, and creates instances from the
 * fragment_followers_list layout. The overloads without a component use DataBindingUtil's default
 * one. Inflating with a parent lets the caller choose whether the root is attached; the parentless
 * form returns a detached root, and bind wraps a view that is already inflated.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tech.veldenix.projectx.viewmodels.profile.FollowersViewModel;

public abstract class FragmentFollowersListBinding extends ViewDataBinding {

    /**
     * Assigned only by the subclass's setViewModel; getViewModel hands it back unchanged, and it
     * is null before the first set.
     */
    @Bindable
    protected FollowersViewModel mViewModel;
    @NonNull
    public final ImageView backBtn;
    /**
     * Exposed for callers; this class never changes its visibility.
     */
    @NonNull
    public final LinearLayout errorContainer;
    @NonNull
    public final RecyclerView fragmentFollowersListRv;
    @NonNull
    public final TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Each view reference is final and set once here from the subclass's mapped array; the field
     * count is forwarded to ViewDataBinding unchanged.
     */
    protected FragmentFollowersListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView backBtn
        , LinearLayout errorContainer
        , RecyclerView fragmentFollowersListRv
        , TextView title
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.errorContainer = errorContainer;
        this.fragmentFollowersListRv = fragmentFollowersListRv;
        this.title = title;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the subclass, which decides whether setting a model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable FollowersViewModel viewModel);
    @Nullable
    public FollowersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFollowersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is this binding only because the layout id is fragment_followers_list. A different layout
        // here would fail with a ClassCastException.
        return DataBindingUtil.<FragmentFollowersListBinding>inflate(inflater, tech.veldenix.projectx.R.layout.fragment_followers_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFollowersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFollowersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false for attach, so the root is returned detached and no parent's
        // layout params are applied to it.
        return DataBindingUtil.<FragmentFollowersListBinding>inflate(inflater, tech.veldenix.projectx.R.layout.fragment_followers_list, null, false, bindingComponent);
    }
    public static FragmentFollowersListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFollowersListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the root view of an inflated fragment_followers_list layout; the cast assumes
        // that lookup yields this binding type.
        return (FragmentFollowersListBinding)bind(bindingComponent, view, tech.veldenix.projectx.R.layout.fragment_followers_list);
    }
}
