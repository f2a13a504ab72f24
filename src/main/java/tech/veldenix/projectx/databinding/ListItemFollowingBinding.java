/*
 * Declares the bound views and view model of the following list row, plus static ways to obtain
 * one. The inflate overloads create the list_item_following layout through DataBindingUtil, and
 * the bind overloads attach to a view already inflated from that layout. Overloads without a
 * DataBindingComponent use DataBindingUtil's default component. Subclasses store the view model
 * and schedule a view refresh in setViewModel.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.viewmodels.profile.FollowingItemViewModel;

public abstract class ListItemFollowingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout followingItemRoot;

  @NonNull
  public final CircularImageView listItemFollowingCiv;

  @Bindable
  protected FollowingItemViewModel mViewModel;

  protected ListItemFollowingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout followingItemRoot, CircularImageView listItemFollowingCiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followingItemRoot = followingItemRoot;
    this.listItemFollowingCiv = listItemFollowingCiv;
  }

  public abstract void setViewModel(@Nullable FollowingItemViewModel viewModel);

  @Nullable
  public FollowingItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters for the row, and the view is
    // not added to it.
    return DataBindingUtil.<ListItemFollowingBinding>inflate(inflater, R.layout.list_item_following, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, layout parameters declared on the layout's root element are not applied, and
    // the caller must add the view itself.
    return DataBindingUtil.<ListItemFollowingBinding>inflate(inflater, R.layout.list_item_following, null, false, bindingComponent);
  }

  public static ListItemFollowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemFollowingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout's id, then narrows the result to this
    // type.
    return (ListItemFollowingBinding)bind(bindingComponent, view, R.layout.list_item_following);
  }
}
