/*
 * Concrete followers-list binding: the constructor maps the root ConstraintLayout and the five
 * views with ids out of the inflated tree, hands those five to the base class, then calls
 * invalidateAll to schedule a rebind. mDirtyFlags, guarded by the object's lock, is the only
 * pending-work state. executeBindings takes and clears it without touching any view, and
 * setViewModel stores the model without marking a flag.
 */
package tech.veldenix.projectx.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentFollowersListBindingImpl extends FragmentFollowersListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 follow the ids below and slot 0 is the root, which is why mapBindings is
        // asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tech.veldenix.projectx.R.id.error_container, 1);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.toolbar, 2);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.back_btn, 3);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.title, 4);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.fragment_followers_list_rv, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentFollowersListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFollowersListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root is kept privately and its tag cleared; setRootTag on the next line then
        // attaches this binding to the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2; hasPendingBindings stays true until
                // executeBindings resets them to 0.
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
        // Id 1 is the only variable handled; others return false, and a value that is not a
        // FollowersViewModel fails the cast.
        if (1 == variableId) {
            setViewModel((tech.veldenix.projectx.viewmodels.profile.FollowersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tech.veldenix.projectx.viewmodels.profile.FollowersViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a flag set during this call survives to a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
