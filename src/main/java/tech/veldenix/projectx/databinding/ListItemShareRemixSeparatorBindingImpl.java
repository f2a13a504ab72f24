/*
 * Implements the separator binding with a single text view that is also the layout root. Setting a
 * view model or calling invalidateAll sets a bit in mDirtyFlags under the object's lock and asks
 * for a rebind. executeBindings later swaps the flags to zero and copies the view model's
 * internalTag into the text view when either bit was set. No observable fields are registered, so
 * changes made inside the view model after it is set reach the view only when setViewModel or
 * invalidateAll is called again.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tech.veldenix.projectx.viewmodels.video.ShareRemixItemViewModel;

/**
 * Binds the view model's internal tag, the section title, to the header row's only view.
 */
public class ListItemShareRemixSeparatorBindingImpl extends ListItemShareRemixSeparatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The starting value of all
     * ones counts as pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView0;

    public ListItemShareRemixSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot: the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemShareRemixSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so a pending 0x1 bit is dropped. That
                // does no harm because executeBindings tests both bits with the same 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setViewModel reports through notifyPropertyChanged. A value of
        // another type throws ClassCastException at the cast, and any other id returns false
        // without storing anything.
        if (1 == variableId) {
            setViewModel((ShareRemixItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShareRemixItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setViewModel that lands after
        // this point sets a fresh bit and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInternalTag = null;
        ShareRemixItemViewModel viewModel = mViewModel;

        // Example: after setViewModel(null) the flags are 0x1, and 0x1 & 0x3 is nonzero. The tag
        // therefore stays null, and null is what reaches setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.internalTag
                    viewModelInternalTag = viewModel.internalTag;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, viewModelInternalTag);
        }
    }
}
