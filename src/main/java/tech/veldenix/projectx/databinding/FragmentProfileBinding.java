/*
 * Declares the public surface of the profile layout binding: one final reference per layout view,
 * a bindable ProfileViewModel slot, and static factories that inflate or bind the fragment_profile
 * layout. FragmentProfileBindingImpl passes the mapped views into the protected constructor.
 * Callers then read the view fields directly and supply data through setViewModel. Each inflate or
 * bind overload without a component argument forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package tech.veldenix.projectx.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.customviews.CoachMarkView;
import tech.veldenix.projectx.viewmodels.profile.ProfileViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the mapped layout and is final, so
     * the references never change for the life of the binding.
     */
    @NonNull
    public final CoachMarkView coachMarkView;
    @NonNull
    public final AppCompatImageView profileBackBtn;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View profileDivider;
    @NonNull
    public final android.widget.FrameLayout profileFeedContainer;
    @NonNull
    public final AppBarLayout profileFragmentCollapsingLayout;
    @NonNull
    public final CollapsingToolbarLayout profileFragmentCollapsingToolbarLayout;
    @NonNull
    public final android.widget.ImageView profileFragmentContactsIv;
    @NonNull
    public final android.widget.LinearLayout profileFragmentDataContainer;
    @NonNull
    public final TextView profileFragmentDescriptionTv;
    @NonNull
    public final android.widget.Button profileFragmentEditBtn;
    @NonNull
    public final android.widget.Button profileFragmentFollowBtn;
    @NonNull
    public final android.widget.LinearLayout profileFragmentFollowContainerLl;
    @NonNull
    public final android.widget.LinearLayout profileFragmentLl;
    @NonNull
    public final android.widget.ImageButton profileFragmentShareBtn;
    @NonNull
    public final android.widget.LinearLayout profileFragmentSocialFollowersLl;
    @NonNull
    public final android.widget.LinearLayout profileFragmentSocialFollowingLl;
    @NonNull
    public final android.widget.LinearLayout profileFragmentSocialStatusLl;
    @NonNull
    public final AppCompatImageButton profileFragmentUnfollowBtn;
    @NonNull
    public final TextView profileMobileNumber;
    @NonNull
    public final TextView profileNameTextview;
    @NonNull
    public final Toolbar profileTopbar;
    @NonNull
    public final android.widget.ImageView userProfileImage;
    /**
     * Set by setViewModel in the concrete class and read by getViewModel; it stays null until a
     * model is supplied.
     */
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * The views must arrive in exactly this parameter order, which FragmentProfileBindingImpl
     * matches slot by slot. localFieldCount goes to ViewDataBinding as the number of observable
     * fields the binding tracks.
     */
    protected FragmentProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CoachMarkView coachMarkView
        , AppCompatImageView profileBackBtn
        , View profileDivider
        , android.widget.FrameLayout profileFeedContainer
        , AppBarLayout profileFragmentCollapsingLayout
        , CollapsingToolbarLayout profileFragmentCollapsingToolbarLayout
        , android.widget.ImageView profileFragmentContactsIv
        , android.widget.LinearLayout profileFragmentDataContainer
        , TextView profileFragmentDescriptionTv
        , android.widget.Button profileFragmentEditBtn
        , android.widget.Button profileFragmentFollowBtn
        , android.widget.LinearLayout profileFragmentFollowContainerLl
        , android.widget.LinearLayout profileFragmentLl
        , android.widget.ImageButton profileFragmentShareBtn
        , android.widget.LinearLayout profileFragmentSocialFollowersLl
        , android.widget.LinearLayout profileFragmentSocialFollowingLl
        , android.widget.LinearLayout profileFragmentSocialStatusLl
        , AppCompatImageButton profileFragmentUnfollowBtn
        , TextView profileMobileNumber
        , TextView profileNameTextview
        , Toolbar profileTopbar
        , android.widget.ImageView userProfileImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coachMarkView = coachMarkView;
        this.profileBackBtn = profileBackBtn;
        this.profileDivider = profileDivider;
        this.profileFeedContainer = profileFeedContainer;
        this.profileFragmentCollapsingLayout = profileFragmentCollapsingLayout;
        this.profileFragmentCollapsingToolbarLayout = profileFragmentCollapsingToolbarLayout;
        this.profileFragmentContactsIv = profileFragmentContactsIv;
        this.profileFragmentDataContainer = profileFragmentDataContainer;
        this.profileFragmentDescriptionTv = profileFragmentDescriptionTv;
        this.profileFragmentEditBtn = profileFragmentEditBtn;
        this.profileFragmentFollowBtn = profileFragmentFollowBtn;
        this.profileFragmentFollowContainerLl = profileFragmentFollowContainerLl;
        this.profileFragmentLl = profileFragmentLl;
        this.profileFragmentShareBtn = profileFragmentShareBtn;
        this.profileFragmentSocialFollowersLl = profileFragmentSocialFollowersLl;
        this.profileFragmentSocialFollowingLl = profileFragmentSocialFollowingLl;
        this.profileFragmentSocialStatusLl = profileFragmentSocialStatusLl;
        this.profileFragmentUnfollowBtn = profileFragmentUnfollowBtn;
        this.profileMobileNumber = profileMobileNumber;
        this.profileNameTextview = profileNameTextview;
        this.profileTopbar = profileTopbar;
        this.userProfileImage = userProfileImage;
    }
    /**
     * In FragmentProfileBindingImpl this stores the model, marks it dirty and requests a rebind,
     * so the views refresh on the next pass.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_profile and returns the binding created for
        // that layout, typed as this class.
        return android.databinding.DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated fragment_profile view, using the default component.
     */
    public static FragmentProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes the layout id so the library can match the view to this binding type before the
        // cast.
        return (FragmentProfileBinding)bind(bindingComponent, view, R.layout.fragment_profile);
    }
}
