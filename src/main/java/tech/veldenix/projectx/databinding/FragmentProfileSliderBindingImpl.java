/*
 * Concrete binding for the profile slider layout, and it binds no expressions. The public
 * constructor has mapBindings collect three slots: the root at 0 and the two id-only views at the
 * slots given by sViewsWithIds. The private constructor then hands slots 2 and 1 to the parent's
 * list and loading fields. invalidateAll sets one dirty bit and schedules a rebind, and
 * executeBindings only clears it, so hasPendingBindings turns false after the first pass.
 */
package tech.veldenix.projectx.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds no expressions: the list and the loading container are id-only views that the fragment
 * drives itself.
 */
public class FragmentProfileSliderBindingImpl extends FragmentProfileSliderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices the private constructor casts: 1 is the
        // LinearLayout and 2 the RecyclerView.
        sViewsWithIds.put(tech.veldenix.projectx.R.id.profile_recommendations_loading_container, 1);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.fragment_profile_slider_main_rv, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentProfileSliderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is one past the highest slot in sViewsWithIds, so a new id-only view needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSliderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings found this root through its tag, which is cleared here before setRootTag
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setViewModel((tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationViewModel ViewModel) {
        // No view reads the model, so storing it needs no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Runs after the parent constructor and before the body of the private constructor, whose
     * invalidateAll then lowers it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
