/*
 * Fills a following list row from a FollowingItemViewModel. The constructor takes the three views
 * that mapBindings found. Each executeBindings pass loads profilePicURL into the circular image
 * through DataBindingUtils.setImage and shows fullName in the text view. Bit 0x1 of mDirtyFlags
 * marks a new view model and bit 0x2 a full refresh; either one triggers the whole pass. The row
 * has no click handling.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.utils.DataBindingUtils;
import tech.veldenix.projectx.viewmodels.profile.FollowingItemViewModel;

public class ListItemFollowingBindingImpl extends ListItemFollowingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final TextView mboundView2;

  private long mDirtyFlags = -1L;

  public ListItemFollowingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 the root layout, 1 the circular image, 2 the name text view. No view is
    // looked up by id, since sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemFollowingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (CircularImageView) bindings[1]
        );
    this.followingItemRoot.setTag(null);
    this.listItemFollowingCiv.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Requests the first pass, so the row shows empty defaults until a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2, which still passes the 0x3 test and rebinds both
        // values.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      // Only variable id 1 is handled; any other id returns false and changes nothing.
      setViewModel((FollowingItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FollowingItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Null is accepted; the next pass then sets the name to null and passes a null URL to
      // setImage.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside the view model show only after setViewModel or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags together under the lock means a view model set during this
    // pass requests another pass rather than being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelFullName = null;
    java.lang.String viewModelProfilePicURL = null;
    FollowingItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

      if (viewModel != null) {
        // read viewModel.fullName
        viewModelFullName = viewModel.fullName;
        // read viewModel.profilePicURL
        viewModelProfilePicURL = viewModel.profilePicURL;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      DataBindingUtils.setImage(this.listItemFollowingCiv, viewModelProfilePicURL);
      TextViewBindingAdapter.setText(this.mboundView2, viewModelFullName);
    }
  }
}
