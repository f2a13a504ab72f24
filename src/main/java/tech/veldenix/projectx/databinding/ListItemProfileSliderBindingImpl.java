package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tech.veldenix.projectx.generated.callback.OnClickListener;
import tech.veldenix.projectx.utils.DataBindingUtils;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationItemViewModel;

/**
 * Binds a ProfileRecommendationItemViewModel to a profile card: round picture (or the gender
 * placeholder) and name. A tap anywhere on the card reaches the view model's onItemClick.
 */
public class ListItemProfileSliderBindingImpl extends ListItemProfileSliderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views: all three slots come from binding tags in the layout.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ListItemProfileSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots: 0 is the root, 1 the picture, 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemProfileSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelFullName = null;
        ObservableField<String> viewModelProfilePicUrl = null;
        ObservableField<String> viewModelSex = null;
        java.lang.String viewModelFullNameGet = null;
        java.lang.String viewModelProfilePicUrlGet = null;
        java.lang.String viewModelSexGet = null;
        ProfileRecommendationItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // The adapter builds a new view model for every bind and its fields never change
                // afterwards, so they are read here without observing them. A field the user info
                // lacked is null itself and binds a null value.
                if (viewModel != null) {
                    viewModelFullName = viewModel.fullName;
                    viewModelProfilePicUrl = viewModel.profilePicUrl;
                    viewModelSex = viewModel.sex;
                }
                if (viewModelFullName != null) {
                    viewModelFullNameGet = viewModelFullName.get();
                }
                if (viewModelProfilePicUrl != null) {
                    viewModelProfilePicUrlGet = viewModelProfilePicUrl.get();
                }
                if (viewModelSex != null) {
                    viewModelSexGet = viewModelSex.get();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null picture URL shows the placeholder for the user's gender.
            DataBindingUtils.setImageUrl(this.mboundView1, viewModelProfilePicUrlGet, viewModelSexGet);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFullNameGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ProfileRecommendationItemViewModel viewModel = mViewModel;
        // The view model is read at click time; with none bound the click does nothing.
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
