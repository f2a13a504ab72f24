/*
 * Two-way binding between the edit-profile form and a ProfileViewModel's public fields.
 * executeBindings copies age, description, name, phone, the gender flag and the image URL into the
 * EditTexts, the two radio buttons and the profile image. Four text watchers and one checked-state
 * listener copy user edits back into the same fields. Work is gated by mDirtyFlags: setViewModel
 * sets bit 0x1 and invalidateAll sets 0x2, values are pushed when either bit is set, and listeners
 * are installed only on the 0x2 pass. Because the constructor calls invalidateAll, the first
 * executeBindings both fills the views and attaches the listeners.
 */
package tech.veldenix.projectx.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id fill slots 8 to 15; slots 1 to 7 are the data-bound views the
        // constructor casts directly and slot 0 is the root, so mapBindings is asked for 16.
        sViewsWithIds.put(tech.veldenix.projectx.R.id.constraint_root, 8);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_camera_change_icon, 9);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_name_tl, 10);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_phone_tl, 11);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_age_tl, 12);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_description_tl, 13);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_gender_radio_group, 14);
        sViewsWithIds.put(tech.veldenix.projectx.R.id.edit_profile_save_btn, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The male button at slot 6; it is checked when isMale unboxes to true and is the only radio
     * button with a listener that writes back.
     */
    @NonNull
    private final android.widget.RadioButton mboundView6;
    /**
     * The female button at slot 7, checked with the negation of the same value, so after each push
     * exactly one of the pair is checked.
     */
    @NonNull
    private final android.widget.RadioButton mboundView7;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editProfileAgeEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fired on each change to the age text; the whole current text is copied into userAge as a
        // String, and with a null view model the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.userAge
            //         is viewModel.userAge = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editProfileAgeEt);
            // localize variables for thread safety
            // viewModel
            tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.userAge = callbackArg_0;
            }
        }
    };
    /**
     * Same pattern for the description; the plain field assignment neither notifies observers nor
     * requests a rebind.
     */
    private android.databinding.InverseBindingListener editProfileDescriptionEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            //         is viewModel.description = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editProfileDescriptionEt);
            // localize variables for thread safety
            // viewModel
            tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.description = callbackArg_0;
            }
        }
    };
    /**
     * Copies the name text into userName; because no rebind follows, the EditText does not get its
     * own text pushed back while the user types.
     */
    private android.databinding.InverseBindingListener editProfileNameEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName
            //         is viewModel.userName = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editProfileNameEt);
            // localize variables for thread safety
            // viewModel
            tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.userName = callbackArg_0;
            }
        }
    };
    /**
     * Copies the phone text into userNumber as a String, exactly as the EditText holds it.
     */
    private android.databinding.InverseBindingListener editProfilePhoneEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userNumber
            //         is viewModel.userNumber = callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editProfilePhoneEt);
            // localize variables for thread safety
            // viewModel
            tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.userNumber = callbackArg_0;
            }
        }
    };
    /**
     * Copies the male button's checked state into isMale. executeBindings reads the field back
     * through safeUnbox, so a null isMale shows as male unchecked and female checked.
     */
    private android.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isMale
            //         is viewModel.isMale = callbackArg_0
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            // viewModel
            tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isMale = callbackArg_0
            boolean viewModelIsMaleCallbackArg0 = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // viewModel.isMale = callbackArg_0
                viewModelIsMaleCallbackArg0 = callbackArg_0;
                viewModel.isMale = viewModelIsMaleCallbackArg0;
            }
        }
    };

    /**
     * mapBindings walks the inflated tree once and returns 16 slots, indexed as in sViewsWithIds
     * for views with ids; the private constructor casts each slot to its expected widget type.
     */
    public ActivityEditProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.support.design.widget.TextInputLayout) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[11]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[1]
            );
        // Once the references are held, the tags that marked these views for mapping are cleared.
        this.editProfileAgeEt.setTag(null);
        this.editProfileDescriptionEt.setTag(null);
        this.editProfileNameEt.setTag(null);
        this.editProfilePhoneEt.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.RadioButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioButton) bindings[7];
        this.mboundView7.setTag(null);
        this.userProfileImage.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll comes last because the
        // scheduled pass needs every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing any pending 0x1; 0x2 still lies in the 0x3 mask, so one
                // pass both repushes values and reinstalls the listeners.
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
        // Accepts only variable id 1; any other id returns false with nothing changed, and a value
        // that is not a ProfileViewModel fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((tech.veldenix.projectx.viewmodels.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tech.veldenix.projectx.viewmodels.profile.ProfileViewModel ViewModel) {
        // The field is set before the flag, and the flag before the rebind request, so the
        // scheduled pass reads the new model. Bit 0x1 repushes values only; the listeners from the
        // 0x2 pass stay attached and read mViewModel when they fire, so they follow the new model
        // without being reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under property id 1, the same id setVariable maps to the view model.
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
        // Copying and clearing under the lock means a setViewModel arriving mid-pass sets its bit
        // for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserAge = null;
        java.lang.String viewModelUserNumber = null;
        java.lang.String viewModelUserName = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsMale = false;
        boolean notViewModelIsMale = false;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelImageUrl = null;
        // Read once into a local so all values below come from the same model even if setViewModel
        // runs during the pass.
        tech.veldenix.projectx.viewmodels.profile.ProfileViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsMale1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings stay null and safeUnbox of a null Boolean gives
                // false. The text fields then receive null, the male button is unchecked, the
                // female button is checked, and the image adapter gets a null URL.
                if (viewModel != null) {
                    // read viewModel.userAge
                    viewModelUserAge = viewModel.userAge;
                    // read viewModel.userNumber
                    viewModelUserNumber = viewModel.userNumber;
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                    // read viewModel.isMale
                    viewModelIsMale1 = viewModel.isMale;
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }


                // read ViewDataBinding.safeUnbox(viewModel.isMale)
                androidDatabindingViewDataBindingSafeUnboxViewModelIsMale = android.databinding.ViewDataBinding.safeUnbox(viewModelIsMale1);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelIsMale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !ViewDataBinding.safeUnbox(viewModel.isMale)
                notViewModelIsMale = !androidDatabindingViewDataBindingSafeUnboxViewModelIsMale;
        }
        // Values are pushed when either bit is set. For example, the constructor's 0x2 gives 0x2 &
        // 0x3 = 0x2, which is non-zero, so the first pass fills every bound view.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileAgeEt, viewModelUserAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileDescriptionEt, viewModelDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfileNameEt, viewModelUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editProfilePhoneEt, viewModelUserNumber);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, androidDatabindingViewDataBindingSafeUnboxViewModelIsMale);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, notViewModelIsMale);
            // The image call gets the URL together with the unboxed gender flag, so both inputs
            // come from the same model read.
            tech.veldenix.projectx.utils.DataBindingUtils.setImageUrl(this.userProfileImage, viewModelImageUrl, androidDatabindingViewDataBindingSafeUnboxViewModelIsMale);
        }
        // Listeners are installed only on an invalidateAll pass: a setViewModel pass with flags
        // 0x1 gives 0x1 & 0x2 = 0, so none are added again.
        if ((dirtyFlags & 0x2L) != 0) {

            // Before, on and after callbacks are passed as null, so each text field gets only the
            // inverse listener, which runs on every text change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProfileAgeEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editProfileAgeEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProfileDescriptionEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editProfileDescriptionEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProfileNameEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editProfileNameEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editProfilePhoneEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editProfilePhoneEtandroidTextAttrChanged);
            // The male button gets no plain checked listener, only the inverse one that copies its
            // state into isMale.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView6androidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
