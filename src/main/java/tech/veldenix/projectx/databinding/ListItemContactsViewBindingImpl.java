/*
 * Keeps a contacts list row in step with a ContactsItemViewModel. The constructor takes the eight
 * views that mapBindings finds and builds three click listeners. executeBindings then copies the
 * view model's name, phone, initials, image URL, follow state and on-app flag into those views.
 * Changes are tracked in mDirtyFlags: bit 0x1 marks a new view model and bit 0x2 a full refresh.
 * setViewModel and invalidateAll set a bit and request a rebind, and executeBindings takes the
 * bits, clears them and applies them. Clicks come back through _internalCallbackOnClick, which
 * forwards each one to the current view model.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.customviews.CircularTextView;
import tech.veldenix.projectx.generated.callback.OnClickListener;
import tech.veldenix.projectx.utils.DataBindingUtils;
import tech.veldenix.projectx.viewmodels.contacts.ContactsItemViewModel;

public class ListItemContactsViewBindingImpl extends ListItemContactsViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image container is listed here, at slot 7, so mapBindings is asked below for 8
        // slots; slots 0 to 6 hold the other bound views.
        sViewsWithIds.put(R.id.contacts_item_image_container, 7);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2, so the
     * first pass reads every value and attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CircularTextView mboundView1;
    @NonNull
    private final CircularImageView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;

    public ListItemContactsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots, as the casts in the private constructor show: 0 root, 1 initials view, 2 image, 3
        // follow button, 4 invite button, 5 title, 6 subtitle, 7 image container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemContactsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.contactListItemFollowBtn.setTag(null);
        this.contactListItemInviteBtn.setTag(null);
        this.contactsItemTvSubtitle.setTag(null);
        this.contactsItemTvTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircularTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CircularImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 3);
        mCallback10 = new OnClickListener(this, 1);
        // Must run after the listeners exist, because the pass it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes every 0x3 test in
                // executeBindings, so one pass covers both the listeners and all view-model
                // values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while a set or an invalidate has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this row accepts; any other id leaves the binding untouched
        // and returns false, so the caller knows it was not handled.
        if (1 == variableId) {
            setViewModel((ContactsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ContactsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the shown values without reattaching
            // the click listeners. Null is accepted and binds every view to its empty default.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the bindable viewModel property, id 1, that it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0. Edits inside the view model
        // therefore do not refresh the row; only setViewModel or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setViewModel that arrives during this
        // pass marks the binding dirty again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsFollowed = null;
        java.lang.String viewModelPhone = null;
        boolean viewModelIsPresentOnApp = false;
        int viewModelIsPresentOnAppViewGoneViewVISIBLE = 0;
        java.lang.String viewModelInitials = null;
        ContactsItemViewModel viewModel = mViewModel;
        java.lang.String viewModelFullName = null;
        boolean viewModelImageUrlJavaLangObjectNull = false;
        int viewModelImageUrlJavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelImageUrl = null;
        int viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every value keeps its default: no text, a null image URL
                // and isPresentOnApp false. The invite button and the initials then show, while
                // the image is hidden.
                if (viewModel != null) {
                    // read viewModel.isFollowed
                    viewModelIsFollowed = viewModel.isFollowed;
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                    // read viewModel.initials
                    viewModelInitials = viewModel.getInitials();
                    // read viewModel.isPresentOnApp
                    viewModelIsPresentOnApp = viewModel.isPresentOnApp;
                    // read viewModel.fullName
                    viewModelFullName = viewModel.fullName;
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsPresentOnApp) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // the invite button is hidden for contacts already on the app
            viewModelIsPresentOnAppViewGoneViewVISIBLE = ((viewModelIsPresentOnApp) ? (View.GONE) : (View.VISIBLE));

            // Example: an imageUrl of "a.png" gives false here, so the initials view becomes GONE
            // and the image VISIBLE; a null URL swaps the two.
            viewModelImageUrlJavaLangObjectNull = (viewModelImageUrl) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelImageUrlJavaLangObjectNull) {
                            dirtyFlags |= 0x8L | 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L | 0x10L;
                    }
                }
            // initials are shown only when there is no image
            viewModelImageUrlJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelImageUrlJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelImageUrlJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Bit 0x2 is set only by invalidateAll, so listeners are attached on the first pass and
        // after a full invalidate, not for each new view model.
        if ((dirtyFlags & 0x2L) != 0) {

            this.contactListItemFollowBtn.setOnClickListener(mCallback11);
            this.contactListItemInviteBtn.setOnClickListener(mCallback12);
            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // isFollowed is a Boolean and stays null when there is no view model;
            // DataBindingUtils.setFollowingBackground decides how that is drawn.
            DataBindingUtils.setFollowingBackground(this.contactListItemFollowBtn, viewModelIsFollowed);
            this.contactListItemInviteBtn.setVisibility(viewModelIsPresentOnAppViewGoneViewVISIBLE);
            TextViewBindingAdapter.setText(this.contactsItemTvSubtitle, viewModelPhone);
            TextViewBindingAdapter.setText(this.contactsItemTvTitle, viewModelFullName);
            this.mboundView1.setVisibility(viewModelImageUrlJavaLangObjectNullViewVISIBLEViewGONE);
            DataBindingUtils.setCircularTextView(this.mboundView1, viewModelInitials);
            this.mboundView2.setVisibility(viewModelImageUrlJavaLangObjectNullViewGONEViewVISIBLE);
            // The URL is passed even when null, at a time when the image view has just been
            // hidden.
            DataBindingUtils.setImageUrlSimple(this.mboundView2, viewModelImageUrl);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ContactsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to each OnClickListener in the constructor; ids other than 1 to
        // 3 do nothing.
        switch(sourceId) {
            case 1: {

                // Despite its name, this flag is true when a view model is present; a click on a
                // row that has no view model is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onItemClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFollowClicked();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onInviteClick();
                }
                break;
            }
        }
    }
}
