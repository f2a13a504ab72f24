/*
 * Two-way binding between the share sheet and ShareRemixViewModel. setViewModel and observed
 * changes of shareMessage raise dirty bits and schedule a rebind. executeBindings takes and clears
 * those bits, moves its observer to the current shareMessage field, and writes imageURL into the
 * circular image view and the message into the EditText. The inverse listener, attached only on a
 * full rebind, copies typed text back into shareMessage, and that change comes back through
 * onFieldChange. The dirty bits are read and updated inside synchronized(this) blocks.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.viewmodels.video.ShareRemixViewModel;

/**
 * Binds the share sheet to ShareRemixViewModel: the user's own picture, and the share message in
 * both directions, so what the user types is what the view model sends.
 */
public class FragmentShareRemixBottomSheetBindingImpl extends FragmentShareRemixBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0-2 hold the root, the picture and the message field; slots 3 and 4 are id-only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_remix_message_tl, 3);
        sViewsWithIds.put(R.id.share_remix_rv, 4);
    }
    /**
     * Bit 0x1 marks a change inside viewModel.shareMessage, 0x2 a new view model and 0x4 a full
     * rebind including the text watcher.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener shareRemixMessageEtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the message field and copies the text into
        // viewModel.shareMessage.
        @Override
        public void onChange() {
            // Inverse of viewModel.shareMessage.get()
            //         is viewModel.shareMessage.set(callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(shareRemixMessageEt);
            // Reads mViewModel at the moment of the edit; with no model, or a model whose
            // shareMessage is null, the typed text is dropped.
            ShareRemixViewModel viewModel = mViewModel;
            ObservableField<String> viewModelShareMessage = null;
            if (viewModel != null) {
                viewModelShareMessage = viewModel.shareMessage;
                if (viewModelShareMessage != null) {
                    viewModelShareMessage.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentShareRemixBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots, one past the highest index used, which is slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShareRemixBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.shareMessage, local field 0.
        super(bindingComponent, root, 1
            , (CircularImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareRemixCiv.setTag(null);
        this.shareRemixMessageEt.setTag(null);
        setRootTag(root);
        // invalidateAll must come after the view fields are set, since the rebind it schedules
        // writes to shareRemixCiv and shareRemixMessageEt.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes all three masks in executeBindings (0x7, 0x6 and 0x4), so one pass
                // sets the picture, the text and the text watcher.
                mDirtyFlags = 0x4L;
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
            setViewModel((ShareRemixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShareRemixViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps bits already pending: a pending text change 0x1 plus a new model gives
            // 0x3.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks listening on the binding itself that variable 1, the one setVariable
        // routes here, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that executeBindings fills with updateRegistration(0,
                // ...); any other id is not observed and returns false.
                return onChangeViewModelShareMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShareMessage(ObservableField<String> ViewModelShareMessage, int fieldId) {
        // Field id 0 is BR._all, which ObservableField.set reports.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule the rebind that applies bit 0x1.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelShareMessage = null;
        java.lang.String viewModelShareMessageGet = null;
        java.lang.String viewModelImageURL = null;
        ShareRemixViewModel viewModel = mViewModel;

        // For example, after typing only 0x1 is set. 0x1 & 0x7 is nonzero, so the text is reread,
        // but 0x1 & 0x6 is zero, so imageURL is left unread.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shareMessage
                    viewModelShareMessage = viewModel.shareMessage;
                }
                // Runs even when the model or field is null, so the observer leaves the old
                // shareMessage field and follows the new one.
                updateRegistration(0, viewModelShareMessage);

                if (viewModelShareMessage != null) {
                    // read viewModel.shareMessage.get()
                    viewModelShareMessageGet = viewModelShareMessage.get();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageURL
                        viewModelImageURL = viewModel.imageURL;
                    }
            }
        }
        // The picture is rewritten only for a new model (0x2) or a full rebind (0x4), not on text
        // edits.
        if ((dirtyFlags & 0x6L) != 0) {

            tech.veldenix.projectx.utils.DataBindingUtils.setImage(this.shareRemixCiv, viewModelImageURL);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText leaves the field alone when its text already matches, so the write-back
            // from the watcher does not loop.
            TextViewBindingAdapter.setText(this.shareRemixMessageEt, viewModelShareMessageGet);
        }
        // The watcher is attached only on a full rebind, so without invalidateAll in the
        // constructor typed text would never reach the model.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.shareRemixMessageEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, shareRemixMessageEtandroidTextAttrChanged);
        }
    }
}
