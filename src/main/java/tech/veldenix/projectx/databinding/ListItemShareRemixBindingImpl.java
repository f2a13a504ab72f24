package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.customviews.CircularTextView;
import tech.veldenix.projectx.generated.callback.OnClickListener;
import tech.veldenix.projectx.utils.DataBindingUtils;
import tech.veldenix.projectx.viewmodels.video.ShareRemixItemViewModel;

/**
 * Binds a ShareRemixItemViewModel to a share row: picture or initials, name, and the send button
 * whose background shows whether the video was already sent. Row and button taps reach the view
 * model's onItemClick and onButtonClick.
 */
public class ListItemShareRemixBindingImpl extends ListItemShareRemixBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: all five slots come from binding tags in the layout.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CircularTextView mboundView1;
    @NonNull
    private final CircularImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;

    public ListItemShareRemixBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 view slots: 0 the root, 1 the initials, 2 the picture, 3 the name, 4 the send button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemShareRemixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircularTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CircularImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFullName = null;
        java.lang.String viewModelInitials = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelIsSent = false;
        boolean viewModelImageUrlJavaLangObjectNull = false;
        int viewModelImageUrlJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE = 0;
        ShareRemixItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the texts are null, the initials show and the button
                // reads as not sent.
                if (viewModel != null) {
                    // read viewModel.fullName
                    viewModelFullName = viewModel.fullName;
                    // read viewModel.initials
                    viewModelInitials = viewModel.initials;
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.isSent
                    viewModelIsSent = viewModel.isSent;
                }

            viewModelImageUrlJavaLangObjectNull = (viewModelImageUrl) == (null);
            // initials are shown only when there is no image
            viewModelImageUrlJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelImageUrlJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelImageUrlJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners do not depend on the view model, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(viewModelImageUrlJavaLangObjectNullViewVISIBLEViewGONE);
            DataBindingUtils.setCircularTextView(this.mboundView1, viewModelInitials);
            this.mboundView2.setVisibility(viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE);
            DataBindingUtils.setImageUrlSimple(this.mboundView2, viewModelImageUrl);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelFullName);
            DataBindingUtils.setSendButtonBackground(this.mboundView4, viewModelIsSent);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ShareRemixItemViewModel viewModel = mViewModel;
        // The view model is read at click time; with none bound the click does nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onItemClick();
                break;
            }
            case 2: {
                viewModel.onButtonClick();
                break;
            }
        }
    }
}
