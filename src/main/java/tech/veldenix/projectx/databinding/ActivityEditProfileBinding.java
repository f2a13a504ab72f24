/*
 * Gives typed access to the views of the activity_edit_profile layout and to the ProfileViewModel
 * bound to it. The static inflate methods create the layout through DataBindingUtil and return its
 * binding, while bind attaches a binding to a view tree that is already inflated. The overloads
 * without a DataBindingComponent use the default component. The view fields are set once in the
 * constructor and stay final, while the view model sits in a protected field that the concrete
 * subclass writes in setViewModel.
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.viewmodels.profile.ProfileViewModel;

/**
 * Binding for the activity_edit_profile layout. It exposes the form's fields, their input layouts,
 * the gender group, the picture and the save button, plus one bindable ProfileViewModel.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final EditText editProfileAgeEt;
    @NonNull
    public final TextInputLayout editProfileAgeTl;
    @NonNull
    public final ImageView editProfileCameraChangeIcon;
    @NonNull
    public final EditText editProfileDescriptionEt;
    @NonNull
    public final TextInputLayout editProfileDescriptionTl;
    @NonNull
    public final RadioGroup editProfileGenderRadioGroup;
    @NonNull
    public final EditText editProfileNameEt;
    @NonNull
    public final TextInputLayout editProfileNameTl;
    @NonNull
    public final EditText editProfilePhoneEt;
    @NonNull
    public final TextInputLayout editProfilePhoneTl;
    @NonNull
    public final Button editProfileSaveBtn;
    @NonNull
    public final ImageView userProfileImage;

    /**
     * Marked Bindable so data binding can observe it; getViewModel returns it, and it stays null
     * until setViewModel has run.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of the
     * observable fields the layout reads.
     */
    protected ActivityEditProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintRoot
        , EditText editProfileAgeEt
        , TextInputLayout editProfileAgeTl
        , ImageView editProfileCameraChangeIcon
        , EditText editProfileDescriptionEt
        , TextInputLayout editProfileDescriptionTl
        , RadioGroup editProfileGenderRadioGroup
        , EditText editProfileNameEt
        , TextInputLayout editProfileNameTl
        , EditText editProfilePhoneEt
        , TextInputLayout editProfilePhoneTl
        , Button editProfileSaveBtn
        , ImageView userProfileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.editProfileAgeEt = editProfileAgeEt;
        this.editProfileAgeTl = editProfileAgeTl;
        this.editProfileCameraChangeIcon = editProfileCameraChangeIcon;
        this.editProfileDescriptionEt = editProfileDescriptionEt;
        this.editProfileDescriptionTl = editProfileDescriptionTl;
        this.editProfileGenderRadioGroup = editProfileGenderRadioGroup;
        this.editProfileNameEt = editProfileNameEt;
        this.editProfileNameTl = editProfileNameTl;
        this.editProfilePhoneEt = editProfilePhoneEt;
        this.editProfilePhoneTl = editProfilePhoneTl;
        this.editProfileSaveBtn = editProfileSaveBtn;
        this.userProfileImage = userProfileImage;
    }
    /**
     * Implemented by the concrete binding; per its annotation it accepts null.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Every inflate overload ends in DataBindingUtil.inflate with R.layout.activity_edit_profile,
     * so each one returns a binding for that one layout.
     */
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless the app has set one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater, R.layout.activity_edit_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.<ActivityEditProfileBinding>inflate(inflater, R.layout.activity_edit_profile, null, false, bindingComponent);
    }
    public static ActivityEditProfileBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated instead of inflating the layout again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_edit_profile layout.
        return (ActivityEditProfileBinding)bind(bindingComponent, view, R.layout.activity_edit_profile);
    }
}
