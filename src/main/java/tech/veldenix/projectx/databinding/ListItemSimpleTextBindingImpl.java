/*
 * Implements the recommendation text row: one text view, the layout root, shows the view model's
 * text and forwards taps to it. Two dirty bits drive updates. 0x1 is set by setViewModel and 0x2
 * by invalidateAll, each under the object's lock and followed by a rebind request. executeBindings
 * snapshots and clears the bits, refreshes the text when either bit is set, and reattaches the
 * click listener only on a full invalidation. Taps go through the generated OnClickListener into
 * _internalCallbackOnClick, which looks up the current view model at that moment.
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

import tech.veldenix.projectx.generated.callback.OnClickListener;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationItemViewModel;

/**
 * Binds a ProfileRecommendationItemViewModel's text to the row's only view; a tap reaches the view
 * model's onItemClick.
 */
public class ListItemSimpleTextBindingImpl extends ListItemSimpleTextBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The initial all-ones value is replaced with 0x2 by the constructor's invalidateAll, so the
     * first rebind sets both the text and the listener.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public ListItemSimpleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot: the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemSimpleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The listener field is final and must be assigned before invalidateAll requests the first
        // rebind, which is the pass that attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending 0x1 bit. The 0x3 text mask still
                // fires, and the listener is attached as well.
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
        // Id 1 matches the id setViewModel passes to notifyPropertyChanged. A value of the wrong
        // type throws at the cast, and other ids return false.
        if (1 == variableId) {
            setViewModel((ProfileRecommendationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProfileRecommendationItemViewModel ViewModel) {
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
        // Taking and clearing the flags together under the lock lets a concurrent setViewModel set
        // a new bit and request another pass instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        ProfileRecommendationItemViewModel viewModel = mViewModel;

        // Example: setViewModel gives flags 0x1. Since 0x1 & 0x3 is nonzero the text is refreshed,
        // while 0x1 & 0x2 is zero so setOnClickListener is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
        }
        // The listener does not depend on the view model, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, viewModelText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The view model is read when the tap happens, so the most recently set one receives the
        // tap even before its rebind runs. sourceId is not checked because this binding creates a
        // single callback, with id 1.
        ProfileRecommendationItemViewModel viewModel = mViewModel;
        // With no view model bound the click does nothing.
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
