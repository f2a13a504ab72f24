/*
 * Fills a recommendation row from a ProfileRecommendationItemViewModel. executeBindings loads
 * gifUrl into the image through DataBindingUtils.setGifInImageView and shows text in the text
 * view. Two click listeners on those same views report back through _internalCallbackOnClick. Bit
 * 0x1 of mDirtyFlags marks a new view model and bit 0x2 a full refresh; either one refreshes both
 * values, but only 0x2 attaches the listeners. Both click sources end in the view model's
 * onItemClick.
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
import android.widget.ImageView;
import android.widget.TextView;

import tech.veldenix.projectx.generated.callback.OnClickListener;
import tech.veldenix.projectx.utils.DataBindingUtils;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationItemViewModel;

public class ListItemGenericViewRecommendationBindingImpl extends ListItemGenericViewRecommendationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;

    public ListItemGenericViewRecommendationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 the image, 2 the text. None is looked up by id, since
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemGenericViewRecommendationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.itemProfileSliderCiv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Called after the listeners are built, because the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which passes both the 0x2 and 0x3 tests
                // below, so one pass attaches the listeners and loads both values.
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
            // Variable id 1 is the only one accepted; any other id changes nothing and returns
            // false.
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
            // Only bit 0x1 is set, so a new model refreshes the GIF and the text but does not
            // reattach the listeners set on the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change to gifUrl or text inside the model shows only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a model set while this pass runs marks the
            // binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGifUrl = null;
        java.lang.String viewModelText = null;
        ProfileRecommendationItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both values stay null, and those nulls are still passed to the
                // views below.
                if (viewModel != null) {
                    // read viewModel.gifUrl
                    viewModelGifUrl = viewModel.gifUrl;
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
        }
        // Example: after invalidateAll the flags are 0x2, so the listeners attach. A later
        // setViewModel gives 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.itemProfileSliderCiv.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingUtils.setGifInImageView(this.itemProfileSliderCiv, viewModelGifUrl);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ProfileRecommendationItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Both cases call onItemClick, so tapping the image or the text does the same thing; any
        // other source id is ignored.
        switch(sourceId) {
            case 1: {

                // Despite its name, the flag is true when a model is present; a click with no
                // model does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick();
                }
                break;
            }
        }
    }
}
